/*
 * Vertical container for the product page: child 0 is a ProductShowScrollView holding the first
 * page, and child 1 is a WebView for the second. The layout registers itself as the scroll view's
 * listener. The first time that view reports reaching its bottom, the layout loads a web page into
 * the WebView and shows it when loading finishes. smoothScroll moves the first page to its top or
 * its bottom.
 */
package com.android.maibai.product.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

/**
 * 商品详情垂直方向滚动容器
 * <p/>
 * <b>包含：</b>
 * <p>
 * 1.上滑动切换到商品图文详情滚动控件{@link ProductShowScrollView}
 * </p>
 */
public class ProductShowLayout extends LinearLayout implements ProductShowScrollView.ScrollListener {
    private ProductShowScrollView mFirstPage;
    /**
     * Set after the first load so later bottom hits do not reload the page.
     */
    private boolean isLoadSecondPage = false;//是否加载了第二页

    public ProductShowLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProductShowLayout(Context context) {
        this(context, null);
    }

    public ProductShowLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 初始化
     */
    private void init() {
        // Posted so the children from XML have already been added when child 0 is read. mFirstPage
        // stays null until this runs, and smoothScroll depends on it.
        post(new Runnable() {
            @Override
            public void run() {
                mFirstPage = (ProductShowScrollView) getChildAt(0);
                mFirstPage.setScrollListener(ProductShowLayout.this);
            }
        });
    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollToBottom() {
        if (!isLoadSecondPage) {
            // Child 1 must be a WebView, or this cast throws.
            final WebView webview = (WebView) getChildAt(1);
            webview.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Loading the URL in the same view and returning true keeps link navigation
                    // inside this WebView.
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // The WebView is shown only after a page finishes loading, so the layout can
                    // declare it hidden at first.
                    view.setVisibility(VISIBLE);
                }
            });
            webview.loadUrl("https://m.baidu.com");
            isLoadSecondPage = true;
        }
    }

    @Override
    public void onScroll(int scrollY) {

    }

    @Override
    public void notBottom() {

    }

    /**
     * 滚动到指定位置
     *
     * @param viewPosition 0为顶部，1、2为第一页底部
     */
    public void smoothScroll(int viewPosition) {
        if (viewPosition == 0) {
            mFirstPage.smoothScrollTo(0, 0);
        } else if (viewPosition == 1) {
            // Scrolls the first page down by the height of its single content child, so content
            // 2400 px tall scrolls to y = 2400. Values other than 0, 1 and 2 do nothing.
            mFirstPage.smoothScrollTo(0, mFirstPage.getChildAt(0).getHeight());
        } else if (viewPosition == 2) {
            smoothScroll(1);
        }
    }
}
