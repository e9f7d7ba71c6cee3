/*
 * Binds the checkout screen's views to the activity's fields by id and routes clicks on three of
 * them to the activity's onClick. bind looks up each view in source, assigns it to the matching
 * target field and, for the clickable views, attaches a debounced listener and records the view in
 * the returned InnerUnbinder. The unbinder later uses those recorded views to detach the listeners
 * and clears the fields. bind must run before unbind, and unbind works only once per binding.
 */
package com.android.maibai.product;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;

public class ConfirmAnOrderActivity$$ViewBinder<T extends ConfirmAnOrderActivity> implements ViewBinder<T> {
  /**
   * Each lookup passes a description that the finder puts in its error when the id is absent from
   * source. Every view here is required, so a layout missing any of these ids fails the whole
   * bind.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'mTopbar'");
    target.mTopbar = finder.castView(view, R.id.topbar, "field 'mTopbar'");
    view = finder.findRequiredView(source, R.id.tv_empty_address, "field 'tvEmptyAddress' and method 'onClick'");
    target.tvEmptyAddress = finder.castView(view, R.id.tv_empty_address, "field 'tvEmptyAddress'");
    // The view is also kept in the unbinder because unbind needs it to remove the click listener.
    unbinder.tvEmptyAddressView = view;
    // ButterKnife's debouncing listener drops a click that arrives while another debounced click
    // is still being handled. This stops a double tap from opening the address screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress' and method 'onClick'");
    target.rlAddress = finder.castView(view, R.id.rl_address, "field 'rlAddress'");
    unbinder.rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'tvReceiveName'");
    target.tvReceiveName = finder.castView(view, R.id.tv_receive_name, "field 'tvReceiveName'");
    view = finder.findRequiredView(source, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    target.tvReceivePhone = finder.castView(view, R.id.tv_receive_phone, "field 'tvReceivePhone'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    target.tvReceiveAddress = finder.castView(view, R.id.tv_receive_address, "field 'tvReceiveAddress'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listView'");
    target.listView = finder.castView(view, R.id.listview, "field 'listView'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'etRemark'");
    target.etRemark = finder.castView(view, R.id.et_remark, "field 'etRemark'");
    view = finder.findRequiredView(source, R.id.tv_goods_sum_count, "field 'tvGoodsSumCount'");
    target.tvGoodsSumCount = finder.castView(view, R.id.tv_goods_sum_count, "field 'tvGoodsSumCount'");
    view = finder.findRequiredView(source, R.id.tv_goods_sum_money, "field 'tvGoodsSumMoney'");
    target.tvGoodsSumMoney = finder.castView(view, R.id.tv_goods_sum_money, "field 'tvGoodsSumMoney'");
    view = finder.findRequiredView(source, R.id.tv_sum_money, "field 'tvSumMoney'");
    target.tvSumMoney = finder.castView(view, R.id.tv_sum_money, "field 'tvSumMoney'");
    view = finder.findRequiredView(source, R.id.tv_post_fee, "field 'tvPostFee'");
    target.tvPostFee = finder.castView(view, R.id.tv_post_fee, "field 'tvPostFee'");
    // The commit button has no target field. The unbinder's reference is therefore the only place
    // this view is kept, and unbind needs it to detach the listener.
    view = finder.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    unbinder.tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
    return unbinder;
  }

  /**
   * This factory is protected so that a subclass can return its own InnerUnbinder subtype, which
   * could clear extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /** Clears the bound views and click listeners of the target. */
  protected static class InnerUnbinder<T extends ConfirmAnOrderActivity> implements Unbinder {
    /**
     * The target is held until unbind, and null marks the bindings as already cleared.
     */
    private T target;

    View tvEmptyAddressView;

    View rlAddressView;

    View tvCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final so the once-only check cannot be bypassed. A second call finds the
     * target null and throws instead of clearing the bindings again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the stored views rather than through the target fields. This
     * is needed because the commit button has no field and the other field references are nulled
     * here too.
     */
    protected void unbind(T target) {
      target.mTopbar = null;
      tvEmptyAddressView.setOnClickListener(null);
      target.tvEmptyAddress = null;
      rlAddressView.setOnClickListener(null);
      target.rlAddress = null;
      target.tvReceiveName = null;
      target.tvReceivePhone = null;
      target.tvReceiveAddress = null;
      target.listView = null;
      target.etRemark = null;
      target.tvGoodsSumCount = null;
      target.tvGoodsSumMoney = null;
      target.tvSumMoney = null;
      target.tvPostFee = null;

      tvCommitView.setOnClickListener(null);
    }
  }
}
