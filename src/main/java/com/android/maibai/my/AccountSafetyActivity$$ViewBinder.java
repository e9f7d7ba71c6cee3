/*
 * Connects the account-safety screen to its layout. Each view is looked up by id in the source,
 * cast, and stored on the target's field. The three menu items also get a click listener that
 * passes the tap to target.onClick. The returned unbinder keeps those three views so it can later
 * detach their listeners and null every field, and it can be used only once.
 */
package com.android.maibai.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.HorizontalItemView;
import com.android.maibai.common.view.widget.TopBar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AccountSafetyActivity$$ViewBinder<T extends AccountSafetyActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // If the id is missing, findRequiredView fails and uses the quoted description in its error
    // message.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.item_set_pay_psw, "field 'itemSetPayPsw' and method 'onClick'");
    target.itemSetPayPsw = finder.castView(view, R.id.item_set_pay_psw, "field 'itemSetPayPsw'");
    // The view is also kept on the unbinder so its listener can still be removed after the
    // target's field has been cleared.
    unbinder.itemSetPayPswView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_change_pay_psw, "field 'itemChangePayPSW' and method 'onClick'");
    target.itemChangePayPSW = finder.castView(view, R.id.item_change_pay_psw, "field 'itemChangePayPSW'");
    unbinder.itemChangePayPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_change_phone_number, "field 'itemChangePhoneNumber' and method 'onClick'");
    target.itemChangePhoneNumber = finder.castView(view, R.id.item_change_phone_number, "field 'itemChangePhoneNumber'");
    unbinder.itemChangePhoneNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must hold this unbinder and call unbind() when the activity's views go away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AccountSafetyActivity> implements Unbinder {
    private T target;

    View itemSetPayPswView;

    View itemChangePayPswView;

    View itemChangePhoneNumberView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because target is set to null right after the first clearing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is detached from the kept view before the matching field is nulled, so the
     * views no longer point back at the activity.
     */
    protected void unbind(T target) {
      target.topbar = null;
      itemSetPayPswView.setOnClickListener(null);
      target.itemSetPayPsw = null;
      itemChangePayPswView.setOnClickListener(null);
      target.itemChangePayPSW = null;
      itemChangePhoneNumberView.setOnClickListener(null);
      target.itemChangePhoneNumber = null;
    }
  }
}
