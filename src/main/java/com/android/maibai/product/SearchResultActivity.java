/*
 * Shows the products found for a keyword and reloads them whenever the sort filter changes,
 * appending further pages as the user scrolls to the end. init reads the keyword from the intent
 * and wires the adapter and listeners. It then checks the default filter button, which triggers
 * the first load through the checked-change listener. Selecting another button restarts at page 1
 * with that column's remembered order, while clicking an already selected price, sales or
 * new-product button flips its order and reloads. getProductList posts sortType, index and size to
 * searchResult and ignores replies that no longer match the current sort or page.
 */
package com.android.maibai.product;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.ProductModel;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.product.adapter.ProductListAdapter;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索结果的产品列表
 */
public class SearchResultActivity extends BaseActivity implements TopBar.OnItemClickListener,
        BaseRecyclerViewAdapter.OnItemClickListener, MBRecyclerView.OnScrollToBottomListener {


    @BindView(R.id.rg_product_filter)
    public RadioGroup rgProfuctFilter;
    @BindView(R.id.rb_price)
    public RadioButton rbPrice;
    @BindView(R.id.rb_sales)
    public RadioButton rbSale;
    @BindView(R.id.rb_new_product)
    public RadioButton rbNewProduct;
    @BindView(R.id.rv_product_list)
    public MBRecyclerView rvProductList;
    @BindView(R.id.topbar)
    public TopBar topbar;


    /**
     * Holds the page parsed from the latest reply, which is handed to the adapter as either a
     * replacement or an addition depending on index.
     */
    private List<ProductModel> mDatas;
    private ProductListAdapter mAdapter;
    /**
     * Set from each reply's hasNextPage; it gates both onScrollToBottom and any request for a page
     * above 1.
     */
    private boolean mHasNextPage = false;
    /**
     * 1-based page of the latest request; every sort change resets it to 1.
     */
    private int index = 1;
    private String keyword;
    /**
     * Sent as searchType, and set to "0" when the intent's value is empty or missing.
     */
    private String keywordId;
    /**
     * Page size sent with every request.
     */
    private static final int SIZE = 15;

    /**
     * Each sortable column has an ascending and a descending code, and SYNTHESIZE_ORDER is the
     * default; whichever code is active is sent as sortType unchanged.
     */
    private static int PRICE_ASC_ORDER = 31;
    private static int PRICE_DES_ORDER = 3;

    private static int SALE_ASC_ORDER = 1;
    private static int SALE_DES_ORDER = 11;

    private static int NEW_ASC_ORDER = 2;
    private static int NEW_DES_ORDER = 21;

    private static int SYNTHESIZE_ORDER = 0;

    /**
     * Code sent with the next request; the three fields below remember each column's last
     * direction, so returning to a column restores it.
     */
    private int sortType = SYNTHESIZE_ORDER;
    private int priceOrder = PRICE_ASC_ORDER;
    private int saleOrder = SALE_ASC_ORDER;
    private int newOrder = NEW_ASC_ORDER;

    /**
     * Cleared when the column becomes selected and set by its click, so only a click on an already
     * selected button flips that column's order.
     */
    private boolean isChangePriceOrder = false;
    private boolean isChangeSaleOrder = false;
    private boolean isChangeNewOrder = false;


    @Override
    protected int setContentView() {
        return R.layout.act_search_result;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the calls in onPause so page-level analytics see matching start and end
        // events.
        MobclickAgent.onPageStart("SearchResultActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchResultActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * CompoundButton.performClick toggles the button, firing mProductFilterListener, before this
     * runs. For example, a first tap on price selects it, so the listener clears
     * isChangePriceOrder and loads with code 31, and this branch only sets the flag. A second tap
     * changes no selection, so this branch flips priceOrder to 3, loads page 1 and shows the up
     * arrow.
     */
    @OnClick({R.id.rb_price, R.id.rb_sales, R.id.rb_new_product})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_price: {
                if (isChangePriceOrder) {
                    priceOrder = priceOrder == PRICE_ASC_ORDER ? PRICE_DES_ORDER : PRICE_ASC_ORDER;
                    // The down arrow marks ascending and the up arrow descending; the arrow is
                    // drawn at the button's end.
                    int resId = priceOrder == PRICE_ASC_ORDER ? R.drawable.ic_product_arrow_down : R.drawable.ic_product_arrow_up;
                    Resources resources = MaiBaiApplication.INSTANCE.getResources();
                    Drawable drawable = resources.getDrawable(resId);
                    if (drawable != null) {
                        rbPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                    }
                    sortType = priceOrder;
                    index = 1;
                    getProductList(index);
                }
                isChangePriceOrder = true;
            }
            break;
            case R.id.rb_sales: {
                if (isChangeSaleOrder) {
                    saleOrder = saleOrder == SALE_ASC_ORDER ? SALE_DES_ORDER : SALE_ASC_ORDER;
                    index = 1;
                    sortType = saleOrder;
                    getProductList(index);
                }
                isChangeSaleOrder = true;
            }
            break;
            case R.id.rb_new_product: {
                if (isChangeNewOrder) {
                    newOrder = newOrder == NEW_ASC_ORDER ? NEW_DES_ORDER : NEW_ASC_ORDER;
                    index = 1;
                    sortType = newOrder;
                    getProductList(index);
                }
                isChangeNewOrder = true;
            }
            break;
        }
    }


    @Override
    protected void init() {
        topbar.setItemClickListener(this);

        // The empty view's retry action reloads the current page with the current sort.
        initEmptyView(new Action<Void>() {
            @Override
            public void call(Void o) {
                getProductList(index);
            }
        });

        // Expects the starting intent to carry extras with a "keyword" string.
        keyword = getIntent().getExtras().getString("keyword");
        keywordId = getIntent().getExtras().getString("keywordid");
        if (TextUtils.isEmpty(keywordId)) {
            keywordId = "0";
        }

        mAdapter = new ProductListAdapter(this);
        RecyclerViewHelper.initRecyclerViewG(this, rvProductList, mAdapter, 2);
        mAdapter.setOnItemClickListener(this);
        rvProductList.setOnScrollToBottomListener(this);
        rgProfuctFilter.setOnCheckedChangeListener(mProductFilterListener);

        // Checking the default button fires mProductFilterListener, which issues the first
        // request, so the listener must be registered before this line.
        rgProfuctFilter.check(R.id.rb_synthesize);
    }

    /**
     * Runs on every selection change in the filter group: it picks the column's remembered code,
     * clears that column's flip flag and restarts from page 1.
     */
    private RadioGroup.OnCheckedChangeListener mProductFilterListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            switch (checkedId) {
                case R.id.rb_synthesize:// 综合排序
                    sortType = SYNTHESIZE_ORDER;
                    break;
                case R.id.rb_price: {
                    isChangePriceOrder = false;
                    sortType = priceOrder;
                }
                break;
                case R.id.rb_sales:
                    isChangeSaleOrder = false;

                    sortType = saleOrder;
                    break;
                case R.id.rb_new_product:
                    isChangeNewOrder = false;

                    sortType = newOrder;
                    break;
            }
            index = 1;
            getProductList(index);
        }
    };

    /**
     * Builds the JSON request from the current sort, keyword and page, posts it, and fills or
     * extends the adapter from the reply's data.list.
     */
    private void getProductList(int index) {
        // Page 1 is always requested, but later pages are requested only while the last reply
        // reported another page.
        if (index > 1 && !mHasNextPage) {
            return;
        }
        showLoadingBar("");
        try {
            JSONObject params = new JSONObject();
            params.put("sortType", sortType);
            params.put("index", index);
            params.put("size", SIZE);
            params.put("searchKey", keyword);
            params.put("searchType", keywordId);
            LogUtils.i("search", "search params:" + params.toString());
            // Captured so the reply can be compared with the activity's state at the moment it
            // arrives.
            final int requestIndex = index;
            final int requestSortType = sortType;
            ApiManager.getInstance().post("searchResult", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    // Drops replies that later actions have overtaken. For example, a page 3 reply
                    // that arrives after a sort change has reset index to 1 is ignored, as is a
                    // reply for a sort code that is no longer active.
                    if (requestSortType != sortType || requestIndex > SearchResultActivity.this.index) {
                        return;
                    }
                    dismissLoadingBar();
                    if (jsonObject == null)
                        showEmptyView(1, rvProductList);
                    else if (jsonObject != null && jsonObject.optInt("status") == 0) {
                        JSONObject object = jsonObject.optJSONObject("data");

                        // Updated before the list is checked, so an empty page still stops further
                        // paging.
                        mHasNextPage = object.optBoolean("hasNextPage", false);
                        JSONArray array = object.optJSONArray("list");
                        if (array == null || array.length() <= 0) {
                            showEmptyView(rvProductList);
                            return;
                        }
                        mDatas = GsonUtils.getGson().fromJson(array.toString(), new TypeToken<List<ProductModel>>() {
                        }.getType());
                        if (mDatas == null || mDatas.size() <= 0) {
                            showEmptyView(rvProductList);
                            return;
                        }
                        if (mAdapter != null) {
                            showDataView(rvProductList);
                            LogUtils.i("maibai", "search result index: " + SearchResultActivity.this.index);
                            // Reads the field rather than the request's page: page 1 replaces the
                            // list and later pages are appended.
                            if (SearchResultActivity.this.index <= 1)
                                mAdapter.setDatas(mDatas);
                            else
                                mAdapter.addDatas(mDatas);
                        } else {
                            showEmptyView(rvProductList);
                        }
                    } else {
                        showEmptyView(rvProductList);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }


    /**
     * Opens the detail screen with the product id; items that are not a ProductModel are ignored.
     */
    @Override
    public void onItemClick(View itemView, int position, Object data) {
        if (data != null && data instanceof ProductModel) {
            Bundle bundle = new Bundle();
            bundle.putString("id", ((ProductModel) data).getId());
            jumpActivity(this, ProductDetailActivity.class, bundle);
        }
    }

    /**
     * The page number advances only when another page exists, so index never passes the last page
     * the server reported.
     */
    @Override
    public void onScrollToBottom() {
        if (mHasNextPage) {
            index++;
            getProductList(index);
        }
    }
}
