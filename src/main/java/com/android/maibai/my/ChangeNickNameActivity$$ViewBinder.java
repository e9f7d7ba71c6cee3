/*
 * Binds ChangeNickNameActivity's top bar, nickname field and delete icon, and routes clicks on the
 * icon to the activity's onClick. bind casts each required view into its field. The InnerUnbinder
 * keeps both the target and the icon's view, so unbind can null the fields and detach the click
 * listener.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class ChangeNickNameActivity$$ViewBinder<T extends ChangeNickNameActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.et_nick_name, "field 'etNickName'");
    target.etNickName = finder.castView(view, R.id.et_nick_name, "field 'etNickName'");
    view = finder.findRequiredView(source, R.id.iv_delect, "field 'ivDelect' and method 'onClick'");
    target.ivDelect = finder.castView(view, R.id.iv_delect, "field 'ivDelect'");
    // The icon's view is kept apart from the field so its listener can still be removed in unbind.
    unbinder.ivDelectView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChangeNickNameActivity> implements Unbinder {
    private T target;

    View ivDelectView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.etNickName = null;
      ivDelectView.setOnClickListener(null);
      target.ivDelect = null;
    }
  }
}
