/*
 * Lists free try-on products in a grid, plus one featured product, and each opens the product
 * detail page when tapped. init sets the top bar listener, starts the request, then creates the
 * adapter and attaches it to the grid along with a click handler. The response callback splits its
 * data object into the featured entry and the list, and hands each to its own binding method. Page
 * start and end, as well as resume and pause, are reported to MobclickAgent.
 */
package com.android.maibai.dress;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.FreeProductModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.dress.adapter.FreeProductAdapter;
import com.android.maibai.product.ProductDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费试衣
 */
public class FreeProductActivity extends BaseActivity implements TopBar.OnItemClickListener {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.recyclerView)
    public GridView recyclerView;
    @BindView(R.id.rl_startProduct)
    public RelativeLayout rlStartProduct;
    @BindView(R.id.iv_startProduct)
    public ImageView ivStartProduct;

    private List<FreeProductModel> mFreeProductModels;
    private FreeProductModel mStartProduct;
    private FreeProductAdapter mAdapter;

    @Override
    protected int setContentView() {
        return R.layout.activity_free_product;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FreeProductActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FreeProductActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);

        loadFreeGiveList();
        mAdapter = new FreeProductAdapter(this);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click position indexes the adapter's data list, which bindFreeProductForView
                // fills.
                FreeProductModel productModel = (FreeProductModel) mAdapter.getData().get(position);
                if (productModel != null && productModel instanceof FreeProductModel) {
                    jumpProductDetailPage(productModel);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    /**
     * The right top-bar button does nothing on this screen.
     */
    @Override
    public void onRightClick(View v) {

    }

    private void loadFreeGiveList() {
        String token = UserInfo.getToken();
        // Nothing is requested, and no loading bar shown, without a stored user token.
        if (!StringUtils.isEmpty(token)) {
            showLoadingBar("");
            try {
                ApiManager.getInstance().post("freeGiveList", null, new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject response) {
                        // The bar is dismissed on every callback. A null response or a non-zero
                        // status leaves the screen as it was.
                        dismissLoadingBar();
                        if (response != null && response.optInt("status") == 0) {
                            JSONObject dataObj = response.optJSONObject("data");
                            // starList is read as a single object and freeList as an array, both
                            // taken from the same data object.
                            JSONObject startObj = dataObj.optJSONObject("starList");
                            JSONArray freeProductArr = dataObj.optJSONArray("freeList");
                            bindStartProductForView(startObj);
                            bindFreeProductForView(freeProductArr);
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private void bindFreeProductForView(JSONArray freeProductArr) {
        // An absent or empty array, or a parse that yields no models, leaves the adapter's
        // previous data untouched.
        if (freeProductArr != null && freeProductArr.length() > 0) {
            mFreeProductModels = GsonUtils.getGson().fromJson(freeProductArr.toString(), new TypeToken<List<FreeProductModel>>() {}.getType());
            if (mFreeProductModels != null && mFreeProductModels.size() > 0) {
                mAdapter.setDatas(mFreeProductModels);
            }
        }
    }

    private void bindStartProductForView(JSONObject startObj) {
        if (startObj != null) {
            mStartProduct = GsonUtils.fromJson(startObj.toString(), FreeProductModel.class);
            if (mStartProduct != null) {
                // The model's image path is appended to a fixed server base address to form the
                // full image location.
                ImageLoadManager.loadImage(this, "http://203.0.113.10:8080/" + mStartProduct.getImgUrl(), ivStartProduct);
                // The listener reads mStartProduct at click time, so it opens whichever featured
                // product was bound most recently.
                rlStartProduct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        jumpProductDetailPage(mStartProduct);
                    }
                });
            }
        }
    }

    private void jumpProductDetailPage(FreeProductModel freeProductModel) {
        Bundle bundle = new Bundle();
        // Only the product id reaches the detail page, under the key "id", the same key that
        // FreeFragment uses.
        bundle.putString("id", freeProductModel.getId());
        jumpActivity(this, ProductDetailActivity.class, bundle);
    }
}
