/*
 * Butter Knife binding for AppraiseActivity. bind looks up each required view by id in source,
 * casts it, and assigns it to the activity's public fields. It also puts a debounced click
 * listener on the commit button that forwards to the activity's OnClick. The returned unbinder can
 * be used once: it nulls those fields, detaches the listener, and throws if called again.
 */
package com.android.maibai.product;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class AppraiseActivity$$ViewBinder<T extends com.android.maibai.product.AppraiseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Made through a protected factory so a subclass of this binder can supply its own unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is missing from source; the quoted description names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.<TopBar>castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.<ImageView>castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.<TextView>castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.tv_product_type, "field 'tv_product_type'");
    target.tv_product_type = finder.<TextView>castView(view, R.id.tv_product_type, "field 'tv_product_type'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'tv_product_price'");
    target.tv_product_price = finder.<TextView>castView(view, R.id.tv_product_price, "field 'tv_product_price'");
    view = finder.findRequiredView(source, R.id.tv_product_counts, "field 'tv_product_counts'");
    target.tv_product_counts = finder.<TextView>castView(view, R.id.tv_product_counts, "field 'tv_product_counts'");
    view = finder.findRequiredView(source, R.id.et_appraise, "field 'et_appraise'");
    target.et_appraise = finder.<EditText>castView(view, R.id.et_appraise, "field 'et_appraise'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.<RecyclerView>castView(view, R.id.gridView, "field 'gridView'");
    // The button is not kept on the target; the unbinder holds it so unbind can later remove its
    // listener.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'OnClick'");
    unbinder.btnCommit = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on commit reaches
    // OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.android.maibai.product.AppraiseActivity> implements Unbinder {
    View btnCommit;

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks the bindings as cleared, so a second unbind throws instead of running
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.ivImage = null;
      target.tv_product_name = null;
      target.tv_product_type = null;
      target.tv_product_price = null;
      target.tv_product_counts = null;
      target.et_appraise = null;
      target.gridView = null;
      // Removing the listener drops the anonymous listener's hold on the activity through the
      // button.
      btnCommit.setOnClickListener(null);
    }
  }
}
