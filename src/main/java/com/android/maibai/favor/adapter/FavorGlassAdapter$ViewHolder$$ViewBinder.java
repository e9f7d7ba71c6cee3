/*
 * Finds the four views of a FavorGlassAdapter.ViewHolder in a ButterKnife Finder source, casts
 * each into the holder's matching field, and returns the unbinder made by createUnbinder. That
 * unbinder later nulls the same fields, and it may be used only once because a second unbind
 * throws.
 */
package com.android.maibai.favor.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.NoScrollGridView;

public class FavorGlassAdapter$ViewHolder$$ViewBinder<T extends FavorGlassAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder takes the target before any lookup, so it can clear exactly this holder's
    // fields later.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A required lookup, so a layout without this id fails here. The quoted field name is the
    // description Finder is given for its error reporting.
    view = finder.findRequiredView(source, R.id.tv_glass_type, "field 'tvGlassType'");
    target.tvGlassType = finder.castView(view, R.id.tv_glass_type, "field 'tvGlassType'");
    view = finder.findRequiredView(source, R.id.tv_glass_number, "field 'tvGlassNumber'");
    target.tvGlassNumber = finder.castView(view, R.id.tv_glass_number, "field 'tvGlassNumber'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.image_list, "field 'imageList'");
    target.imageList = finder.castView(view, R.id.image_list, "field 'imageList'");
    return unbinder;
  }

  /**
   * A protected factory, so a subclass can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends FavorGlassAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so any later call reaches this check and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops every view reference that bind set, so the holder no longer points at the row's views.
     */
    protected void unbind(T target) {
      target.tvGlassType = null;
      target.tvGlassNumber = null;
      target.tvDate = null;
      target.imageList = null;
    }
  }
}
