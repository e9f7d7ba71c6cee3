/*
 * Shows the signed-in user's after-sale orders in a paged list that loads more as the user
 * scrolls. init wires up the top bar and the list, then requests page 1. Each reply either
 * replaces the adapter's rows (page 1) or appends to them, and records whether the server has a
 * further page. onScrollToBottom reads that flag and mIndex to ask for the following page, so both
 * fields are state shared between the request callback and scrolling.
 */
package com.android.maibai.my;

import android.view.View;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.MyOrderModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.my.adapter.AfterSaleAdapter;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @ClassName 退款/售后
 */
public class AfterSaleActivity extends BaseActivity implements TopBar.OnItemClickListener, MBRecyclerView.OnScrollToBottomListener{

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.listview)
    public MBRecyclerView listview;
    /**
     * 每页显示条数
     */
    private static int SIZE = 20;
    private AfterSaleAdapter mAdapter;
    /**
     * Holds only the rows of the latest reply, not the whole list; the adapter keeps the
     * accumulated rows.
     */
    private List<MyOrderModel> datas;
    /**
     * 初始页面默认加载第一页数据
     */
    private int mIndex = 1;
    /**
     * 是否加载下一页判断
     */
    private boolean hasNextPage = false;

    @Override
    protected int setContentView() {
        return R.layout.activity_after_sale;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AfterSaleActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AfterSaleActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);

        mAdapter = new AfterSaleAdapter(this);

        RecyclerViewHelper.initRecyclerViewV(this, listview, mAdapter);
        listview.setOnScrollToBottomListener(this);

        loadMyOrder(mIndex);
    }

    /**
     * 售后信息
     */
    private void loadMyOrder(final int index) {
        showLoadingBar();
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("size",SIZE);
            params.put("index",index);
            // Sends the token, a page size of 20 and a 1-based page index. The reply is read from
            // "data.list", and "data.hasNextPage" decides whether onScrollToBottom asks for the
            // next page.
            ApiManager.getInstance().post("getServiceOrderList", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();

                    // A null result or a non-zero status only dismisses the loading bar.
                    // hasNextPage and mIndex keep their old values, so the next scroll to the
                    // bottom asks for the same page again.
                    if (result != null && 0 == result.optInt("status")) {
                        JSONObject orderListJson = result.optJSONObject("data");

                        if (null == orderListJson) return;

                        //***获取售后信息**//
                        hasNextPage = orderListJson.optBoolean("hasNextPage");
                        JSONArray orderArray = orderListJson.optJSONArray("list");
                        // A missing or empty list leaves the adapter untouched, but hasNextPage
                        // has already been updated from this reply.
                        if(orderArray != null && orderArray.length() > 0) {

                            datas = GsonUtils.getGson().fromJson(orderArray.toString(),
                                    new TypeToken<List<MyOrderModel>>() {}.getType());
                            // mIndex advances only once a page actually returns rows. For example,
                            // with mIndex at 1 and hasNextPage true, scrolling requests index 2,
                            // and a non-empty reply sets mIndex to 2.
                            if(datas != null && datas.size() > 0){
                                // Page 1 replaces the rows; a later page is added below them.
                                mIndex = index;
                                if (index == 1) {
                                    setData(datas);
                                } else {
                                    mAdapter.addDatas(datas);
                                }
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
     * Replaces every row in the adapter with the given list; it is used for page 1 only.
     */
    void setData(List<MyOrderModel> datas){
        dismissLoadingBar();
        mAdapter.setDatas(datas);
    }
    @Override
    public void onLeftClick(View v) {
        // The top bar's left item closes the screen.
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onScrollToBottom() {
        // Does nothing while the last reply said there is no further page, or before any reply has
        // set the flag, since it starts false.
        if (hasNextPage) {
            loadMyOrder(mIndex + 1);
        }
    }
}
