/*
 * Binds the shopping-cart fragment's layout views to its public fields by id and routes clicks on
 * the pay text and the select-all row to the fragment's onClick. bind fills every field in one
 * pass and returns an unbinder that keeps the two clickable views, so it can later detach their
 * listeners and null the fields. That unbinder works once; a second unbind throws.
 */
package com.android.maibai.favor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;

public class ShoppingCartFragment$$ViewBinder<T extends ShoppingCartFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the field in the failure raised when this id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.rv_shopping_cart, "field 'shoppingCartListView'");
    target.shoppingCartListView = finder.castView(view, R.id.rv_shopping_cart, "field 'shoppingCartListView'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = finder.castView(view, R.id.tv_pay, "field 'tvPay'");
    // The view is kept on the unbinder so its listener can be removed during unbind, separately
    // from the target's field.
    unbinder.tvPayView = view;
    // A debouncing listener keeps a quick double tap from reaching onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cb_select_all, "field 'cbSelectAll'");
    target.cbSelectAll = finder.castView(view, R.id.cb_select_all, "field 'cbSelectAll'");
    view = finder.findRequiredView(source, R.id.ll_select_all, "field 'llSelectAll' and method 'onClick'");
    target.llSelectAll = finder.castView(view, R.id.ll_select_all, "field 'llSelectAll'");
    unbinder.llSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds the target only until unbind, plus the views whose click listeners it must detach.
   */
  protected static class InnerUnbinder<T extends ShoppingCartFragment> implements Unbinder {
    private T target;

    View tvPayView;

    View llSelectAllView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so repeated calls fail instead of touching views
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target lets the fragment be collected and arms the repeat-call guard above.
      target = null;
    }

    protected void unbind(T target) {
      target.shoppingCartListView = null;
      target.tvPrice = null;
      tvPayView.setOnClickListener(null);
      target.tvPay = null;
      target.cbSelectAll = null;
      llSelectAllView.setOnClickListener(null);
      target.llSelectAll = null;
    }
  }
}
