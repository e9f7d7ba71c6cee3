/*
 * Binds the refund screen's reason list, top bar and refund-price text onto the activity's fields.
 * The commit button is not stored in a field; only its click is routed to onClick through a
 * debouncing listener. The returned unbinder nulls the three fields and removes that listener.
 */
package com.android.maibai.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.rv_refund_reason, "field 'rvRefundReason'");
    target.rvRefundReason = finder.castView(view, R.id.rv_refund_reason, "field 'rvRefundReason'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_refund_price, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_refund_price, "field 'tvDeposit'");
    // This is only a method binding, so the view is kept only in the unbinder, which needs it to
    // detach the listener later.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    unbinder.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RefundActivity> implements Unbinder {
    View btnCommitView;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind a second time throws, because target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvRefundReason = null;
      target.topbar = null;
      target.tvDeposit = null;

      // Removes the listener that holds the activity, so the button no longer keeps it reachable.
      btnCommitView.setOnClickListener(null);
    }
  }
}
