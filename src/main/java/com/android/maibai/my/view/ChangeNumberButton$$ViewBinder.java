/*
 * Connects a ChangeNumberButton to its inflated layout. It assigns the text field and sends clicks
 * on the add and subtract containers to the target's onClick. The returned InnerUnbinder keeps
 * both containers so that one unbind call can clear the text field and detach both listeners.
 */
package com.android.maibai.my.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class ChangeNumberButton$$ViewBinder<T extends ChangeNumberButton> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    // The add and subtract containers are found only for their listeners. They are stored on the
    // unbinder, since the target declares no fields for them.
    view = finder.findRequiredView(source, R.id.rl_add, "method 'onClick'");
    unbinder.addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both containers call the same target.onClick, which branches on the clicked view's id.
    view = finder.findRequiredView(source, R.id.rl_sub, "method 'onClick'");
    unbinder.subView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChangeNumberButton> implements Unbinder {
    private T target;

    View addView;

    View subView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind on the same instance throws, because the target was nulled after the
      // first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Subclasses overriding this should still clear tvContent and both listeners, or clicks keep
     * reaching the released target.
     */
    protected void unbind(T target) {
      target.tvContent = null;

      addView.setOnClickListener(null);

      subView.setOnClickListener(null);
    }
  }
}
