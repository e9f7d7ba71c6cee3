/*
 * Shows the activity_setting_pay_pwd layout with nothing set up in init. It reports this screen's
 * start and end to the analytics agent as the screen resumes and pauses.
 */
package com.android.maibai.my;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

public class SettingPayPwdAsCheckCodeActivity extends BaseActivity {
    @Override
    protected int setContentView() {
        return R.layout.activity_setting_pay_pwd;
    }

    @Override
    protected void init() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SettingPayPwdAsCheckCodeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SettingPayPwdAsCheckCodeActivity");
        MobclickAgent.onPause(this);
    }
}
