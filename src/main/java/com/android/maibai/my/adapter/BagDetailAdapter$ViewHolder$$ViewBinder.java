/*
 * Binds the four views of a payment-detail row to the holder's fields and returns an unbinder that
 * clears them again. bind finds each required view through the Finder, casts it and assigns it to
 * the holder. InnerUnbinder keeps the holder until unbind nulls those four fields and its own
 * reference, so calling unbind twice throws.
 */
package com.android.maibai.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class BagDetailAdapter$ViewHolder$$ViewBinder<T extends BagDetailAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field name in each description string identifies the binding in the error Butter Knife
    // reports when a required view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.tv_pay_des, "field 'tvPayDes'");
    target.tvPayDes = finder.castView(view, R.id.tv_pay_des, "field 'tvPayDes'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_pay_fee, "field 'tvPayFee'");
    target.tvPayFee = finder.castView(view, R.id.tv_pay_fee, "field 'tvPayFee'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
    return unbinder;
  }

  /**
   * Protected so a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BagDetailAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks an unbinder that has already run.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvPayDes = null;
      target.tvTime = null;
      target.tvPayFee = null;
      target.tvPayWay = null;
    }
  }
}
