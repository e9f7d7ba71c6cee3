/*
 * Shows the final registration step and closes the host activity after a short countdown. init
 * sets up the top bar and progress view, then starts an Rx interval on the main thread that writes
 * the remaining seconds into tvJumpTime. The subscription is kept in a field so the timer's own
 * callback can cancel it when the count reaches zero.
 */
package com.android.maibai.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.login.commons.LoginBaseFragment;
import com.android.maibai.login.view.RegistFlowView;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Description :注册完成
 */

public class RegistFlow4Fragment extends LoginBaseFragment {

    @BindView(R.id.v_regist_flow)
    public RegistFlowView mFlowView;
    @BindView(R.id.tv_jump_time)
    public TextView tvJumpTime;
    /**
     * Read inside the interval callback, which cancels it once the countdown ends.
     */
    private Subscription subscribe;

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
        return R.layout.fragment_regist_flow_4;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
        countDown();
    }

    private void countDown(){
        // First tick fires immediately, then every 1000 ms, all on the main thread, so the
        // callback may update the TextView directly.
        subscribe = Observable.interval(0, 1000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        // Ticks 0, 1 and 2 show 2, 1 and 0 in the label; on tick 2 the condition
                        // below holds and the countdown ends.
                        String str = String.format("%s秒后",(2-aLong)+"");
                        tvJumpTime.setText(str);
                        if (aLong >=2){
                            // Unsubscribing first stops further ticks, and the isUnsubscribed
                            // check lets finish run only once.
                            if (subscribe != null && !subscribe.isUnsubscribed()){
                                subscribe.unsubscribe();
                                if (getActivity() != null)
                                    getActivity().finish();
                            }
                        }
                    }
                });
    }

    private void initView() {
        setTopbar();
        // Marks step 4, the last one, on the registration progress view.
        mFlowView.setRegistFloewComplete(4);
    }

    private void setTopbar() {
        if (mTopbar != null) {
            mTopbar.setTitleText(MaiBaiApplication.INSTANCE.getString(R.string.regist_flow_complete));
            mTopbar.setBackgroundColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.app_red));
            mTopbar.setDivider(false);
            mTopbar.setHintColor(Color.WHITE);
        }
    }

    @OnClick({})
    public void OnClick(View view){
        final FragmentActivity activity = getActivity();
        if (activity != null){
            switch (view.getId()){

            }
        }
    }


}
