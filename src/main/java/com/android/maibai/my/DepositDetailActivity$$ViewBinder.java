/*
 * Connects DepositDetailActivity's product image, top bar and three text fields to its layout, and
 * sends clicks on the refund button to the activity's onClick. The button has no field on the
 * activity. Its view is kept only on the unbinder so its listener can be removed later. Unbinding
 * nulls the five fields, detaches that listener, and throws if called again.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

import de.hdodenhof.circleimageview.CircleImageView;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class DepositDetailActivity$$ViewBinder<T extends DepositDetailActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Fields are bound in this order, but every lookup is required, so any missing id makes the
    // Finder fail before bind returns.
    view = finder.findRequiredView(source, R.id.iv_product, "field 'ivProduct'");
    target.ivProduct = finder.castView(view, R.id.iv_product, "field 'ivProduct'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topbar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, R.id.tv_description, "field 'tvDescription'");
    view = finder.findRequiredView(source, R.id.tv_deposit, "field 'tvDeposit'");
    target.tvDeposit = finder.castView(view, R.id.tv_deposit, "field 'tvDeposit'");
    // The description mentions only the method because this view is found just to attach the click
    // handler.
    view = finder.findRequiredView(source, R.id.btn_back_deposit, "method 'onClick'");
    // The unbinder holds the only reference to this view, since the activity keeps no field for
    // the button.
    unbinder.btnBackDepositView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends DepositDetailActivity> implements Unbinder {
    private T target;

    View btnBackDepositView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind finds target already null and throws instead of touching the released
      // views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.ivProduct = null;
      target.topBar = null;
      target.tvName = null;
      target.tvDescription = null;
      target.tvDeposit = null;
      // The button has no target field to null, so clearing its listener is the only cleanup it
      // needs.
      btnBackDepositView.setOnClickListener(null);
    }
  }
}
