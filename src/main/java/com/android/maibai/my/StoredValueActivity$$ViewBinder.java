/*
 * Wires the stored-value screen's views into the activity's public fields by resource id and
 * returns an object that later undoes that wiring. Each view is looked up with findRequiredView
 * and then cast to the field's type. Only the next button gets a click handler, which forwards to
 * the activity's onClick. The returned InnerUnbinder keeps that button so unbind can remove its
 * listener, then nulls every bound field; unbind may run only once.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class StoredValueActivity$$ViewBinder<T extends StoredValueActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_value_30, "field 'tvValue30'");
    target.tvValue30 = finder.castView(view, R.id.tv_value_30, "field 'tvValue30'");
    view = finder.findRequiredView(source, R.id.tv_value_50, "field 'tvValue50'");
    target.tvValue50 = finder.castView(view, R.id.tv_value_50, "field 'tvValue50'");
    view = finder.findRequiredView(source, R.id.tv_value_100, "field 'tvValue100'");
    target.tvValue100 = finder.castView(view, R.id.tv_value_100, "field 'tvValue100'");
    view = finder.findRequiredView(source, R.id.tv_value_200, "field 'tvValue200'");
    target.tvValue200 = finder.castView(view, R.id.tv_value_200, "field 'tvValue200'");
    view = finder.findRequiredView(source, R.id.tv_value_300, "field 'tvValue300'");
    target.tvValue300 = finder.castView(view, R.id.tv_value_300, "field 'tvValue300'");
    view = finder.findRequiredView(source, R.id.tv_value_500, "field 'tvValue500'");
    target.tvValue500 = finder.castView(view, R.id.tv_value_500, "field 'tvValue500'");
    // The next button's view is stored in the unbinder before the listener is attached, so unbind
    // can detach the same view after target.btnNext has been cleared.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    unbinder.btnNextView = view;
    // The debouncing listener filters rapid repeated taps before forwarding to onClick, so one
    // burst of taps starts a single addBalance request rather than several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rg_pay_type, "field 'rgPayType'");
    target.rgPayType = finder.castView(view, R.id.rg_pay_type, "field 'rgPayType'");
    return unbinder;
  }

  /**
   * Creation sits in an overridable method, so a subclass binder can supply an unbinder that
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends StoredValueActivity> implements Unbinder {
    private T target;

    /**
     * This is the only view kept here, because it is the only one given a listener in bind.
     */
    View btnNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled just below, so a second unbind call fails here instead of clearing the
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.tvValue30 = null;
      target.tvValue50 = null;
      target.tvValue100 = null;
      target.tvValue200 = null;
      target.tvValue300 = null;
      target.tvValue500 = null;
      // The anonymous listener captures target, so detaching it drops the button's reference to
      // the activity.
      btnNextView.setOnClickListener(null);
      target.btnNext = null;
      target.rgPayType = null;
    }
  }
}
