/*
 * Account and security menu. It shows either the set-payment-password item or the
 * change-payment-password item, and shows the user's phone number partly masked. init registers
 * for EventBus events, labels the items and chooses which one is visible from the locally stored
 * user. It runs again on onRestart, so the visible item is chosen afresh after returning from
 * another screen. When a User event arrives, the masked phone is redrawn, and taps on the items
 * open the matching screens.
 */
package com.android.maibai.my;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.User;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.view.widget.HorizontalItemView;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账户与安全
 */
public class AccountSafetyActivity extends BaseActivity implements TopBar.OnItemClickListener {
    @BindView(R.id.topbar)
    public TopBar topbar;     //标题栏

    @BindView(R.id.item_set_pay_psw)
    public HorizontalItemView itemSetPayPsw;     //设置支付密码

    @BindView(R.id.item_change_pay_psw)
    public HorizontalItemView itemChangePayPSW;     //修改支付密码

    @BindView(R.id.item_change_phone_number)
    public HorizontalItemView itemChangePhoneNumber;     //修改手机号码


    @Override
    protected int setContentView() {
        return R.layout.activity_account_safety;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name string must match the one passed to onPageEnd in onPause, so the analytics
        // tool can pair the start and end of the visit.
        MobclickAgent.onPageStart("AccountSafetyActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AccountSafetyActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * 初始化
     */
    @Override
    protected void init() {
        // The guard is needed because onRestart calls init again. EventBus rejects registering the
        // same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        itemSetPayPsw.setLeftText("设置钱包支付密码");
        itemChangePayPSW.setLeftText("修改钱包支付密码");
        itemChangePhoneNumber.setLeftText("更换手机号码");

        // 判断是否设置过钱包支付密码，以本地用户信息为准
        if (UserInfo.getUser().getHasPayPwd() == 1) {
            // Exactly one of the two pay-password items is visible: the change item only when
            // hasPayPwd is exactly 1, the set item for any other value.
            itemSetPayPsw.setVisibility(View.GONE);
            itemChangePayPSW.setVisibility(View.VISIBLE);
        } else {
            itemChangePayPSW.setVisibility(View.GONE);
            itemSetPayPsw.setVisibility(View.VISIBLE);
        }

        topbar.setItemClickListener(this);
        setUserPhone();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This undoes the registration made in init.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示带星号的用户手机号码
     */
    void setUserPhone() {
        // The phone must have at least eight characters when non-empty, or the substring calls
        // throw.
        String phone = UserInfo.getUser().getPhoneNumber();

        // 修改用户的手机号码为带***的样式
        if (!TextUtils.isEmpty(phone)) {
            // 取字符串前三位与第九位起的部分，中间出现四个星号
            String first = phone.substring(0, 3);
            // Example: "13812345678" gives first "138" and last "678", so the shown text is
            // "138****678". The five characters at positions 3 to 7 become four stars.
            String last = phone.substring(8);
            phone = first + "****" + last;

            // When the phone is empty, the right-hand text is not touched and keeps whatever it
            // showed before.
            itemChangePhoneNumber.setRightText(phone);
        }
    }


    /**
     * Runs on the main thread for any posted User event. It only redraws the phone; the
     * pay-password items are chosen again only through init.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(User user) {
        setUserPhone();
    }


    /**
     * 触发点击事件
     *
     * @param view
     */
    @OnClick({R.id.item_set_pay_psw,
            R.id.item_change_pay_psw,
            R.id.item_change_phone_number})
    public void onClick(View view) {
        // Each id opens its matching screen with no extras.
        switch (view.getId()) {
            case R.id.item_set_pay_psw:// 设置钱包支付密码
                jumpActivity(this, SettingPayPwdActivity.class, null);
                break;
            case R.id.item_change_pay_psw:
                jumpActivity(this, UpdatePayPwdActivity.class, null);
                break;

            case R.id.item_change_phone_number:
                jumpActivity(this, ChangePhoneActivity.class, null);
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Re-running init re-reads hasPayPwd, so after a password has been set the change item
        // replaces the set item.
        init();
    }

    @Override
    public void onLeftClick(View leftView) {
        finish();
    }

    @Override
    public void onRightClick(View rightView) {

    }
}
