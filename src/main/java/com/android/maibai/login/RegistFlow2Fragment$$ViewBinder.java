/*
 * Binds the deposit-payment screen's views to a RegistFlow2Fragment and routes taps on the pay and
 * wait buttons to its OnClick method. bind looks up each required view by id and casts it into the
 * matching public field. It keeps the two clickable views in an InnerUnbinder so their listeners
 * can be detached later. Calling unbind on that unbinder clears the fields and listeners once; a
 * second call throws.
 */
package com.android.maibai.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.login.view.RegistFlowView;

public class RegistFlow2Fragment$$ViewBinder<T extends RegistFlow2Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup so each button view can be recorded on it as soon as it is bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.v_regist_flow, "field 'mFlowView'");
    target.mFlowView = finder.castView(view, R.id.v_regist_flow, "field 'mFlowView'");
    view = finder.findRequiredView(source, R.id.cb_wx, "field 'cb_wx'");
    target.cb_wx = finder.castView(view, R.id.cb_wx, "field 'cb_wx'");
    view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cb_zfb'");
    target.cb_zfb = finder.castView(view, R.id.cb_zfb, "field 'cb_zfb'");
    // The description text goes into the error Butter Knife raises when this id is absent from the
    // layout, naming both the field and the click method that need it.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'OnClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    // The raw view is saved because unbind must still reach it to remove the listener after it has
    // set the target's field to null.
    unbinder.btnPayView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap produces one
    // OnClick call rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_wait, "field 'btn_wait' and method 'OnClick'");
    target.btn_wait = finder.castView(view, R.id.btn_wait, "field 'btn_wait'");
    unbinder.btnWaitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the two button views between bind and unbind.
   */
  protected static class InnerUnbinder<T extends RegistFlow2Fragment> implements Unbinder {
    private T target;

    View btnPayView;

    View btnWaitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so this guard makes a second call fail with
      // a clear message instead of dereferencing null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mFlowView = null;
      target.cb_wx = null;
      target.cb_zfb = null;
      // Listeners are removed through the saved views, not the target fields, which this same
      // method is nulling.
      btnPayView.setOnClickListener(null);
      target.btn_pay = null;
      btnWaitView.setOnClickListener(null);
      target.btn_wait = null;
    }
  }
}
