/*
 * Binds the real-name verification screen's views by id onto the activity's public fields and
 * sends commit-button clicks to the activity's onClick through a debouncing listener. bind returns
 * an unbinder that later nulls those fields and removes the click listener. The fields are only
 * usable after bind, and unbind may be called once.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class RealNameAuthActivity$$ViewBinder<T extends RealNameAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.et_id_number, "field 'et_id_number'");
    target.et_id_number = finder.castView(view, R.id.et_id_number, "field 'et_id_number'");
    view = finder.findRequiredView(source, R.id.rg_switch_sex, "field 'rg_switch_sex'");
    target.rg_switch_sex = finder.castView(view, R.id.rg_switch_sex, "field 'rg_switch_sex'");
    // The description names both the field and the click method because this one view serves as
    // both. findRequiredView reports this text if the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btn_commit' and method 'onClick'");
    target.btn_commit = finder.castView(view, R.id.btn_commit, "field 'btn_commit'");
    // The unbinder keeps its own reference to the button, so it can clear the listener even after
    // target.btn_commit has been nulled.
    unbinder.btnCommitView = view;
    // The debouncing listener drops rapid repeat taps before they reach target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends RealNameAuthActivity> implements Unbinder {
    View btnCommitView;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target marks bindings that are already cleared, so a second unbind throws instead
      // of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.et_name = null;
      target.et_address = null;
      target.et_id_number = null;
      target.rg_switch_sex = null;

      // Removing the listener drops the anonymous listener's reference to the activity.
      btnCommitView.setOnClickListener(null);
      target.btn_commit = null;
    }
  }
}
