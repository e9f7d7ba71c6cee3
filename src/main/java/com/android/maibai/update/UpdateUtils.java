/*
 * Asks the server for a newer app build as soon as an instance is created and, if one exists,
 * offers it in a dialog. The current version code is posted to the versionCheck API. A reply with
 * status 0 and data.hasNewVersion 1 shows the description in an UpdateDialog, and confirming opens
 * appUrl through an ACTION_VIEW intent.
 */
package com.android.maibai.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.maibai.R;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.view.UpdateDialog;

import org.json.JSONObject;

/**
 * 更新管理 启动app 查看
 */
public class UpdateUtils {
    private Context context;
    final static String TAG = "UpdateUtils";
    private UpdateDialog dialog;

    public UpdateUtils(Context context){
        this.context = context;
        // Creating the object is enough to start the check. The reply arrives later through the
        // subscriber.
        checkUpdate();
    }

    void checkUpdate(){
        try {
            JSONObject params = new JSONObject();
            int version = AppUtils.getVersionCode(context);
            params.put("versionCode",version);
            ApiManager.getInstance().post("versionCheck", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    LogUtils.i("common_tag",String.valueOf(result));
                    // optInt reads a missing field as 0, so a reply without status counts as
                    // success, while a reply without hasNewVersion shows nothing.
                    if (result!=null&&result.optInt("status")==0){
                        JSONObject data = result.optJSONObject("data");
                        if (data!=null&&data.optInt("hasNewVersion")==1){
                            String url = data.optString("appUrl");
                            String msg = data.optString("description");
                            initDialog(url,msg);
                        }
                    }

                }
            });
        }catch (Exception e){
            // Exceptions thrown while building the request or calling post are only printed, and
            // no dialog appears.
            e.printStackTrace();
        }
    }
    void initDialog(final String url, String msg){
        dialog = new UpdateDialog(context,R.style.dialog);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUpdate(url);
                dialog.dismiss();
            }
        });
        dialog.setMessage(msg);
        dialog.show();
    }

    void startUpdate(String url){
        Intent intent = new Intent();
        // Hands appUrl to whichever installed app handles ACTION_VIEW for that URI.
        intent.setAction(Intent.ACTION_VIEW);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        context.startActivity(intent);
    }
}
