/*
 * Shows a four-tab list of vision items fetched from the "viewList" endpoint, and lets the user
 * open items and like or unlike them. init sets up the top bar, tabs and adapter, then loads tab
 * type 0. Each tab change calls getListData with that tab's type, which records it in queryType so
 * that late replies for an earlier tab are ignored. The parsed list is kept in mVisionList and
 * passed to the adapter. The adapter reports heart taps back by position through onListener, which
 * picks addLike or deleteLike from the item's isLiked flag.
 */
package com.android.maibai.vision;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.android.maibai.BrowserActivity;
import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.VisionListModel;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.login.RegistAndLoginActivity;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视野
 */
public class FieldOfVisionFragment extends BaseFragment implements TopBar.OnItemClickListener, RadioGroup.OnCheckedChangeListener, BaseRecyclerViewAdapter.OnItemClickListener
    ,VisionListAdapter.OnCheckFavorListener{
  private String TAG = "vision_tag";

  @BindView(R.id.topbar) public TopBar mTopBar;
  @BindView(R.id.rg_vision_check) public RadioGroup rgVisionCheck;
  @BindView(R.id.rv_vision_list) public RecyclerView visionListView;

  private VisionListAdapter mAdapter;
  private List<VisionListModel> mVisionList;
  /**
   * Type of the tab requested most recently; the empty-view retry and the stale-reply check in
   * getListData both read it.
   */
  int queryType = 0;

  @Override protected void init(Bundle savedInstanceState) {
    LogUtils.i(TAG, "FieldOfVisionFragment -- onCreateView");
    setTopbar();
    // Retry reloads whichever tab type was requested last, not always the first tab.
    initEmptyView(new Action<Void>() {
      @Override public void call(Void voids) {
        getListData(queryType);
      }
    });
    // Without a context the tabs, adapter and first load are all skipped.
    if (getContext() != null) {
      // The first tab is checked before the listener is attached, so this check fires no callback
      // and the explicit getListData(0) below is the only initial load.
      rgVisionCheck.check(R.id.rb_brand);
      rgVisionCheck.setOnCheckedChangeListener(this);
      mAdapter = new VisionListAdapter(getContext());
      mAdapter.setOnItemClickListener(this);
      mAdapter.setItemViewClick(this);
      RecyclerViewHelper.initRecyclerViewV(getContext(), visionListView, mAdapter);
      getListData(0);
    }
  }

  /**
   * Analytics page timing is paired: started on resume and ended on pause, so each visible period
   * is counted once.
   */
  @Override public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("FieldOfVisionFragment");
  }


  @Override public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("FieldOfVisionFragment");
  }

  /**
   * Reports one view of item id to the server; on success the reply's "scan" value is written into
   * the given model and the list is redrawn, so the row shows the new read count.
   */
  private void addViewNumber(String id, final VisionListModel visionListModel){
    String token = UserInfo.getToken();
    showLoading("");
    try {
      JSONObject params = new JSONObject();
      // The token is sent only when present, so the call is also made for users who are not logged
      // in.
      if (!StringUtils.isEmpty(token)) {
        params.put("token", token);
      }
      params.put("id", id);

      ApiManager.getInstance().post("addViewNumber", params, new BaseSubscriber() {
        @Override protected void onResult(JSONObject result) {
          dismissLoading();
          if (null != result && 0 == result.optInt("status")) {
            //请求成功
            LogUtils.i(TAG,"addViewNumber --> " + result);
            JSONObject data = result.optJSONObject("data");
           if(data.has("scan")){
              try {
                visionListModel.setScan(data.getInt("scan"));
                mAdapter.notifyDataSetChanged();
              } catch (JSONException e) {
                e.printStackTrace();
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
   * Loads the list for one tab type (0 to 3, chosen in onCheckedChanged), replacing mVisionList on
   * success.
   */
  private void getListData(int types) {
    String token = UserInfo.getToken();
    queryType = types;
    showLoading("");
    try {
      JSONObject params = new JSONObject();
      if (!StringUtils.isEmpty(token)) {
        params.put("token", token);
      }
      params.put("type", types);
      // The type is captured per request. For example, if tab 1 is tapped and then tab 2,
      // queryType becomes 2, so tab 1's late reply sees requestType 1 and returns without touching
      // the list or the loading bar; tab 2's reply dismisses the bar instead.
      final int requestType = types;
      ApiManager.getInstance().post("viewList", params, new BaseSubscriber() {
        @Override protected void onResult(JSONObject result) {
          // A reply for a tab that is no longer chosen is dropped.
          if (requestType != queryType) {
            return;
          }
          dismissLoading();
          // A status of 0 means success; a null reply or any other status shows the error view.
          if (null != result && 0 == result.optInt("status")) {
            //请求成功
            LogUtils.i(TAG,"viewList --> " + result);
            JSONObject data = result.optJSONObject("data");
            JSONArray jsonArray = data.optJSONArray("list");
            if (null != jsonArray && jsonArray.length() > 0) {
              // The JSON array is re-serialised and parsed by Gson into models; positions in this
              // list are what the adapter reports back to onListener.
              mVisionList = GsonUtils.getGson().fromJson(jsonArray.toString(), new TypeToken<List<VisionListModel>>() {
              }.getType());
              // An empty array, or a parse that yields no items, shows the empty view instead of
              // the list.
              if (mVisionList != null && mVisionList.size() > 0) {
                showDataView(visionListView);
                mAdapter.setDatas(mVisionList);
              } else {
                showEmptyView(visionListView);
              }
            } else {
              showEmptyView(visionListView);
            }
          } else {
            showErrorView(visionListView);
          }
        }
      });
    } catch (JSONException e) {
      e.printStackTrace();
    }
  }

  private void setTopbar(){
      if (mTopBar != null) {
        mTopBar.setLeftIcon(-1);
        mTopBar.setTitleText(getString(R.string.vision_title_text));
        mTopBar.setRightIcon(-1);
        mTopBar.setRightText("");
        mTopBar.setBackgroundColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.app_white));
        mTopBar.setItemClickListener(this);
      }
  }

  @Override protected int onCreateView() {
    return R.layout.fragment_field_of_vision;
  }

  @Override public void onLeftClick(View v) {

  }

  @Override public void onRightClick(View v) {

  }

  /**
   * Maps each radio button to the type number sent to the server: brand 0, star 1, eye-care 2,
   * welfare 3; unknown ids are ignored.
   */
  @Override public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
      switch (checkedId){
        case R.id.rb_brand:
          //品牌
          getListData(0);
          break;
        case R.id.rb_star:
          //明星
          getListData(1);
          break;
        case R.id.rb_eyeshield:
          //护眼知识
          getListData(2);
          break;
        case R.id.rb_welfare:
          //公益活动
          getListData(3);
          break;
        default:
          break;
      }
  }

  /**
   * The browser opens at once, without waiting for the view-count reply; that reply still updates
   * the same model object when it arrives.
   */
  @Override public void onItemClick(View itemView, int position, Object mData) {
    if(mData!=null && mData instanceof VisionListModel){
      VisionListModel visionListModel = (VisionListModel) mData;
      //跳转到其他界面,先添加阅读人数
      addViewNumber(visionListModel.getId(), visionListModel);
      Bundle bundle = new Bundle();
      bundle.putString("title", visionListModel.getTitle());
      bundle.putString("url", visionListModel.getDetailUrl());
      jumpActivity(BrowserActivity.class, bundle);
    }
  }

  /**
   * Assumes the host activity is a BaseActivity; when the fragment is detached, nothing is shown.
   */
  private void showLoading(String msg) {
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).showLoadingBar(msg);
    }
  }

  private void dismissLoading(){
    if (getActivity() != null) {
      ((BaseActivity) getActivity()).dismissLoadingBar();
    }
  }

  /**
   * Likes the item at position. The model is taken from the list when the request is made, so the
   * reply updates that object even if the list changes in between.
   */
  private void addLike(String id, final int position) {
    try{
      final VisionListModel visionListModel = mVisionList.get(position);
      showLoading("");
      JSONObject params = new JSONObject();
      params.put("token", UserInfo.getToken());
      params.put("id", id);
      // Type 1 marks an add; deleteLike sends type 2 with the id under "ids".
      params.put("type", 1);
      ApiManager.getInstance().post("addLike", params, new BaseSubscriber() {
        @Override protected void onResult(JSONObject result) {
          dismissLoading();
          if (null != result && 0 == result.optInt("status")) {
            //请求成功
            if(!mVisionList.isEmpty()){
              visionListModel.setIsLiked(1);
              mAdapter.notifyDataSetChanged();
            }

          } else {
            ToastUtils.shortToast("操作失败");
          }
        }
      });

    }catch (JSONException e){
      // The loading bar is dismissed here, because no reply will arrive when the parameters could
      // not be built.
      dismissLoading();
      e.printStackTrace();
    }
  }

  /**
   * Removes the like for the item at position and, on success, clears its isLiked flag so the
   * heart redraws as unchecked.
   */
  private void deleteLike(String id, final int position){
   try{
     final VisionListModel visionListModel = mVisionList.get(position);
     showLoading("");
     JSONObject params = new JSONObject();
     params.put("token", UserInfo.getToken());
     params.put("ids", id);
     params.put("type", 2);
     ApiManager.getInstance().post("deleteLike", params, new BaseSubscriber() {
       @Override protected void onResult(JSONObject result) {
         dismissLoading();
         if (null != result && 0 == result.optInt("status")) {
           //请求成功
           if(!mVisionList.isEmpty()){
             visionListModel.setIsLiked(0);
             mAdapter.notifyDataSetChanged();
           }

         } else {
           ToastUtils.shortToast("操作失败");
         }
       }
     });
   }catch (JSONException e){
     dismissLoading();
     e.printStackTrace();
   }
  }

  /**
   * Called by the adapter when a heart is tapped. Logged-out users are sent to login; otherwise
   * the like is toggled. For example, isLiked 0 calls addLike, and its success sets the flag to 1.
   */
  @Override public void onListener(int position) {
    //添加或者取消收藏
    if(!UserInfo.isLogin()){
      //去登录
      toLogin();
    }else{
      VisionListModel visionListModel = this.mVisionList.get(position);
      if(visionListModel.getIsLiked() == 1){
        //如果已经收藏了。就取消
        deleteLike(visionListModel.getId(),position);
      }else{
        addLike(visionListModel.getId(), position);
      }
    }
  }

  /**
   * Opens the login and registration screen without extras.
   */
  void toLogin(){
    jumpActivity(RegistAndLoginActivity.class, null);
  }
}
