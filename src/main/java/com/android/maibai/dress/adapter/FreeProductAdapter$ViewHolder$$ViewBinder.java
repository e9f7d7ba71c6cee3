/*
 * Connects an item view of the product grid to its FreeProductAdapter.ViewHolder. bind finds four
 * required children by id, casts them to their field types and stores them. The returned unbinder
 * nulls those fields once.
 */
package com.android.maibai.dress.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class FreeProductAdapter$ViewHolder$$ViewBinder<T extends FreeProductAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    // The original-price field is filled from the view with id tv_origin_price, so the id and the
    // field name differ, and renaming either means updating this pair.
    view = finder.findRequiredView(source, R.id.tv_origin_price, "field 'tvOldPrice'");
    target.tvOldPrice = finder.castView(view, R.id.tv_origin_price, "field 'tvOldPrice'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FreeProductAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is a point for subclasses to override, and it clears only the four fields bound above.
     */
    protected void unbind(T target) {
      target.ivImage = null;
      target.tvName = null;
      target.tvPrice = null;
      target.tvOldPrice = null;
    }
  }
}
