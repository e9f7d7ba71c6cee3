/*
 * Connects OptometristAuthActivity's annotated fields to the views in its layout, and sends clicks
 * on the upload image, the province field and the commit button to the activity's single onClick.
 * bind looks up each required view by id, casts it to the field's type and stores it on the
 * target. The three clickable views are also kept on an InnerUnbinder so that their listeners can
 * be removed later. The returned unbinder may be called only once, because a second call finds its
 * target cleared and throws.
 */
package com.android.maibai.my;

import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class OptometristAuthActivity$$ViewBinder<T extends OptometristAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted description when the id is not in the inflated
    // layout, so removing any of these ids from the layout makes bind fail for the whole screen.
    view = finder.findRequiredView(source, R.id.iv_uploading_image, "field 'ivUploading' and method 'onClick'");
    target.ivUploading = finder.castView(view, R.id.iv_uploading_image, "field 'ivUploading'");
    unbinder.ivUploadingView = view;
    // All three listeners call the same target.onClick, which tells the sources apart by view id,
    // so a new clickable view also needs a case there.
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
    view = finder.findRequiredView(source, R.id.et_card_code, "field 'etCardCode'");
    target.etCardCode = finder.castView(view, R.id.et_card_code, "field 'etCardCode'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_org_name, "field 'etOrgName'");
    target.etOrgName = finder.castView(view, R.id.et_org_name, "field 'etOrgName'");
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
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.ll_edit_page, "field 'llEditPage'");
    target.llEditPage = finder.castView(view, R.id.ll_edit_page, "field 'llEditPage'");
    // The ViewStub is bound before it is inflated, so the field holds the stub itself, not the
    // view it later inflates.
    view = finder.findRequiredView(source, R.id.stub_commit_succeed, "field 'stubCommitSucceed'");
    target.stubCommitSucceed = finder.castView(view, R.id.stub_commit_succeed, "field 'stubCommitSucceed'");
    view = finder.findRequiredView(source, R.id.sp_card_type, "field 'spCardType'");
    target.spCardType = finder.castView(view, R.id.sp_card_type, "field 'spCardType'");
    // The commit button has no field on the activity, so this unbinder holds the only reference
    // that is later used to clear its listener.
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
   * Protected hook, so a subclass binder can return its own InnerUnbinder that clears extra state.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the three views that got click listeners, because unbind must reach those
   * views after the target's fields are nulled.
   */
  protected static class InnerUnbinder<T extends OptometristAuthActivity> implements Unbinder {
    private T target;

    View ivUploadingView;

    View etProvinceView;

    View btnCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag: it is set to null after the first unbind, so a
      // repeated call throws instead of touching views twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are cleared through the unbinder's own view references, so nulling
     * target.ivUploading or target.etProvince does not affect that step.
     */
    protected void unbind(T target) {
      ivUploadingView.setOnClickListener(null);
      target.ivUploading = null;
      target.etName = null;
      target.etPhone = null;
      target.etCardCode = null;
      target.etAddress = null;
      target.etOrgName = null;
      target.rlSwitchProvince = null;
      etProvinceView.setOnClickListener(null);
      target.etProvince = null;
      target.topbar = null;
      target.llEditPage = null;
      target.stubCommitSucceed = null;
      target.spCardType = null;
      btnCommitView.setOnClickListener(null);
    }
  }
}
