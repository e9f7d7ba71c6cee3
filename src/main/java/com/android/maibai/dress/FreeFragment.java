/*
 * Shows a list of free-give items fetched from the server and opens a product detail screen when
 * one is tapped. init builds the adapter, attaches it to the bound list view, starts the first
 * load and registers for refresh events. loadFreeList posts the request and, in its callback,
 * switches between the data, empty and error views. The same load also runs from the empty view's
 * click action and from a refresh event, the latter only while the held list is empty.
 */
package com.android.maibai.dress;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.BaseLazyLoadingFragment;
import com.android.maibai.common.beans.FreeGiveModel;
import com.android.maibai.common.beans.event.RefreshFreeFragmentEvent;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.dress.adapter.FreeGiveListAdapter;
import com.android.maibai.product.ProductDetailActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 免费赠送
 */
public class FreeFragment extends BaseLazyLoadingFragment implements BaseRecyclerViewAdapter.OnItemClickListener {
    @BindView(R.id.rv_freeList)
    public MBRecyclerView mListView;

    /**
     * Replaced with a fresh empty list at the start of every load, so it stays empty until a
     * non-empty response arrives; loadDatas relies on this to decide whether to reload.
     */
    private List<FreeGiveModel> mFreeGiveModelList;
    private FreeGiveListAdapter mAdapter;

    @Override
    protected int onCreateView() {
        return R.layout.fragment_dress_free;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The empty view's click action is wired up before loading, so an empty result can start
        // another request.
        initEmptyView(emptyClick);
        // Without a context nothing is set up: there is no adapter, no load and no event
        // registration.
        if (getContext() != null) {
            mAdapter = new FreeGiveListAdapter(getContext());
            RecyclerViewHelper.initRecyclerViewV(getContext(),mListView,mAdapter);
            mAdapter.setOnItemClickListener(this);
            loadFreeList();

            // The check prevents a second registration of the same instance, which EventBus would
            // reject with an exception.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDatas(RefreshFreeFragmentEvent event){
        // Reloads only when nothing has been loaded yet, so a list that already holds items
        // ignores the event, and a null event never reloads.
        if (event != null && (mFreeGiveModelList == null || mFreeGiveModelList.size() <= 0)) {
            loadFreeList();
        }
    }

    private Action<Void> emptyClick = new Action<Void>() {
        @Override
        public void call(Void aVoid) {
            loadFreeList();
        }
    };

    private void loadFreeList(){
        showLoadingBar();
        mFreeGiveModelList = new ArrayList<>();

        try {
            ApiManager.getInstance().post("freeGive",null,new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject obj) {
                    // The loading bar is hidden first, whichever branch below runs.
                    hideLoadingBar();
                    // Status 0 means success. A null response or any other status shows the error
                    // view. Because optInt returns 0 for a missing key, a response without a
                    // status also counts as success.
                    if (obj != null  && obj.optInt("status") == 0){
                        JSONObject data = obj.optJSONObject("data");
                        if (data != null){
                            // The items sit under a nested "data" key inside the top-level "data"
                            // object. An absent or empty array shows the empty view instead.
                            JSONArray freeArr = data.optJSONArray("data");
                            if (freeArr != null && freeArr.length() > 0){
                                showDataView(mListView);
                                // Gson turns the array's JSON text into models. The fragment then
                                // keeps its own ArrayList and passes that same instance to the
                                // adapter.
                                List<FreeGiveModel> freeGiveModels = GsonUtils.getGson().fromJson(freeArr.toString(), new TypeToken<List<FreeGiveModel>>(){}.getType());
                                mFreeGiveModelList = new ArrayList<>(freeGiveModels);
                                mAdapter.setDatas(mFreeGiveModelList);
                            }else {
                                showEmptyView(mListView);
                            }
                        }else {
                            showErrorView(mListView);
                        }
                    }else {
                        showErrorView(mListView);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void showLoading(String msg) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingBar(msg);
        }
    }

    private void dismissLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingBar();
        }
    }


    private View getHeadView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.headview_freegive_fragment, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dipTopx(50.0F));
        view.setLayoutParams(params);
        return view;
    }


    @Override
    public void onItemClick(View view, int position, Object data) {
        Activity activity = getActivity();
        // Navigation goes through MainActivity.jumpActivity, so taps do nothing while the fragment
        // is detached or hosted by another activity.
        if (activity == null || !(activity instanceof MainActivity)) return;
        FreeGiveModel content = (FreeGiveModel) data;
        Bundle bundle = new Bundle();
        // Only the item's id is passed, under the key "id".
        bundle.putString("id", content.getId());
        ((MainActivity) activity).jumpActivity(activity, ProductDetailActivity.class, bundle);
    }

    @Override
    protected void onVisibleCreateView(Bundle savedInstanceState) {
        // Becoming visible re-enables swiping in the parent pager. A parent of any other fragment
        // type would make this cast throw.
        TryItOnFragment tryItOnFragment = (TryItOnFragment) getParentFragment();
        if (tryItOnFragment != null)
            tryItOnFragment.setViewPagerScrollable(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here pairs with the registration in init.
        EventBus.getDefault().unregister(this);
    }
}
