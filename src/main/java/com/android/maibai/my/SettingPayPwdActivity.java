/*
 * Runs a three-step flow on one screen for setting the wallet payment password. Step 0 asks for a
 * phone number and a code sent by the server, step 1 takes the new password twice, and step 2
 * shows a confirmation. curIndex and jumpPage decide which of the three layouts is visible, and
 * each ApiManager reply moves the flow forward only when its status is 0. The code button stays
 * disabled while a request or the 60-second countdown is running. The countdown subscription is
 * shared by the timer callback and onDestroy, and either one can stop it.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.PasswordInputView;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SettingPayPwdActivity extends BaseActivity implements TopBar.OnItemClickListener {
    @BindView(R.id.topbar)
    public TopBar topbar;

    @BindView(R.id.first_layout)
    public LinearLayout mFirstLayout;
    @BindView(R.id.second_layout)
    public LinearLayout mSecondLayout;
    @BindView(R.id.layout_third)
    public LinearLayout mThirdLayout;

    @BindView(R.id.password_input_first)
    public PasswordInputView passwordInputFirst;
    @BindView(R.id.password_input_second)
    public PasswordInputView passwordInputSecond;

    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.et_securityCode)
    public EditText etSecurityCode;
    @BindView(R.id.btn_getCode)
    public Button btnGetCode;

    /**
     * Holds the visible step, 0 to 2. Only jumpPage sets it, and onLeftClick reads it to decide
     * whether back returns to step 0 or closes the screen.
     */
    private int curIndex = 0; //当前页面位置
    /**
     * Length of the code countdown in seconds; the button shows this number at the first tick.
     */
    private static final int COUNT_DOWN = 60;

    /**
     * The countdown subscription, which stays null until a code request first succeeds.
     */
    private Subscription subscribe;

    @Override
    protected int setContentView() {
        return R.layout.activity_change_pay_pwd;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingPayPwdActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingPayPwdActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // The countdown stops with the screen, whose views are unbound in super.onDestroy.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);
        topbar.setTitleText("设置钱包支付密码");
    }


    @Override
    public void onLeftClick(View v) {
        // Back from step 1 returns to step 0 and clears both password boxes. From step 0 or step 2
        // it closes the screen.
        if (curIndex == 0) finish();
        else if (curIndex == 1) {
            jumpPage(0);
            resetSecond();
        } else finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @OnClick({R.id.btn_getCode, R.id.btn_next, R.id.btn_commit, R.id.btn_confirm})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode:
                settingPayPwdAsCheckCode();
                // Disabled right away to block repeat requests. Only resetScurityCodeButton
                // enables it again, at the end of the countdown or when the request is refused.
                btnGetCode.setEnabled(false);
                break;

            case R.id.btn_next:
                // Only the security code is sent to the server. The phone number is checked here
                // for being non-empty but is not sent.
                if (StringUtils.isEmpty(etMobile.getText().toString())) {
                    ToastUtils.shortToast("请输入手机号");
                    return;
                }
                if (StringUtils.isEmpty(etSecurityCode.getText().toString())) {
                    ToastUtils.shortToast("请输入验证码");
                    return;
                }

                setPayPwdAsCheckId(etSecurityCode.getText().toString());

                break;

            case R.id.btn_commit:

                String firstPwd = passwordInputFirst.getText().toString();
                String secondPwd = passwordInputSecond.getText().toString();
                if (StringUtils.isEmpty(firstPwd)) {
                    ToastUtils.shortToast("请输入密码");
                    return;
                }
                if (StringUtils.isEmpty(secondPwd)) {
                    ToastUtils.shortToast("请再次输入密码");
                    return;
                }
                // The checks run in order, so an empty first entry is reported before an empty
                // second one, and a mismatch is reported only once both are filled.
                if (!secondPwd.equals(firstPwd)) {
                    ToastUtils.shortToast("两次输入密码不一样，请重新输入!");
                    return;
                }
                settingPayPwdAsAdd(secondPwd);

                break;

            case R.id.btn_confirm:
                finish();
                break;
        }
    }

    /**
     * Shows exactly one layout and hides the other two. Any target other than 0 or 1 selects the
     * third layout.
     */
    private void jumpPage(int target) {
        curIndex = target;
        if (target == 0) {
            mSecondLayout.setVisibility(View.GONE);
            mThirdLayout.setVisibility(View.GONE);
            mFirstLayout.setVisibility(View.VISIBLE);
        } else if (target == 1) {
            mThirdLayout.setVisibility(View.GONE);
            mFirstLayout.setVisibility(View.GONE);
            mSecondLayout.setVisibility(View.VISIBLE);
        } else {
            mSecondLayout.setVisibility(View.GONE);
            mFirstLayout.setVisibility(View.GONE);
            mThirdLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Called on the way back to step 0, so the next pass through step 1 starts with empty password
     * boxes.
     */
    private void resetSecond() {
        passwordInputFirst.setText("");
        passwordInputSecond.setText("");

    }

    //设置新密码
    private void settingPayPwdAsAdd(String pwd) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", UserInfo.getToken());
            jsonObject.put("payPassword", pwd);

            ApiManager.getInstance().post("settingPayPwdAsAdd", jsonObject, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    // On status 0 the user info is reloaded first, and step 2 appears only once
                    // that callback runs. Any other status leaves the screen on step 1 with no
                    // message.
                    if (jsonObject != null && jsonObject.optInt("status") == 0) {
                        UserInfo.getUserInfo(new Action<UserInfo>() {
                            @Override
                            public void call(UserInfo t) {
                                jumpPage(2);
                            }
                        });
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //获取验证码
    private void settingPayPwdAsCheckCode() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", UserInfo.getToken());

            ApiManager.getInstance().post("settingPayPwdAsCheckCode", jsonObject, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    // Only a status-0 reply starts the countdown. A null reply or any other status
                    // re-enables the button at once so the user can ask again.
                    if (jsonObject != null && jsonObject.optInt("status") == 0) {
                        LogUtils.i("my_tag", "settingPayPwdAsCheckCode() --> " + jsonObject);
                        ToastUtils.shortToast("已发送验证码到您手机");
                        startScurityCodeTimer();
                    } else {
                        resetScurityCodeButton();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //检测验证码
    private void setPayPwdAsCheckId(String checkCode) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", UserInfo.getToken());
            jsonObject.put("checkCode", checkCode);

            ApiManager.getInstance().post("setPayPwdAsCheckId", jsonObject, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    // Status 0 means the server accepted the code, and the flow moves on to the
                    // password step. Otherwise a toast is shown and the screen stays on step 0.
                    if (jsonObject != null && jsonObject.optInt("status") == 0) {
                        LogUtils.i("my_tag", "setPayPwdAsCheckId() --> " + jsonObject);
                        jumpPage(1);
                    } else {
                        ToastUtils.shortToast("获取验证码失败!");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动验证码倒计时
     */
    private void startScurityCodeTimer() {
        // Ticks on the main thread, first at once and then every second, so the button text can be
        // set directly. Tick 0 shows "60s" and tick 59 shows "1s".
        subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                btnGetCode.setText((COUNT_DOWN - aLong) + "s");
                // At tick 60 the text is first set to "0s" and then replaced by the restored
                // label. The subscription then stops itself, so no further ticks arrive.
                if (aLong >= COUNT_DOWN) {
                    resetScurityCodeButton();
                    if (subscribe != null && !subscribe.isUnsubscribed())
                        subscribe.unsubscribe();
                }
            }
        });
    }

    /**
     * 恢复验证码button状态
     */
    public void resetScurityCodeButton() {
        // Restores the label from a string resource through the application instance and
        // re-enables the button. This is the only place in this class that enables it.
        btnGetCode.setText(MaiBaiApplication.INSTANCE.getString(R.string.regist_get_security_code));
        btnGetCode.setEnabled(true);
    }
}
