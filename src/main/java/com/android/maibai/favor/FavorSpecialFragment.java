/*
 * Shows the user's favourited specials in a paged list, opens one in a browser screen on tap and
 * deletes one after a confirm dialog on long press. getMyLikeSpecial posts a page request and, in
 * its callback, fills or extends the adapter and updates the shared currentIndex and hasNextPage
 * fields that onScrollToBottom reads. The empty-view tap and a successful delete both reset
 * currentIndex to 1 before reloading, so page 1 replaces the list. Setup in onVisibleCreateView
 * needs a context and must run before scrolling or clicks reach the adapter.
 */
package com.android.maibai.favor;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.android.maibai.BrowserActivity;
import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseLazyLoadingFragment;
import com.android.maibai.common.beans.FavorSpecialModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.AppAlertDialog;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.my.adapter.FavorSpecialAdapter;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收藏 专场
 */
public class FavorSpecialFragment extends BaseLazyLoadingFragment implements MBRecyclerView.OnScrollToBottomListener, BaseRecyclerViewAdapter.OnItemClickListener, BaseRecyclerViewAdapter.OnItemLongClickListener {

    /**
     * Filled by the ViewBinder's bind and set back to null by its unbinder.
     */
    @BindView(R.id.recyclerView)
    public MBRecyclerView recyclerView;

    private FavorSpecialAdapter mAdapter;

    /**
     * Reassigned to each page's parsed list, so it never holds more than one page.
     */
    private List<FavorSpecialModel> datas = new ArrayList<>();

    /**
     * Stays false until a successful response sets it, so reaching the bottom requests nothing
     * before the first page arrives.
     */
    private boolean hasNextPage; // 是否还有下一页

    /**
     * Starts at 1 and is incremented once per successful response.
     */
    private int currentIndex = 1; // 当前请求哪一页的数据

    /**
     * Kept in a field so the button listeners can dismiss the dialog they belong to.
     */
    private AppAlertDialog exitDialog; // 删除 弹框

    /**
     * Passed to initEmptyView; a tap on the empty view reloads from page 1.
     */
    private Action<Void> emptyClick = new Action<Void>() {
        @Override
        public void call(Void aVoid) {
            currentIndex = 1;
            getMyLikeSpecial(currentIndex);
        }
    };

    /**
     * Builds the adapter, attaches it and the bottom-scroll listener, and starts the first page
     * load. With no context none of this happens and mAdapter stays null.
     */
    @Override
    protected void onVisibleCreateView(Bundle savedInstanceState) {
        if (getContext() != null) {
            mAdapter = new FavorSpecialAdapter(getContext());

            RecyclerViewHelper.initRecyclerViewV(getContext(), recyclerView, mAdapter);

            recyclerView.setOnScrollToBottomListener(this);

            getMyLikeSpecial(currentIndex);

            mAdapter.setOnItemLongClickListener(this);

            mAdapter.setOnItemClickListener(this);

            initEmptyView(emptyClick);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the start of this page to the analytics agent under a fixed name; onPause
        // reports its end with the same name.
        MobclickAgent.onPageStart("FavorSpecialFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FavorSpecialFragment");
    }

    /**
     * 获取 我收藏的专场
     *
     * @param index 获取哪一页的数据
     */
    private void getMyLikeSpecial(int index) {

        // Requests one page of 20 specials. On status 0 it advances currentIndex, stores
        // hasNextPage and shows the page. An empty first page shows the empty view; a missing data
        // object or a non-zero status shows the error view.
        try {
            // Hidden again in the callback or, if building the request fails, in the catch block.
            showLoadingBar();

            JSONObject p = new JSONObject();
            p.put("token", UserInfo.getToken());
            p.put("index", index);
            // The page size is fixed at 20 per request.
            p.put("size", 20);

            ApiManager.getInstance().post("getMyLikeSpecial", p, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    hideLoadingBar();
                    // A null result and any non-zero status both lead to the error view.
                    if (result != null && result.optInt("status") == 0) {
                        // Increments the field as it stands when the response arrives; after a
                        // reset to 1, a page-1 load makes it 2.
                        currentIndex++;// 本次网络请求成功之后 自增

                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            // A missing hasNextPage reads as false, which stops further paging.
                            hasNextPage = data.optBoolean("hasNextPage", false);

                            JSONArray jsonArray = data.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {

                                // datas holds this page alone; page 1 replaces the adapter
                                // contents and later pages are added after them.
                                datas = GsonUtils.getGson().fromJson(jsonArray.toString(), new TypeToken<List<FavorSpecialModel>>() {
                                }.getType());

                                if (datas != null && datas.size() > 0) {
                                    // Trace: index 1 with 20 items calls setDatas; then index 2
                                    // with 5 items calls addDatas, giving 25 rows.
                                    if (index == 1) mAdapter.setDatas(datas); else mAdapter.addDatas(datas);
                                } else {
                                    if (index == 1) showEmptyView(recyclerView);
                                }
                            } else {
                                // An empty list on a later page only updates the paging state;
                                // rows already shown remain.
                                if (index == 1) showEmptyView(recyclerView);
                            }
                        } else {
                            showErrorView(recyclerView);
                        }

                    } else {
                        showErrorView(recyclerView);
                    }
                }
            });
        } catch (JSONException e) {
            // Reached only if building the parameters fails, before any request is posted.
            hideLoadingBar();
            e.printStackTrace();
        }
    }

    @Override
    public void onScrollToBottom() {
        if (hasNextPage) {
            // currentIndex already points at the next page after a successful load
            getMyLikeSpecial(currentIndex);
        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.fragment_favor_list;
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        // The instanceof check also rules out null, so any other item type is ignored.
        if (data != null && data instanceof FavorSpecialModel) {
            FavorSpecialModel model = (FavorSpecialModel) data;
            Bundle bundle = new Bundle();
            bundle.putString("title", model.getSpecialName());
            bundle.putString("url", model.getSpecialUrl());
            // The browser screen receives the special's name as "title" and its link as "url".
            jumpActivity(BrowserActivity.class, bundle);
        }
    }

    /**
     * 删除
     */
    private void deleteLike(String id) {

        try {
            showLoadingBar();

            JSONObject p = new JSONObject();
            p.put("token", UserInfo.getToken());
            p.put("ids", id);
            // Sends one special id under "ids" with type 2; the product list sends type 1.
            p.put("type", 2);

            ApiManager.getInstance().post("deleteLike", p, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {

                    hideLoadingBar();

                    if (result != null && result.optInt("status") == 0) {
                        // On success the adapter is refilled from the server's current first page.
                        currentIndex = 1;
                        getMyLikeSpecial(currentIndex);
                    } else {
                        // On failure the list stays as it is and a short toast is shown.
                        ToastUtils.shortToast("操作失败");
                    }

                }
            });

        } catch (JSONException e) {
            hideLoadingBar();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position, Object data) {
        // Returns true only for a special item, marking the long press as handled once the delete
        // prompt opens.
        if (data != null && data instanceof FavorSpecialModel) {
            FavorSpecialModel model = (FavorSpecialModel) data;
            showDelectDialog(model.getSpecialId());
            return true;
        } else {
            return false;
        }
    }

    /**
     * 删除 弹框
     */
    private void showDelectDialog(final String id) {
        // No dialog is built without a host activity.
        if (getActivity() != null) {
            AppAlertDialog.AppDialogBuilder builder = new AppAlertDialog.AppDialogBuilder(getActivity());
            exitDialog = builder.setMessage("是否删除？")
                    .setPositionButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Starts the delete request, then closes the dialog at once without
                            // waiting for the result.
                            deleteLike(id);
                            exitDialog.dismiss();
                        }
                    })
                    .setNavigationButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitDialog.dismiss();
                        }
                    }).createDialog();
            // Tapping outside the dialog does not close it.
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.show();
        }
    }

}
