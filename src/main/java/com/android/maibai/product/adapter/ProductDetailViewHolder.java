/*
 * Shows a product's HTML description inside a WebView row. The constructor finds the views and
 * enables wide-viewport and overview mode so pages scale to the row. bindView stores the model and
 * installs a WebViewClient that keeps navigation in this WebView and hides the loading view
 * shortly after each page finishes. loadH5 must run after bindView because it reads the stored
 * model. It rewrites every img tag with Jsoup and loads the result. destory releases the WebView,
 * and after that loadH5 does nothing.
 */
package com.android.maibai.product.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.android.maibai.R;
import com.android.maibai.common.beans.ProductDetailModel;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.product.BaseProductDetailViewHolder;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ProductDetailViewHolder extends BaseProductDetailViewHolder {
    private View mItemView;
    private WebView webview;
    private RelativeLayout loadingView;
    private RelativeLayout rlLoadDetail;
    private ProductDetailModel data;

    public ProductDetailViewHolder(View itemView) {
        super(itemView);
        mItemView = itemView;
        webview = (WebView) itemView.findViewById(R.id.webview);
        webview.getSettings().setUseWideViewPort(true);//设置此属性，可任意比例缩放
        webview.getSettings().setLoadWithOverviewMode(true);
        rlLoadDetail = (RelativeLayout) itemView.findViewById(R.id.rl_load_detail);
        loadingView = (RelativeLayout) itemView.findViewById(R.id.rl_loading_view);
    }

    @Override
    public void bindView(Context context, ProductDetailModel data) {
        this.data = data;
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps link clicks inside this WebView,
                // so they are not handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hiding the loading view is posted to the WebView's queue to run 100 ms after the
                // finish callback, not immediately.
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(View.GONE);
                    }
                }, 100);
            }
        });
    }

    public void loadH5() {
        // Loads only once. If the WebView already has a URL, or the detail content is empty, the
        // row stays as it is. If bindView has not stored a model, data is null and reading its
        // content throws.
        if (webview != null && StringUtils.isEmpty(webview.getUrl()) && !StringUtils.isEmpty(data.getDetailContent())) {
            StringBuffer s = new StringBuffer();
            s.append(data.getDetailContent());
            Document doc = Jsoup.parse(s.toString());
            Elements media = doc.getElementsByTag("img");
            if (!media.isEmpty()) {
                for (Element src : media) {
                    // Every image is forced to full width with automatic height, block display and
                    // a -1px top margin, and its _src attribute is blanked.
                    src.attr("width", "100%");
                    src.attr("height", "auto");
                    src.attr("style", "display:block;vertical-align:top;font-size:0;" +
                            "overflow:hidden;margin-top:-1px;padding:0");
                    src.attr("_src", "");
                }
            }
            // A null base URL and a null history URL load the rewritten document as UTF-8 HTML;
            // the detail placeholder is hidden afterwards.
            webview.loadDataWithBaseURL(null, doc.toString(), "text/html", "utf-8", null);
            rlLoadDetail.setVisibility(View.GONE);
        }
    }

    public void destory() {
        if (webview != null) {
            webview.removeAllViews();
            // Clearing the field after destroy makes later loadH5 and destory calls skip the
            // WebView.
            webview.destroy();
            webview = null;
        }
    }

}
