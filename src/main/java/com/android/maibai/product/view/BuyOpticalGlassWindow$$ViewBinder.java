/*
 * Binds the six views that BuyOpticalGlassWindow needs from its inflated layout into the window's
 * public fields, and returns an unbinder that clears them again. bind looks up each view by
 * resource id, casts it to the field's type and assigns it. The returned InnerUnbinder keeps the
 * target until unbind is called.
 */
package com.android.maibai.product.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.DrawableTextView;

public class BuyOpticalGlassWindow$$ViewBinder<T extends BuyOpticalGlassWindow> implements ViewBinder<T> {
  /**
   * source is the view whose hierarchy is searched. findRequiredView throws if an id is absent, so
   * any layout used with this window must contain all six ids.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'icClose'");
    target.icClose = finder.castView(view, R.id.iv_close, "field 'icClose'");
    view = finder.findRequiredView(source, R.id.radioGroup, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.radioGroup, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.tv_bottom_client_service, "field 'tv_client_service'");
    target.tv_client_service = finder.castView(view, R.id.tv_bottom_client_service, "field 'tv_client_service'");
    view = finder.findRequiredView(source, R.id.tv_bottom_favor, "field 'tv_favor'");
    target.tv_favor = finder.castView(view, R.id.tv_bottom_favor, "field 'tv_favor'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends BuyOpticalGlassWindow> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call finds target already null and throws, so each unbinder can unbind exactly
     * once.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same six fields that bind set, so the window stops holding references to its
     * views.
     */
    protected void unbind(T target) {
      target.icClose = null;
      target.radioGroup = null;
      target.tv_client_service = null;
      target.tv_favor = null;
      target.tvMoney = null;
      target.tvBuy = null;
    }
  }
}
