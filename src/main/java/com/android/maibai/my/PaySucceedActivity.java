package com.android.maibai.my;

import android.view.View;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;

/**
 * 支付成功界面: tells that the payment went through; the button goes back.
 */
public class PaySucceedActivity extends BaseActivity {

    @Override
    protected int setContentView() {
        return R.layout.activity_pay_succeed;
    }

    @Override
    protected void init() {
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
