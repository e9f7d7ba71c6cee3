/*
 * Binds GlassQualityActivity's five view fields and routes clicks on the upload area, the uploaded
 * image and the submit button to the activity's onClick(View). The unbinder keeps the three
 * clickable views so unbind can detach their listeners as well as null the fields. Binding must
 * run before init, since init uses topbar and etQuestion.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class GlassQualityActivity$$ViewBinder<T extends GlassQualityActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.et_question, "field 'etQuestion'");
    target.etQuestion = finder.castView(view, R.id.et_question, "field 'etQuestion'");
    // The description names both the field and the method, so the message for a missing view
    // mentions both uses.
    view = finder.findRequiredView(source, R.id.rl_upload, "field 'rlUpload' and method 'onClick'");
    target.rlUpload = finder.castView(view, R.id.rl_upload, "field 'rlUpload'");
    // The view is kept separately because unbind still needs it to remove the listener after
    // target.rlUpload has been set to null.
    unbinder.rlUploadView = view;
    // The debouncing listener keeps a rapid double tap from calling onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onClick'");
    target.ivUpload = finder.castView(view, R.id.iv_upload, "field 'ivUpload'");
    unbinder.ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_number, "field 'tvNumber'");
    target.tvNumber = finder.castView(view, R.id.tv_number, "field 'tvNumber'");
    // The submit button has no field in the activity. Only its view is kept, so unbind can detach
    // its listener.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
    unbinder.submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GlassQualityActivity> implements Unbinder {
    private T target;

    View rlUploadView;

    View ivUploadView;

    View submitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes the unbinder single-use.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.etQuestion = null;
      // The anonymous click listeners capture target, so they are removed from the views, which
      // stops the views from keeping the activity reachable.
      rlUploadView.setOnClickListener(null);
      target.rlUpload = null;
      ivUploadView.setOnClickListener(null);
      target.ivUpload = null;
      target.tvNumber = null;
      submitView.setOnClickListener(null);
    }
  }
}
