/*
 * Shows a paged product list, filtered by a product type that comes from the server and sorted by
 * one of several orders. On init it fetches the type list and builds one radio button per type
 * whose view id is the type id, and checking a button loads page 1 for that type. The sort buttons
 * set sortType, and tapping a sort button that is already selected flips it between its ascending
 * and descending value and reloads. Further pages are appended when the list scrolls to the bottom
 * while the server reports hasNextPage. The fields type, sortType and index are shared state that
 * every request reads.
 */
package com.android.maibai.product;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.SearchActivity;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.ProductModel;
import com.android.maibai.common.beans.ProductTypeModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.DensityUtils;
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

public class ProductFragment extends BaseFragment implements TopBar.OnItemClickListener, BaseRecyclerViewAdapter.OnItemClickListener, MBRecyclerView.OnScrollToBottomListener {
    /**
     * Page size sent as "size" with every product request.
     */
    private static final int SIZE = 15;
    /**
     * These values are sent unchanged as the sortType parameter, and each ascending value pairs
     * with a descending value that onClick swaps to.
     */
    private static int PRICE_ASC_ORDER = 31;
    private static int PRICE_DES_ORDER = 3;
    private static int SALE_ASC_ORDER = 1;
    private static int SALE_DES_ORDER = 11;
    private static int NEW_ASC_ORDER = 2;
    private static int NEW_DES_ORDER = 21;
    private static int SYNTHESIZE_ORDER = 0;

    private ProductListAdapter mAdapter;

    @BindView(R.id.rg_glass_type)
    public RadioGroup rgGlassType;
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
    @BindView(R.id.et_text)
    public TextView et_text;

    private List<ProductModel> mDatas;
    /**
     * Next page number to request. It is reset to 1 on any change of type or sort and moves
     * forward only after a non-empty reply.
     */
    private int index = 1;
    /**
     * Holds the id of the checked type button, and stays 0 until the type list has arrived.
     */
    private int type = 0;
    private int sortType = SYNTHESIZE_ORDER;
    private int priceOrder = PRICE_ASC_ORDER;
    private int saleOrder = SALE_ASC_ORDER;
    private int newOrder = NEW_ASC_ORDER;
    /**
     * Taken from the last accepted reply, and gates onScrollToBottom.
     */
    private boolean mHasNextPage;

    /**
     * Handed to the empty view, so a retry reloads page 1 with the current type and sort.
     */
    private Action<Void> freshAction = new Action<Void>() {
        @Override
        public void call(Void data) {
            ProductFragment.this.index = 1;
            getProductList(index);
        }
    };

    /**
     * checkedId is a type id, because genarateRadioButton uses the type id as the view id. For
     * example, a type with id 7 gets a button with id 7, and checking it sends type=7. The adapter
     * and the search text are cleared before page 1 is requested.
     */
    private RadioGroup.OnCheckedChangeListener mGlassTypeCheckedListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            if (mAdapter != null) {
                mAdapter.clearDatas();
            }
            type = checkedId;
            index = 1;
            et_text.setText("");
            getProductList(index);
        }
    };

    /**
     * Each flag is true once its sort button is already the checked one. Android checks a
     * RadioButton before it runs the click listener, so the filter listener resets the flag to
     * false when the button becomes checked and onClick then sets it to true. As a result, the tap
     * that selects a button only loads that sort, and the next tap on the same button flips its
     * direction.
     */
    private boolean isChangePriceOrder = false;
    private boolean isChangeSaleOrder = false;
    private boolean isChangeNewOrder = false;

    private RadioGroup.OnCheckedChangeListener mProductFilterListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            // Switching to a sort button restores the direction last chosen for it rather than
            // resetting it to ascending.
            switch (checkedId) {
                case R.id.rb_synthesize:
                    sortType = SYNTHESIZE_ORDER;
                    break;
                case R.id.rb_sales:
                    isChangeSaleOrder = false;
                    sortType = saleOrder;
                    break;
                case R.id.rb_new_product:
                    isChangeNewOrder = false;
                    sortType = newOrder;
                    break;
                case R.id.rb_price:
                    isChangePriceOrder = false;
                    sortType = priceOrder;
                    break;
                default:
                    break;
            }
            index = 1;
            // The fetch is skipped until the type list has loaded. initView's check of
            // rb_synthesize lands here before any types exist, so no request is made with type 0.
            if (mProductTypeList != null && mProductTypeList.size() > 0) {
                getProductList(index);
            }
        }
    };
    /**
     * Server-provided type list, which stays null until productTypeList succeeds.
     */
    List<ProductTypeModel> mProductTypeList;

    @Override
    protected void init(Bundle savedInstanceState) {
        FragmentActivity activity = getActivity();
        // The listeners are attached and the default sort is checked before the types are fetched,
        // so the type bar's later check triggers the first product load. The cast requires the
        // host to be a MainActivity.
        initEmptyView(freshAction);
        if (activity != null) {
            ((MainActivity) activity).setStateColor(Color.BLACK);
            initView();

            mAdapter = new ProductListAdapter(activity);
            // Attaches the adapter to the list, passing 2 to the helper, before any data arrives.
            RecyclerViewHelper.initRecyclerViewG(activity, rvProductList, mAdapter, 2);
            mAdapter.setOnItemClickListener(this);
            rvProductList.setOnScrollToBottomListener(this);
            getProducttype();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd under the same name, so Umeng's page statistics see matching start
        // and end events.
        MobclickAgent.onPageStart("ProductFragment"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ProductFragment");
    }

    private void initView() {
        rgGlassType.setOnCheckedChangeListener(mGlassTypeCheckedListener);
        rgProfuctFilter.setOnCheckedChangeListener(mProductFilterListener);
        rgProfuctFilter.check(R.id.rb_synthesize);
    }

    private void getProducttype() {
        showLoading("");
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            // Only a status 0 reply with a non-empty data array builds the type bar. Any other
            // reply just hides the loading bar.
            ApiManager.getInstance().post("productTypeList", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoading();
                    if (result != null && result.optInt("status") == 0) {
                        LogUtils.i(TAG, "productTypeList --> " + result);
                        JSONArray datas = result.optJSONArray("data");
                        if (datas != null && datas.length() > 0) {
                            mProductTypeList = GsonUtils.getGson().fromJson(datas.toString(), new TypeToken<List<ProductTypeModel>>() {
                            }.getType());
                            if (mProductTypeList != null && mProductTypeList.size() > 0) {
                                initProductTypeBar();
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests one page with the current type and sortType. Only a non-empty list moves index past it.
     * A null result takes the showEmptyView(1, ...) variant, and every other failure takes the
     * plain one.
     */
    private void getProductList(final int page) {
        showLoading("");
        try {
            JSONObject params = new JSONObject();
            params.put("type", type);
            params.put("sortType", sortType);
            params.put("index", page);
            params.put("size", SIZE);
            // Captured so that the reply can be compared with the selection that is current when
            // it arrives.
            final int requestType = type;
            final int requestSortType = sortType;
            ApiManager.getInstance().post("productList", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // A reply for a type or sort that has changed since is dropped.
                    if (requestType != type || requestSortType != sortType) {
                        return;
                    }
                    dismissLoading();
                    if (result == null) {
                        showEmptyView(1, rvProductList);
                    } else {
                        LogUtils.i(TAG, "productList --> " + result.toString());
                        if (result != null && result.optInt("status") == 0) {
                            JSONObject data = result.optJSONObject("data");
                            mHasNextPage = data.optBoolean("hasNextPage", false);
                            JSONArray jsonArray = data.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // mDatas holds only this page, not the whole list accumulated in
                                // the adapter.
                                mDatas = GsonUtils.getGson().fromJson(jsonArray.toString(), new TypeToken<List<ProductModel>>() {
                                }.getType());
                                if (mDatas != null && mDatas.size() > 0 && mAdapter != null) {
                                    showDataView(rvProductList);
                                    LogUtils.i("maibai", "product sort ,index:" + index);
                                    // Checks the page this reply answers: RadioGroup.check
                                    // reports a new type twice, so page 1 may be asked twice,
                                    // and its second reply must replace the list, not add to it.
                                    if (page == 1) {
                                        mAdapter.setDatas(mDatas);
                                    } else {
                                        mAdapter.addDatas(mDatas);
                                    }
                                    // For example, after the reply for page 2, the next scroll to
                                    // the bottom asks for page 3.
                                    index = page + 1;
                                } else {
                                    showEmptyView(rvProductList);
                                }
                            } else {
                                showEmptyView(rvProductList);
                            }
                        } else {
                            showEmptyView(rvProductList);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    protected int onCreateView() {
        return R.layout.fragment_product;
    }

    @Override
    public void onLeftClick(View view) {
    }

    @Override
    public void onRightClick(View view) {
    }

    /**
     * Both loading helpers do nothing once the fragment is detached, and they require the host to
     * be a BaseActivity.
     */
    private void showLoading(String text) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingBar(text);
        }
    }

    private void dismissLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingBar();
        }
    }

    private void initProductTypeBar() {
        // The bar is rebuilt from scratch, so a repeated type fetch does not duplicate buttons.
        rgGlassType.removeAllViews();
        for (int i = 0; i < mProductTypeList.size(); i++) {
            ProductTypeModel model = mProductTypeList.get(i);
            RadioButton radioButton = genarateRadioButton(model.getId(), model.getName());
            if (radioButton != null) {
                rgGlassType.addView(radioButton);
            }
        }
        if (mProductTypeList.size() > 0) {
            // type is set directly, and then the check fires mGlassTypeCheckedListener, which
            // clears the list and loads page 1 for the first type.
            type = mProductTypeList.get(0).getId();
            rgGlassType.check(mProductTypeList.get(0).getId());
        }
    }

    /**
     * Returns null when the fragment has no context, and initProductTypeBar skips such a button.
     * setButtonDrawable(0) removes the radio indicator, so the selection shows only through the
     * text color and background selectors.
     */
    private RadioButton genarateRadioButton(int id, String text) {
        RadioButton radioButton = null;
        if (getContext() != null) {
            radioButton = new RadioButton(getContext());
            // dipTopx converts the 70 dp width and the 15 dp right gap into pixels for this
            // screen.
            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(DensityUtils.dipTopx(70), RadioGroup.LayoutParams.MATCH_PARENT);
            params.rightMargin = DensityUtils.dipTopx(15);
            radioButton.setLayoutParams(params);
            radioButton.setId(id);
            radioButton.setText(text);
            radioButton.setButtonDrawable(0);
            radioButton.setTextSize(13);
            radioButton.setTextColor(getResources().getColorStateList(R.color.selector_text_vision_red_or_white));
            radioButton.setBackgroundResource(R.drawable.selector_checked_profuct);
            radioButton.setGravity(Gravity.CENTER);
        }
        return radioButton;
    }

    @OnClick({R.id.rb_price, R.id.rb_sales, R.id.rb_new_product, R.id.rl_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_price:
                // On the first tap the filter listener has already loaded this sort, so the
                // direction flips only on a repeat tap.
                if (isChangePriceOrder) {
                    priceOrder = priceOrder == PRICE_ASC_ORDER ? PRICE_DES_ORDER : PRICE_ASC_ORDER;
                    Drawable drawable;
                    // Only the price button carries an arrow icon: the ascending value shows the
                    // down arrow and the descending value shows the up arrow.
                    int resId = priceOrder == PRICE_ASC_ORDER ? R.drawable.ic_product_arrow_down : R.drawable.ic_product_arrow_up;
                    drawable = MaiBaiApplication.INSTANCE.getResources().getDrawable(resId);

                    if (drawable != null) {
                        rbPrice.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawable, null);
                    }
                    sortType = priceOrder;
                    index = 1;
                    getProductList(index);

                }
                isChangePriceOrder = true;
                break;
            case R.id.rb_sales:
                if (isChangeSaleOrder) {
                    saleOrder = saleOrder == SALE_ASC_ORDER ? SALE_DES_ORDER : SALE_ASC_ORDER;
                    sortType = saleOrder;
                    index = 1;
                    getProductList(index);
                }
                isChangeSaleOrder = true;
                break;
            case R.id.rb_new_product:
                if (isChangeNewOrder) {
                    newOrder = newOrder == NEW_ASC_ORDER ? NEW_DES_ORDER : NEW_ASC_ORDER;
                    sortType = newOrder;
                    index = 1;
                    getProductList(index);
                }
                isChangeNewOrder = true;
                break;
            case R.id.rl_search:
                // Opens the search screen with no extras.
                jumpActivity(SearchActivity.class, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        // The listener fields are nulled before the base class's onDestroy runs.
        mGlassTypeCheckedListener = null;
        mProductFilterListener = null;
        super.onDestroy();
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        // Clicks whose data is not a ProductModel are ignored. The detail screen receives the
        // product id under the "id" key.
        if (data == null || !(data instanceof ProductModel)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("id", ((ProductModel) data).getId());
        jumpActivity(ProductDetailActivity.class, bundle);
    }

    @Override
    public void onScrollToBottom() {
        // Requests index, which is the page after the last non-empty reply. Loading stops once the
        // server reports no next page.
        if (mHasNextPage) {
            getProductList(index);
        }
    }
}
