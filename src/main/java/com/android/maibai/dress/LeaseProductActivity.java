/*
 * Shows lease products: init posts a "getLeaseList" request and, from the response's data object,
 * fills a banner image, a ranking list and a product grid. Each section is hidden when its array
 * is missing or empty. Taps on the banner, a ranking item or a grid item all go through
 * jumpProductDetailPage, which opens ProductDetailActivity with the product id. mBannerProductId
 * is the one piece of state shared between the response handler and the click handler. Analytics
 * page tracking starts in onResume and ends in onPause.
 */
package com.android.maibai.dress;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.LeaseProductModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.widget.NoScrollGridView;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.dress.adapter.LeaseListAdapter;
import com.android.maibai.dress.adapter.LeaseTopListAdapter;
import com.android.maibai.product.ProductDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaseProductActivity extends BaseActivity implements TopBar.OnItemClickListener, BaseRecyclerViewAdapter.OnItemClickListener, AdapterView.OnItemClickListener {

    @BindView(R.id.topbar)
    public TopBar topBar;
    @BindView(R.id.rv_lease_ranking)
    public RecyclerView rvLeaseRanking;
    @BindView(R.id.gv_lease_product)
    public NoScrollGridView gvLeaseProduct;

    @BindView(R.id.iv_banner)
    public ImageView ivBanner;

    private String TAG = "dress_tag";
    @BindView(R.id.ll_leaseProductTopList)
    public LinearLayout mLeaseProductTopList;
    @BindView(R.id.ll_leaseProductList)
    public LinearLayout mLeaseProductList;
    /**
     * Stays null until a response with bannerInfo arrives, so banner taps before then do nothing.
     * It keeps its last value if a later response has no bannerInfo.
     */
    private String mBannerProductId;
    /**
     * Replaced with a new adapter on each successful load, and read by the grid click handler to
     * map a position to a product.
     */
    private LeaseListAdapter mLeaseListAdapter;
    /**
     * Created on the first load that has ranking items, then reused; later loads only swap its
     * data.
     */
    private LeaseTopListAdapter mLeaseTopListAdapter;

    @Override
    protected int setContentView() {
        return R.layout.activity_lease_product;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("LeaseProductActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LeaseProductActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        // The left top bar button finishes the activity and the right one does nothing.
        topBar.setItemClickListener(this);
        loadLeaseProductList();
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }


    private void loadLeaseProductList() {

        // The bar is dismissed either in onResult or when building the request throws
        // JSONException.
        showLoadingBar("");

        try {
            ApiManager.getInstance().post("getLeaseList", null, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // The bar is dismissed before the status check, so it also goes away when the
                    // server reports a failure, and in that case the views are left unchanged.
                    dismissLoadingBar();
                    // A status of 0 means success; any other value, or a null result, skips all
                    // three sections.
                    if (result != null && result.optInt("status") == 0) {
                        LogUtils.i(TAG, "getLeaseList -> " + result.toString());
                        JSONObject dataObj = result.optJSONObject("data");
                        if (dataObj != null) {

                            //初始化banner组件
                            initBanner(dataObj);

                            //初始化租赁排行榜和
                            initLeaseTopProduct(dataObj);

                            //初始化租赁产品
                            initLeaseListProduct(dataObj);

                        }
                    }
                }
            });


        } catch (JSONException e) {
            dismissLoadingBar();
            e.printStackTrace();
        }

    }

    /**
     * 初始化租赁产品
     *
     * @param dataObj
     */
    private void initLeaseListProduct(JSONObject dataObj) {
        // A missing or empty "leaseList" hides the grid section. A non-empty array that Gson turns
        // into an empty list leaves the section's visibility as it was.
        JSONArray leaseList = dataObj.optJSONArray("leaseList");
        if (leaseList != null && leaseList.length() > 0) {
            List<LeaseProductModel> leaseListModels = GsonUtils.getGson().fromJson(leaseList.toString(), new TypeToken<List<LeaseProductModel>>() {
            }.getType());
            if (leaseListModels != null && leaseListModels.size() > 0) {

                mLeaseListAdapter = new LeaseListAdapter(leaseListModels, this);
                // Each grid column is set to half the screen width, for example 540 px on a 1080
                // px wide screen.
                gvLeaseProduct.setColumnWidth(DensityUtils.getScreenWidth(this) / 2);
                gvLeaseProduct.setAdapter(mLeaseListAdapter);
                mLeaseProductList.setVisibility(View.VISIBLE);
                // The activity handles grid taps through the AdapterView onItemClick overload
                // below.
                gvLeaseProduct.setOnItemClickListener(this);
            }
        } else {
            mLeaseProductList.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化租赁排行榜产品
     *
     * @param dataObj
     */
    private void initLeaseTopProduct(JSONObject dataObj) {
        JSONArray leaseTopArray = dataObj.optJSONArray("leaseTopList");
        if (leaseTopArray != null && leaseTopArray.length() > 0) {
            List<LeaseProductModel> leaseTopListModels = GsonUtils.getGson().fromJson(leaseTopArray.toString(), new TypeToken<List<LeaseProductModel>>() {
            }.getType());
            if (leaseTopListModels != null && leaseTopListModels.size() > 0) {
                // The RecyclerView is set up only once, so repeated loads do not stack adapters or
                // listeners.
                if (mLeaseTopListAdapter == null) {
                    mLeaseTopListAdapter = new LeaseTopListAdapter(this);
                    RecyclerViewHelper.initRecyclerViewV(this, rvLeaseRanking, mLeaseTopListAdapter);
                    mLeaseTopListAdapter.setOnItemClickListener(this);
                }

                mLeaseTopListAdapter.setDatas(leaseTopListModels);
                // The ranking section is shown only after data has been set, and a missing or
                // empty "leaseTopList" hides it instead.
                mLeaseProductTopList.setVisibility(View.VISIBLE);
            }
        } else {
            mLeaseProductTopList.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化banner图
     *
     * @param dataObj
     */
    private void initBanner(JSONObject dataObj) {
        JSONObject bannerObj = dataObj.optJSONObject("bannerInfo");
        if (bannerObj != null) {
            // optString returns an empty string for a missing key, so the isEmpty check below
            // skips loading when there is no image.
            String imgUrl = bannerObj.optString("imgUrl");
            mBannerProductId = bannerObj.optString("id");
            if (!StringUtils.isEmpty(imgUrl)) {
                // The server sends a relative path, which is appended to a fixed base address; for
                // example "a.jpg" becomes the base followed by "a.jpg".
                ImageLoadManager.loadImage(this, "http://203.0.113.10:8080/" + imgUrl, ivBanner);
            }
        }
    }

    @OnClick({R.id.iv_banner})
    public void onClick(View view) {
        // Only the banner id is handled; a click from any other view falls through and does
        // nothing.
        switch (view.getId()) {
            //点击banner跳转到商品详情
            case R.id.iv_banner:
                if (!StringUtils.isEmpty(mBannerProductId)) {
                    jumpProductDetailPage(mBannerProductId);
                }
                break;
        }
    }

    /**
     * 跳转到商品详情
     *
     * @param productId
     */
    private void jumpProductDetailPage(String productId) {
        // The product id is passed to the detail screen under the key "id".
        Bundle bundle = new Bundle();
        bundle.putString("id", productId);
        jumpActivity(this, ProductDetailActivity.class, bundle);
    }

    /**
     * 租赁排行榜点击
     *
     * @param v
     * @param position
     * @param object
     */
    @Override
    public void onItemClick(View v, int position, Object object) {
        // Only LeaseProductModel items open a detail page; any other object, or null, is ignored.
        if (object != null && object instanceof LeaseProductModel) {
            LeaseProductModel leaseProductModel = (LeaseProductModel) object;
            jumpProductDetailPage(leaseProductModel.getId());
        }
    }

    /**
     * 租赁产品点击
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position is used directly as an index into the adapter's list, for example a
        // tap on the third cell opens item 2.
        if (mLeaseListAdapter != null && mLeaseListAdapter.getDatas() != null && mLeaseListAdapter.getDatas().size() > 0) {
            LeaseProductModel leaseProductModel = mLeaseListAdapter.getDatas().get(position);
            jumpProductDetailPage(leaseProductModel.getId());
        }
    }
}
