/*
 * Watches the product detail list for changes in scroll state. When item 2 is the last visible
 * item, it asks ProductDetailViewController to load the H5 content. It also reports the last
 * visible position to an optional callback. All constructors lead to the three-argument one, which
 * attaches the listener.
 */
package com.android.maibai.product.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.android.maibai.common.Action;
import com.android.maibai.product.ProductDetailViewController;

/**
 *
 * 商品详情RecyclerView
 * <p>
 *     1. 滚动到 底部 自动加载H5数据
 * </p>
 */
public class ProductDetailRecyclerView extends RecyclerView{
    //item滚动监听
    private Action<Integer> scrollAction;

    public ProductDetailRecyclerView(Context context) {
        this(context,null);
    }

    public ProductDetailRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    /**
     * Can be set at any time because the listener reads the field on every state change. Null
     * turns the callback off.
     */
    public void setScrollAction(Action<Integer> scrollAction){
        this.scrollAction = scrollAction;
    }

    public ProductDetailRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initScrollListener();
    }

    private void initScrollListener(){
        // Posted so the scroll listener is added after construction, when the view's message queue
        // runs.
        post(new Runnable() {
            @Override
            public void run() {
                addOnScrollListener(new OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Assumes a LinearLayoutManager has been set. Any other layout manager
                        // fails this cast.
                        LinearLayoutManager m = (LinearLayoutManager) getLayoutManager();
                        // This is checked on every state change (dragging, settling, idle), so
                        // loadH5 can run several times while item 2 stays the last visible item.
                        if (m.findLastVisibleItemPosition() == 2){
                            ProductDetailViewController.getInstance().loadH5();
                        }
                        if (scrollAction != null){
                            scrollAction.call(m.findLastVisibleItemPosition());
                        }
                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
            }
        });
    }
}
