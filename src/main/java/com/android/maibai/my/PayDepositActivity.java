/*
 * Pays a fixed deposit of 199.00 through one of two payment channels, chosen with a pair of check
 * boxes that uncheck each other. OnClick picks the channel, and addBalance posts an addBalance
 * request with type 2. It stores the returned order number in mOrderNumber and hands either the
 * whole response data to WechatPay or the prePayId to AlipayManager. getRechargeOrderPayResult
 * then queries the order, triggered by the Alipay callback on result 200 or by onRestart when the
 * user returns. After the user info is refreshed, the activity finishes.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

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
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.wxapi.WechatPay;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：充值保证金
 */

public class PayDepositActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {


    @BindView(R.id.topbar)
    public TopBar mTopbar;
    @BindView(R.id.cb_wx)
    public CheckBox cb_wx;
    @BindView(R.id.cb_zfb)
    public CheckBox cb_zfb;
    @BindView(R.id.btn_pay)
    public Button btn_pay;

    private String mOrderNumber;

    @Override
    protected int setContentView() {

        return R.layout.act_pay_deposit;

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("PayDepositActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("PayDepositActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {

        mTopbar.setItemClickListener(new TopBar.OnItemClickListener() {
            @Override
            public void onLeftClick(View view) {
                PayDepositActivity.this.finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });

        // Both boxes share onCheckedChanged, which keeps at most one of them checked.
        cb_wx.setOnCheckedChangeListener(this);
        cb_zfb.setOnCheckedChangeListener(this);

    }


    @OnClick({R.id.btn_pay})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pay:
                // Channel 1 is sent only when cb_wx is checked; any other state, including neither
                // box checked, sends 2.
                if (cb_wx.isChecked()) {
                    addBalance(1); //微信充值1
                } else {
                    addBalance(2);//支付宝充值2
                }
                break;

            default:
                break;

        }

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {

        // Only a box becoming checked acts, by unchecking the other. That unchecking fires this
        // listener again with isChecked false, which does nothing, so the two calls do not loop.
        if (isChecked) {

            switch (compoundButton.getId()) {
                case R.id.cb_wx:
                    cb_zfb.setChecked(false);
                    break;
                case R.id.cb_zfb:
                    cb_wx.setChecked(false);
                    break;

                default:
                    break;

            }
        }

    }

    private void addBalance(final int payType) {

        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("payMethod", payType);//1.微信支付 2.支付宝
            params.put("type", 2);//1.充值  2.保证金
            // The deposit amount is fixed and sent as a string, not a number.
            params.put("fee", "199.00");

            ApiManager.getInstance().post("addBalance", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    if (result != null && result.optInt("status") == 0) {
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {

                            String prePayId = data.optString("prePayId", "");
                            // The order number is stored before payment starts, so that onRestart
                            // can query it after the user returns from the payment app.
                            mOrderNumber = data.optString("orderNumber", "");
                            // The WeChat path gets no callback here; its order is checked only
                            // through onRestart.
                            if (payType == 1) {
                                //微信支付
                                WechatPay.pay(data.toString());
                            } else {
                                //支付宝支付
                                AlipayManager.getInstance().pay(PayDepositActivity.this, prePayId, new Action<PayResultEvent>() {
                                    @Override
                                    public void call(PayResultEvent payResultEvent) {
                                        //支付成功
                                        if (payResultEvent.payResult == 200) {
                                            // The order is checked only on result 200; any other
                                            // Alipay result leaves the screen open.
                                            getRechargeOrderPayResult(mOrderNumber);
                                        }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * onRestart runs when this stopped activity comes back to the front, such as after the payment
     * app closes. It queries only once an order number exists.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        //返回页面时查询订单支付结果
        if (mOrderNumber != null && !mOrderNumber.isEmpty()) {
            getRechargeOrderPayResult(mOrderNumber);
        }
    }

    private void getRechargeOrderPayResult(String orderNumber) {
        showLoadingBar("");
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("orderNumber", orderNumber);
            ApiManager.getInstance().post("getRechargeOrderPayResult", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // The response body is not inspected: any result dismisses the bar, refreshes
                    // UserInfo and then finishes the activity.
                    dismissLoadingBar();
                    UserInfo.getUserInfo(new Action<UserInfo>() {
                        @Override
                        public void call(UserInfo userInfo) {
                            PayDepositActivity.this.finish();
                        }
                    });
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


}
