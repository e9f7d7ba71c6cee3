/*
 * Binds four views of FreeProductActivity to its fields: the top bar, the product grid, and the
 * featured product's container and image. It then returns an unbinder that nulls the same four
 * fields. Every lookup is required, so binding stops at the first id that is absent from the
 * source.
 */
package com.android.maibai.dress;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class FreeProductActivity$$ViewBinder<T extends FreeProductActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and holds only the target, not the views.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.rl_startProduct, "field 'rlStartProduct'");
    target.rlStartProduct = finder.castView(view, R.id.rl_startProduct, "field 'rlStartProduct'");
    view = finder.findRequiredView(source, R.id.iv_startProduct, "field 'ivStartProduct'");
    target.ivStartProduct = finder.castView(view, R.id.iv_startProduct, "field 'ivStartProduct'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Subclasses can override the protected unbind(T) to clear further fields, while the final
   * unbind() keeps the single-use check.
   */
  protected static class InnerUnbinder<T extends FreeProductActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference makes a repeat call throw instead of clearing the fields again.
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.recyclerView = null;
      target.rlStartProduct = null;
      target.ivStartProduct = null;
    }
  }
}
