/*
 * Search screen that offers hot search tags from the server and the user's recent keywords, and
 * opens SearchResultActivity for a chosen keyword. init registers for search bar input and
 * requests the hot list, and a non-empty reply fills both tag panels and makes them clickable.
 * Typed searches are stored in shared preferences as one joined string, newest first and capped at
 * ten, before results open. Tag clicks from either panel open results directly and are not added
 * to history.
 */
package com.android.maibai;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.common.SharedPreferencesManager;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.HotSearchModel;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.widget.LabelLayout;
import com.android.maibai.common.view.widget.SearchBar;
import com.android.maibai.product.SearchResultActivity;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索
 */
public class SearchActivity extends BaseActivity implements SearchBar.OnSeachContentListener,
        LabelLayout.OnItemClickListener {


    /**
     * Joins the stored keywords. split treats it as a regex, but it holds no special characters.
     */
    private static final String HISTORY_DIVIDE = "///";

    public static int SEARCH_REQUEST_CODE = 1;
    /**
     * Holds the last typed keyword; only the typed-search path sets it, and tag clicks leave it
     * unchanged.
     */
    public static String SEARCH_KEYWORD = "";

    @BindView(R.id.search_bar)
    public SearchBar searchBar;
    @BindView(R.id.rl_history)
    public RelativeLayout rlHistory;
    @BindView(R.id.tags_history)
    public LabelLayout tagsHistory;
    @BindView(R.id.iv_history_clear)
    public ImageView ivHistoryClear;
    @BindView(R.id.rl_hot_search)
    public RelativeLayout rlHotSearch;
    @BindView(R.id.tags_hot_search)
    public LabelLayout tagsHotSearch;

    @Override
    protected int setContentView() {
        return R.layout.activity_search;
    }

    @Override
    protected void init() {
        searchBar.setOnSeachContentListener(this);
        getHotSearch();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchActivity");
        MobclickAgent.onPause(this);
    }

    private void initView(List<HotSearchModel> datas) {

        // The history panel is shown only here, so it appears only after a non-empty hot search
        // reply.
        rlHotSearch.setVisibility(View.VISIBLE);
        tagsHotSearch.addLabelModels(datas);
        ArrayList<String> history = obtainSearchHistory();
        if (history != null && history.size() > 0) {
            rlHistory.setVisibility(View.VISIBLE);
            tagsHistory.addLabels(history);
        }
        tagsHotSearch.setOnItemClickListener(this);
        tagsHistory.setOnItemClickListener(this);
    }

    /**
     * 获取历史搜索记录
     */
    private ArrayList<String> obtainSearchHistory() {
        String history = SharedPreferencesManager.getInstance().getString("search_history", "");
        // Stored text ends with the divider, for example "shoes///bags///". split drops trailing
        // empties and the loop skips any other empty piece, so an empty store yields an empty
        // list.
        String[] historyArray = history.split(HISTORY_DIVIDE);
        ArrayList<String> listHistory = new ArrayList<>();
        for (String his : historyArray) {
            if (!StringUtils.isEmpty(his)) {
                listHistory.add(his);
            }
        }
        return listHistory;
    }

    /**
     * 清空搜索记录
     */
    private void clearSearchHistory() {
        SharedPreferencesManager.getInstance().saveString("search_history", "");
        tagsHistory.clearTags();
        rlHistory.setVisibility(View.GONE);
    }

    /**
     * 利用SharedPreferences保存用户搜索关键字
     */
    private void addSearchHistory(String key) {
        ArrayList<String> historys = obtainSearchHistory();
        if (historys != null) {
            // Removing the existing copy moves a repeated keyword to the front instead of listing
            // it twice.
            if (historys.contains(key)){
                historys.remove(key);
            }
            // With ten kept, the oldest (last) entry is dropped before the insert, so 10 entries
            // stay 10 with the new key at index 0.
            if (historys.size() >= 10) {
                historys.remove(historys.size() - 1);
            }
            historys.add(0, key);
        }
        // Each keyword is written with a trailing divider, which matches what obtainSearchHistory
        // splits on.
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < historys.size(); i++) {
            stringBuilder.append(historys.get(i) + HISTORY_DIVIDE);
        }
        SharedPreferencesManager.getInstance().saveString("search_history", stringBuilder.toString());
        if (!rlHistory.isShown()) {
            rlHistory.setVisibility(View.VISIBLE);
        }
        // Labels are read back from storage, so the panel follows the saved order.
        tagsHistory.addLabels(obtainSearchHistory());
    }

    @Override
    public void searchContent(String content) {
        // History is saved before results open, so it is current when the user comes back.
        addSearchHistory(content);
        startSearch(content);
    }

    @OnClick(R.id.iv_history_clear)
    public void onClick(View view) {
        // Only the clear icon is routed here.
        switch (view.getId()) {
            case R.id.iv_history_clear:
                clearSearchHistory();
                break;
        }
    }

    /**
     * 热门搜索
     */
    private void getHotSearch() {
        try {
            // The request sends no parameters. The JSONException catch is needed for post itself,
            // not for the callback.
            ApiManager.getInstance().post("getHotSearch", null, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    LogUtils.i("common_tag", "getHotSearch() --> " + result);
                    if (result != null) {
                        int success = result.optInt("status");
                        // A status of 0 is the success case; any other status, or empty data,
                        // leaves the screen without tags.
                        if (success == 0) {
                            JSONArray jsonArray = result.optJSONArray("data");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<HotSearchModel> datas = GsonUtils.getGson().fromJson(jsonArray.toString(), new TypeToken<List<HotSearchModel>>() {
                                }.getType());
                                if (datas != null && datas.size() > 0) {
                                    initView(datas);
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

    @Override
    public void onItemClick(HotSearchModel tagModel) {
        startSearch(tagModel);
    }

    private void startSearch(String key) {
        SEARCH_KEYWORD = key;
        Bundle bundle = new Bundle();
        bundle.putString("keyword", key);
        jumpActivity(this, SearchResultActivity.class, bundle);

    }

    private void startSearch(HotSearchModel tagModel) {
        Bundle bundle = new Bundle();
        // Tag searches pass both the name and the id, while typed searches pass only the keyword.
        bundle.putString("keyword", tagModel.getTagName());
        bundle.putString("keywordid", tagModel.getTagId());
        jumpActivity(this, SearchResultActivity.class, bundle);
    }
}
