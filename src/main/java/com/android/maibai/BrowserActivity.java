/*
 * Hosts a browser fragment under a shared top bar. init reads the intent extras and shows their
 * title on the bar when one is given. It then adds either BrowserFragmentMy or BrowserFragment to
 * the content frame and passes the same extras on as the fragment's arguments. The fragment can
 * reach the bar through getTopbar.
 */
package com.android.maibai;

import android.os.Bundle;

import butterknife.BindView;

import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

/**
 * 公共的WebView
 */

public class BrowserActivity extends BaseActivity implements ITopbar {


    @BindView(R.id.topbar)
    public TopBar topbar;

    @Override
    protected int setContentView() {
        return R.layout.activity_browser;
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        if (bundle!= null){
            if (!StringUtils.isEmpty(bundle.getString("title"))){
                topbar.setTitleText(bundle.getString("title"));
            }
        }
        // Without extras no fragment is added, so the screen shows only the top bar.
        if(bundle!=null){
            // A user extra of 1 picks BrowserFragmentMy; a missing value reads as 0 and falls
            // through to BrowserFragment.
            if(bundle.getInt("user",0)==1){
                BrowserFragmentMy browserFragment = new BrowserFragmentMy();
                browserFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_content, browserFragment).commit();
            }else{
                BrowserFragment browserFragment = new BrowserFragment();
                browserFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().add(R.id.fl_fragment_content, browserFragment).commit();
            }

        }

    }

    @Override
    public TopBar getTopbar() {
        return topbar;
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
}
