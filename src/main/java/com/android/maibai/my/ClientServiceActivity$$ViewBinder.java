/*
 * Connects ClientServiceActivity's four view fields (top bar, message list, input box and root
 * layout) to the views with matching ids in source. Each lookup is required, so a missing view
 * makes the Finder fail during bind. No click listeners are attached here. The returned unbinder
 * nulls the four fields, and calling it a second time throws.
 */
package com.android.maibai.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ClientServiceActivity$$ViewBinder<T extends ClientServiceActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder only needs the target, because there are no listener-bearing views to remember.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.rv_list_view, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.rv_list_view, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.et_edit_content, "field 'editContent'");
    target.editContent = finder.castView(view, R.id.et_edit_content, "field 'editContent'");
    view = finder.findRequiredView(source, R.id.root_layout, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.root_layout, "field 'rootView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ClientServiceActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // The target is cleared after the first unbind, so any repeat call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Fields are nulled in the same order they were bound. Nothing else needs releasing because no
     * listeners were set.
     */
    protected void unbind(T target) {
      target.topbar = null;
      target.recyclerView = null;
      target.editContent = null;
      target.rootView = null;
    }
  }
}
