/*
 * Looks up each view of an order list row by its resource id and stores it in the matching field
 * of MyOrderListAdapter.ViewHolder. It then returns an unbinder that clears those same fields.
 * bind fills all eight fields in one pass, and InnerUnbinder holds the holder until unbind runs
 * once.
 */
package com.android.maibai.my.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseRecyclerView;

public class MyOrderListAdapter$ViewHolder$$ViewBinder<T extends MyOrderListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is set so that it holds the same target. Its unbind
    // method nulls exactly the eight fields this method assigns.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws an exception naming the field if the id is absent from the row
    // layout, so every id here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    view = finder.findRequiredView(source, R.id.order_item, "field 'orderItem'");
    // No cast is applied because orderItem is declared as a plain View.
    target.orderItem = view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.tv_order_type, "field 'tvOrderType'");
    target.tvOrderType = finder.castView(view, R.id.tv_order_type, "field 'tvOrderType'");
    view = finder.findRequiredView(source, R.id.iv_delect, "field 'ivDelect'");
    target.ivDelect = finder.castView(view, R.id.iv_delect, "field 'ivDelect'");
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
    target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'");
    view = finder.findRequiredView(source, R.id.pay_layout, "field 'pay_layout'");
    target.pay_layout = finder.castView(view, R.id.pay_layout, "field 'pay_layout'");
    view = finder.findRequiredView(source, R.id.tv_real_money, "field 'tv_real_money'");
    target.tv_real_money = finder.castView(view, R.id.tv_real_money, "field 'tv_real_money'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MyOrderListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind has already run, so a second call throws instead of passing
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected and arms the guard above.
      target = null;
    }

    protected void unbind(T target) {
      target.tvNumber = null;
      target.orderItem = null;
      target.recyclerView = null;
      target.tvOrderType = null;
      target.ivDelect = null;
      target.btnAction = null;
      target.pay_layout = null;
      target.tv_real_money = null;
    }
  }
}
