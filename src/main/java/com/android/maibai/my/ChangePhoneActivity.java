/*
 * Runs a two-page flow that replaces the account's phone number. Page 0 verifies the current
 * number with an SMS code, and page 1 sends a code to the new number and confirms it. The index
 * field records the page, and jumpPage refills the inputs for it. onClick posts updatePhone with
 * step 1 or 3 to request a code and step 2 or 4 to verify one. The step in the server's reply then
 * decides whether to show a toast, move to page 1, or refresh the user info and close. A
 * once-per-second Rx interval on the main thread counts the code button down, and
 * resetScurityCodeButton stops it and re-enables the button.
 */
package com.android.maibai.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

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
import com.android.maibai.common.view.AlertDialog;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 更换手机号
 */

public class ChangePhoneActivity extends BaseActivity implements TopBar.OnItemClickListener {
    /**
     * This is the countdown length in seconds. Ticks run from count 0 to 60, so the label goes
     * from "60s" down to "0s" before the button is reset.
     */
    private static final int COUNT_DOWN = 60;
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.et_securityCode)
    public EditText etCode;
    @BindView(R.id.btn_getCode)
    public Button btnGetCode;
    @BindView(R.id.btn_next)
    public Button btnNext;
    /**
     * 0 means the current number is being verified and 1 means the new number is being entered.
     * Back and the top bar's left item return from 1 to 0 instead of closing.
     */
    private int index = 0;
    /**
     * Set when step 2 is sent from page 0, and written back into etMobile when jumpPage(0) shows
     * the first page again.
     */
    private String mOldPhone;
    /**
     * Holds the running countdown; it is null or already unsubscribed when no countdown is active.
     */
    private Subscription subscribe;

    @Override
    protected int setContentView() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ChangePhoneActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ChangePhoneActivity");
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
        topbar.setTitleText("更换手机号码");
        topbar.setItemClickListener(this);
        jumpPage(0);

        etMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The check runs only on page 0 and only once the text is exactly 11 characters
                // long. A mismatch just shows a dialog; the input is neither cleared nor blocked.
                if (charSequence.length() == 11) {
                    if (index == 0) {
                        if (!charSequence.toString().equals(UserInfo.getUser().getPhoneNumber())) {
                            final AlertDialog dialog = new AlertDialog(ChangePhoneActivity.this, R.style.dialog);
                            dialog.setMessage("输入现登陆的手机号");
                            dialog.setOkListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    dialog.dismiss();
                                }
                            });
                            dialog.show();
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void onLeftClick(View leftView) {
        // On page 1 this returns to page 0 with the saved old number refilled, instead of
        // finishing.
        if (index == 0) finish();
        else {
            index = 0;
            jumpPage(index);
        }
    }

    @Override
    public void onBackPressed() {
        if (index == 0) finish();
        else {
            index = 0;
            jumpPage(index);
        }
    }

    @Override
    public void onRightClick(View rightView) {

    }

    @OnClick({R.id.btn_next, R.id.btn_getCode})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // A code is required before either verification step (2 or 4) is sent.
                if (StringUtils.isEmpty(etCode.getText().toString())) {
                    ToastUtils.shortToast("请输入验证码");
                    return;
                }
                // On page 0 the number is saved before posting step 2, so it can be restored if
                // the user goes back from page 1.
                if (index == 0) {
                    mOldPhone = etMobile.getText().toString();
                    updatePhone(2);
                } else updatePhone(4);
                showLoadingBar("正在验证");
                // The countdown is stopped and the button re-enabled as soon as verification is
                // sent, so a new code can be requested right away.
                resetScurityCodeButton();
                break;
            case R.id.btn_getCode:
                if (StringUtils.isEmpty(etMobile.getText().toString())) {
                    ToastUtils.shortToast("请输入手机号");
                    return;
                }
                // Step 1 asks for a code for the current number and step 3 asks for one for the
                // new number. Both send whatever is in etMobile.
                if (index == 0) updatePhone(1);
                else updatePhone(3);
                // The button stays disabled until resetScurityCodeButton runs, either at the end
                // of the countdown, on Next, or on a page change.
                btnGetCode.setEnabled(false);
                startScurityCodeTimer();
                break;
            default:
                break;
        }
    }

    private void jumpPage(int index) {
        // Every page change cancels any running countdown, so a code requested for one number
        // never keeps ticking on the other page.
        resetScurityCodeButton();
        if (index == 0) {
            // Before any step 2 has been sent, mOldPhone is null, which TextView treats as empty
            // text.
            etMobile.setText(mOldPhone);
            etMobile.setHint("输入现在的手机号");
            etCode.setText("");
            btnNext.setText("下一步");
        } else {
            etMobile.setText("");
            etMobile.setHint("请输入新手机号");
            etCode.setText("");
            btnNext.setText("完成");
        }
    }

    /**
     * The branch taken on reply follows data.step from the server, not the local step. Replies
     * that are null, have a non-zero status or carry no data only dismiss the loading bar here.
     */
    private void updatePhone(final int step) {
        try {
            // The request always carries all four fields. On a code-request step (1 or 3),
            // checkCode is just whatever the code field holds at that moment.
            final JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("phone", etMobile.getText().toString());
            params.put("step", step);
            params.put("checkCode", etCode.getText().toString());
            ApiManager.getInstance().post("updatePhone", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject json) {
                    // The loading bar shown by btn_next is dismissed on every step-2 or step-4
                    // reply.
                    if (step == 2 || step == 4) dismissLoadingBar();
                    if (json == null) return;
                    if (json.optInt("status") == 0) {
                        LogUtils.i("my_tag", "updatePhone() --> " + json);
                        JSONObject data = json.optJSONObject("data");
                        if (data != null) {
                            // This local step shadows the parameter: from here on, the server's
                            // step decides the branch. A missing step reads as -1 and matches no
                            // branch.
                            int step = data.optInt("step", -1);
                            if (step == 1)
                                ToastUtils.shortToast("已发送验证码到您" + etMobile.getText().toString() + "的手机上");
                            else if (step == 2) {
                                // Step 2 succeeded, so the flow moves to page 1; jumpPage clears
                                // both fields for the new number.
                                index = 1;
                                jumpPage(index);
                            } else if (step == 3)
                                ToastUtils.shortToast("已发送验证码到您" + etMobile.getText().toString() + "的手机上");
                            else if (step == 4) {
                                // The screen closes only after the user info has been fetched
                                // again, so the new number is already loaded when the activity
                                // finishes.
                                UserInfo.getUserInfo(new Action<UserInfo>() {
                                    @Override
                                    public void call(UserInfo userInfo) {
                                        jumpPage(0);
                                        index = 0;
                                        ToastUtils.shortToast("更换成功!");
                                        finish();
                                    }
                                });
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void startScurityCodeTimer() {
        // The zero initial delay makes the first tick (count 0) show "60s" immediately. Each
        // second after that the count rises by one, and at count 60 the label reads "0s" before
        // the reset restores its text.
        subscribe = Observable
                .interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long count) {
                        btnGetCode.setText((COUNT_DOWN - count) + "s");
                        // resetScurityCodeButton already unsubscribes and nulls the field, so the
                        // check below finds null and only the final assignment takes effect.
                        if (count >= COUNT_DOWN) {
                            resetScurityCodeButton();
                            if (subscribe != null && !subscribe.isUnsubscribed()) {
                                subscribe.unsubscribe();
                            }
                            subscribe = null;
                        }
                    }
                });
    }

    public void resetScurityCodeButton() {
        // The label comes from the application's resources, so it does not depend on this
        // activity's context.
        btnGetCode.setText(MaiBaiApplication.INSTANCE.getString(R.string.regist_get_security_code));
        btnGetCode.setEnabled(true);
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
            subscribe = null;
        }
    }
}
