/*
 * Looks up the seven views of one vision list row by resource id and stores them in the holder's
 * fields. The returned unbinder sets the same seven fields back to null, and it can be called only
 * once.
 */
package com.android.maibai.vision;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class VisionListAdapter$ViewHolder$$ViewBinder<T extends VisionListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first, holding the holder whose fields it will clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup is required: the row layout must contain every id, and the quoted field
    // description is used in the failure message if one is absent.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'img'");
    target.img = finder.castView(view, R.id.iv_image, "field 'img'");
    view = finder.findRequiredView(source, R.id.iv_tag, "field 'ivTag'");
    target.ivTag = finder.castView(view, R.id.iv_tag, "field 'ivTag'");
    // The heart view is stored as an ImageView, matching the holder's field type.
    view = finder.findRequiredView(source, R.id.cb_heart, "field 'cbHeart'");
    target.cbHeart = finder.castView(view, R.id.cb_heart, "field 'cbHeart'");
    // The field name tvPerpleCounts must match the holder's field exactly, since it is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.tv_people_counts, "field 'tvPerpleCounts'");
    target.tvPerpleCounts = finder.castView(view, R.id.tv_people_counts, "field 'tvPerpleCounts'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.btn_read, "field 'btnRead'");
    target.btnRead = finder.castView(view, R.id.btn_read, "field 'btnRead'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends VisionListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means the bindings were already cleared; repeating the call fails instead of
      // running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference makes any later unbind() fail at the check above.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the holder keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.img = null;
      target.ivTag = null;
      target.cbHeart = null;
      target.tvPerpleCounts = null;
      target.tvTitle = null;
      target.tvDescription = null;
      target.btnRead = null;
    }
  }
}
