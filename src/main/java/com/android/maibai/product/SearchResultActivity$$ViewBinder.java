/*
 * Connects SearchResultActivity's view fields to the views with matching ids and routes clicks on
 * the price, sales and new-product buttons to its onClick. bind looks up each required view, casts
 * it into the target's field and records the three clickable views on an InnerUnbinder. unbind
 * later detaches their listeners and nulls every bound field, and it can succeed only once.
 */
package com.android.maibai.product;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;

/**
 * T lets subclasses of SearchResultActivity reuse these same bindings.
 */
public class SearchResultActivity$$ViewBinder<T extends SearchResultActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure message.
    view = finder.findRequiredView(source, R.id.rg_product_filter, "field 'rgProfuctFilter'");
    target.rgProfuctFilter = finder.castView(view, R.id.rg_product_filter, "field 'rgProfuctFilter'");
    view = finder.findRequiredView(source, R.id.rb_price, "field 'rbPrice' and method 'onClick'");
    target.rbPrice = finder.castView(view, R.id.rb_price, "field 'rbPrice'");
    // Kept so unbind can still reach this view and clear its listener after the target field has
    // been nulled.
    unbinder.viewPrice = view;
    // Each of the three listeners hands the clicked view to the same activity onClick, where the
    // view id picks the branch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_sales, "field 'rbSale' and method 'onClick'");
    target.rbSale = finder.castView(view, R.id.rb_sales, "field 'rbSale'");
    unbinder.viewSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_new_product, "field 'rbNewProduct' and method 'onClick'");
    target.rbNewProduct = finder.castView(view, R.id.rb_new_product, "field 'rbNewProduct'");
    unbinder.viewNewProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_product_list, "field 'rvProductList'");
    target.rvProductList = finder.castView(view, R.id.rv_product_list, "field 'rvProductList'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    return unbinder;
  }

  /**
   * Overridable hook that supplies the unbinder bind fills in.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SearchResultActivity> implements Unbinder {
    private T target;

    View viewPrice;

    View viewSale;

    View viewNewProduct;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // released views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views because the fields that also reference them
     * are cleared here.
     */
    protected void unbind(T target) {
      target.rgProfuctFilter = null;
      viewPrice.setOnClickListener(null);
      target.rbPrice = null;
      viewSale.setOnClickListener(null);
      target.rbSale = null;
      viewNewProduct.setOnClickListener(null);
      target.rbNewProduct = null;
      target.rvProductList = null;
      target.topbar = null;
    }
  }
}
