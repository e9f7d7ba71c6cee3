/*
 * Connects the address list and title bar to the address activity and routes the add-address
 * button to its onClick. The returned unbinder clears those two fields and the button's listener,
 * and it can be used only once.
 */
package com.android.maibai.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class MyAddressActivity$$ViewBinder<T extends com.android.maibai.my.MyAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // rv_address fills the activity's rvListView field. Every lookup is required, so a missing
    // view stops the bind.
    view = finder.findRequiredView(source, R.id.rv_address, "field 'rvListView'");
    target.rvListView = finder.castView(view, R.id.rv_address, "field 'rvListView'");
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    // The button is not stored on the activity, so the unbinder keeps it in order to remove its
    // listener later.
    view = finder.findRequiredView(source, R.id.btn_add_address, "method 'onClick'");
    unbinder.btnAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.android.maibai.my.MyAddressActivity> implements Unbinder {
    private T target;

    View btnAddAddressView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.rvListView = null;
      target.topbar = null;
      
      // Removing the listener drops the reference from the button's click listener to the
      // activity.
      btnAddAddressView.setOnClickListener(null);

    }
  }
}
