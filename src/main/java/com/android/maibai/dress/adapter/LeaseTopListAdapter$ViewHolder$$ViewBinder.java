/*
 * Connects an item view of the lease top list to its LeaseTopListAdapter.ViewHolder. bind looks up
 * five required children by resource id, casts each to its field's type and stores it. It returns
 * an unbinder that clears those fields. bind must run before the holder's fields are read, and the
 * unbinder can be used once.
 */
package com.android.maibai.dress.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class LeaseTopListAdapter$ViewHolder$$ViewBinder<T extends LeaseTopListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookups follow the holder's field order, so if one fails, the fields after it stay unset.
    view = finder.findRequiredView(source, R.id.tv_top_tag, "field 'tvTopTag'");
    target.tvTopTag = finder.castView(view, R.id.tv_top_tag, "field 'tvTopTag'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_message, "field 'tvProductMessage'");
    target.tvProductMessage = finder.castView(view, R.id.tv_product_message, "field 'tvProductMessage'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LeaseTopListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The null check makes a second unbind throw rather than repeat the clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls all five views, so the holder drops its references to the row's views.
     */
    protected void unbind(T target) {
      target.tvTopTag = null;
      target.tvProductName = null;
      target.tvProductMessage = null;
      target.tvMoney = null;
      target.ivImage = null;
    }
  }
}
