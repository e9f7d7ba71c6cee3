/*
 * Shows the first registration step. The user ticks the service-agreement checkbox, enters a
 * mobile number, requests a verification code and then submits the number and code. onClick
 * validates the input and hands each request to LoginController with this fragment as the
 * callback. The controller reports back through the IRegistView methods, which start the resend
 * countdown, move to the next step or manage the host's loading bar. The Rx subscription in
 * subscribe holds the countdown state; it runs on the main thread and is cancelled when the view
 * is destroyed.
 */
package com.android.maibai.login;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.BrowserActivity;
import com.android.maibai.R;
import com.android.maibai.common.SharedPreferencesManager;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.login.commons.LoginBaseFragment;
import com.android.maibai.login.iview.IRegistView;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 注册第一步
 */
public class RegistFragment extends LoginBaseFragment implements IRegistView {

    /**
     * 验证码获取间隔60s
     */
    private static final int COUNT_DOWN = 60;
    /**
     * Filled by the generated view binder from these layout ids; the fields must not be private,
     * because the binder writes them directly.
     */
    @BindView(R.id.tv_login)
    public TextView tvLogin;
    @BindView(R.id.et_mobile)
    public EditText etMobile;
    @BindView(R.id.et_securityCode)
    public EditText etSecurityCode;
    @BindView(R.id.btn_getCode)
    public Button btnGetCode;
    @BindView(R.id.btn_regist)
    public Button btnRegist;
    @BindView(R.id.tv_clause)
    public TextView tvClause;
    @BindView(R.id.tv_protocal)
    public TextView tvProtocal;
    @BindView(R.id.cb_checked)
    public CheckBox checkbox;
    @BindView(R.id.ll_check_proto)
    public View protocalView;
    /**
     * Set only when the host is RegistAndLoginActivity; it stays null otherwise, and setTopbar
     * then does nothing.
     */
    private TopBar mTopbar;
    /**
     * 获取验证码静默时间
     */
    private Subscription subscribe;

    @Override
    protected int onCreateView() {
        return R.layout.fragment_regist;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RegistFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RegistFragment");
    }

    @Override
    public void onDestroyView() {
        // Stops a running countdown so its ticks no longer write to btnGetCode after the view is
        // torn down.
        if (subscribe != null && !subscribe.isUnsubscribed()) {
            subscribe.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTopbar();
        // Shows the agreement row and hides the login link, which still gets the underline paint
        // flag.
        protocalView.setVisibility(View.VISIBLE);
        tvLogin.setVisibility(View.GONE);
        tvLogin.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Opens the service agreement in BrowserActivity, with the title and url passed in the
        // bundle.
        tvProtocal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "服务协议");
                String url = "http://h5.app.example:8088/index.html#index?question=15";
                bundle.putString("url", url);
                jumpActivity(BrowserActivity.class, bundle);
            }
        });
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast to ITopbar relies on RegistAndLoginActivity implementing it.
        if (activity instanceof RegistAndLoginActivity) {
            mTopbar = ((ITopbar) activity).getTopbar();
        }
    }

    private void setTopbar() {
        if (mTopbar == null) {
            return;
        }
        mTopbar.setHintColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.app_text_black));
        mTopbar.setBackgroundColor(Color.WHITE);
        mTopbar.setTitleText("手机注册");
    }

    @OnClick({R.id.btn_getCode, R.id.btn_regist})
    public void onClick(View view) {
        String phoneNum;
        // Both buttons first require the agreement checkbox. Each failed check shows a toast and
        // returns without sending a request.
        switch (view.getId()) {
            case R.id.btn_getCode:
                if (!checkbox.isChecked()) {
                    toast("请阅读并同意麦拜服务协议");
                    return;
                }
                phoneNum = etMobile.getText().toString();
                // Only the code request checks the number's format. Registration below checks only
                // that the values are non-empty, and it checks the code before the number.
                if (StringUtils.isEmpty(phoneNum) || !LoginController.get().isMobileNo(phoneNum)) {
                    toast("请输入正确地手机号！");
                    return;
                }
                // The button is disabled right after the request. In this class it is re-enabled
                // only by resetScurityCodeButton, when the countdown started in getCheckCode ends.
                LoginController.get().getScurityCode(phoneNum, this);
                //获取验证码之后，按钮静默60s
                btnGetCode.setEnabled(false);
                break;
            case R.id.btn_regist:
                if (!checkbox.isChecked()) {
                    toast("请阅读并同意麦拜服务协议");
                    return;
                }
                String securityCodeTxt = etSecurityCode.getText().toString();
                phoneNum = etMobile.getText().toString();
                if (StringUtils.isEmpty(securityCodeTxt)) {
                    toast("请输入验证码！");
                    return;
                }
                if (StringUtils.isEmpty(phoneNum)) {
                    toast("请输入手机号！");
                    return;
                }
                LoginController.get().regist(phoneNum, securityCodeTxt, this);
                break;
        }
    }

    @Override
    public void jumpPage(Class<? extends BaseFragment> targetFragClazz) {
        // The cast assumes the host is RegistAndLoginActivity; a detached fragment does nothing.
        if (getActivity() != null) {
            ((RegistAndLoginActivity) getActivity()).replaceFragment(targetFragClazz);
        }
    }

    @Override
    public void toast(String msg) {
        ToastUtils.shortToast(msg);
    }

    @Override
    public void getCheckCode(JSONObject jsonObject) {
        // The countdown starts on every callback, whatever the status; only status 0 shows the
        // message that the code was sent.
        startScurityCodeTimer();
        if (jsonObject != null && jsonObject.optInt("status") == 0) {
            toast("验证码已发送至手机");
        }
    }

    @Override
    public void regitst(JSONObject jsonObject) {
        // On status 0 the trimmed number is saved under userPhone before moving to
        // RegistFlow2Fragment; any other response leaves the screen as it is.
        if (jsonObject != null && jsonObject.optInt("status") == 0) {
            SharedPreferencesManager.getInstance().saveString("userPhone", etMobile.getText().toString().trim());
            jumpPage(RegistFlow2Fragment.class);
        }
    }

    @Override
    public void showLoading(String msg) {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showLoadingBar(msg);
        }
    }

    @Override
    public void dismissLoading() {
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).dismissLoadingBar();
        }
    }

    @Override
    public void verifyCheckCode(JSONObject jsonObject) {
        // Status 0 submits the registration with the fields' current text. Any other status
        // dismisses the loading bar, and a null response does nothing.
        if (jsonObject != null && jsonObject.optInt("status") == 0) {
            String securityCodeTxt = etSecurityCode.getText().toString();
            String phoneNum = etMobile.getText().toString();
            LoginController.get().regist(phoneNum, securityCodeTxt, this);
        } else if (jsonObject != null && jsonObject.optInt("status") != 0) {
            dismissLoading();
        }
    }

    /**
     * 恢复获取验证码按钮状态
     */
    public void resetScurityCodeButton() {
        // Restores the default label from resources and re-enables the button; the countdown calls
        // it when it reaches 60.
        btnGetCode.setText(MaiBaiApplication.INSTANCE.getString(R.string.regist_get_security_code));
        btnGetCode.setEnabled(true);
    }

    /**
     * 60s计时器
     */
    private void startScurityCodeTimer() {
        // Emits 0, 1, 2 and so on every 1000 ms on the main thread, starting at once. Tick 0 shows
        // 60s and tick 30 shows 30s. At tick 60 the text is set to 0s, then the reset restores the
        // label and re-enables the button, and the subscription cancels itself.
        subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        btnGetCode.setText((COUNT_DOWN - aLong) + "s");
                        if (aLong >= COUNT_DOWN) {
                            resetScurityCodeButton();
                            if (subscribe != null && !subscribe.isUnsubscribed()) {
                                subscribe.unsubscribe();
                            }
                        }
                    }
                });
    }
}
