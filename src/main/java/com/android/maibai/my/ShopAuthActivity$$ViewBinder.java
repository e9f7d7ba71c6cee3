/*
 * Connects ShopAuthActivity's annotated view fields and its click handler to the inflated layout,
 * and later undoes that connection. bind looks up each required view by id and casts it into the
 * matching public field of the activity. For the image picker, the province field and the commit
 * button, it also attaches a debounced click listener that forwards to the activity's onClick.
 * Those three views are remembered in the returned InnerUnbinder, whose unbind clears the
 * listeners and fields once; a second unbind call throws.
 */
package com.android.maibai.my;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class ShopAuthActivity$$ViewBinder<T extends ShopAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each clickable view can be recorded in it as soon as
    // its listener is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sv_main, "field 'svMain'");
    target.svMain = finder.castView(view, R.id.sv_main, "field 'svMain'");
    // The quoted description names what this view is bound to, here both the field and the click
    // handler.
    view = finder.findRequiredView(source, R.id.iv_uploading_image, "field 'ivUploading' and method 'onClick'");
    target.ivUploading = finder.castView(view, R.id.iv_uploading_image, "field 'ivUploading'");
    // Kept so that unbind can remove the listener even after the activity's field has been nulled.
    unbinder.ivUploadingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'etShopName'");
    target.etShopName = finder.castView(view, R.id.et_shop_name, "field 'etShopName'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.sp_work_type, "field 'spWorkType'");
    target.spWorkType = finder.castView(view, R.id.sp_work_type, "field 'spWorkType'");
    view = finder.findRequiredView(source, R.id.stub_commit_succeed, "field 'stubCommitSucceed'");
    target.stubCommitSucceed = finder.castView(view, R.id.stub_commit_succeed, "field 'stubCommitSucceed'");
    view = finder.findRequiredView(source, R.id.rl_switch_province, "field 'rlSwitchProvince'");
    target.rlSwitchProvince = finder.castView(view, R.id.rl_switch_province, "field 'rlSwitchProvince'");
    view = finder.findRequiredView(source, R.id.et_province, "field 'etProvince' and method 'onClick'");
    target.etProvince = finder.castView(view, R.id.et_province, "field 'etProvince'");
    unbinder.etProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The commit button has no field on the activity, so only its view is kept in the unbinder,
    // for removing the listener later.
    view = finder.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    unbinder.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own unbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopAuthActivity> implements Unbinder {
    private T target;

    View ivUploadingView;

    View etProvinceView;

    View btnCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a repeat call is
      // rejected instead of touching the views again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field set in bind and detaches the three click listeners, so the activity no
     * longer reaches the views and the views no longer call back into it.
     */
    protected void unbind(T target) {
      target.svMain = null;
      ivUploadingView.setOnClickListener(null);
      target.ivUploading = null;
      target.etName = null;
      target.etPhone = null;
      target.etShopName = null;
      target.etAddress = null;
      target.topbar = null;
      target.spWorkType = null;
      target.stubCommitSucceed = null;
      target.rlSwitchProvince = null;
      etProvinceView.setOnClickListener(null);
      target.etProvince = null;
      btnCommitView.setOnClickListener(null);
    }
  }
}
