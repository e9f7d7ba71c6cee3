/*
 * Binds RegistFlow4Fragment's progress view and countdown label. No click listeners are attached,
 * so the InnerUnbinder holds only the target. unbind just nulls the two fields and throws if
 * called a second time.
 */
package com.android.maibai.login;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.login.view.RegistFlowView;

public class RegistFlow4Fragment$$ViewBinder<T extends RegistFlow4Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.v_regist_flow, "field 'mFlowView'");
    target.mFlowView = finder.castView(view, R.id.v_regist_flow, "field 'mFlowView'");
    view = finder.findRequiredView(source, R.id.tv_jump_time, "field 'tvJumpTime'");
    target.tvJumpTime = finder.castView(view, R.id.tv_jump_time, "field 'tvJumpTime'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegistFlow4Fragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call fails with this message.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mFlowView = null;
      target.tvJumpTime = null;
    }
  }
}
