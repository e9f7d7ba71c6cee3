/*
 * Stand-in for the Xiaoneng customer-service SDK (cn.xiaoneng, not served by any registry): the
 * chat service. No chat service is reachable here; each login, logout and startChat request is
 * written to the log and nothing else is kept.
 */
package cn.xiaoneng.uiapi;

import android.content.Context;
import android.util.Log;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {
    private static final String TAG = "Ntalker";
    private static final Ntalker INSTANCE = new Ntalker();

    public static Ntalker getBaseInstance() {
        return INSTANCE;
    }

    public void login(String userId, String userName, int userLevel) {
        Log.i(TAG, "login userId=" + userId + " userName=" + userName + " level=" + userLevel);
    }

    public void logout() {
        Log.i(TAG, "logout");
    }

    public void startChat(Context context, String settingId, String groupName, ChatParamsBody params) {
        Log.i(TAG, "startChat settingId=" + settingId + " group=" + groupName
                + (params == null ? "" : " goods_id=" + params.itemparams.goods_id + " page=" + params.startPageUrl));
    }
}
