/*
 * Connects an item view of the free-give list to its FreeGiveListAdapter.ViewHolder. bind looks up
 * seven required children by resource id, casts each to its field's type and stores it. It returns
 * an unbinder that nulls the same seven fields. Lookups run in field order, so the first missing
 * or mistyped view stops binding and leaves the later fields unset.
 */
package com.android.maibai.dress.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class FreeGiveListAdapter$ViewHolder$$ViewBinder<T extends FreeGiveListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
    target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tv_message'");
    target.tv_message = finder.castView(view, R.id.tv_message, "field 'tv_message'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    target.tv_oldPrice = finder.castView(view, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    // castView casts to the field's declared type, here Button, so a view of another class at this
    // id makes it fail.
    view = finder.findRequiredView(source, R.id.btn_give, "field 'btn_give'");
    target.btn_give = finder.castView(view, R.id.btn_give, "field 'btn_give'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tv_tag'");
    target.tv_tag = finder.castView(view, R.id.tv_tag, "field 'tv_tag'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FreeGiveListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind clears target, so a repeat call throws instead of touching a released
      // holder.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind set, so the holder no longer refers to the item's views.
     */
    protected void unbind(T target) {
      target.iv_image = null;
      target.tv_name = null;
      target.tv_message = null;
      target.tv_price = null;
      target.tv_oldPrice = null;
      target.btn_give = null;
      target.tv_tag = null;
    }
  }
}
