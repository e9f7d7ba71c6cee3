/*
 * Binds PayDepositActivity's top bar, two check boxes and pay button, and sends pay-button clicks
 * to its OnClick. The returned unbinder clears these fields and the button's listener, and it
 * throws if called a second time.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class PayDepositActivity$$ViewBinder<T extends PayDepositActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'mTopbar'");
    target.mTopbar = finder.castView(view, R.id.topbar, "field 'mTopbar'");
    view = finder.findRequiredView(source, R.id.cb_wx, "field 'cb_wx'");
    target.cb_wx = finder.castView(view, R.id.cb_wx, "field 'cb_wx'");
    view = finder.findRequiredView(source, R.id.cb_zfb, "field 'cb_zfb'");
    target.cb_zfb = finder.castView(view, R.id.cb_zfb, "field 'cb_zfb'");
    // btn_pay is the only view given a listener, so it is the only one the unbinder keeps a
    // reference to.
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'btn_pay' and method 'OnClick'");
    target.btn_pay = finder.castView(view, R.id.btn_pay, "field 'btn_pay'");
    unbinder.btnPayView = view;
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

  protected static class InnerUnbinder<T extends PayDepositActivity> implements Unbinder {
    private T target;

    View btnPayView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as already cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTopbar = null;
      target.cb_wx = null;
      target.cb_zfb = null;
      btnPayView.setOnClickListener(null);
      target.btn_pay = null;
    }
  }
}
