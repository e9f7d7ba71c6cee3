/*
 * Binds the three views of an after-sale order row to the holder's fields and returns an unbinder
 * that clears them again. bind looks up each view through the Finder, casts it to the field's type
 * and stores it on the holder. The returned InnerUnbinder keeps the holder until unbind is called.
 * At that point it nulls those same three fields and drops its own reference, so a second unbind
 * throws.
 */
package com.android.maibai.my.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class AfterSaleAdapter$ViewHolder$$ViewBinder<T extends AfterSaleAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each description string names the target field, so the error Butter Knife raises for a
    // missing or wrongly typed required view points straight at it.
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'tvOrderNember'");
    target.tvOrderNember = finder.castView(view, R.id.tv_order_number, "field 'tvOrderNember'");
    view = finder.findRequiredView(source, R.id.tv_order_date, "field 'tvOrderDate'");
    target.tvOrderDate = finder.castView(view, R.id.tv_order_date, "field 'tvOrderDate'");
    view = finder.findRequiredView(source, R.id.ll_product_list, "field 'productListView'");
    target.productListView = finder.castView(view, R.id.ll_product_list, "field 'productListView'");
    return unbinder;
  }

  /**
   * Protected so a subclass can return an unbinder that also clears bindings it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AfterSaleAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means this unbinder has already run, so a repeated call fails instead of
      // quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clearing every bound field lets the views be collected once the holder outlives its layout.
     */
    protected void unbind(T target) {
      target.tvOrderNember = null;
      target.tvOrderDate = null;
      target.productListView = null;
    }
  }
}
