/*
 * Connects the next button of the first modification step to its fragment field. The returned
 * unbinder clears that field and can be used only once.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class ModificationFirst$$ViewBinder<T extends com.android.maibai.my.ModificationFirst> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Lookup and cast use the same id, and a missing view fails at bind time.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mNextBtn'");
    target.mNextBtn = finder.castView(view, R.id.btn_next, "field 'mNextBtn'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.android.maibai.my.ModificationFirst> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mNextBtn = null;
    }
  }
}
