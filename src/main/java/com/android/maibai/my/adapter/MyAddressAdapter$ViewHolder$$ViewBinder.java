/*
 * Wires the eight views of an address row into a MyAddressAdapter holder and later undoes it. bind
 * finds each id in the source and casts it to the field's type (text views, a check box, two
 * DrawableTextView buttons and a LinearLayout), then assigns it. The returned InnerUnbinder keeps
 * the holder until unbind nulls the same eight fields. A missing id or wrong view type stops bind
 * partway, and the message carries the quoted field name.
 */
package com.android.maibai.my.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.DrawableTextView;

public class MyAddressAdapter$ViewHolder$$ViewBinder<T extends MyAddressAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is built first but only reaches the caller if every lookup below succeeds;
    // fields assigned before a failing lookup stay set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_phone_number, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone_number, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.tv_default, "field 'tvDefault'");
    target.tvDefault = finder.castView(view, R.id.tv_default, "field 'tvDefault'");
    view = finder.findRequiredView(source, R.id.tv_delect, "field 'tvDelect'");
    target.tvDelect = finder.castView(view, R.id.tv_delect, "field 'tvDelect'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    view = finder.findRequiredView(source, R.id.ll_checked_dafult_address, "field 'llCheckedDefaultAddress'");
    target.llCheckedDefaultAddress = finder.castView(view, R.id.ll_checked_dafult_address, "field 'llCheckedDefaultAddress'");
    return unbinder;
  }

  /**
   * Protected so a binder for a holder subclass can return its own unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MyAddressAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final so the null guard always runs; once target is cleared a repeat call throws rather than
     * touching the holder again.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears the same fields bind assigns; a field bound above but left out here would keep its
     * view after unbind.
     */
    protected void unbind(T target) {
      target.tvName = null;
      target.tvPhone = null;
      target.tvAddress = null;
      target.checkBox = null;
      target.tvDefault = null;
      target.tvDelect = null;
      target.tvEdit = null;
      target.llCheckedDefaultAddress = null;
    }
  }
}
