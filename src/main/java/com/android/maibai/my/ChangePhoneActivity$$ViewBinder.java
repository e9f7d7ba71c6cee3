/*
 * Connects ChangePhoneActivity's view fields to its layout and sends clicks on its two buttons to
 * the activity's onClick. It returns an unbinder that reverses this. bind finds each required view
 * in source through the Finder, casts it to the field's type and assigns it to the target. For the
 * two buttons it also keeps the view on the unbinder, so their click listeners can be removed
 * later. Unbinding nulls every bound field and detaches those listeners, and a second unbind
 * throws.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ChangePhoneActivity$$ViewBinder<T extends ChangePhoneActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so each button view can be stored on it as soon as
    // it is found.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'etMobile'");
    target.etMobile = finder.castView(view, R.id.et_mobile, "field 'etMobile'");
    view = finder.findRequiredView(source, R.id.et_securityCode, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_securityCode, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onClick'");
    target.btnGetCode = finder.castView(view, R.id.btn_getCode, "field 'btnGetCode'");
    unbinder.btnGetCodeView = view;
    // Butter Knife's debouncing listener wraps the activity's onClick, so a burst of taps
    // dispatches a single click instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    unbinder.btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChangePhoneActivity> implements Unbinder {
    private T target;

    /**
     * The button views are held here, and not read back from the target, because unbind nulls the
     * target's fields but still needs these views to clear their listeners.
     */
    View btnGetCodeView;

    View btnNextView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target marks an unbinder that has already run, so calling unbind twice fails
      // instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      target.etMobile = null;
      target.etCode = null;
      // Removing the listener drops the anonymous class, which holds a reference to the activity
      // through target.
      btnGetCodeView.setOnClickListener(null);
      target.btnGetCode = null;
      btnNextView.setOnClickListener(null);
      target.btnNext = null;
    }
  }
}
