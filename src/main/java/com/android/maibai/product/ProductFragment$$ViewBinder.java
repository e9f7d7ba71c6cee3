/*
 * Binds the views of ProductFragment's layout into its public fields by id, using Butterknife's
 * Finder, and routes clicks on the price, sales, new-product and search views to target.onClick.
 * Every view is looked up as required, so a layout missing one of these ids fails at bind time.
 * The returned InnerUnbinder later clears those fields and the click listeners.
 */
package com.android.maibai.product;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;

public class ProductFragment$$ViewBinder<T extends ProductFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created first so that each clickable view can be recorded on it as it is wired, because
    // unbind needs those views to remove their listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rg_glass_type, "field 'rgGlassType'");
    target.rgGlassType = finder.castView(view, R.id.rg_glass_type, "field 'rgGlassType'");
    view = finder.findRequiredView(source, R.id.rg_product_filter, "field 'rgProfuctFilter'");
    target.rgProfuctFilter = finder.castView(view, R.id.rg_product_filter, "field 'rgProfuctFilter'");
    view = finder.findRequiredView(source, R.id.rb_price, "field 'rbPrice' and method 'onClick'");
    target.rbPrice = finder.castView(view, R.id.rb_price, "field 'rbPrice'");
    unbinder.priceView = view;
    // Butterknife's debouncing listener drops a repeat click that arrives before the previous one
    // has finished being handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_sales, "field 'rbSale' and method 'onClick'");
    target.rbSale = finder.castView(view, R.id.rb_sales, "field 'rbSale'");
    unbinder.salesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_new_product, "field 'rbNewProduct' and method 'onClick'");
    target.rbNewProduct = finder.castView(view, R.id.rb_new_product, "field 'rbNewProduct'");
    unbinder.newProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rv_product_list, "field 'rvProductList'");
    target.rvProductList = finder.castView(view, R.id.rv_product_list, "field 'rvProductList'");
    view = finder.findRequiredView(source, R.id.et_text, "field 'et_text'");
    target.et_text = finder.castView(view, R.id.et_text, "field 'et_text'");
    // The search row is bound only for its click and gets no field on the fragment.
    view = finder.findRequiredView(source, R.id.rl_search, "method 'onClick'");
    unbinder.searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind and keeps the four clickable views itself, so their listeners
   * can still be removed after the target's fields have been nulled.
   */
  protected static class InnerUnbinder<T extends ProductFragment> implements Unbinder {
    private T target;

    View priceView;

    View salesView;

    View newProductView;

    View searchView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is nulled after the first call, a second unbind throws instead of clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected so that a subclass can clear more. For each clickable view the listener is removed
     * before the matching field is nulled.
     */
    protected void unbind(T target) {
      target.rgGlassType = null;
      target.rgProfuctFilter = null;
      priceView.setOnClickListener(null);
      target.rbPrice = null;
      salesView.setOnClickListener(null);
      target.rbSale = null;
      newProductView.setOnClickListener(null);
      target.rbNewProduct = null;
      target.rvProductList = null;
      target.et_text = null;
      searchView.setOnClickListener(null);
    }
  }
}
