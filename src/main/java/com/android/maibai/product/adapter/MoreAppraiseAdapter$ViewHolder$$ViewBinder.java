/*
 * Binds the eight view fields of a MoreAppraiseAdapter.ViewHolder: a grid, a circular head image,
 * four text views and two DrawableTextViews. Each is found by id in the source and cast to the
 * field's declared type, so a layout view of the wrong class fails at bind time rather than on
 * first use. The returned unbinder keeps the holder until unbind runs once and sets all eight
 * fields to null; calling it again throws.
 */
package com.android.maibai.product.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.common.view.widget.NoScrollGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoreAppraiseAdapter$ViewHolder$$ViewBinder<T extends MoreAppraiseAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.iv_head_icon, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head_icon, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    // The tv_date id is stored in the tvData field; the quoted name is used only in error
    // messages.
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_date, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.tv_appraise_text, "field 'tvAppraiseText'");
    target.tvAppraiseText = finder.castView(view, R.id.tv_appraise_text, "field 'tvAppraiseText'");
    view = finder.findRequiredView(source, R.id.tv_glass, "field 'tvGlass'");
    target.tvGlass = finder.castView(view, R.id.tv_glass, "field 'tvGlass'");
    view = finder.findRequiredView(source, R.id.tv_like_count, "field 'tvLikeCount'");
    target.tvLikeCount = finder.castView(view, R.id.tv_like_count, "field 'tvLikeCount'");
    view = finder.findRequiredView(source, R.id.tv_appraise_level, "field 'tvAppraiseLevel'");
    target.tvAppraiseLevel = finder.castView(view, R.id.tv_appraise_level, "field 'tvAppraiseLevel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MoreAppraiseAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected and marks this unbinder as used, which
      // the null check above relies on.
      target = null;
    }

    protected void unbind(T target) {
      target.gridView = null;
      target.ivHead = null;
      target.tvUserName = null;
      target.tvData = null;
      target.tvAppraiseText = null;
      target.tvGlass = null;
      target.tvLikeCount = null;
      target.tvAppraiseLevel = null;
    }
  }
}
