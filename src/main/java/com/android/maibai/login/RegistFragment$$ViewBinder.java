/*
 * Connects RegistFragment's view fields and click handler to the inflated layout. bind looks up
 * each required view by id, casts it to the field's type and assigns it, then wraps the clicks of
 * the two buttons so they reach the fragment's onClick. The returned InnerUnbinder keeps the
 * target and both clickable views, so unbind can later detach the listeners and null every field,
 * and only once.
 */
package com.android.maibai.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class RegistFragment$$ViewBinder<T extends RegistFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> innerUnbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_securityCode, "field 'etSecurityCode'");
    target.etSecurityCode = finder.castView(view, R.id.et_securityCode, "field 'etSecurityCode'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    // Kept on the unbinder because the listener set below must be removed in unbind, and
    // target.btnGetCode is nulled there.
    innerUnbinder.btnGetCodeView = view;
    // The debouncing wrapper forwards to the fragment's single onClick, which tells the two
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    innerUnbinder.btnRegistView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clause, "field 'tvClause'");
    target.tvClause = finder.castView(view, R.id.tv_clause, "field 'tvClause'");
    view = finder.findRequiredView(source, R.id.tv_protocal, "field 'tvProtocal'");
    target.tvProtocal = finder.castView(view, R.id.tv_protocal, "field 'tvProtocal'");
    view = finder.findRequiredView(source, R.id.cb_checked, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.cb_checked, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.ll_check_proto, "field 'protocalView'");
    // protocalView is a plain View field, so it is assigned without a cast.
    target.protocalView = view;
    return innerUnbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own unbinder subclass with extra
   * cleanup.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegistFragment> implements Unbinder {
    private T target;

    View btnGetCodeView;

    View btnRegistView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that was already used; a second call throws instead of
      // touching the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the views kept at bind time, then each field assigned in bind
     * is nulled.
     */
    protected void unbind(T target) {
      target.tvLogin = null;
      target.etMobile = null;
      target.etSecurityCode = null;
      btnGetCodeView.setOnClickListener(null);
      target.btnGetCode = null;
      btnRegistView.setOnClickListener(null);
      target.btnRegist = null;
      target.tvClause = null;
      target.tvProtocal = null;
      target.checkbox = null;
      target.protocalView = null;
    }
  }
}
