/*
 * Binds the list fragment's single RecyclerView field by id and returns an InnerUnbinder that
 * keeps the target until unbind. Unbinding sets the field back to null, so the fragment must not
 * use it afterwards. A second unbind throws because the target has already been released.
 */
package com.android.maibai.dress;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class MakeAnAppointmentListFragment$$ViewBinder<T extends MakeAnAppointmentListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MakeAnAppointmentListFragment$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // The view is required, so a layout without rv_list_view fails here with the quoted field name
    // in the error.
    view = finder.findRequiredView(source, R.id.rv_list_view, "field 'rvRecyclerView'");
    target.rvRecyclerView = finder.castView(view, R.id.rv_list_view, "field 'rvRecyclerView'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MakeAnAppointmentListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, which is how a repeated call is
      // detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvRecyclerView = null;
    }
  }
}
