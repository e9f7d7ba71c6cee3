/*
 * Lets the user request a refund of the deposit. The screen shows the amount passed in by the
 * caller, lists five fixed reasons and records the user's pick as the adapter's checked position.
 * On commit, that position is mapped to a cause code and posted to "returnMoney". A status of 0
 * refreshes the user info, then shows a success toast and closes the screen. Any other response
 * shows the server's message, or a fallback when there is no response at all.
 */
package com.android.maibai.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.RefundReasonModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.my.adapter.RefundReasonAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退款原因
 */
public class RefundActivity extends BaseActivity
        implements TopBar.OnItemClickListener, BaseRecyclerViewAdapter.OnItemClickListener {
    /**
     * Log tag used when printing the returnMoney response.
     */
    private static String TAG = "my_tag";

    @BindView(R.id.rv_refund_reason)
    public RecyclerView rvRefundReason;
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_refund_price)
    public TextView tvDeposit;

    /**
     * Intent extra key under which the caller must put the deposit amount as a string.
     */
    public static String DEPOSIT = "deposit";//保证金，退款金额

    /**
     * Maps a checked list position to the cause code sent to the server: position 0 becomes 0x01,
     * up to position 4, which becomes 0x05. The order must match the reasons added in init.
     */
    private int[] mCauses = new int[]{0x01, 0x02, 0x03, 0x04, 0x05};//下标对应的reason
    private RefundReasonAdapter mAdapter;

    /**
     * Holds "0" only until init replaces it with the intent extra.
     */
    private String deposit = "0";

    @Override
    protected int setContentView() {
        return R.layout.activity_refund;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RefundActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RefundActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);

        // Requires the activity to be started with extras, because getExtras() returns null when
        // there are none.
        deposit = getIntent().getExtras().getString(DEPOSIT);
        tvDeposit.setText("￥" + deposit);

        mAdapter = new RefundReasonAdapter(this);
        RecyclerViewHelper.initRecyclerViewV(this, rvRefundReason, mAdapter);
        // Item clicks go to onItemClick, which stores the selection in the adapter.
        mAdapter.setOnItemClickListener(this);
        final List<RefundReasonModel> reasons = new ArrayList<>();

        // id and position increase together, so each model's id and position equal its list index.
        // For example, the third reason gets id 2 and position 2.
        int id = 0;
        int position = 0;
        RefundReasonModel refundReasonModel_1 = generateReasonModel(id++, position++, "试试能否退款");
        RefundReasonModel refundReasonModel_2 = generateReasonModel(id++, position++, "眼镜太贵了");
        RefundReasonModel refundReasonModel_3 = generateReasonModel(id++, position++, "眼镜款式太少");
        RefundReasonModel refundReasonModel_4 = generateReasonModel(id++, position++, "眼镜体验不好");
        RefundReasonModel refundReasonModel_5 = generateReasonModel(id++, position++, "一年到期退还");

        reasons.add(refundReasonModel_1);
        reasons.add(refundReasonModel_2);
        reasons.add(refundReasonModel_3);
        reasons.add(refundReasonModel_4);
        reasons.add(refundReasonModel_5);
        mAdapter.setDatas(reasons);
    }

    private RefundReasonModel generateReasonModel(int id, int position, String reason) {
        RefundReasonModel refundReasonModel = new RefundReasonModel();
        refundReasonModel.setReason(reason);
        refundReasonModel.setId(id);
        refundReasonModel.setPosition(position);
        return refundReasonModel;
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit: {
                // The adapter reports -1 when no reason has been chosen.
                int causeIndex = mAdapter.getCheckedItem();
                if (causeIndex == -1) {
                    ToastUtils.shortToast("请选择退款原因");
                } else {
                    // An index outside mCauses sends nothing. For example, index 2 passes the
                    // check and sends 0x03.
                    if (mCauses.length > causeIndex) {
                        returnMoney(mCauses[causeIndex]);
                    }
                }
            }
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }


    /**
     * 退款申请
     */
    private void returnMoney(int cause) {
        try {

            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("cause", cause);

            ApiManager.getInstance().post("returnMoney", params,
                    new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            LogUtils.i(TAG, "returnMoney() --> " + jsonObject);

                            if (jsonObject != null
                                    && jsonObject.optInt("status") == 0) {
                                // The toast and finish happen inside the callback, after the
                                // refreshed user info is delivered.
                                UserInfo.getUserInfo(new Action<UserInfo>() {
                                    @Override
                                    public void call(UserInfo userInfo) {
                                        ToastUtils.shortToast("退款成功");
                                        finish();
                                    }
                                });
                            } else {
                                // The fallback text is used only when there is no response. For a
                                // non-null response the server's "message" is shown, and optString
                                // gives an empty string when that key is absent.
                                String msg = "操作失败";
                                if (jsonObject != null) {
                                    msg = jsonObject.optString("message");
                                }
                                ToastUtils.shortToast(msg);
                            }
                        }
                    });
        } catch (JSONException e) {
            // The request was never sent, and the user gets no message.
            e.printStackTrace();

        }
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        // The selection lives only in the adapter, and the commit click reads it back through
        // getCheckedItem.
        mAdapter.setCheckedPosition(position);
    }
}
