/*
 * Loads one unpaged list of recommended products into a grid adapter, opens a product's detail
 * screen on tap, and sets an empty-info text that follows the login state. The request starts
 * once, in init. Loading feedback goes through MainActivity's loading bar and is skipped under any
 * other host activity. A failed or empty response changes nothing on screen.
 */
package com.android.maibai.favor;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.beans.GuessYouLikeModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.favor.adapter.GuessYouLikeAdapter;
import com.android.maibai.product.ProductDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 猜你喜欢
 */
public class GuessYouLikeFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Filled by the ViewBinder's bind and cleared by its unbinder, as is tvEmptyInfo.
     */
    @BindView(R.id.rv_favor_list)
    public RecyclerView rvFavorListView;
    @BindView(R.id.empty_info)
    public TextView tvEmptyInfo;

    /**
     * Stays null when init ran without a context.
     */
    private GuessYouLikeAdapter mAdapter;

    @Override
    protected int onCreateView() {
        return R.layout.fragment_guess_you_like;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        // The adapter and the request exist only when a context is present.
        if (getContext()!=null){
            mAdapter = new GuessYouLikeAdapter(getContext());
            RecyclerViewHelper.initRecyclerViewG(getContext(),rvFavorListView,mAdapter,2);
            getGuessYouLikeDatas();
            mAdapter.setOnItemClickListener(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text follows the login state each time the fragment resumes, as after a login or
        // logout on another screen.
        if (UserInfo.isLogin()) {
            tvEmptyInfo.setText("您的购物车没有商品");
        } else {
            tvEmptyInfo.setText("您未登录");
        }
    }

    /**
     * 获取 猜你喜欢  商品
     */
    private void getGuessYouLikeDatas() {

        try {
            // Paired with dismissLoading in the callback and in the catch block.
            showLoading("");

            // No parameters are put, not even the token the favourite requests send.
            JSONObject p = new JSONObject();

            ApiManager.getInstance().post("guessYouLike", p, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoading();

                    // Logs the whole result, null included.
                    LogUtils.i(TAG,"guessYouLike --> "+result);

                    // A null result, non-zero status, missing data or empty list leaves the
                    // adapter with whatever it held.
                    if (result != null && result.optInt("status") == 0) {
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            JSONArray jsonArray = data.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<GuessYouLikeModel> datas = GsonUtils.getGson().fromJson(jsonArray.toString(), new TypeToken<List<GuessYouLikeModel>>() {
                                }.getType());
                                if (datas != null && datas.size() > 0) {
                                    // Always replaces the contents; this list has no paging.
                                    mAdapter.setDatas(datas);
                                }
                            }
                        }
                    }
                }
            });

        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        // Only GuessYouLikeModel items open the detail screen, with the item id under "id", the
        // same key the favourite product list uses.
        if (data != null && data instanceof GuessYouLikeModel){
            GuessYouLikeModel model = (GuessYouLikeModel) data;
            Bundle bundle = new Bundle();
            bundle.putString("id", model.getId());
            jumpActivity(ProductDetailActivity.class, bundle);
        }
    }

    /**
     * Forwards to MainActivity's loading bar; with no activity or another activity type it does
     * nothing.
     */
    public void showLoading(String msg) {
        FragmentActivity activity = getActivity();
        if (activity  != null && activity instanceof MainActivity) {
            ((MainActivity) activity).showLoadingBar(msg);
        }
    }

    /**
     * Uses the same guard as showLoading, so show and dismiss stay matched under any host.
     */
    public void dismissLoading() {
        FragmentActivity activity = getActivity();
        if (activity  != null && activity instanceof MainActivity) {
            ((MainActivity) activity).dismissLoadingBar();
        }
    }
}
