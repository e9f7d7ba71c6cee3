/*
 * Shows a web page in a fragment and drives the host's top bar from it. onAttach takes the bar
 * from an ITopbar host, and init wires the bar's clicks, sets up the web view callbacks, reads the
 * url and title arguments and loads the url. Progress feeds the progress bar, and the page title
 * fills the bar unless a title argument was given. The left button walks back through page history
 * before it closes the activity.
 */
package com.android.maibai;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 公共的WebView
 */

public class BrowserFragmentMy extends BaseFragment implements TopBar.OnItemClickListener{
    /**
     * TITLE_KEY matches the title extra that BrowserActivity also reads for its own bar.
     */
    public static final String URL_KEY = "url";
    public static final String TITLE_KEY = "title";
    public static final String CONTENT_KEY = "content";

    @BindView(R.id.webview)
    public WebView webview;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    private String mURL;
    private String mTitle;
    public TopBar topbar;

    @Override
    protected int onCreateView() {
        return R.layout.fragment_browser_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BrowserFragmentMy");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BrowserFragmentMy");
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ITopbar) {
            topbar = ((ITopbar) activity).getTopbar();
        }
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The bar is null when the host is not an ITopbar, so clicks are wired only when one was
        // found.
        if (topbar != null) {
            topbar.setItemClickListener(this);
        }
        // Clients are set before loadUrl so that the first load already reports progress and
        // title.
        initWebView();
        Bundle bundle = getArguments();
        if (bundle != null) {
            mTitle = bundle.getString(TITLE_KEY, "");
            mURL = bundle.getString(URL_KEY, "");
        }
        loadUrl();
    }

    private void initWebView() {
        webview.getSettings().setJavaScriptEnabled(true);
        setWebClient();
        setChromeClient();
    }

    private void setWebClient() {
        /**
         * 添加html页面触发的回调
         * 如果shouldOverrideUrlLoading方法return false，则url继续加载；反之，则不加载。
         */
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link is loaded in this same web view, and returning true keeps the url
                // from being handled elsewhere.
                view.loadUrl(url);
                return true;
            }
        });
    }

    private void setChromeClient() {
         /*
        *  添加加载进度和页面标题的回调
        *
        */
        webview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden; any lower value shows it again, so 40 shows it at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A title passed in the arguments wins; the page title is shown only when that
                // argument was empty.
                if (StringUtils.isEmpty(mTitle)) {
                    topbar.setTitleText(title);
                }
            }
        });
    }

    //加载Url
    private void loadUrl() {
        if (!StringUtils.isEmpty(mURL)) {
            webview.loadUrl(mURL);
        }
    }

    @Override
    public void onLeftClick(View v) {

        if (getActivity() != null) {
            //后退功能
            if (webview.canGoBack()) {
                webview.goBack();
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops, detaches and destroys the web view so it no longer loads once the fragment is
        // gone.
        if (null != webview){
            webview.stopLoading();
            webview.removeAllViews();
            webview.destroy();
        }
    }
}
