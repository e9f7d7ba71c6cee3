/*
 * Connects MyWalletActivity's fields to the views in its layout and routes taps on the deposited
 * row, the undeposit row and the save button to the activity's onClick. bind looks up every view
 * as required and assigns it to the target. It also stores the three clickable views in the
 * unbinder, which keeps them so their listeners can be removed later. unbind nulls the target
 * fields and detaches those listeners, and it may run once per bind.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_give, "field 'tvGive'");
    target.tvGive = finder.castView(view, R.id.tv_give, "field 'tvGive'");
    // The tv_top_up view is stored in the field named tvAssets.
    view = finder.findRequiredView(source, R.id.tv_top_up, "field 'tvAssets'");
    target.tvAssets = finder.castView(view, R.id.tv_top_up, "field 'tvAssets'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, R.id.iv_icon, "field 'ivIcon'");
    view = finder.findRequiredView(source, R.id.rl_deposited, "field 'rlDeposited' and method 'onClick'");
    target.rlDeposited = view;
    unbinder.rlDepositedView = view;
    // Taps go through DebouncingOnClickListener, which ignores rapid repeat clicks before calling
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_undeposit, "field 'rlUndeposit' and method 'onClick'");
    target.rlUndeposit = view;
    unbinder.rlUndepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.topbar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.topbar, "field 'mTopBar'");
    // btn_save has no field on the activity; only the unbinder keeps it, so its listener can still
    // be cleared.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    unbinder.btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MyWalletActivity> implements Unbinder {
    private T target;

    View rlDepositedView;

    View rlUndepositView;

    View btnSaveView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is the unbound flag: it is nulled after clearing, so a second unbind throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.tvName = null;
      target.tvGive = null;
      target.tvAssets = null;
      target.ivIcon = null;
      // Listeners are cleared through the views the unbinder kept, because the matching target
      // fields are nulled here too.
      rlDepositedView.setOnClickListener(null);
      target.rlDeposited = null;
      rlUndepositView.setOnClickListener(null);
      target.rlUndeposit = null;
      target.mTopBar = null;
      btnSaveView.setOnClickListener(null);
    }
  }
}
