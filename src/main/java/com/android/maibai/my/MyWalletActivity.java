/*
 * Shows the user's name, avatar, balance and deposit, and fetches the figures from
 * getMyBalanceInfo whenever they may be stale. init wires the top bar and registers with EventBus
 * (unregistered in onDestroy). It then fills in the name and avatar and requests the balance. The
 * reply is parsed into a BagModel, which bindDataForView shows and keeps for later taps. The
 * balance is fetched again on a User event, on any activity result, on restart, and when the
 * deposited row is tapped before any BagModel has arrived.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.BagModel;
import com.android.maibai.common.beans.User;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe :我的保证金
 */

public class MyWalletActivity extends BaseActivity implements TopBar.OnItemClickListener {


    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_give)
    public TextView tvGive;
    @BindView(R.id.tv_top_up)
    public TextView tvAssets;
    @BindView(R.id.iv_icon)
    public ImageView ivIcon;
    @BindView(R.id.rl_deposited)
    public View rlDeposited;
    @BindView(R.id.rl_undeposit)
    public View rlUndeposit;
    @BindView(R.id.topbar)
    public TopBar mTopBar;

    /**
     * Last BagModel from the server; null until the first successful fetch, and passed as deposit
     * to DepositDetailActivity.
     */
    private BagModel bagModel;

    @Override
    protected int setContentView() {
        return R.layout.activity_my_wallet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("MyWalletActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyWalletActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        mTopBar.setItemClickListener(this);
        // Pairs with the unregister in onDestroy; onUpdateUserInfo only receives events while
        // registered.
        EventBus.getDefault().register(this);
        initView();
        getMyBalanceInfo();
    }

    private void initView() {
        tvName.setText(UserInfo.getUser().getRealName());
        // The avatar loads only when a head image path is set; the path is appended to a fixed
        // server base.
        if (!StringUtils.isEmpty(UserInfo.getUser().getHeadImage()))
            ImageLoadManager.loadImage(this, "http://203.0.113.10:8080/" + UserInfo.getUser().getHeadImage(), ivIcon);
    }

    /*更新用户信息*/
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(User user) {
        // Delivered on the main thread, so the refresh and its view updates run there; the User
        // payload itself is not read.
        getMyBalanceInfo();
    }

    @OnClick({R.id.btn_save, R.id.rl_undeposit, R.id.rl_deposited})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                jumpActivity(this, StoredValueActivity.class, null);
                break;
            case R.id.rl_undeposit:
                jumpActivity(this, PayDepositActivity.class, null);
                break;
            case R.id.rl_deposited:
                // Without a loaded model the tap only refetches, so a later tap opens the details
                // once data has arrived.
                if (bagModel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("deposit", bagModel);
                    jumpActivity(this, DepositDetailActivity.class, bundle);
                } else {
                    getMyBalanceInfo();
                }
                break;
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        jumpActivity(this, BagDetailActivity.class, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Refetches after any result, whatever the requestCode or resultCode.
        getMyBalanceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        getMyBalanceInfo();
    }

    private void getMyBalanceInfo() {
        try {
            JSONObject object = new JSONObject();
            object.put("token", UserInfo.getToken());
            showLoadingBar();
            ApiManager.getInstance().post("getMyBalanceInfo", object, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject response) {
                    dismissLoadingBar();
                    // A null reply or a non-zero status shows an error toast; a reply without data
                    // returns silently and leaves the old figures on screen.
                    if (response == null || response.optInt("status") != 0) {
                        ToastUtils.shortToast("数据出错");
                        return;
                    }
                    JSONObject data = response.optJSONObject("data");
                    if (data == null)
                        return;
                    BagModel balanceModel = GsonUtils.fromJson(data.toString(), BagModel.class);
                    bindDataForView(balanceModel);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void bindDataForView(BagModel balanceModel) {
        bagModel = balanceModel;
        tvAssets.setText(balanceModel.getBalance());
        tvGive.setText(balanceModel.getDeposit());
        // An empty deposit counts as 0. For example, "0.00" gives 0 and shows the undeposit row,
        // while "200" gives 200 and shows the deposited row. A non-numeric string makes
        // Float.valueOf throw.
        float a = 0;
        if (!TextUtils.isEmpty(balanceModel.getDeposit())) {
            a = Float.valueOf(balanceModel.getDeposit());
        }
        if (a > 0) {
            rlDeposited.setVisibility(View.VISIBLE);
            rlUndeposit.setVisibility(View.GONE);
        } else {
            rlDeposited.setVisibility(View.GONE);
            rlUndeposit.setVisibility(View.VISIBLE);
        }
    }
}
