/*
 * Activity hosting the login and registration fragments in a single container under a shared top
 * bar. init() readies LoginController's page stack before showing LoginFragment, and onDestroy
 * tears it down. The top bar's left button walks back through that stack and finishes the activity
 * at the root page. The status bar colour follows the page shown.
 */
package com.android.maibai.login;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.base.BaseFragmentActivity;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

public class RegistAndLoginActivity extends BaseFragmentActivity implements TopBar.OnItemClickListener,ITopbar {

    @BindView(R.id.topbar)
    public TopBar mTopBar;
    @BindView(R.id.rootView)
    public LinearLayout mRootView;


    /**
     * All pages swap in and out of this one container.
     */
    private static int FRAGMENT_CONTENT_ID = R.id.fl_fragment_content;

    @Override
    protected int setContentView() {
        return R.layout.activity_regist;
    }

    @Override
    protected void init() {
        // Must precede the first replaceFragment so the page stack exists before any page uses it.
        LoginController.get().init();

        mTopBar.setItemClickListener(this);
        replaceFragment(LoginFragment.class);
    }

    @Override
    public void onLeftClick(View view) {
        // With stack [Login, Regist] this is not the root, so Regist is popped and LoginFragment
        // is shown again; with one page the activity finishes.
        if(LoginController.get().isRootPage()) {
            finish();
        } else {
            LoginController.get().popFragmentFromStack();
            replaceFragment((Class) LoginController.get().obtainPreviousPage().getClass());
        }
    }


    @Override
    public void onRightClick(View view) {

    }

    public void replaceFragment(Class<? extends BaseFragment> cls) {
        // The fragment placed in the container is marked visible to the user.
        super.replaceFragment(FRAGMENT_CONTENT_ID, cls).setUserVisibleHint(true);

        // Gray status bar for the login and registration pages, red for any other page.
        if(cls == RegistFragment.class || cls == LoginFragment.class) {
            setStatusBarColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.status_bar_gray));
        } else {
            setStatusBarColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.app_red));
        }
    }

    @Override
    protected void onDestroy() {
        // Clears and drops the page stack before the activity goes, so a later launch starts with
        // an empty one after init().
        LoginController.get().unInit();
        super.onDestroy();
    }

    @Override
    public TopBar getTopbar() {
        return mTopBar;
    }

    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
