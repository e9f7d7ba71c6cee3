/*
 * Keeps the signed-in session in static state: a lazily created singleton holding the current
 * User, a cached token backed by shared preferences, and a shared ShareAndQuestionInfo.
 * getUserInfo sends the token through ApiManager under the name getUserInfo. When the status is 0
 * and the data parses into a User, it stores that user through init, posts it on the default
 * EventBus, then passes the singleton to the action. clearInfo blanks both the stored and the
 * cached token and drops the user.
 */
package com.android.maibai.common.beans;

import android.text.TextUtils;

import com.android.maibai.common.Action;
import com.android.maibai.common.SharedPreferencesManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfo {
  private User mUser;
  private static UserInfo INSTANCE;
  private static ShareAndQuestionInfo shareAndQuestionInfo;
  private static String TOKEN="";

  private UserInfo() {
  }

  /**
   * Creation is double-checked under the class lock, but the user assignment below runs outside
   * the lock, so the last caller wins.
   */
  public static void init(User user) {
    if (INSTANCE == null) {
      synchronized (UserInfo.class) {
        if (INSTANCE == null) {
          INSTANCE = new UserInfo();
        }
      }
    }
    INSTANCE.mUser = user;
  }

  public static User getUser() {
    if (INSTANCE == null || INSTANCE.mUser == null) {
      // Returns a new empty User instead of null; that User is not stored, so changes made to it
      // are not kept.
      return new User();
    } else {
      return INSTANCE.mUser;
    }
  }

  public static ShareAndQuestionInfo getShareAndQuestionInfo(){
    if (shareAndQuestionInfo==null){
      shareAndQuestionInfo=new ShareAndQuestionInfo();
    }
    return shareAndQuestionInfo;
  }

  public static void setShareAndQuestionInfo(ShareAndQuestionInfo shareAndQuestionInfo){
    UserInfo.shareAndQuestionInfo=shareAndQuestionInfo;
  }

  public static String getToken(){
    // An empty cached token makes each call read preferences again, so after clearInfo every call
    // re-reads the stored empty string.
    if (StringUtils.isEmpty(TOKEN)){
      TOKEN=SharedPreferencesManager.getInstance().getString("token","");
    }
    return TOKEN;
  }

  public static void clearInfo() {
    SharedPreferencesManager.getInstance().saveString("token","");
    TOKEN="";
    if (INSTANCE != null) {
      INSTANCE.mUser = null;
    }
  }

  public static boolean isLogin() {
    String token = getToken();
    if (!TextUtils.isEmpty(token)) {
      return true;
    } else {
      return false;
    }
  }

  public static boolean hasUserInfo() {
    if (INSTANCE == null || INSTANCE.mUser == null) {
      return false;
    }
    return true;
  }

  public static void getUserInfo(final Action<UserInfo> action) {
    try {
      JSONObject object = new JSONObject();
      object.put("token", getToken());
      ApiManager.getInstance().post("getUserInfo", object, new BaseSubscriber() {
        @Override
        protected void onResult(JSONObject result) {
          LogUtils.i("maibai","userInfo:"+result);
          if (result != null) {
            if (result.optInt("status") == 0) {
              JSONObject object = result.optJSONObject("data");
              if (object != null) {
                User user = GsonUtils.fromJson(object.toString(), User.class);
                if (user != null) {
                  UserInfo.init(user);
                  EventBus.getDefault().post(user);
                  // Runs only on the success path; on a non-zero status, missing data or a null
                  // parse, the action is never called.
                  action.call(INSTANCE);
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

}
