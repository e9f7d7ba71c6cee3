/*
 * A tabbed try-on screen whose logic lives in TryItOnFragmentPresenter. init hands the presenter
 * the top bar, the tab RadioGroup and the ViewPager with the child fragment manager. The presenter
 * then calls back through the ITryItOnView methods to open search, check a tab or move the pager.
 * When the fragment becomes visible again, it posts a RefreshFreeFragmentEvent. Child pages such
 * as MakeAnAppointmentFragment call setViewPagerScrollable to lock or unlock swiping.
 */
package com.android.maibai.dress;

import android.os.Bundle;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.SearchActivity;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.beans.event.RefreshFreeFragmentEvent;
import com.android.maibai.common.view.widget.ScrollControlViewPager;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.dress.mvp.TryItOnFragmentPresenter;
import com.android.maibai.dress.mvp.view.ITryItOnView;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

public class TryItOnFragment extends BaseFragment implements ITryItOnView {

    // ----------------------- 视图

    @BindView(R.id.topbar)
    public TopBar mTopBar;

    @BindView(R.id.vp_pageChange)
    public ScrollControlViewPager mViewPager;

    @BindView(R.id.rg_check_group)
    public RadioGroup mTabGrouop;

    // ----------------------- 本页面

    private TryItOnFragmentPresenter presenter;

    // ----------------------- 自动加载

    @Override
    protected int onCreateView() {
        return R.layout.fragment_try_it_on;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so the two calls pair
        // up.
        MobclickAgent.onPageStart("TryItOnFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("TryItOnFragment");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        presenter = new TryItOnFragmentPresenter(this);
        presenter.setTopbar(mTopBar);
        presenter.setViewPagerLinkage(mTabGrouop, mViewPager, getChildFragmentManager());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // The event is posted only when the fragment is shown, not when it is hidden.
        if (!hidden) {
            EventBus.getDefault().post(new RefreshFreeFragmentEvent());
        }
    }

    // ----------------------- 业务逻辑

    @Override
    public void jumpSearchActivity() {
        // getActivity is null once the fragment is detached, and then the search screen is not
        // opened.
        BaseActivity activity = (BaseActivity) getActivity();
        if (activity != null) {
            // The request code lets the hosting activity recognise the search result when it comes
            // back.
            activity.jumpActivityForResult(SearchActivity.class, null, SearchActivity.SEARCH_REQUEST_CODE);
        }
    }

    @Override
    public void switchTab(int position) {
        // position is a child index of the RadioGroup, for example 1 checks the second button. An
        // index with no child makes getChildAt return null, and the call then throws.
        mTabGrouop.check(mTabGrouop.getChildAt(position).getId());
    }

    @Override
    public void switchViewPager(int position) {
        mViewPager.setCurrentItem(position);
    }

    public void setViewPagerScrollable(boolean scrollable) {
        mViewPager.setScrollable(scrollable);
    }

}
