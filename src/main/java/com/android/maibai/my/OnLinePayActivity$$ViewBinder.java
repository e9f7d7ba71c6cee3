/*
 * Connects OnLinePayActivity's public view fields to the views of its layout and later detaches
 * them. bind looks up each id in source, casts the view to the field's type and stores it on the
 * target. It also wires the commit button's click to target.onClick through a debouncing listener.
 * It returns an InnerUnbinder that holds the target and the commit button view. Calling unbind on
 * it removes that listener and nulls every bound field, so bind must run first and unbind may run
 * only once.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class OnLinePayActivity$$ViewBinder<T extends com.android.maibai.my.OnLinePayActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so the commit button view can be stored on it
    // while binding proceeds.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // every view listed here must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // Kept on the unbinder so unbind can still reach the button to remove its listener,
    // independent of the target field it nulls.
    unbinder.btnCommitView = view;
    // DebouncingOnClickListener filters clicks that arrive in quick succession, so a rapid double
    // tap on commit reaches target.onClick once rather than twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'rgPayType'");
    target.rgPayType = finder.castView(view, R.id.rg_pay_type, "field 'rgPayType'");
    view = finder.findRequiredView(source, R.id.rb_wallet_pay, "field 'radioBalance'");
    target.radioBalance = finder.castView(view, R.id.rb_wallet_pay, "field 'radioBalance'");
    view = finder.findRequiredView(source, R.id.rb_weixin_pay, "field 'radioWX'");
    target.radioWX = finder.castView(view, R.id.rb_weixin_pay, "field 'radioWX'");
    view = finder.findRequiredView(source, R.id.rb_zhifubao_pay, "field 'radioAli'");
    target.radioAli = finder.castView(view, R.id.rb_zhifubao_pay, "field 'radioAli'");
    view = finder.findRequiredView(source, R.id.rl_order_status, "field 'rlOrderStatus'");
    target.rlOrderStatus = finder.castView(view, R.id.rl_order_status, "field 'rlOrderStatus'");
    view = finder.findRequiredView(source, R.id.ll_address_info, "field 'llOrderAddress'");
    target.llOrderAddress = finder.castView(view, R.id.ll_address_info, "field 'llOrderAddress'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass of this binder can supply its own InnerUnbinder subtype.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.android.maibai.my.OnLinePayActivity> implements Unbinder {
    private T target;

    View btnCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first unbind, so a second call throws instead of clearing
      // the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.tvMoney = null;
      target.tvName = null;
      target.tvPhone = null;
      target.tvAddress = null;
      // The listener is removed before the button field is nulled so the view can no longer call
      // back into the activity after unbinding.
      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;
      target.rgPayType = null;
      target.radioBalance = null;
      target.radioWX = null;
      target.radioAli = null;
      target.rlOrderStatus = null;
      target.llOrderAddress = null;
    }
  }
}
