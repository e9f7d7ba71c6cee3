/*
 * Turns each scroll change into listener calls: first the new offset, then a top call at offset 0
 * or less, then either a bottom call or a not-bottom call. Nothing is reported until a listener is
 * set.
 */
package com.android.maibai.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * First page of the product view: reports each scroll, and whether it reached the top or the
 * bottom of its content.
 */
public class ProductShowScrollView extends ScrollView {

    private ScrollListener mScrollListener;

    public interface ScrollListener {
        void onScrollToTop();

        void onScrollToBottom();

        void onScroll(int scrollY);

        void notBottom();
    }

    public ProductShowScrollView(Context context) {
        super(context);
    }

    public ProductShowScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mScrollListener == null) {
            return;
        }
        mScrollListener.onScroll(t);
        View content = getChildAt(0);
        if (t <= 0) {
            mScrollListener.onScrollToTop();
        }
        // The bottom is reached when the offset plus the view height covers the first child. A
        // view 800 high over a child 2000 high reports bottom from offset 1200. Without a child,
        // every scroll reports not-bottom.
        if (content != null && t + getHeight() >= content.getHeight()) {
            mScrollListener.onScrollToBottom();
        } else {
            mScrollListener.notBottom();
        }
    }
}
