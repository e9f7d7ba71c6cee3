/*
 * Phone login screen shown inside RegistAndLoginActivity. The user enters a number and requests a
 * check code, and the fragment then posts the number and code to the login endpoint. On success it
 * stores the token, logs into the Ntalker SDK, fetches the user info and closes the activity. The
 * get-code button is disabled while the request runs, and a 60-second countdown follows a
 * successful send. The countdown subscription is held in a field and cancelled when the views are
 * destroyed.
 */
package com.android.maibai.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.SharedPreferencesManager;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.login.commons.LoginBaseFragment;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class LoginFragment extends LoginBaseFragment {

    @BindView(R.id.tv_clause)
    public TextView tvRegistTips;
    @BindView(R.id.ll_check_proto)
    public View protocalView;
    @BindView(R.id.tv_login)
    public TextView tvLoginText;
    @BindView(R.id.btn_regist)
    public Button btnRegist;
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.et_securityCode)
    public EditText etSecurityCode;
    @BindView(R.id.btn_getCode)
    public Button btnGetCode;

    /**
     * Set only when attached to RegistAndLoginActivity; otherwise null, and init() skips styling
     * the top bar.
     */
    private TopBar mTopbar;

    private static final int COUNT_DOWN = 60;  //倒计时时长
    /**
     * Countdown ticks; cancelled in onDestroyView so no tick writes to btnGetCode after the views
     * are released.
     */
    private Subscription mSubscribe;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if(activity instanceof RegistAndLoginActivity) {
            mTopbar = ((ITopbar)activity).getTopbar();
        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.fragment_regist;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause for per-page analytics.
        MobclickAgent.onPageStart("LoginFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("LoginFragment");
    }

    @Override
    public void onDestroyView() {
        // Cancelled before super so the countdown stops while the button still exists.
        if (mSubscribe != null && !mSubscribe.isUnsubscribed()) {
            mSubscribe.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if(mTopbar != null) {
            mTopbar.setHintColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.app_text_black));
            mTopbar.setBackgroundColor(Color.WHITE);
            mTopbar.setTitleText("手机登录");
        }

        // Reuses the registration layout: the protocol area is hidden, the link to registration is
        // shown and the submit button is labelled as login.
        protocalView.setVisibility(View.GONE);
        tvLoginText.setVisibility(View.VISIBLE);

        btnRegist.setText("登  录");
        setClauseText();
    }

    @OnClick({R.id.btn_getCode, R.id.btn_regist, R.id.tv_login})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getCode:
                String phoneNum = etMobile.getText().toString();
                if(StringUtils.isEmpty(phoneNum) || !LoginController.get().isMobileNo(phoneNum)) {
                    toast("请输入正确地手机号！");
                    return;
                }
                // The button stays disabled until resetScurityCodeButton() runs, when the
                // countdown finishes or the request is refused.
                getScurityCode(phoneNum);
                btnGetCode.setEnabled(false);
                break;

            case R.id.btn_regist:
                String securityCode = etSecurityCode.getText().toString();
                String phone = etMobile.getText().toString();
                // The code is checked before the phone, so with both empty the user is asked for
                // the code; the number is only checked for emptiness here, not against the
                // pattern.
                if(StringUtils.isEmpty(securityCode)) {
                    toast("请输入验证码！");
                    return;
                }

                if(StringUtils.isEmpty(phone)) {
                    toast("请输入手机号！");
                    return;
                }
                // Posts straight to the login endpoint; verifyCheckCode is not part of this path.
                login(phone, securityCode);
                break;

            case R.id.tv_login:
                jumpPage(RegistFragment.class);
                break;
        }
    }

    /**
     * fragment的替换
     */
    public void jumpPage(Class<? extends BaseFragment> fragmentClass)  {
        // The host must be a RegistAndLoginActivity or the cast throws ClassCastException; when
        // detached, nothing happens.
        if(getActivity() != null) ((RegistAndLoginActivity)getActivity()).replaceFragment(fragmentClass);
    }

    private void setClauseText() {
        String loginText = MaiBaiApplication.INSTANCE.getString(R.string.regist_clause);
        SpannableString spanStr = new SpannableString(loginText);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                //设置文字颜色
                ds.setColor(Color.BLACK);
                //设置无下划线
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
            }
        }, loginText.length() - 8, loginText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Needed for a ClickableSpan to receive touches; the transparent highlight hides the
        // pressed background.
        tvRegistTips.setMovementMethod(LinkMovementMethod.getInstance());
        tvRegistTips.setHighlightColor(Color.TRANSPARENT);  //设置点击后状态背景
        tvRegistTips.setText(spanStr);
    }

    /**
     * 验证验证码
     */
    public void verifyCheckCode(final String userPhone, final String checkCode) {
        try {
            showLoading("");
            JSONObject data = new JSONObject();
            data.put("userPhone", userPhone);
            data.put("checkCode", checkCode);
            ApiManager.getInstance().post("verifyCheckCode", data, new BaseSubscriber() {

                @Override
                protected void onResult(JSONObject result) {
                    // On success the loading bar stays up until login's callback dismisses it; on
                    // any other outcome it is dismissed here.
                    if(result != null && result.optInt("status") == 0) {
                        // 验证码验证成功
                        login(userPhone, checkCode);
                    } else {

                        dismissLoading();
                    }
                }
            });
        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    private void login(final String userName, final String checkCode) {
        try {
            JSONObject data = new JSONObject();
            data.put("userPhone", userName);
            data.put("checkCode", checkCode);
            ApiManager.getInstance().post("userlogin", data, new BaseSubscriber() {

                @Override
                protected void onResult(JSONObject result) {
                    dismissLoading();

                    // A non-zero or null result only hides the loading bar, with no message, and
                    // the user stays on the screen.
                    if (result != null && result.optInt("status") == 0) {
                        String token = result.optJSONObject("data").optString("token");
                        SharedPreferencesManager.getInstance().saveString("token", token);

                        // Logs into the Ntalker SDK with the new token and the phone number.
                        Ntalker.getBaseInstance().login(token, userName, 0);

                        // The activity is closed only after the user info arrives, and only if the
                        // fragment is still attached.
                        UserInfo.getUserInfo(new Action<UserInfo>() {
                            @Override
                            public void call(UserInfo userInfo) {
                                toast("登录成功！");
                                if(getActivity() != null) getActivity().finish();
                            }
                        });
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoading();
        }
    }

    /**
     * 发送验证码
     */
    public void getScurityCode(String userPhone) {
        try {
            showLoading("");
            JSONObject data = new JSONObject();
            data.put("userPhone", userPhone);
            ApiManager.getInstance().post("getCheckCode", data, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoading();
                    // On failure the button is re-enabled at once; the null check skips this if
                    // the views were already unbound.
                    if (result != null && result.optInt("status") == 0) {
                        startScurityCodeTimer();
                        toast("验证码已发送至手机");
                    } else if (btnGetCode != null) {
                        resetScurityCodeButton();
                    }
                }
            });
        } catch (JSONException e) {
            dismissLoading();
            e.printStackTrace();
        }
    }

    private void startScurityCodeTimer() {
        // interval(0, 1000 ms) emits 0 at once, then 1, 2 and so on each second on the main
        // thread, so the label runs 60s, 59s and down to 0s.
        mSubscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        btnGetCode.setText((COUNT_DOWN - aLong) + "s");
                        // At tick 60 the label, just set to 0s, is replaced by the original text,
                        // the button is re-enabled and the subscription ends, about 60 seconds
                        // after the send.
                        if(aLong >= COUNT_DOWN) {
                            resetScurityCodeButton();
                            if (mSubscribe != null && !mSubscribe.isUnsubscribed())
                                mSubscribe.unsubscribe();
                        }
                    }
                });
    }

    /**
     * Restores the get-code label and re-enables the button; called when the countdown ends or the
     * code request fails.
     */
    public void resetScurityCodeButton() {
        btnGetCode.setText(MaiBaiApplication.INSTANCE.getString(R.string.regist_get_security_code));
        btnGetCode.setEnabled(true);
    }

    private void showLoading(String msg) {
        // The host must extend BaseActivity; when the fragment is detached the call is skipped.
        if(getActivity() != null) ((BaseActivity)getActivity()).showLoadingBar(msg);
    }

    private void dismissLoading() {
        if(getActivity() != null) ((BaseActivity)getActivity()).dismissLoadingBar();
    }

    /**
     * 吐司
     */
    public void toast(String msg) {
        ToastUtils.shortToast(msg);
    }
}
