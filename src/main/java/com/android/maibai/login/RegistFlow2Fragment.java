/*
 * Runs the deposit step of registration. The user picks WeChat or Alipay with two check boxes that
 * behave as one choice, and the pay button asks the server to create a recharge order. The reply
 * supplies an order number, kept in mOrderNumber, and either a payload for WechatPay or a prePayId
 * for Alipay. payResult serves both as an EventBus subscriber, registered in init and unregistered
 * in onDestroy, and as the Alipay callback; on success it queries the order and moves to
 * RegistFlow3Fragment. The wait button skips straight to that next step.
 */
package com.android.maibai.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.alipay.AlipayManager;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.event.PayResultEvent;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.login.commons.LoginBaseFragment;
import com.android.maibai.login.view.RegistFlowView;
import com.android.maibai.wxapi.WechatPay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :交纳保证金
 */

public class RegistFlow2Fragment extends LoginBaseFragment implements CompoundButton.OnCheckedChangeListener {

    @BindView(R.id.v_regist_flow)
    public RegistFlowView mFlowView;
    @BindView(R.id.cb_wx)
    public CheckBox cb_wx;
    @BindView(R.id.cb_zfb)
    public CheckBox cb_zfb;
    @BindView(R.id.btn_pay)
    public Button btn_pay;
    @BindView(R.id.btn_wait)
    public Button btn_wait;

    /**
     * Written by each successful addBalance reply and read by payResult; while it is empty, a
     * success result does not advance the flow.
     */
    private String mOrderNumber;//订单号

    /**
     * Stays null when the host is not a RegistAndLoginActivity, in which case setTopbar changes
     * nothing.
     */
    private TopBar mTopbar;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RegistAndLoginActivity) {
            mTopbar = ((ITopbar) activity).getTopbar();
        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.fragment_regist_flow_2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Events reach payResult only between this registration and the matching unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        initView();

    }

    private void initView() {
        setTopbar();
        // Each registration fragment passes its own step number to the progress view: 2 here, 3
        // and 4 in the later screens.
        mFlowView.setRegistFloewComplete(2);
        // Both boxes share onCheckedChanged, which keeps at most one of them checked.
        cb_wx.setOnCheckedChangeListener(this);
        cb_zfb.setOnCheckedChangeListener(this);
    }

    private void setTopbar() {
        if (mTopbar != null) {
            mTopbar.setTitleText(MaiBaiApplication.INSTANCE.getString(R.string.regist_pay));
            mTopbar.setBackgroundColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.app_red));
            mTopbar.setDivider(false);
            mTopbar.setHintColor(Color.WHITE);
        }
    }


    @OnClick({R.id.btn_pay,R.id.btn_wait})
    public void OnClick(View view){
        // Taps that arrive after the fragment has detached are ignored.
        final FragmentActivity activity = getActivity();
        if (activity != null){
            switch (view.getId()){
                case R.id.btn_pay:
                    //微信支付
                    if (cb_wx.isChecked()){
                        // payMethod 1 is sent only when the WeChat box is checked; in every other
                        // case, including neither box checked, 2 is sent and the Alipay path runs.
                        addBalance(1);
                    }else {
                        addBalance(2);
                    }
                    break;
                case R.id.btn_wait:
                    ((RegistAndLoginActivity) activity).replaceFragment(RegistFlow3Fragment.class);
                    break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a box becoming checked acts. Example: checking cb_zfb while cb_wx is checked
        // unchecks cb_wx; cb_wx's own callback then sees isChecked false and stops, so there is no
        // loop. Unchecking a box never checks the other, so both can end up empty.
        if (isChecked){
            switch (buttonView.getId()){
                case R.id.cb_wx :
                    cb_zfb.setChecked(false);
                    break;
                case R.id.cb_zfb :
                    cb_wx.setChecked(false);
                    break;
            }
        }
    }


    /**
     * 充值申请
     */
    private void addBalance(final int payType){
        try {
            JSONObject params = new JSONObject();
            // The request carries the token, payMethod 1 or 2, type 2 and the fee as the string
            // "199.00".
            params.put("token", UserInfo.getToken());
            params.put("payMethod",payType);
            params.put("type",2);
            params.put("fee","199.00");
            ApiManager.getInstance().post("addBalance", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    LogUtils.i(TAG, "addBalance() --> " + result);
                    // The flow continues only for status 0 with a data object; any other reply is
                    // just logged.
                    if (result != null && result.optInt("status") == 0){
                        JSONObject data = result.optJSONObject("data");
                        if (data != null){
                            final String prePayId = data.optString("prePayId","");
                            // Overwritten on every reply, so payResult always checks the most
                            // recent order.
                            mOrderNumber = data.optString("orderNumber","");
                            if (payType == 1){
                                // WechatPay receives the whole data object as a JSON string, while
                                // Alipay below gets only prePayId.
                                WechatPay.pay(data.toString());
                            }else {
                                // Alipay needs an activity; if the fragment has detached by the
                                // time the reply arrives, no payment starts.
                                if (getActivity() != null)
                                    AlipayManager.getInstance().pay(getActivity(), prePayId, new Action<PayResultEvent>() {
                                        @Override
                                        public void call(PayResultEvent payResultEvent) {
                                            // Routes the Alipay outcome through the same handler
                                            // used for EventBus events.
                                            payResult(payResultEvent);
                                        }
                                    });
                            }
                        }
                    }
                }
            });
        } catch (JSONException e){
            e.printStackTrace();
        }
    }


    /**
     * MAIN thread mode delivers events on the UI thread, where the fragment replacement below must
     * happen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void payResult(PayResultEvent event){
        if (event == null){
            return;
        }
        // Advances only when payResult is 200, an activity is attached and an order number has
        // been received.
        if (event.payResult == 200 && getActivity() != null && !StringUtils.isEmpty(mOrderNumber)){
            // The result query is started but its reply is not awaited; the screen is replaced
            // immediately after.
            getRechargeOrderPayResult(mOrderNumber);
            ((RegistAndLoginActivity) getActivity()).replaceFragment(RegistFlow3Fragment.class);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops later payment events from reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }


    /**
     * 获取支付结果
     * @param orderNumber
     */
    private void getRechargeOrderPayResult(String orderNumber){
        // Sends the token and order number; the reply is only logged.
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("orderNumber",orderNumber);
            ApiManager.getInstance().post("getRechargeOrderPayResult", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    LogUtils.i(TAG, "getRechargeOrderPayResult() --> " + result);
                    if (result != null && result.optInt("status") == 0){

                    }
                }
            });
        } catch (JSONException e){
            e.printStackTrace();
        }
    }

}
