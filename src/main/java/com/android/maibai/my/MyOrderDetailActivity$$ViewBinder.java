/*
 * Binds the views of the MyOrderDetailActivity layout to its fields and later clears them. bind
 * finds each view by resource id through the Finder, casts it to the field's type and assigns it.
 * It then returns an InnerUnbinder that holds the activity, and calling unbind on that object sets
 * the same fields back to null. bind must run before the activity touches any of these fields, and
 * each bind allows unbind to be called only once.
 */
package com.android.maibai.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class MyOrderDetailActivity$$ViewBinder<T extends MyOrderDetailActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a missing id fails at bind time instead of leaving a
   * null field for later code to trip over. The quoted field name is passed only for that error
   * message. The unbinder is created before any field is set and is returned after the last one.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'tvCode'");
    target.tvCode = finder.castView(view, R.id.tv_code, "field 'tvCode'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, R.id.tv_status, "field 'tvStatus'");
    view = finder.findRequiredView(source, R.id.tv_fee, "field 'tvFee'");
    target.tvFee = finder.castView(view, R.id.tv_fee, "field 'tvFee'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_pay_way, "field 'tvPayWay'");
    target.tvPayWay = finder.castView(view, R.id.tv_pay_way, "field 'tvPayWay'");
    view = finder.findRequiredView(source, R.id.tv_pay_fee, "field 'tvPayFee'");
    target.tvPayFee = finder.castView(view, R.id.tv_pay_fee, "field 'tvPayFee'");
    view = finder.findRequiredView(source, R.id.tv_post_fee, "field 'tvPostFee'");
    target.tvPostFee = finder.castView(view, R.id.tv_post_fee, "field 'tvPostFee'");
    view = finder.findRequiredView(source, R.id.tv_total_fee, "field 'tvTotalFee'");
    target.tvTotalFee = finder.castView(view, R.id.tv_total_fee, "field 'tvTotalFee'");
    view = finder.findRequiredView(source, R.id.btn_action, "field 'btnAction'");
    target.btnAction = finder.castView(view, R.id.btn_action, "field 'btnAction'");
    view = finder.findRequiredView(source, R.id.tv_service_online, "field 'tvService'");
    target.tvService = finder.castView(view, R.id.tv_service_online, "field 'tvService'");
    view = finder.findRequiredView(source, R.id.ll_product_list, "field 'productListView'");
    target.productListView = finder.castView(view, R.id.ll_product_list, "field 'productListView'");
    view = finder.findRequiredView(source, R.id.ll_guess_like, "field 'guessLikeView'");
    target.guessLikeView = finder.castView(view, R.id.ll_guess_like, "field 'guessLikeView'");
    view = finder.findRequiredView(source, R.id.rl_pay_info, "field 'payInfoView'");
    // payInfoView is declared as a plain View, so the found view is assigned directly without
    // castView.
    target.payInfoView = view;
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'ivDelete'");
    target.ivDelete = finder.castView(view, R.id.iv_delete, "field 'ivDelete'");
    view = finder.findRequiredView(source, R.id.rv_favor_list, "field 'rvFavorListView'");
    target.rvFavorListView = finder.castView(view, R.id.rv_favor_list, "field 'rvFavorListView'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an InnerUnbinder subclass that also
   * clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity until unbind runs; a null target means the bindings were already
   * cleared.
   */
  protected static class InnerUnbinder<T extends MyOrderDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the once-only check cannot be bypassed. The first call clears the fields and nulls
     * target, so a second call throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls the same nineteen fields that bind assigns, so the activity drops its references to
     * the layout's views.
     */
    protected void unbind(T target) {
      target.topbar = null;
      target.tvCode = null;
      target.tvTime = null;
      target.tvStatus = null;
      target.tvFee = null;
      target.tvUserName = null;
      target.tvUserPhone = null;
      target.tvUserAddress = null;
      target.tvPayWay = null;
      target.tvPayFee = null;
      target.tvPostFee = null;
      target.tvTotalFee = null;
      target.btnAction = null;
      target.tvService = null;
      target.productListView = null;
      target.guessLikeView = null;
      target.payInfoView = null;
      target.ivDelete = null;
      target.rvFavorListView = null;
    }
  }
}
