/*
 * Binds the try-on screen's top bar, paging ViewPager and tab RadioGroup by resource id into the
 * fragment's public fields. bind returns an InnerUnbinder holding the target, and unbind later
 * nulls those three fields. A second unbind throws IllegalStateException because the target
 * reference has already been released.
 */
package com.android.maibai.dress;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.ScrollControlViewPager;
import com.android.maibai.common.view.widget.TopBar;

public class TryItOnFragment$$ViewBinder<T extends TryItOnFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    TryItOnFragment$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Every view here is required, so a layout missing any of these ids fails during bind with the
    // quoted field name in the error.
    view = finder.findRequiredView(source, R.id.topbar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.topbar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.vp_pageChange, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_pageChange, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.rg_check_group, "field 'mTabGrouop'");
    target.mTabGrouop = finder.castView(view, R.id.rg_check_group, "field 'mTabGrouop'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends TryItOnFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, which is how a repeated call is
      // detected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The fields are nulled so the fragment no longer holds views after its layout is torn down;
     * the fragment must not use them after this.
     */
    protected void unbind(T target) {
      target.mTopBar = null;
      target.mViewPager = null;
      target.mTabGrouop = null;
    }
  }
}
