/*
 * Connects a BuyInformationView to its inflated layout. bind fills the five public label fields
 * from views found by id. It also attaches a click listener to each of five row containers, and
 * each listener forwards to the target's single onClick. The InnerUnbinder it returns keeps those
 * five containers, because the target has no fields for them. That lets unbind detach the
 * listeners later and clear the label fields, once per bind.
 */
package com.android.maibai.my.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

/**
 * Used by ButterKnife when BuyInformationView calls ButterKnife.bind. The generic bound lets a
 * subclass of the view reuse these bindings.
 */
public class BuyInformationView$$ViewBinder<T extends BuyInformationView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable container can be stored on it as soon
    // as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout. A
    // layout missing any of these ids therefore breaks construction, not a later click.
    view = finder.findRequiredView(source, R.id.label_pay, "field 'labelPay'");
    target.labelPay = finder.castView(view, R.id.label_pay, "field 'labelPay'");
    view = finder.findRequiredView(source, R.id.label_deliver_goods, "field 'labelDeliverGoods'");
    target.labelDeliverGoods = finder.castView(view, R.id.label_deliver_goods, "field 'labelDeliverGoods'");
    view = finder.findRequiredView(source, R.id.label_receive_goods, "field 'labelReceiveGoods'");
    target.labelReceiveGoods = finder.castView(view, R.id.label_receive_goods, "field 'labelReceiveGoods'");
    view = finder.findRequiredView(source, R.id.label_comment, "field 'labelComment'");
    target.labelComment = finder.castView(view, R.id.label_comment, "field 'labelComment'");
    view = finder.findRequiredView(source, R.id.label_after_sale, "field 'labelAfterSale'");
    target.labelAfterSale = finder.castView(view, R.id.label_after_sale, "field 'labelAfterSale'");
    // This container is looked up only to get a listener. It is kept on the unbinder, not on the
    // target.
    view = finder.findRequiredView(source, R.id.ll_wait_pay, "method 'onClick'");
    unbinder.waitPayView = view;
    // DebouncingOnClickListener drops rapid repeat clicks. All five containers end up in the same
    // target.onClick, which tells them apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_send_goods, "method 'onClick'");
    unbinder.sendGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_receive_goods, "method 'onClick'");
    unbinder.receiveGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_wait_appraise, "method 'onClick'");
    unbinder.waitAppraiseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_after_sale, "method 'onClick'");
    unbinder.afterSaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The caller must keep this unbinder to release the bindings; nothing else holds the container
    // references.
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder that clears extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target until unbind, plus the five containers whose listeners must be removed.
   */
  protected static class InnerUnbinder<T extends BuyInformationView> implements Unbinder {
    private T target;

    View waitPayView;

    View sendGoodsView;

    View receiveGoodsView;

    View waitAppraiseView;

    View afterSaleView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings already released, so a second unbind call throws instead of
      // touching views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference both marks the unbinder as used and stops it from keeping
      // the view alive.
      target = null;
    }

    /**
     * Subclasses overriding this should call it too. The label fields are nulled and each stored
     * container loses its listener, so clicks no longer reach the target.
     */
    protected void unbind(T target) {
      target.labelPay = null;
      target.labelDeliverGoods = null;
      target.labelReceiveGoods = null;
      target.labelComment = null;
      target.labelAfterSale = null;

      waitPayView.setOnClickListener(null);

      sendGoodsView.setOnClickListener(null);

      receiveGoodsView.setOnClickListener(null);

      waitAppraiseView.setOnClickListener(null);

      afterSaleView.setOnClickListener(null);
    }
  }
}
