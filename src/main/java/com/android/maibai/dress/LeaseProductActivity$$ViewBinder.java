/*
 * Binds the lease product screen's views by resource id through a Butter Knife Finder and stores
 * them in the activity's public fields. The banner image also gets a debounced click listener that
 * forwards taps to the activity's onClick. bind returns an InnerUnbinder that keeps the target and
 * the banner view. Calling unbind clears every bound field and removes the banner listener, so
 * bind must come first, and a second unbind throws.
 */
package com.android.maibai.dress;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.NoScrollGridView;
import com.android.maibai.common.view.widget.TopBar;

public class LeaseProductActivity$$ViewBinder<T extends LeaseProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    LeaseProductActivity$$ViewBinder.InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Each view is required, so a layout without one of these ids fails here, and the quoted
    // description names the field in the error.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topbar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.rv_lease_ranking, "field 'rvLeaseRanking'");
    target.rvLeaseRanking = finder.castView(view, R.id.rv_lease_ranking, "field 'rvLeaseRanking'");
    view = finder.findRequiredView(source, R.id.gv_lease_product, "field 'gvLeaseProduct'");
    target.gvLeaseProduct = finder.castView(view, R.id.gv_lease_product, "field 'gvLeaseProduct'");
    view = finder.findRequiredView(source, R.id.iv_banner, "field 'ivBanner' and method 'onClick'");
    target.ivBanner = finder.castView(view, R.id.iv_banner, "field 'ivBanner'");
    // The banner view is kept on the unbinder so its listener can still be removed in unbind after
    // target.ivBanner is set to null.
    viewBinding.ivBannerView = view;
    // DebouncingOnClickListener drops extra taps that arrive before the current click has been
    // handled, so a double tap opens the detail page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_leaseProductTopList, "field 'mLeaseProductTopList'");
    target.mLeaseProductTopList = finder.castView(view, R.id.ll_leaseProductTopList, "field 'mLeaseProductTopList'");
    view = finder.findRequiredView(source, R.id.ll_leaseProductList, "field 'mLeaseProductList'");
    target.mLeaseProductList = finder.castView(view, R.id.ll_leaseProductList, "field 'mLeaseProductList'");
    return viewBinding;
  }

  /**
   * Subclasses of this binder can override this to return their own InnerUnbinder subclass, which
   * bind then fills in.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LeaseProductActivity> implements Unbinder {
    private T target;

    View ivBannerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topBar = null;
      target.rvLeaseRanking = null;
      target.gvLeaseProduct = null;

      // The listener is detached before the field is cleared so the view holds no reference back
      // to the activity.
      ivBannerView.setOnClickListener(null);
      target.ivBanner = null;
      target.mLeaseProductTopList = null;
      target.mLeaseProductList = null;
    }
  }
}
