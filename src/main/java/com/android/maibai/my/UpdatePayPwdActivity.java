/*
 * Screen for changing the pay password. The user enters the old password and the new one twice,
 * and on commit the three inputs are checked locally before an updatePayPwd request is posted with
 * the session token. jumpPage swaps two LinearLayout panels, and at step 2 it shows a success
 * toast and closes the screen. A server reply with status 0 drives that final step. init shows the
 * first panel, and page view and duration are reported to the analytics agent on resume and pause.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.PasswordInputView;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdatePayPwdActivity extends BaseActivity implements TopBar.OnItemClickListener {

    @BindView(R.id.topbar)
    public TopBar topbar;

    @BindView(R.id.first_layout)
    public LinearLayout mFirstLayout;

    @BindView(R.id.second_layout)
    public LinearLayout mSecondLayout;

    @BindView(R.id.password_input_old_pwd)
    public PasswordInputView passwordInputOldPwd;

    @BindView(R.id.password_input_first)
    public PasswordInputView passwordInputFirst;

    @BindView(R.id.password_input_second)
    public PasswordInputView passwordInputSecond;

    /**
     * Holds the last index passed to jumpPage.
     */
    private int curIndex = 0;

    @Override
    protected int setContentView() {
        return R.layout.activity_update_pay_pwd;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UpdatePayPwdActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Mirrors onResume: the page end and pause calls pair with the start and resume calls so
        // the time on this page can be measured.
        MobclickAgent.onPageEnd("UpdatePayPwdActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        // Registers this activity so the top bar's left button closes the screen; the right button
        // does nothing.
        topbar.setItemClickListener(this);
        // Sets the first panel visible and the second gone, whatever visibility the layout
        // declares.
        jumpPage(0);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @OnClick({R.id.btn_commit, R.id.btn_confirm})
    public void onClick(View view) {
        // The binder routes only btn_commit and btn_confirm here.
        switch (view.getId()) {
            case R.id.btn_commit:
                String oldPayPwd = passwordInputOldPwd.getText().toString();
                String payPwdFirst = passwordInputFirst.getText().toString();
                String payPwdSecond = passwordInputSecond.getText().toString();

                // The checks run in order: old, first, second, then equality. Only the first
                // failing check shows a toast, and nothing is sent. Example: old filled, first
                // "1234", second "1243" passes every emptiness check and stops at the mismatch.
                if (StringUtils.isEmpty(oldPayPwd)) {
                    ToastUtils.shortToast("请输入原密码");
                    return;
                }

                if (StringUtils.isEmpty(payPwdFirst)) {
                    ToastUtils.shortToast("请输入密码");
                    return;
                }

                if (StringUtils.isEmpty(payPwdSecond)) {
                    ToastUtils.shortToast("请再次输入密码");
                    return;
                }

                if (!payPwdSecond.equals(payPwdFirst)) {
                    ToastUtils.shortToast("两次输入密码不一样，请重新输入!");
                    return;
                }
                // payPwdSecond equals payPwdFirst at this point, so either one could be sent as
                // the new password.
                updatePayPwd(oldPayPwd, payPwdSecond);
                break;
            case R.id.btn_confirm:
                // The confirm button only closes the screen.
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Posts the token and old password. On a non-null reply with status 0 it moves to the second
     * panel. Any other reply leaves the panels unchanged and shows no message.
     */
    private void checkOldPayPassword(String oldPwd) {
        try {
            JSONObject param = new JSONObject();
            param.put("token", UserInfo.getToken());
            param.put("password", oldPwd);
            ApiManager.getInstance().post("checkOldPayPassword", param,  new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject data) {
                    if (data != null) {
                        int status = data.optInt("status");
                        if (status == 0) {
                            LogUtils.i("my_tag", "checkOldPayPassword() --> " + data);
                            jumpPage(1);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the token, old and new password. Only a non-null reply with status 0 ends the flow via
     * jumpPage(2); other replies leave the screen open with no toast from here. optInt yields 0
     * when status is missing or not a number, so such a reply takes the same path as status 0.
     */
    private void updatePayPwd(String oldPwd, String newPayPwd) {
        try {
            JSONObject param = new JSONObject();
            param.put("token", UserInfo.getToken());
            param.put("oldPassword", oldPwd);
            param.put("newPassword", newPayPwd);
            ApiManager.getInstance().post("updatePayPwd", param,  new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject data) {
                    if (data != null) {
                        int status = data.optInt("status");
                        if (status == 0) {
                            LogUtils.i("my_tag", "updatePayPwd() --> " + data);
                            jumpPage(2);
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // If building the request fails, nothing is posted and the user sees no message.
            e.printStackTrace();
        }
    }

    // 0: first page, 1: second page, 2: done
    private void jumpPage(int index) {
        // Index values other than 0, 1 and 2 are stored but change nothing on screen.
        this.curIndex = index;
        if (index == 0) {
            mSecondLayout.setVisibility(View.GONE);
            mFirstLayout.setVisibility(View.VISIBLE);
        } else if (index == 1) {
            mFirstLayout.setVisibility(View.GONE);
            mSecondLayout.setVisibility(View.VISIBLE);
        } else if (index == 2) {
            // Step 2 leaves the panels as they are; the toast is shown and the activity finishes.
            ToastUtils.longToast("修改成功");
            finish();
        }
    }
}
