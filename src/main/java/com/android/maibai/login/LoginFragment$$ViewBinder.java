/*
 * Wires LoginFragment's fields to its layout views and routes clicks on its three clickable views
 * to LoginFragment.onClick. bind() looks each view up by id and casts it to the field's type;
 * findRequiredView throws if the id is absent, naming the field in the message. Clickable views
 * get a DebouncingOnClickListener, which drops clicks that follow too quickly. They are also kept
 * in the unbinder so their listeners can be removed later. The returned unbinder is called once,
 * when the views go away, to null the fields and detach the listeners.
 */
package com.android.maibai.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class LoginFragment$$ViewBinder<T extends LoginFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_clause, "field 'tvRegistTips'");
    target.tvRegistTips = finder.castView(view, R.id.tv_clause, "field 'tvRegistTips'");
    view = finder.findRequiredView(source, R.id.ll_check_proto, "field 'protocalView'");
    target.protocalView = view;
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLoginText' and method 'onClick'");
    target.tvLoginText = finder.castView(view, R.id.tv_login, "field 'tvLoginText'");
    // The unbinder keeps its own reference, so unbind() can clear the listener without relying on
    // the target's field.
    unbinder.loginTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_regist, "field 'btnRegist' and method 'onClick'");
    target.btnRegist = finder.castView(view, R.id.btn_regist, "field 'btnRegist'");
    unbinder.registButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_securityCode, "field 'etSecurityCode'");
    target.etSecurityCode = finder.castView(view, R.id.et_securityCode, "field 'etSecurityCode'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    unbinder.getCodeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LoginFragment> implements Unbinder {
    private T target;

    View loginTextView;

    View registButtonView;

    View getCodeButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws because target is nulled after the first; nulling it also drops
      // the unbinder's hold on the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Detaches the three click listeners and nulls every bound field, so the fragment no longer
     * references any of these views.
     */
    protected void unbind(T target) {
      target.tvRegistTips = null;
      target.protocalView = null;
      loginTextView.setOnClickListener(null);
      target.tvLoginText = null;
      registButtonView.setOnClickListener(null);
      target.btnRegist = null;
      target.etMobile = null;
      target.etSecurityCode = null;
      getCodeButtonView.setOnClickListener(null);
      target.btnGetCode = null;
    }
  }
}
