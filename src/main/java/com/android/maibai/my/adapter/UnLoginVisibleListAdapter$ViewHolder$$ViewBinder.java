/*
 * Binds the image, number label and title views of a row to UnLoginVisibleListAdapter.ViewHolder
 * by resource id. It returns an unbinder that clears those three fields again.
 */
package com.android.maibai.my.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class UnLoginVisibleListAdapter$ViewHolder$$ViewBinder<T extends UnLoginVisibleListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTile'");
    // The field spelled tvTile is bound to the tv_title view.
    target.tvTile = finder.castView(view, R.id.tv_title, "field 'tvTile'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends UnLoginVisibleListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws because the first one already dropped the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This is overridable so subclasses can clear more fields; the public unbind always calls it
     * before dropping the target.
     */
    protected void unbind(T target) {
      target.ivImage = null;
      target.tvLabel = null;
      target.tvTile = null;
    }
  }
}
