/*
 * Lets a user pick one of six fixed top-up amounts and a payment method, then pays through WeChat
 * or Alipay and confirms the order with the server. init registers for EventBus, fills the amount
 * views from the parallel id and amount arrays, and selects the first amount. The next button
 * posts addBalance, keeps the returned order number and starts the chosen payment. A
 * PayResultEvent with code 200, delivered either by EventBus or by the Alipay callback, triggers a
 * server query for that order. When that query succeeds, user info is refreshed and the screen
 * closes.
 */
package com.android.maibai.my;

import android.support.annotation.IdRes;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.alipay.AlipayManager;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.event.PayResultEvent;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.wxapi.WechatPay;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class StoredValueActivity extends BaseActivity implements TopBar.OnItemClickListener,
        RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    private static String TAG = "common_tag";

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_value_30)
    public TextView tvValue30;
    @BindView(R.id.tv_value_50)
    public TextView tvValue50;
    @BindView(R.id.tv_value_100)
    public TextView tvValue100;
    @BindView(R.id.tv_value_200)
    public TextView tvValue200;
    @BindView(R.id.tv_value_300)
    public TextView tvValue300;
    @BindView(R.id.tv_value_500)
    public TextView tvValue500;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.rg_pay_type)
    public RadioGroup rgPayType;

    /**
     * Index into textViews, textIds and moneys; it starts at 0, the first amount, and only values
     * 0 to 5 are valid.
     */
    private int checkedIndex; // 默认选中索引
    /**
     * Sent to the server as payMethod and also chooses the payment path once the order comes back.
     */
    private int payType = 1; // 支付方式：1 微信支付  2 支付宝支付
    /**
     * The initializer runs when the activity is constructed, before any views are bound, so every
     * entry starts null until initPayMoneyButton replaces it.
     */
    private TextView[] textViews = {tvValue30, tvValue50, tvValue100, tvValue200, tvValue300, tvValue500}; // 充值金额
    /**
     * The three arrays are parallel: index 2, for example, is the tv_value_100 view, shows "¥100"
     * and sends fee 100.
     */
    private int[] textIds = {R.id.tv_value_30, R.id.tv_value_50, R.id.tv_value_100, R.id.tv_value_200, R.id.tv_value_300, R.id.tv_value_500};
    private int[] moneys = {30, 50, 100, 200, 300, 500};

    /**
     * Set from the addBalance response; payResult only queries the server while this is non-empty.
     */
    private String mOrderNumber;

    @Override
    protected int setContentView() {
        return R.layout.activity_stored_value;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("StoredValueActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("StoredValueActivity");
        MobclickAgent.onPause(this); // 与上面的 onResume 对应
    }

    @Override
    protected void init() {
        // Registration is what lets payResult receive posted events; it is paired with unregister
        // in onDestroy.
        EventBus.getDefault().register(this);
        topbar.setItemClickListener(this);
        rgPayType.setOnCheckedChangeListener(this);

        // Must run before switchStoredValue, which calls methods on textViews entries that are
        // still null until this loop fills them.
        initPayMoneyButton(); // 动态绑定充值金额控件
        switchStoredValue(0);
    }

    private void initPayMoneyButton() { // 动态绑定充值金额控件
        for (int i = 0; i < textViews.length; i++) {
            // Replaces the null entry with the view found by the matching id from textIds.
            textViews[i] = (TextView) findViewById(textIds[i]);
            textViews[i].setText("¥" + moneys[i]);
            // Amount taps reach onClick through this listener, not through the binder, which only
            // wires btn_next.
            textViews[i].setOnClickListener(this);
        }
    }

    /**
     * Every amount is reset to the normal background and gray text, and then only the chosen one
     * is painted with the checked background and red text, so exactly one looks selected.
     */
    private void switchStoredValue(int index) {
        checkedIndex = index;
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_stored_value_normal));
            textViews[i].setTextColor(getResources().getColor(R.color.app_text_gray));
        }
        textViews[checkedIndex].setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_stored_value_checked));
        textViews[checkedIndex].setTextColor(getResources().getColor(R.color.app_red));
    }

    /**
     * Handles both the amount views and the next button; each case index matches the order of
     * textIds and moneys, and an unknown id just repaints the current selection.
     */
    @Override
    @OnClick(R.id.btn_next)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_value_30:
                checkedIndex = 0;
                switchStoredValue(checkedIndex);
                break;
            case R.id.tv_value_50:
                checkedIndex = 1;
                switchStoredValue(checkedIndex);
                break;
            case R.id.tv_value_100:
                checkedIndex = 2;
                switchStoredValue(checkedIndex);
                break;
            case R.id.tv_value_200:
                checkedIndex = 3;
                switchStoredValue(checkedIndex);
                break;
            case R.id.tv_value_300:
                checkedIndex = 4;
                switchStoredValue(checkedIndex);
                break;
            case R.id.tv_value_500:
                checkedIndex = 5;
                switchStoredValue(checkedIndex);
                break;
            // Places the order using whatever amount and pay type are selected at the moment of
            // the tap.
            case R.id.btn_next:
                addBalance();
                break;
            default:
                switchStoredValue(checkedIndex);
                break;
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any checked id other than weixin_pay, including -1 when the group is cleared, selects
        // Alipay (2).
        if (checkedId == R.id.weixin_pay) {
            payType = 1;
        } else {
            payType = 2;
        }
    }

    /**
     * Builds the order request: fee comes from moneys[checkedIndex], so index 3 sends 200, and
     * type is always 1.
     */
    private void addBalance() { // 获取订单
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("payMethod", payType); // 支付方式 1 微信支付  2 支付宝支付
            params.put("type", 1);
            params.put("fee", moneys[checkedIndex]);

            ApiManager.getInstance().post("addBalance", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    LogUtils.i(TAG, "addBalance() --> " + result);
                    Log.d("WXPayEntryActivity", "addBalance() --> " + result);
                    // Only status 0 together with a data object continues; any other reply is
                    // logged and nothing else happens.
                    if (null != result && result.optInt("status") == 0) {
                        JSONObject data = result.optJSONObject("data");
                        if (null != data) {
                            // Missing keys become empty strings; an empty order number later stops
                            // payResult from querying.
                            String prePayId = data.optString("prePayId", "");
                            mOrderNumber = data.optString("orderNumber", "");
                            if (payType == 1) {
                                // WeChat receives the whole data object as a JSON string, while
                                // Alipay receives only prePayId.
                                weixinPay(data.toString());
                            } else {
                                aliPay(prePayId);
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信支付
     */
    private void weixinPay(String result) {
        WechatPay.pay(result);
    }

    /**
     * 支付宝支付
     */
    private void aliPay(String prePayId) {
        // The Alipay result is passed straight into payResult, so it takes the same path as an
        // event delivered by EventBus.
        AlipayManager.getInstance().pay(this, prePayId, new Action<PayResultEvent>() {
            @Override
            public void call(PayResultEvent payResultEvent) {
                payResult(payResultEvent);
            }
        });
    }

    /**
     * Runs on the main thread; only code 200 counts as success, and only when an order number is
     * held.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEvent event) {
        if (null != event && event.payResult == 200 && !StringUtils.isEmpty(mOrderNumber)) {
            getRechargeOrderPayResult(mOrderNumber);
        }
    }

    /**
     * 获取充值订单支付结果
     */
    private void getRechargeOrderPayResult(String orderNumber) {
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("orderNumber", orderNumber);

            // Asks the server whether the stored order was paid before the screen closes.
            ApiManager.getInstance().post("getRechargeOrderPayResult", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    LogUtils.i(TAG, "getRechargeOrderPayResult() --> " + result);
                    if (null != result && result.optInt("status") == 0) {
                        // The screen finishes only inside this callback, after user info has been
                        // fetched again, so a failed status leaves the user on this screen.
                        UserInfo.getUserInfo(new Action<UserInfo>() {
                            @Override
                            public void call(UserInfo userInfo) {
                                finish();
                            }
                        });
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
        // Balances the register call in init so EventBus no longer holds the activity.
        EventBus.getDefault().unregister(this);
    }
}
