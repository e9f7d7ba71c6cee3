/*
 * Shows the details of a deposit-free offer passed in through the "deposit" intent extra, and
 * closes at once if that extra is missing. The deposit amount is always shown, while the product
 * image, name and description appear only when the offer has free info. The refund button forwards
 * the deposit string to RefundActivity. The screen also listens on the default EventBus for User
 * events and closes itself when the user's deposit drops to zero or below.
 */
package com.android.maibai.my;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.BagModel;
import com.android.maibai.common.beans.User;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @pacakgename com.android.maibai.my
 * @description 免押金活动详情
 */
public class DepositDetailActivity extends BaseActivity implements TopBar.OnItemClickListener {
    @BindView(R.id.topbar)
    public TopBar topBar;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_description)
    public TextView tvDescription;
    @BindView(R.id.tv_deposit)
    public TextView tvDeposit;
    @BindView(R.id.iv_product)
    public CircleImageView ivProduct;

    private BagModel bagModel;

    @Override
    protected int setContentView() {
        return R.layout.activity_deposit_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DepositDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DepositDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        // The check stops a second register call if init runs again on the same instance; EventBus
        // throws when a subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);

        // A missing or non-BagModel extra leaves the screen unusable, so it shows a toast and
        // finishes. Setting the top bar listener below still runs in that case.
        bagModel = (BagModel) getIntent().getSerializableExtra("deposit");
        if (bagModel != null)
            initData();
        else {
            ToastUtils.shortToast("数据出错");
            finish();
        }
        topBar.setItemClickListener(this);
    }

    void initData() {
        // The deposit is set as text without any formatting, exactly as BagModel returns it.
        tvDeposit.setText(bagModel.getDeposit());
        BagModel.FreeInfo info = bagModel.getFreeInfo();
        // Without free info, the image and the two text views keep whatever the layout gives them.
        if (info != null) {
            ImageLoadManager.loadImage(this, info.getProductImg(), ivProduct);
            tvName.setText(info.getProductName());
            tvDescription.setText(info.getProductDes());
        }
    }

    @Override
    public void onLeftClick(View leftView) {
        finish();
    }

    @Override
    public void onRightClick(View rightView) {

    }

    @OnClick({R.id.btn_back_deposit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back_deposit:
                Bundle bundle = new Bundle();
                // RefundActivity receives the same deposit string that is shown here, under its
                // own DEPOSIT key.
                bundle.putString(RefundActivity.DEPOSIT, bagModel.getDeposit());
                jumpActivity(this, RefundActivity.class, bundle);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(User user) {
        // The handler runs on the main thread, so calling finish from here is safe. Any User event
        // with a deposit of zero or less closes the screen, whatever caused the update.
        if (user.getMyDeposit() <= 0) finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering after super.onDestroy stops the bus from delivering further events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
