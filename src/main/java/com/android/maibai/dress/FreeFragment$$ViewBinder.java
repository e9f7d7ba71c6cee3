/*
 * Binds FreeFragment's list view to its field by resource id and returns an object that can later
 * clear that field.
 */
package com.android.maibai.dress;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;

public class FreeFragment$$ViewBinder<T extends FreeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error that Butter Knife raises when no view
    // with this id exists in the source.
    view = finder.findRequiredView(source, R.id.rv_freeList, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.rv_freeList, "field 'mListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FreeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling the reference makes the unbinder single-use, so a second unbind call hits the
      // check above and throws.
      target = null;
    }

    protected void unbind(T target) {
      target.mListView = null;
    }
  }
}
