/*
 * Connects each field of a BuyGlassWindow to its view in the inflated layout, and connects the
 * plus and minus rows to its onViewClicked handler. bind runs once per target: each view is looked
 * up by id in source, cast to the field's type and stored in the field. The returned InnerUnbinder
 * is the only object that can undo this. It keeps the two clickable views so that it can remove
 * their listeners, then sets every bound field to null. Calling unbind a second time throws.
 */
package com.android.maibai.product.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.DrawableTextView;

public class BuyGlassWindow$$ViewBinder<T extends BuyGlassWindow> implements ViewBinder<T> {
  /**
   * findRequiredView throws when the id is absent from source, and the quoted field and method
   * text becomes part of that error. castView then casts the found view to the field's declared
   * type, so a layout element of a different class fails here rather than at first use.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // This view backs both a field and a click method, so the description names both. The minus
    // row below is wired the same way.
    view = finder.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onViewClicked'");
    target.rlAdd = finder.castView(view, R.id.rl_add, "field 'rlAdd'");
    // The view is also kept in the unbinder so that unbind can detach its listener through it,
    // independent of the target field it nulls.
    unbinder.rlAddView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the first one's
    // handling is re-enabled, so rapid taps change the count once per frame at most.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on so that onViewClicked can tell plus from minus by its id.
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sub, "field 'rlSub' and method 'onViewClicked'");
    target.rlSub = finder.castView(view, R.id.rl_sub, "field 'rlSub'");
    unbinder.rlSubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are field-only bindings with no listeners, so the unbinder only needs
    // to null them.
    view = finder.findRequiredView(source, R.id.iv_close, "field 'icClose'");
    target.icClose = finder.castView(view, R.id.iv_close, "field 'icClose'");
    view = finder.findRequiredView(source, R.id.ll_degrees, "field 'llDegrees'");
    target.llDegrees = finder.castView(view, R.id.ll_degrees, "field 'llDegrees'");
    view = finder.findRequiredView(source, R.id.ll_degress_content, "field 'llDegressContent'");
    target.llDegressContent = finder.castView(view, R.id.ll_degress_content, "field 'llDegressContent'");
    view = finder.findRequiredView(source, R.id.ll_glass_type, "field 'llGlassType'");
    target.llGlassType = finder.castView(view, R.id.ll_glass_type, "field 'llGlassType'");
    view = finder.findRequiredView(source, R.id.tv_bottom_client_service, "field 'tv_client_service'");
    target.tv_client_service = finder.castView(view, R.id.tv_bottom_client_service, "field 'tv_client_service'");
    view = finder.findRequiredView(source, R.id.tv_bottom_shopping_cart, "field 'tv_bottom_shopping_cart'");
    target.tv_bottom_shopping_cart = finder.castView(view, R.id.tv_bottom_shopping_cart, "field 'tv_bottom_shopping_cart'");
    view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
    target.tvMoney = finder.castView(view, R.id.tv_money, "field 'tvMoney'");
    view = finder.findRequiredView(source, R.id.tv_buy, "field 'tvBuy'");
    target.tvBuy = finder.castView(view, R.id.tv_buy, "field 'tvBuy'");
    view = finder.findRequiredView(source, R.id.rg_product_special, "field 'rg_product_special'");
    target.rg_product_special = finder.castView(view, R.id.rg_product_special, "field 'rg_product_special'");
    view = finder.findRequiredView(source, R.id.rg_glass, "field 'rg_glass'");
    target.rg_glass = finder.castView(view, R.id.rg_glass, "field 'rg_glass'");
    view = finder.findRequiredView(source, R.id.tv_left_eye_degree, "field 'tv_left_eye_degree'");
    target.tv_left_eye_degree = finder.castView(view, R.id.tv_left_eye_degree, "field 'tv_left_eye_degree'");
    view = finder.findRequiredView(source, R.id.tv_right_eye_degree, "field 'tv_right_eye_degree'");
    target.tv_right_eye_degree = finder.castView(view, R.id.tv_right_eye_degree, "field 'tv_right_eye_degree'");
    view = finder.findRequiredView(source, R.id.tv_eye_distance, "field 'tv_eye_distance'");
    target.tv_eye_distance = finder.castView(view, R.id.tv_eye_distance, "field 'tv_eye_distance'");
    view = finder.findRequiredView(source, R.id.tv_left_eye_astigmatism, "field 'tv_left_eye_astigmatism'");
    target.tv_left_eye_astigmatism = finder.castView(view, R.id.tv_left_eye_astigmatism, "field 'tv_left_eye_astigmatism'");
    view = finder.findRequiredView(source, R.id.tv_right_eye_astigmatism, "field 'tv_right_eye_astigmatism'");
    target.tv_right_eye_astigmatism = finder.castView(view, R.id.tv_right_eye_astigmatism, "field 'tv_right_eye_astigmatism'");
    view = finder.findRequiredView(source, R.id.tv_left_eye_axial, "field 'tv_left_eye_axial'");
    target.tv_left_eye_axial = finder.castView(view, R.id.tv_left_eye_axial, "field 'tv_left_eye_axial'");
    view = finder.findRequiredView(source, R.id.tv_right_eye_axial, "field 'tv_right_eye_axial'");
    target.tv_right_eye_axial = finder.castView(view, R.id.tv_right_eye_axial, "field 'tv_right_eye_axial'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_common_glass, "field 'tvCommonGlass'");
    target.tvCommonGlass = finder.castView(view, R.id.tv_common_glass, "field 'tvCommonGlass'");
    view = finder.findRequiredView(source, R.id.btn_change_degress, "field 'btnChangeDegress'");
    target.btnChangeDegress = finder.castView(view, R.id.btn_change_degress, "field 'btnChangeDegress'");
    view = finder.findRequiredView(source, R.id.cnb_product_number, "field 'cnbNumber'");
    target.cnbNumber = finder.castView(view, R.id.cnb_product_number, "field 'cnbNumber'");
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tv_commit'");
    target.tv_commit = finder.castView(view, R.id.tv_commit, "field 'tv_commit'");
    // The unbinder is returned to the caller, which must keep it in order to release the views
    // later.
    return unbinder;
  }

  /**
   * This is a protected hook that lets a subclass supply its own InnerUnbinder, for example to
   * clear more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound target until unbind. A null target marks the bindings as already released.
   */
  protected static class InnerUnbinder<T extends BuyGlassWindow> implements Unbinder {
    private T target;

    /**
     * This is the same view object that was given the plus-row click listener in bind.
     */
    View rlAddView;

    View rlSubView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind finds target already null and throws, instead of dereferencing fields of a
      // released target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before target is dropped, because unbind(T) needs the reference to null its
      // fields.
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // The listener is removed through the saved view first, so the anonymous listener, which
      // captures target, stops holding the popup.
      rlAddView.setOnClickListener(null);
      target.rlAdd = null;
      rlSubView.setOnClickListener(null);
      target.rlSub = null;
      target.icClose = null;
      target.llDegrees = null;
      target.llDegressContent = null;
      target.llGlassType = null;
      target.tv_client_service = null;
      target.tv_bottom_shopping_cart = null;
      target.tvMoney = null;
      target.tvBuy = null;
      target.rg_product_special = null;
      target.rg_glass = null;
      target.tv_left_eye_degree = null;
      target.tv_right_eye_degree = null;
      target.tv_eye_distance = null;
      target.tv_left_eye_astigmatism = null;
      target.tv_right_eye_astigmatism = null;
      target.tv_left_eye_axial = null;
      target.tv_right_eye_axial = null;
      target.tv_address = null;
      target.tvCommonGlass = null;
      target.btnChangeDegress = null;
      target.cnbNumber = null;
      target.tv_commit = null;
    }
  }
}
