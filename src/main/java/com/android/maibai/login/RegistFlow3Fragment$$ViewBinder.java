/*
 * Binds the real-name verification screen's views to a RegistFlow3Fragment: the progress view,
 * three text inputs, the commit button and the gender radio group. Only the commit button gets a
 * click listener, which forwards to the fragment's OnClick. Its view is saved in the InnerUnbinder
 * so unbind can detach that listener. unbind clears every bound field once and throws if called
 * again.
 */
package com.android.maibai.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.login.view.RegistFlowView;

public class RegistFlow3Fragment$$ViewBinder<T extends RegistFlow3Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.v_regist_flow, "field 'mFlowView'");
    target.mFlowView = finder.castView(view, R.id.v_regist_flow, "field 'mFlowView'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'etIdNumber'");
    target.etIdNumber = finder.castView(view, R.id.et_id_number, "field 'etIdNumber'");
    // The description text goes into the error Butter Knife raises when the commit button id is
    // absent, naming both the field and the click method.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'OnClick'");
    target.btnCommit = finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    // Kept because unbind nulls target.btnCommit and still needs this view to remove its listener.
    unbinder.btnCommitView = view;
    // The debouncing listener suppresses rapid repeat taps, so one quick double tap submits the
    // form once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // Bound with no listener here; the fragment attaches its own checked-change listener in
    // initView.
    view = finder.findRequiredView(source, R.id.rg_switch_sex, "field 'rgSwitchSex'");
    target.rgSwitchSex = finder.castView(view, R.id.rg_switch_sex, "field 'rgSwitchSex'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends RegistFlow3Fragment> implements Unbinder {
    private T target;

    View btnCommitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is cleared after the first unbind, so a repeated call throws rather than touching a
      // null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mFlowView = null;
      target.etAddress = null;
      target.etName = null;
      target.etIdNumber = null;
      // Uses the saved view rather than the target field to remove the listener.
      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;
      target.rgSwitchSex = null;
    }
  }
}
