/*
 * Hosts the account-security screens in one content frame, starting with SecurityAccountFragment
 * and swapping fragments as the user moves on. It exposes its top bar to fragments through
 * getTopbar. The back button steps from ModificationSecond to ModificationFirst, and from
 * ModificationFirst to SecurityAccountFragment, and closes the activity from any other fragment.
 * The three scene constants are localized strings that the first fragment passes on as the chosen
 * scene.
 */
package com.android.maibai.my;

import android.view.View;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.base.BaseFragmentActivity;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 账户安全
 */
public class SecurityAccountActivity extends BaseFragmentActivity
        implements ITopbar, TopBar.OnItemClickListener {
    /**
     * Container id used for every fragment replacement in this activity.
     */
    private static int FRAGMENT_CONTENT = R.id.fl_fragment_content;//fragment content

    @BindView(R.id.topbar)
    public TopBar mTopbar;

    /**
     * Resolved when the class is first loaded, so MaiBaiApplication.INSTANCE must already be set
     * by then. The same strings double as the scene values passed between fragments.
     */
    public static final String MODIFICATION_LOGIN_PW = MaiBaiApplication.INSTANCE.getString(R.string.my_modyfication_login_pw);//修改登录密码
    public static final String MODIFICATION_PAY_PW = MaiBaiApplication.INSTANCE.getString(R.string.my_modyfication_pay_pw);//修改支付密码
    public static final String MODIFICATION_NUMBER = MaiBaiApplication.INSTANCE.getString(R.string.my_modyfication_number);//修改绑定手机号

    @Override
    protected int setContentView() {
        return R.layout.activity_security_account;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        replaceFragment(SecurityAccountFragment.class);
        mTopbar.setItemClickListener(this);
    }


    /**
     * Public so that fragments can switch the screen shown in the shared container.
     */
    public void replaceFragment(Class<? extends BaseFragment> clz) {
        super.replaceFragment(FRAGMENT_CONTENT, clz);
    }

    @Override
    public TopBar getTopbar() {
        return mTopbar;
    }

    @Override
    public void onLeftClick(View view) {
        // The current fragment's tag is compared with the fragments' simple class names to decide
        // where back goes.
        String curentFragmentTag = super.getCurentFragmentTag();
        if (ModificationFirst.class.getSimpleName().equals(curentFragmentTag)) {
            replaceFragment(SecurityAccountFragment.class);
        } else if (ModificationSecond.class.getSimpleName().equals(curentFragmentTag)) {
            replaceFragment(ModificationFirst.class);
        } else {
            // Any other fragment, including the starting SecurityAccountFragment, closes the
            // activity.
            finish();
        }
    }

    @Override
    public void onRightClick(View view) {

    }
}
