/*
 * Attaches MyDegreeActivity's views after its layout is set. bind looks up the top bar and the
 * list by id and stores them in the activity's public fields. It also routes clicks on the add
 * button through a debouncing listener to the activity's onClick. The returned unbinder reverses
 * this: it nulls those fields and detaches that listener.
 */
package com.android.maibai.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class MyDegreeActivity$$ViewBinder<T extends MyDegreeActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    MyDegreeActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.rv_list_view, "field 'rvListView'");
    target.rvListView = finder.castView(view, R.id.rv_list_view, "field 'rvListView'");
    // The add button is kept in the unbinder only so unbind can remove its click listener later;
    // the activity has no field for it.
    view = finder.findRequiredView(source, R.id.btn_add_degree, "method 'onClick'");
    unbinder.addDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected MyDegreeActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MyDegreeActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyDegreeActivity> implements Unbinder {
    private T target;

    View addDegreeView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call fails here instead of
      // touching the views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.rvListView = null;

      addDegreeView.setOnClickListener(null);
    }
  }
}
