/*
 * Binds BagDetailActivity's list view and top bar to their layout views and returns an unbinder
 * that clears them. bind looks up each required id in the source and casts the view into the
 * target's field. The InnerUnbinder keeps the target until unbind nulls both fields.
 */
package com.android.maibai.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class BagDetailActivity$$ViewBinder<T extends BagDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_list_view, "field 'rvRecyclerView'");
    target.rvRecyclerView = finder.castView(view, R.id.rv_list_view, "field 'rvRecyclerView'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.topbar, "field 'mTopBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BagDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing twice throws, because the first unbind drops the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the activity be collected after unbinding.
      target = null;
    }

    protected void unbind(T target) {
      target.rvRecyclerView = null;
      target.mTopBar = null;
    }
  }
}
