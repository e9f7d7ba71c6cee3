/*
 * Shows activity_pay_succeed and closes itself from two places: the btn_back button and the top
 * bar's left item. The right item does nothing.
 */
package com.android.maibai.my;

import android.view.View;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.view.widget.TopBar;

/**
 * 支付成功界面: tells that the payment went through; the button and the top bar's back close it.
 */
public class PaySucceedActivity extends BaseActivity implements TopBar.OnItemClickListener {

    @Override
    protected int setContentView() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    protected void init() {
        ((TopBar) findViewById(R.id.topbar)).setItemClickListener(this);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }
}
