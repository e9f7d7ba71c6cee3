/*
 * Connects the add/edit address screen to its layout. Seven views are found by id, cast and stored
 * on the target's fields. The submit button, the default-address row and the city row each get a
 * click listener that passes the tap to target.onClick. The two rows have no field; they are
 * reached only through the views kept on the unbinder. unbind detaches those three listeners,
 * nulls the fields, and refuses a second call.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.common.view.widget.TopBar;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AddAddressActivity$$ViewBinder<T extends AddAddressActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // A missing id makes findRequiredView fail, and the quoted description appears in the error
    // message.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_location_detail, "field 'etLocationDetail'");
    target.etLocationDetail = finder.castView(view, R.id.et_location_detail, "field 'etLocationDetail'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    // The tv_street_text view is stored in the field etProvince, so castView turns it into that
    // field's type, EditText.
    view = finder.findRequiredView(source, R.id.tv_street_text, "field 'etProvince'");
    target.etProvince = finder.castView(view, R.id.tv_street_text, "field 'etProvince'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tvCity'");
    target.tvCity = finder.castView(view, R.id.tv_city, "field 'tvCity'");
    view = finder.findRequiredView(source, R.id.btn_add_address, "field 'mBtnCommit' and method 'onClick'");
    target.mBtnCommit = finder.castView(view, R.id.btn_add_address, "field 'mBtnCommit'");
    // The view is kept so its listener can still be removed after mBtnCommit is nulled.
    unbinder.btnAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is bound only for its click; the unbinder's reference is the only handle kept for
    // later listener removal.
    view = finder.findRequiredView(source, R.id.rl_set_default_address, "method 'onClick'");
    unbinder.rlSetDefaultAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_city, "method 'onClick'");
    unbinder.rlCityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder and call unbind() when the views go away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddAddressActivity> implements Unbinder {
    private T target;

    View btnAddAddressView;

    View rlSetDefaultAddressView;

    View rlCityView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second unbind() throws instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Seven fields are nulled and three listeners detached, one for each view that got a listener
     * in bind.
     */
    protected void unbind(T target) {
      target.topbar = null;
      target.etName = null;
      target.etPhone = null;
      target.etLocationDetail = null;
      target.checkBox = null;
      target.etProvince = null;
      target.tvCity = null;
      btnAddAddressView.setOnClickListener(null);
      target.mBtnCommit = null;
      rlSetDefaultAddressView.setOnClickListener(null);
      rlCityView.setOnClickListener(null);
    }
  }
}
