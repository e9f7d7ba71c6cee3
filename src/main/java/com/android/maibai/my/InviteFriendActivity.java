/*
 * Shows the user's own invite code and lets them copy it, share the invite link, or enter another
 * user's code once. init wires the title bar, shows the code, shows or hides the code-entry
 * section, and creates the share helper. All four buttons go through onClick, which the generated
 * binder calls. submitCode checks the input locally, posts it with the token, and on success marks
 * the cached user as invited and hides the entry section.
 */
package com.android.maibai.my;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.ShareUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

public class InviteFriendActivity extends BaseActivity implements TopBar.OnItemClickListener {
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_invite_code)
    public TextView tvInviteCode;
    @BindView(R.id.et_invite_code)
    public EditText etInviteCode;
    /**
     * Created at the end of init and used only by the two share buttons.
     */
    ShareUtils shareUtils;

    @Override
    protected int setContentView() {
        return R.layout.activity_invite_friend;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name here must match the one passed to onPageEnd in onPause, so that the page's
        // start and end are paired.
        MobclickAgent.onPageStart("InviteFriendActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("InviteFriendActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);
        // The code is read from the cached user object, not fetched from the server.
        tvInviteCode.setText("我的邀请码：" + UserInfo.getUser().getInviteCode());
        initInvitedStatus();
        shareUtils = new ShareUtils(this);
    }

    /**
     * An isInvited value of 0 shows the ll_invite entry section, and any other value hides it.
     * This runs once in init and again after a successful submit.
     */
    void initInvitedStatus(){
        if(UserInfo.getUser().getIsInvited() == 0){//没有邀请过
            findViewById(R.id.ll_invite).setVisibility(View.VISIBLE);
        } else{//已邀请过
            findViewById(R.id.ll_invite).setVisibility(View.GONE);
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    /**
     * These ids match the ones the generated binder connects to this method. Both share branches
     * pass the same invite URL and differ only in the second argument given to ShareUtils.
     */
    @OnClick({R.id.btn_change_invite_code, R.id.tv_submit,R.id.ib_invite_weixin,R.id.ib_invite_friends})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_change_invite_code:
                copyToBoard();
                break;
            case R.id.tv_submit:
                submitCode();
                break;
            case R.id.ib_invite_weixin:
                shareUtils.shareAppToWeiXin(UserInfo.getShareAndQuestionInfo().getInviteFriendUrl(), 0);
                break;
            case R.id.ib_invite_friends:
                shareUtils.shareAppToWeiXin(UserInfo.getShareAndQuestionInfo().getInviteFriendUrl(), 1);
                break;
        }
    }

    /**
     * 复制
     */

    void copyToBoard(){
        // Below API 11 only the older android.text.ClipboardManager exists. From API 11 on, text
        // is copied as a ClipData primary clip.
        if(AppUtils.getSDKVersionNumber() < 11) {
            android.text.ClipboardManager clipboard = (android.text.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            clipboard.setText(UserInfo.getUser().getInviteCode());
        } else {
            android.content.ClipboardManager clipboard = (android.content.ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip label is null, and the text is the user's own invite code.
            android.content.ClipData clip = android.content.ClipData.newPlainText(null, UserInfo.getUser().getInviteCode());
            clipboard.setPrimaryClip(clip);
        }
        ToastUtils.shortToast("已复制到粘贴板");
    }

    /**
     *提交邀请码
     */

    void submitCode(){
        String code = etInviteCode.getText().toString();
        // The input is not trimmed, so only a zero-length string is treated as empty here.
        if(TextUtils.isEmpty(code)){
            ToastUtils.shortToast("请输入邀请码");
            etInviteCode.requestFocus();
            return;
        }
        // A user's own code is rejected on the device, without any network call.
        if(code.equals(UserInfo.getUser().getInviteCode())){
            ToastUtils.shortToast("不能输入自己的邀请码");
            return;
        }
        // The loading bar is dismissed inside onResult, whether the request succeeded or failed.
        this.showLoadingBar();
        try {
            JSONObject json = new JSONObject();
            json.put("token", UserInfo.getToken());
            json.put("inviteCode", code);
            ApiManager.getInstance().post("postInviteCode", json, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject data) {
                    dismissLoadingBar();
                    // A response counts as a success only when it is non-null and its status is 0.
                    // The invited flag is then set on the cached user, and initInvitedStatus hides
                    // the entry section.
                    if (data != null && data.optInt("status") == 0) {
                        UserInfo.getUser().setIsInvited(1);
                        initInvitedStatus();
                    } else {
                        ToastUtils.shortToast("操作失败，请重试");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
