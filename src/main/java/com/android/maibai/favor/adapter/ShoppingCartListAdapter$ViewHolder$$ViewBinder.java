/*
 * Fills the seven view fields of a ShoppingCartListAdapter.ViewHolder by required id lookups:
 * checkbox, image, name, type, price, count and info button. It then returns an InnerUnbinder that
 * nulls all of them. createUnbinder is the point a subclass can override to extend the unbinding,
 * and unbind works once, then throws.
 */
package com.android.maibai.favor.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class ShoppingCartListAdapter$ViewHolder$$ViewBinder<T extends ShoppingCartListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field is named cbCheked and the id is cb_checked. The description string gives the
    // field's name, not the id.
    view = finder.findRequiredView(source, R.id.cb_checked, "field 'cbCheked'");
    target.cbCheked = finder.castView(view, R.id.cb_checked, "field 'cbCheked'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_counts, "field 'tvCounts'");
    target.tvCounts = finder.castView(view, R.id.tv_counts, "field 'tvCounts'");
    view = finder.findRequiredView(source, R.id.btn_info, "field 'btnInfo'");
    target.btnInfo = finder.castView(view, R.id.btn_info, "field 'btnInfo'");
    return unbinder;
  }

  /**
   * An overridable factory: a subclass that returns a wider InnerUnbinder can clear extra fields
   * by overriding unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShoppingCartListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Blocks a second unbind, since target is nulled right after the fields are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Every field that bind assigns is cleared here, so the two lists must stay in step when views
     * are added.
     */
    protected void unbind(T target) {
      target.cbCheked = null;
      target.ivImage = null;
      target.tvName = null;
      target.tvType = null;
      target.tvPrice = null;
      target.tvCounts = null;
      target.btnInfo = null;
    }
  }
}
