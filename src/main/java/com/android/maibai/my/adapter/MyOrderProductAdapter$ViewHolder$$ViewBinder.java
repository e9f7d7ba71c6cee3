/*
 * Binds the six views of a product row in MyOrderProductAdapter.ViewHolder by resource id and
 * returns an unbinder that later nulls the same fields. Every id must be present in the row
 * layout, since each lookup is required.
 */
package com.android.maibai.my.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class MyOrderProductAdapter$ViewHolder$$ViewBinder<T extends MyOrderProductAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups so that it and this method cover the same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
    target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tvProductType'");
    target.tvProductType = finder.castView(view, R.id.tv_product_type, "field 'tvProductType'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tvProductPrice'");
    target.tvProductPrice = finder.castView(view, R.id.tv_product_price, "field 'tvProductPrice'");
    // The field tvPriductCounts is used as spelled. The quoted name appears only in the error
    // message if the lookup or cast fails.
    view = finder.findRequiredView(source, R.id.tv_product_counts, "field 'tvPriductCounts'");
    target.tvPriductCounts = finder.castView(view, R.id.tv_product_counts, "field 'tvPriductCounts'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btn_action'");
    // castView throws if the view with id btn_action is not a Button, and names btn_action in the
    // message.
    target.btn_action = finder.castView(view, R.id.btn_action, "field 'btn_action'");
    return unbinder;
  }

  /**
   * This is an overridable factory so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyOrderProductAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once per bind; a second call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference releases the holder and makes any later unbind call hit the guard.
      target = null;
    }

    protected void unbind(T target) {
      target.tvProductName = null;
      target.tvProductType = null;
      target.tvProductPrice = null;
      target.tvPriductCounts = null;
      target.ivImage = null;
      target.btn_action = null;
    }
  }
}
