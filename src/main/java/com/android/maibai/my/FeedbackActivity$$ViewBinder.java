/*
 * Looks up FeedbackActivity's three views by id, casts them and stores them in the activity's
 * public fields, then returns an unbinder that later sets those fields back to null. Binding must
 * run before the activity touches topbar, spFeedbackType or etFeedback.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required, so a layout missing any of these ids makes binding fail here instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.sp_feedback_type, "field 'spFeedbackType'");
    target.spFeedbackType = finder.castView(view, R.id.sp_feedback_type, "field 'spFeedbackType'");
    view = finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'");
    target.etFeedback = finder.castView(view, R.id.et_feedback, "field 'etFeedback'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so the unbinder works only once and a second
      // call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only fields are cleared because bind attached no listeners.
      target.topbar = null;
      target.spFeedbackType = null;
      target.etFeedback = null;
    }
  }
}
