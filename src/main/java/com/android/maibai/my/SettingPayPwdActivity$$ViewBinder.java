/*
 * Wires SettingPayPwdActivity to its layout. bind looks up each required view by id, stores it in
 * the activity's public fields, and routes the clicks of four buttons to the activity's single
 * onClick. It returns an InnerUnbinder that keeps the four button views, so a later unbind can
 * clear both the activity's fields and the click listeners. bind has to run after the layout is
 * set on source, and each returned unbinder can be unbound only once.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.PasswordInputView;
import com.android.maibai.common.view.widget.TopBar;

public class SettingPayPwdActivity$$ViewBinder<T extends SettingPayPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass can supply its own InnerUnbinder. The
    // unbinder is made first so that each button view can be recorded in it as that button is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup pairs findRequiredView with castView. The quoted text names the field or method
    // in the error raised when an id is missing or its view has the wrong type.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.first_layout, "field 'mFirstLayout'");
    target.mFirstLayout = finder.castView(view, R.id.first_layout, "field 'mFirstLayout'");
    view = finder.findRequiredView(source, R.id.second_layout, "field 'mSecondLayout'");
    target.mSecondLayout = finder.castView(view, R.id.second_layout, "field 'mSecondLayout'");
    view = finder.findRequiredView(source, R.id.layout_third, "field 'mThirdLayout'");
    target.mThirdLayout = finder.castView(view, R.id.layout_third, "field 'mThirdLayout'");
    view = finder.findRequiredView(source, R.id.password_input_first, "field 'passwordInputFirst'");
    target.passwordInputFirst = finder.castView(view, R.id.password_input_first, "field 'passwordInputFirst'");
    view = finder.findRequiredView(source, R.id.password_input_second, "field 'passwordInputSecond'");
    target.passwordInputSecond = finder.castView(view, R.id.password_input_second, "field 'passwordInputSecond'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_securityCode, "field 'etSecurityCode'");
    target.etSecurityCode = finder.castView(view, R.id.et_securityCode, "field 'etSecurityCode'");
    // btn_getCode is both a field and a click source. It is cast into btnGetCode and also kept in
    // the unbinder so its listener can be removed later.
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    unbinder.btnGetCodeView = view;
    // DebouncingOnClickListener lets only the first of several quick repeated clicks reach
    // doClick. doClick forwards the view so that onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_next, btn_commit and btn_confirm have no field in the activity, so the unbinder's
    // reference is the only hold on them here.
    view = finder.findRequiredView(source, R.id.btn_next, "method 'onClick'");
    unbinder.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    unbinder.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    unbinder.btnConfirmView = view;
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

  protected static class InnerUnbinder<T extends SettingPayPwdActivity> implements Unbinder {
    View btnGetCodeView;
    View btnNextView;
    View btnCommitView;
    View btnConfirmView;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each bind's bindings can be cleared
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every bound field and detaches all four click listeners, so the views no longer call
     * into the activity.
     */
    protected void unbind(T target) {
      target.topbar = null;
      target.mFirstLayout = null;
      target.mSecondLayout = null;
      target.mThirdLayout = null;
      target.passwordInputFirst = null;
      target.passwordInputSecond = null;
      target.etMobile = null;
      target.etSecurityCode = null;
      btnGetCodeView.setOnClickListener(null);
      target.btnGetCode = null;
      btnNextView.setOnClickListener(null);
      btnCommitView.setOnClickListener(null);
      btnConfirmView.setOnClickListener(null);
    }
  }
}
