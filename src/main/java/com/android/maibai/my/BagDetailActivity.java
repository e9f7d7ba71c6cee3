/*
 * Lists the signed-in user's payment entries in a vertical list, with an empty view that can
 * retry. init sets up the adapter, the top bar and the empty view, then calls getMyBagInfo. That
 * method posts the token and either fills the adapter and shows the list, or switches to the empty
 * view. The empty view's action runs the same request again, so a failed or empty load can be
 * retried.
 */
package com.android.maibai.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.BagDetailItemModel;
import com.android.maibai.common.beans.BagModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.my.adapter.BagDetailAdapter;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的红包（账户明细）
 */
public class BagDetailActivity extends BaseActivity implements TopBar.OnItemClickListener {
    @BindView(R.id.rv_list_view)
    public RecyclerView rvRecyclerView;
    @BindView(R.id.topbar)
    public TopBar mTopBar;
    private BagDetailAdapter mAdapter;

    @Override
    protected int setContentView() {
        return R.layout.activity_bag_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("BagDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("BagDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        mAdapter = new BagDetailAdapter(this);
        RecyclerViewHelper.initRecyclerViewV(this, rvRecyclerView, mAdapter);
        mTopBar.setItemClickListener(this);
        initEmptyView(new Action<Void>() {
            @Override
            public void call(Void aVoid) {
                getMyBagInfo();
            }
        });
        getMyBagInfo();
    }

    @Override
    public void onLeftClick(View v) {
        // The left item of the top bar closes the screen.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * 获取红包信息
     *
     */
    private void getMyBagInfo() {
        try {
            showLoadingBar();
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            showLoadingBar();
            ApiManager.getInstance().post("getPayInfoList", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    // A null result or a non-zero status is handled like an empty list, so the
                    // user sees the empty view and its retry action.
                    if (result != null && 0 == result.optInt("status")) {

                        // The reply's data field is read as a JSON array of entries, which Gson
                        // parses into BagDetailItemModel objects.
                        JSONArray data = result.optJSONArray("data");
                        if (data != null && data.length() > 0) {
                            List<BagDetailItemModel> list = GsonUtils.getGson().fromJson(data.toString(), new TypeToken<List<BagDetailItemModel>>() {
                            }.getType());
                            // setDatas replaces the adapter's rows with this reply's list. There
                            // is no paging, since the request sends no size or index and every
                            // entry arrives in one reply.
                            mAdapter.setDatas(list);
                            showDataView(rvRecyclerView);

                        } else {
                            showEmptyView(rvRecyclerView);
                        }
                    } else {
                        showEmptyView(rvRecyclerView);
                    }
                }
            });
        } catch (JSONException e) {
            // If building the parameters fails, no request is sent and the view is left as it is.
            e.printStackTrace();
        }
    }



    private void bindDataForView(BagModel bag) {

    }
}
