/*
 * Fragment that inflates a layout holding a WebView and, in init, loads the "url" string from its
 * arguments into it, skipping the load when StringUtils reports that string empty.
 */
package com.android.maibai.common.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.utils.StringUtils;

public class WebviewFragment extends BaseFragment {
    @BindView(R.id.webview)
    public WebView mWebview;
    private String url;

    @Override
    protected int onCreateView() {
        return R.layout.fragment_webview;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // Arguments must be set before init runs, because getArguments() returns null when none
        // were given and this line would then throw.
        url = getArguments().getString("url");
        if (!StringUtils.isEmpty(url)) {
            mWebview.loadUrl(url);
        }
    }
}
