/*
 * Connects MoreProductAppraiseActivity's five view fields to the views with matching resource ids,
 * and hands back an unbinder that clears them again. bind fetches each view through the Finder as
 * required, casts it to the field's type and assigns it, then returns the unbinder made by
 * createUnbinder. That unbinder keeps the target until its first unbind call, which nulls the same
 * five fields and forgets the target, so a second unbind fails instead of touching the activity
 * again.
 */
package com.android.maibai.product;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;

public class MoreProductAppraiseActivity$$ViewBinder<T extends MoreProductAppraiseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted field description is only used to word the failure if no view with this id is
    // found under source.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.rv_list_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rg_appraise_type, "field 'rgAppraiseType'");
    target.rgAppraiseType = finder.castView(view, R.id.rg_appraise_type, "field 'rgAppraiseType'");
    view = finder.findRequiredView(source, R.id.rb_all, "field 'rbAllAppraise'");
    target.rbAllAppraise = finder.castView(view, R.id.rb_all, "field 'rbAllAppraise'");
    view = finder.findRequiredView(source, R.id.rb_has_image, "field 'rbHasImage'");
    target.rbHasImage = finder.castView(view, R.id.rb_has_image, "field 'rbHasImage'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Simple helper class to abstract away the {@link Unbinder} boilerplate.
   */
  protected static class InnerUnbinder<T extends MoreProductAppraiseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.recyclerView = null;
      target.rgAppraiseType = null;
      target.rbAllAppraise = null;
      target.rbHasImage = null;
    }
  }
}
