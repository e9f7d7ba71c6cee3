/*
 * Connects UpdatePayPwdActivity to its layout. bind looks up each required view in source and
 * stores six of them in the activity's public fields. It gives the commit and confirm buttons
 * debounced click listeners that both forward to target.onClick. It returns an InnerUnbinder that
 * keeps the two button views, so unbind can later null the activity fields and detach those
 * listeners. unbind may run only once per bind.
 */
package com.android.maibai.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class UpdatePayPwdActivity$$ViewBinder<T extends UpdatePayPwdActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each button view can be recorded on it as soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.first_layout, "field 'mFirstLayout'");
    target.mFirstLayout = finder.castView(view, R.id.first_layout, "field 'mFirstLayout'");
    view = finder.findRequiredView(source, R.id.second_layout, "field 'mSecondLayout'");
    target.mSecondLayout = finder.castView(view, R.id.second_layout, "field 'mSecondLayout'");
    view = finder.findRequiredView(source, R.id.password_input_old_pwd, "field 'passwordInputOldPwd'");
    target.passwordInputOldPwd = finder.castView(view, R.id.password_input_old_pwd, "field 'passwordInputOldPwd'");
    view = finder.findRequiredView(source, R.id.password_input_first, "field 'passwordInputFirst'");
    target.passwordInputFirst = finder.castView(view, R.id.password_input_first, "field 'passwordInputFirst'");
    view = finder.findRequiredView(source, R.id.password_input_second, "field 'passwordInputSecond'");
    target.passwordInputSecond = finder.castView(view, R.id.password_input_second, "field 'passwordInputSecond'");
    // The commit button has no field on the activity, so the view is kept only on the unbinder,
    // where unbind needs it to remove the listener.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    unbinder.commitView = view;
    // Both listeners call the same onClick, and the activity tells the two buttons apart by view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    unbinder.confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UpdatePayPwdActivity> implements Unbinder {
    private T target;

    View commitView;
    View confirmView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: null means unbind already ran, so a second call throws
      // instead of touching stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.mFirstLayout = null;
      target.mSecondLayout = null;
      target.passwordInputOldPwd = null;
      target.passwordInputFirst = null;
      target.passwordInputSecond = null;
      // commitView and confirmView are only set during bind, so this must run after a completed
      // bind or these calls hit null.
      commitView.setOnClickListener(null);
      confirmView.setOnClickListener(null);
    }
  }
}
