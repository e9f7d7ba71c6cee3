/*
 * Connects ProductDetailActivity to its layout. bind looks up each view by resource id, stores the
 * views the activity keeps as fields, and sends clicks on nine views to the activity's single
 * onClick(View). The clickable views are also kept in the InnerUnbinder that bind returns. Its
 * unbind removes those listeners and clears the activity's fields, and it can run only once.
 */
package com.android.maibai.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.product.view.ProductDetailRecyclerView;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ViewBinder<T> {
  /**
   * source is where the Finder looks views up. Each findRequiredView throws, naming the
   * description string, when the id is absent from the layout. A layout missing any of these ids
   * therefore stops binding at that id, and only the fields before it are set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.product_show_view, "field 'mProductShowView'");
    // castView checks the found view against the field's declared type, here
    // ProductDetailRecyclerView, so a different widget class under this id fails at this step.
    target.mProductShowView = finder.castView(view, R.id.product_show_view, "field 'mProductShowView'");
    view = finder.findRequiredView(source, R.id.rg_check_content, "field 'mRadioBottom'");
    target.mRadioBottom = finder.castView(view, R.id.rg_check_content, "field 'mRadioBottom'");
    view = finder.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onClick'");
    target.ivMore = finder.castView(view, R.id.iv_more, "field 'ivMore'");
    // Kept in the unbinder so unbind can detach this listener later; every clickable view below is
    // stored the same way.
    unbinder.ivMoreView = view;
    // The debouncing listener ignores a second click that arrives before the first has been
    // handled. It then passes the clicked view on, so onClick can tell the buttons apart by getId.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bottom_free_give, "field 'tvFreeGive' and method 'onClick'");
    target.tvFreeGive = finder.castView(view, R.id.tv_bottom_free_give, "field 'tvFreeGive'");
    unbinder.tvFreeGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bottom_favor, "field 'tvFavor' and method 'onClick'");
    target.tvFavor = finder.castView(view, R.id.tv_bottom_favor, "field 'tvFavor'");
    unbinder.tvFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Back, home, client service and the three tabs have no field in the activity; only their
    // listener is attached and remembered.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    unbinder.ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_home, "method 'onClick'");
    unbinder.ivHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bottom_client_service, "method 'onClick'");
    unbinder.clientServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_tab1, "method 'onClick'");
    unbinder.tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_tab2, "method 'onClick'");
    unbinder.tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_tab3, "method 'onClick'");
    unbinder.tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, and bind always goes through it, so a subclass can supply its own
   * InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and every view that was given a click listener. Once unbind has run, target
   * is null, which marks the bindings as cleared.
   */
  protected static class InnerUnbinder<T extends ProductDetailActivity> implements Unbinder {
    private T target;

    View ivMoreView;

    View tvFreeGiveView;

    View tvFavorView;

    View ivBackView;

    View ivHomeView;

    View clientServiceView;

    View tab1View;

    View tab2View;

    View tab3View;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed; a second call finds target null and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so an exception inside it leaves target set.
      target = null;
    }

    /**
     * Removes all nine click listeners and nulls the five view fields. The listener-only views
     * have no field in the activity, so nothing there needs clearing.
     */
    protected void unbind(T target) {
      target.mProductShowView = null;
      target.mRadioBottom = null;
      ivMoreView.setOnClickListener(null);
      target.ivMore = null;
      tvFreeGiveView.setOnClickListener(null);
      target.tvFreeGive = null;
      tvFavorView.setOnClickListener(null);
      target.tvFavor = null;
      ivBackView.setOnClickListener(null);
      ivHomeView.setOnClickListener(null);
      clientServiceView.setOnClickListener(null);
      tab1View.setOnClickListener(null);
      tab2View.setOnClickListener(null);
      tab3View.setOnClickListener(null);
    }
  }
}
