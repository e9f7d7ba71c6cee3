/*
 * Binds the six view fields of a CreateOrderAdapter.ViewHolder by finding each required id in the
 * source and casting it to the field's declared type. It returns an unbinder that sets the same
 * six fields to null. ButterKnife's findRequiredView throws when an id is absent, so the inflated
 * layout must contain all six ids. The unbinder keeps the holder until unbind is called once; a
 * second call throws.
 */
package com.android.maibai.product.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class CreateOrderAdapter$ViewHolder$$ViewBinder<T extends CreateOrderAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_goods_image, "field 'ivGoodsImage'");
    target.ivGoodsImage = finder.castView(view, R.id.iv_goods_image, "field 'ivGoodsImage'");
    // The quoted text names the field for error messages only, so the tv_goods_name id still lands
    // in the ivGoodsName field.
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'ivGoodsName'");
    target.ivGoodsName = finder.castView(view, R.id.tv_goods_name, "field 'ivGoodsName'");
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'ivGoodsType'");
    target.ivGoodsType = finder.castView(view, R.id.tv_goods_type, "field 'ivGoodsType'");
    view = finder.findRequiredView(source, R.id.tv_goods_single_money, "field 'ivGoodsSingleMoney'");
    target.ivGoodsSingleMoney = finder.castView(view, R.id.tv_goods_single_money, "field 'ivGoodsSingleMoney'");
    view = finder.findRequiredView(source, R.id.tv_goods_counts, "field 'ivGoodsSingleCounts'");
    target.ivGoodsSingleCounts = finder.castView(view, R.id.tv_goods_counts, "field 'ivGoodsSingleCounts'");
    view = finder.findRequiredView(source, R.id.btn_degrees_info, "field 'btnDegressInfo'");
    target.btnDegressInfo = finder.castView(view, R.id.btn_degrees_info, "field 'btnDegressInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CreateOrderAdapter.ViewHolder> implements Unbinder {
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

    /**
     * Runs from unbind() before the target reference is dropped; a subclass supplied through
     * createUnbinder can override it to clear more fields.
     */
    protected void unbind(T target) {
      target.ivGoodsImage = null;
      target.ivGoodsName = null;
      target.ivGoodsType = null;
      target.ivGoodsSingleMoney = null;
      target.ivGoodsSingleCounts = null;
      target.btnDegressInfo = null;
    }
  }
}
