package com.android.maibai.dress.mvp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.dress.FreeFragment;
import com.android.maibai.dress.MakeAnAppointmentFragment;
import com.android.maibai.dress.mvp.view.ITryItOnView;

/**
 * Drives the 试戴 tab: the search button of the top bar, and the tab group kept in step with the
 * pager. Page i belongs to the i-th child of the tab group: 0 the map (MakeAnAppointmentFragment),
 * 1 the free products (FreeFragment).
 */
public class TryItOnFragmentPresenter {

    private ITryItOnView mView;

    public TryItOnFragmentPresenter(ITryItOnView view) {
        mView = view;
    }

    /**
     * A tab page has no way back; the right item of the top bar opens the search.
     */
    public void setTopbar(TopBar topBar) {
        topBar.setLeftIcon(-1);
        topBar.setItemClickListener(new TopBar.OnItemClickListener() {
            @Override
            public void onRightClick(View v) {
                mView.jumpSearchActivity();
            }

            @Override
            public void onLeftClick(View v) {

            }
        });
    }

    /**
     * Checking a tab shows its page, and paging checks the page's tab. The pages are made once, by
     * the given (child) fragment manager.
     */
    public void setViewPagerLinkage(final RadioGroup tabs, ViewPager pager, FragmentManager fragmentManager) {
        final Fragment[] pages = {new MakeAnAppointmentFragment(), new FreeFragment()};
        pager.setAdapter(new FragmentPagerAdapter(fragmentManager) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mView.switchTab(position);
            }
        });
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mView.switchViewPager(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        mView.switchTab(0);
    }
}
