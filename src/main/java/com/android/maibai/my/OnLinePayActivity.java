/*
 * Shows an order's amount and delivery address and lets the user pay it from the wallet balance,
 * through WechatPay or through AlipayManager. init reads the order fields from the Intent extras,
 * the radio buttons keep payType current, and the commit click branches on it. Balance payment
 * checks the pay password flag and the balance, collects the password in PayFragment and posts
 * payByBalance; the other two fetch prepay data from the server first. Outcomes arrive in
 * payResult, either from the Alipay callback or from the EventBus registered in init and released
 * in onDestroy. Success opens PaySucceedActivity; back goes through onBack.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.alipay.AlipayManager;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.MyAddressModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.event.PayResultEvent;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.payinput.PayFragment;
import com.android.maibai.common.view.widget.payinput.PayPwdView;
import com.android.maibai.wxapi.WechatPay;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付界面，支付方式选择界面
 */
public class OnLinePayActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener,
        PayPwdView.InputCallBack , TopBar.OnItemClickListener{


    @BindView(R.id.topbar)
    public TopBar topbar;


    @BindView(R.id.tv_money)
    public TextView tvMoney;

    @BindView(R.id.tv_name)
    public TextView tvName;

    @BindView(R.id.tv_phone)
    public TextView tvPhone;

    @BindView(R.id.tv_address)
    public TextView tvAddress;

    @BindView(R.id.btn_commit)
    public Button btnCommit;


    @BindView(R.id.rg_pay_type)
    public RadioGroup rgPayType;

    @BindView(R.id.rb_wallet_pay)
    public RadioButton radioBalance;


    @BindView(R.id.rb_weixin_pay)
    public RadioButton radioWX;

    @BindView(R.id.rb_zhifubao_pay)
    public RadioButton radioAli;


    @BindView(R.id.rl_order_status)
    public RelativeLayout rlOrderStatus; //订单状态


    @BindView(R.id.ll_address_info)
    public LinearLayout llOrderAddress; //收货信息


    /**
     * Starts at 1, so balance payment is the choice until another radio button is checked; only
     * onCheckedChanged changes it.
     */
    private int payType = 1; // 1:余额支付; 2:微信支付; 3:支付宝支付;

    private static String TAG = "my_tag"; //log标签
    private String mOrderId;
    private String mOrderNumber;
    /**
     * Shown as given and parsed with Float.parseFloat for the balance check, so it must hold a
     * number when balance payment is used.
     */
    private String mMoney;

    /**
     * Read from the extras; initView uses its name and city fields to decide which sections are
     * visible.
     */
    private MyAddressModel mMyAddressModel;

    /**
     * Held in a field so the balance payment callback can dismiss the password dialog after the
     * server accepts the payment.
     */
    private PayFragment fragment;

    /**
     * Extra keys callers use to pass the order in; ADDRESS_key carries a Serializable
     * MyAddressModel and MY_ORDER_FRAGMENT an int.
     */
    public final static String ORDER_ID_KEY = "ORDER_ID_KEY";
    public final static String ORDER_NUMBER_KEY = "ORDER_NUMBER_KEY";
    public final static String ADDRESS_key = "ADDRESS_key";
    public final static String MONEY_KEY = "MONEY_KEY";
    public final static String MY_ORDER_FRAGMENT = "MY_ORDER_FRAGMENT";

    /*为1时返回不跳转到我的订单*/
    private int MY_ORDER_INT = 0;


    @Override
    protected int setContentView() {
        return R.layout.activity_online_pay;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Page tracking starts here and ends in onPause, so analytics time only the periods when
        // the page is visible.
        MobclickAgent.onPageStart("OnLinePayActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OnLinePayActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so payResult receives PayResultEvent
        // posts for the whole lifetime of the activity.
        EventBus.getDefault().register(this);
        final Bundle bundle = getIntent().getExtras();
        topbar.setItemClickListener(this);
        // Without extras the order fields stay null and initView is skipped, leaving the layout's
        // default texts in place.
        if (bundle != null) {
            mOrderId = bundle.getString(ORDER_ID_KEY, "");
            mOrderNumber = bundle.getString(ORDER_NUMBER_KEY, "");
            mMoney = bundle.getString(MONEY_KEY, "");
            mMyAddressModel = (MyAddressModel) bundle.getSerializable(ADDRESS_key);
            // Defaults to 0 when the extra is absent, which makes onBack open the order list.
            MY_ORDER_INT = bundle.getInt(MY_ORDER_FRAGMENT, 0);
            initView();
        }

    }

    /**
     * Fills the amount and address views and attaches the pay-type listener; it runs only after
     * init has read the extras.
     */
    private void initView() {
        tvMoney.setText(mMoney);
        // An empty name hides the whole address block, so the phone and address lines are not
        // shown either.
        if (TextUtils.isEmpty(mMyAddressModel.getName())) {
            llOrderAddress.setVisibility(View.GONE);
        } else {
            tvName.setText(mMyAddressModel.getName());
            tvPhone.setText(mMyAddressModel.getPhone());
            // Parts are joined with no separators, and empty parts are skipped: province X, an
            // empty city and detail Z give XZ.
            String address = "";
            if (!TextUtils.isEmpty(mMyAddressModel.getProvinceName())) {
                address += mMyAddressModel.getProvinceName();
            }
            if (!TextUtils.isEmpty(mMyAddressModel.getCityName())) {
                address += mMyAddressModel.getCityName();
            }
            if (!TextUtils.isEmpty(mMyAddressModel.getDetailAddress())) {
                address += mMyAddressModel.getDetailAddress();
            }
            tvAddress.setText(address);
            llOrderAddress.setVisibility(View.VISIBLE);
        }
        //设置状态点击事件
        radioBalance.setOnCheckedChangeListener(this);
        radioWX.setOnCheckedChangeListener(this);
        radioAli.setOnCheckedChangeListener(this);

        // The order status row depends on the city field alone, independent of the name check
        // above.
        if (TextUtils.isEmpty(mMyAddressModel.getCityName())) {
            rlOrderStatus.setVisibility(View.GONE);
        } else {
            rlOrderStatus.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking the other buttons below calls this method again with isChecked false; this
        // guard makes those calls do nothing, so only the newly checked button sets payType.
        if (isChecked) {
            switch (buttonView.getId()) {
                // Example: checking the Alipay button sets payType 3 and unchecks the wallet and
                // WeChat buttons by hand.
                case R.id.rb_wallet_pay:
                    payType = 1;
                    radioWX.setChecked(false);
                    radioAli.setChecked(false);
                    break;
                case R.id.rb_weixin_pay:
                    payType = 2;
                    radioBalance.setChecked(false);
                    radioAli.setChecked(false);
                    break;
                case R.id.rb_zhifubao_pay:
                    payType = 3;
                    radioWX.setChecked(false);
                    radioBalance.setChecked(false);
                    break;
                default:
                    break;
            }
        }
    }

    @OnClick({R.id.btn_commit})
    public void onClick(View view) {
        // Local payType 2 and 3 map to payMethod 1 and 2 of getPrePayId, so the server codes are
        // one lower than the local ones.
        switch (payType) {
            case 1: //余额支付
                // A pay password is required first; without one the user is sent to
                // SettingPayPwdActivity and nothing is charged.
                if (hasWalletPayPwd()) {
                    if (balancePayAllowed()) {
                        showPayDialog();
                    } else {
                        Toast.makeText(OnLinePayActivity.this, "余额不足", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(OnLinePayActivity.this, "您尚未设置支付密码", Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(OnLinePayActivity.this, SettingPayPwdActivity.class));
                }
                break;
            case 2: //微信支付
                // With an empty order number the click does nothing for either external payment.
                if (!StringUtils.isEmpty(mOrderNumber)) getPrePayId(1);
                break;
            case 3: //支付宝支付
                if (!StringUtils.isEmpty(mOrderNumber)) getPrePayId(2);
                break;
            default:
                ToastUtils.shortToast("请选择支付方式");
                break;
        }
    }

    // 是否已设置钱包支付密码
    boolean hasWalletPayPwd() {
        // Only a flag value of exactly 1 counts as a password being set.
        return UserInfo.getUser().getHasPayPwd() == 1 ? true : false;
    }

    // 判断钱包余额是否可以支付
    boolean balancePayAllowed() {
        // Equal values pass, so a balance of 20.0 and an amount of "20" allow payment; a
        // non-numeric amount makes parseFloat throw NumberFormatException.
        float balance = UserInfo.getUser().getMyBalance();
        float fee = Float.parseFloat(mMoney);
        return balance >= fee;
    }


    /**
     * Requests payment data from the server's getPrePayId action; payMethod 1 selects the
     * WechatPay path and 2 the AlipayManager path.
     */
    private void getPrePayId(final int payMethod) {
        try {
            // The loading bar shown here is dismissed when onResult runs, or in the catch if
            // building the JSON fails.
            showLoadingBar("正在支付...");
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", UserInfo.getToken());
            jsonObject.put("payMethod", payMethod);
            jsonObject.put("orderNumber", mOrderNumber);
            ApiManager.getInstance().post("getPrePayId", jsonObject, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObj) {
                    dismissLoadingBar();
                    // Status 0 means success; any other status, a null reply or a missing data
                    // object only closes the loading bar.
                    if (jsonObj != null && jsonObj.optInt("status") == 0) {
                        JSONObject dataObj = jsonObj.optJSONObject("data");
                        if (dataObj != null) {
                            String prePayId = dataObj.optString("prePayId", "");
                            if (payMethod == 1) {
                                // WechatPay receives the whole data object as a JSON string, while
                                // AlipayManager below receives only the prePayId field, which
                                // defaults to empty.
                                WechatPay.pay(dataObj.toString());
                            } else {
                                // AlipayManager reports its outcome through this Action, which
                                // calls payResult directly rather than through the EventBus.
                                AlipayManager.getInstance().pay(OnLinePayActivity.this, prePayId, new Action<PayResultEvent>() {
                                    @Override
                                    public void call(PayResultEvent payResultEvent) {
                                        //支付结束后的回调
                                        payResult(payResultEvent);
                                    }
                                });
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            dismissLoadingBar();
            e.printStackTrace();
        }
    }

    // 弹出输入钱包支付密码框
    private void showPayDialog() {

        final Bundle bundle = new Bundle();
        // The amount line PayFragment displays is mMoney with a fixed prefix.
        bundle.putString("extra_content", "支付：¥ " + mMoney);
        fragment = new PayFragment();
        fragment.setArguments(bundle);
        // This activity is the input callback, so the entered password arrives in onInputFinish.
        fragment.setPaySuccessCallBack(this);
        fragment.show(getSupportFragmentManager(), "Pay");

    }


    // 钱包余额支付
    private void payByBalance(String password) {
        // Sends the order id, order number and entered password to the payByBalance action; the
        // server decides whether the password and balance are accepted.
        try {
            showLoadingBar("正在支付...");
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("token", UserInfo.getToken());
            jsonParams.put("orderId", mOrderId);
            jsonParams.put("orderNumber", mOrderNumber);
            jsonParams.put("password", password);
            ApiManager.getInstance().post("payByBalance", jsonParams, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObj) {
                    dismissLoadingBar();
                    LogUtils.i("product_tag", "payByBalance --> " + jsonObj);
                    dismissLoadingBar();
                    // On success the server message is shown, the password dialog is closed and
                    // the success screen opens; on failure the dialog stays open for another
                    // attempt.
                    if (jsonObj != null && jsonObj.optInt("status") == 0) {
                        String message = jsonObj.optString("message");
                        ToastUtils.shortToast(message);
                        fragment.dismiss();
                        paySuccess();
                    } else {
                        ToastUtils.shortToast("支付失败");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoadingBar();
        }

    }

    // 支付成功
    void paySuccess() {
        // Finishing after opening the success screen keeps back navigation from returning to this
        // payment page.
        jumpActivity(this, PaySucceedActivity.class, null);
        finish();
    }


    @Override
    public void onInputFinish(String result) {
        // An empty result is ignored, so no request is sent.
        if (!StringUtils.isEmpty(result)) payByBalance(result);
    }

    @Override
    public void onLeftClick(View view) {
        // The top bar's left button shares the same exit path as the hardware back key.
        onBack();
    }

    @Override
    public void onRightClick(View view)
    {

    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  //输入键盘back触发
    {
        boolean handle;
        switch (keyCode) {
            // Back is consumed here so it always goes through onBack instead of the default
            // finish.
            case KeyEvent.KEYCODE_BACK:
                onBack();
                handle = true;
                break;
            default:
                handle = super.onKeyDown(keyCode, event);
        }
        return handle;
    }

    void onBack() {
        // A value of 1 means a plain finish; any other value first opens MyOrderActivity with
        // entry_key 1.
        if (MY_ORDER_INT != 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("entry_key", 1);
            jumpActivity(this, MyOrderActivity.class, bundle);
        }
        finish();
    }


    /**
     * Runs on the main thread for events posted to the default EventBus, and is also called
     * directly by the Alipay callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEvent payResultEvent) {
        // Result code 200 with a known order number counts as paid: the server is queried for the
        // result, and the success screen opens at once without waiting for that reply.
        if (payResultEvent != null && payResultEvent.payResult == 200 && !StringUtils.isEmpty(mOrderNumber)) {
            getOrderPayResult(mOrderNumber);
            paySuccess();
        } else {
            // The failure toast appears only when Alipay is the selected type, so a failed event
            // under any other payType shows no message.
            if (payType == 3) { //支付宝支付
                ToastUtils.shortToast("支付失败");
            }
        }
    }

    // 获取订单支付结果
    private void getOrderPayResult(String orderNumber) {
        try {
            // The request carries only the token and the order number.
            JSONObject jsonParams = new JSONObject();
            jsonParams.put("token", UserInfo.getToken());
            jsonParams.put("orderNumber", orderNumber);
            ApiManager.getInstance().post("getOrderPayResult", jsonParams, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObj) {
                    if (jsonObj != null && jsonObj.optInt("status") == 0) {
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering pairs with the register call in init, so no events are delivered to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
