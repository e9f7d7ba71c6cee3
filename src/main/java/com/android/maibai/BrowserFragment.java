package com.android.maibai;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.android.maibai.common.base.WebviewFragment;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;

/**
 * 公共的WebView: BrowserActivity's page for every "user" other than 1. WebviewFragment loads the
 * "url" argument; links open in the same WebView, and the top bar's back goes back through the
 * page history before closing the activity. BrowserActivity shows the "title" argument itself.
 */
public class BrowserFragment extends WebviewFragment implements TopBar.OnItemClickListener {

    private TopBar topbar;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ITopbar) {
            topbar = ((ITopbar) context).getTopbar();
        }
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        if (topbar != null) {
            topbar.setItemClickListener(this);
        }
        mWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        super.init(savedInstanceState);
    }

    @Override
    public void onLeftClick(View v) {
        if (getActivity() != null) {
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            } else {
                getActivity().finish();
            }
        }
    }

    @Override
    public void onRightClick(View v) {
    }
}
