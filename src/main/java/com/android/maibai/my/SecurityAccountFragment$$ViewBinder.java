/*
 * Binds the three setting rows of the account-security fragment onto its layout fields. The
 * returned unbinder nulls them, and it can be used only once.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class SecurityAccountFragment$$ViewBinder<T extends SecurityAccountFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each row is looked up in the fragment's view by id and cast to the field's type; a missing
    // id fails with the quoted text.
    view = finder.findRequiredView(source, R.id.item_modification_login_pw, "field 'itemModificationLoginPw'");
    target.itemModificationLoginPw = finder.castView(view, R.id.item_modification_login_pw, "field 'itemModificationLoginPw'");
    view = finder.findRequiredView(source, R.id.item_modification_pay_pw, "field 'itemModificationPayPw'");
    target.itemModificationPayPw = finder.castView(view, R.id.item_modification_pay_pw, "field 'itemModificationPayPw'");
    view = finder.findRequiredView(source, R.id.item_modification_number, "field 'itemModificationNumber'");
    target.itemModificationNumber = finder.castView(view, R.id.item_modification_number, "field 'itemModificationNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SecurityAccountFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after clearing, so a second call throws instead of unbinding twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the field references are cleared, because this binder registers no listeners.
     */
    protected void unbind(T target) {
      target.itemModificationLoginPw = null;
      target.itemModificationPayPw = null;
      target.itemModificationNumber = null;
    }
  }
}
