/*
 * RecyclerView that shows an empty-state view when its adapter has no rows and reports when
 * scrolling stops at the last item. setAdapter registers an observer whose change, insert and
 * remove callbacks call checkIfEmpty, which toggles the empty view. A scroll listener added in the
 * constructor checks on every scroll state change whether the list rests at its end. When it does,
 * the listener calls the OnScrollToBottomListener.
 */
package com.android.maibai.common.view.widget.pullrefresh;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.maibai.R;

public class MBRecyclerView extends RecyclerView {

    private LayoutInflater mInflater;
    private View emptyView;

    public MBRecyclerView(Context context) {
        this(context, null);
    }

    public MBRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MBRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mInflater = LayoutInflater.from(context);
        addOnScrollListener();
    }

    /**
     * Last measured size, used to size the default empty view.
     */
    private int width;
    private int height;
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    private void checkIfEmpty() {
        // On first use, inflates layout_not_data at this view's last measured size and adds it to
        // the parent. Before any measure pass that size is 0 by 0, and with no parent the view is
        // kept but not attached. A view from setEmptyView is only shown or hidden here, never
        // added.
        if (emptyView == null) {
            emptyView = mInflater.inflate(R.layout.layout_not_data, null);
            LayoutParams param = new LayoutParams(width,height);
            emptyView.setLayoutParams(param);
            ViewGroup group = (ViewGroup) getParent();
            if (group != null) {
                group.addView(emptyView);
            }
        }
        if (emptyView != null && getAdapter() != null) {
            // Counts the adapter's rows, so a header row from BaseRecyclerViewAdapter keeps the
            // empty view hidden.
            boolean emptyViewVisible = getAdapter().getItemCount() <= 0;
            emptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // The observer moves with the adapter, so an old adapter no longer toggles the empty view.
        Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        super.setAdapter(adapter);
        adapter.registerAdapterDataObserver(observer);
    }

    public void setEmptyView(View view) {
        this.emptyView = view;
    }

    private void addOnScrollListener() {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                boolean isBottom = isVisBottom();
                if (isBottom) {
                    if (mOnScrollToBottomListener != null) {
                        mOnScrollToBottomListener.onScrollToBottom();
                    }
                }
            }
        });
    }

    private boolean isVisBottom() {
        // Requires a LinearLayoutManager; any other manager fails this cast.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) this.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = linearLayoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = linearLayoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = this.getScrollState();
        // True only when some rows are shown, the last visible position is the final item and
        // scrolling is idle; for example, 20 items with item 19 visible at rest returns true.
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    private OnScrollToBottomListener mOnScrollToBottomListener;
    public void setOnScrollToBottomListener(OnScrollToBottomListener listener) {
        this.mOnScrollToBottomListener = listener;
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom();
    }

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            checkIfEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            checkIfEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            checkIfEmpty();
        }
    };
}
