/*
 * Binds six search screen views of a SearchActivity by id and wires the history clear icon to the
 * activity's onClick. bind assigns each field in turn and also keeps the clear icon view in the
 * unbinder. That lets unbind remove the icon's listener before setting all six fields to null.
 */
package com.android.maibai;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.common.view.widget.LabelLayout;
import com.android.maibai.common.view.widget.SearchBar;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.search_bar, "field 'searchBar'");
    target.searchBar = finder.castView(view, R.id.search_bar, "field 'searchBar'");
    view = finder.findRequiredView(source, R.id.rl_history, "field 'rlHistory'");
    target.rlHistory = finder.castView(view, R.id.rl_history, "field 'rlHistory'");
    view = finder.findRequiredView(source, R.id.tags_history, "field 'tagsHistory'");
    target.tagsHistory = finder.castView(view, R.id.tags_history, "field 'tagsHistory'");
    view = finder.findRequiredView(source, R.id.iv_history_clear, "field 'ivHistoryClear' and method 'onClick'");
    target.ivHistoryClear = finder.castView(view, R.id.iv_history_clear, "field 'ivHistoryClear'");
    // Kept so that unbind can detach the click listener from the same view it was set on.
    unbinder.viewHistoryClear = view;
    // Butter Knife's debouncing listener ignores repeat clicks that come too close together and
    // forwards the rest to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_hot_search, "field 'rlHotSearch'");
    target.rlHotSearch = finder.castView(view, R.id.rl_hot_search, "field 'rlHotSearch'");
    view = finder.findRequiredView(source, R.id.tags_hot_search, "field 'tagsHotSearch'");
    target.tagsHotSearch = finder.castView(view, R.id.tags_hot_search, "field 'tagsHotSearch'");
    return unbinder;
  }

  /** Creates a unbinder for the view tree. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SearchActivity> implements Unbinder {
    /**
     * Set during bind; unbind needs it to be non-null to remove the listener.
     */
    View viewHistoryClear;
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Throws on a second unbind, because the first one cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.searchBar = null;
      target.rlHistory = null;
      target.tagsHistory = null;
      // Removing the listener drops the anonymous class that holds the target activity.
      viewHistoryClear.setOnClickListener(null);
      target.ivHistoryClear = null;
      target.rlHotSearch = null;
      target.tagsHotSearch = null;
    }
  }
}
