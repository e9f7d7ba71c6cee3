/*
 * Attaches MyOrderActivity's top bar, radio group and view pager by id into its public fields.
 * Each lookup is required, so a layout lacking one of them fails at bind time. No click listeners
 * are set here, so the unbinder only has to null the three fields. It rejects a second unbind
 * because target is cleared after the first.
 */
package com.android.maibai.my;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class MyOrderActivity$$ViewBinder<T extends MyOrderActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups and returned unchanged; it holds only the target.
    MyOrderActivity$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.rg_check_group, "field 'radioGroup'");
    target.radioGroup = finder.castView(view, R.id.rg_check_group, "field 'radioGroup'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    return unbinder;
  }

  protected MyOrderActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new MyOrderActivity$$ViewBinder.InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyOrderActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.radioGroup = null;
      target.viewPager = null;
    }
  }
}
