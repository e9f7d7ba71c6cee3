/*
 * Links a RadioGroup of tabs and a ViewPager of three lazy fragments in both directions. A page
 * change checks the tab at the same child index, and checking a tab moves the pager to that index.
 * The i-th child of rg_favor_tab must be the tab of page i.
 */
package com.android.maibai.favor;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.BaseLazyLoadingFragment;
import com.android.maibai.common.view.widget.TopBar;

/**
 * 我的喜欢: liked products, liked specials and my uploaded glasses, one lazy page each under a
 * row of tabs.
 */
public class MyFavorActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TopBar.OnItemClickListener {

    private RadioGroup mTabs;
    private ViewPager mViewPager;
    /**
     * The page fragments are created with the activity and returned by getItem for each position.
     */
    private final BaseLazyLoadingFragment[] mPages = new BaseLazyLoadingFragment[]{
            new FavorProductFragment(), new FavorSpecialFragment(), new FavorGlassFragment()};

    @Override
    protected int setContentView() {
        return R.layout.activity_my_favor;
    }

    @Override
    protected void init() {
        ((TopBar) findViewById(R.id.topbar)).setItemClickListener(this);
        mTabs = (RadioGroup) findViewById(R.id.rg_favor_tab);
        mViewPager = (ViewPager) findViewById(R.id.vp_favor);
        // The pages are held by the activity's own fragment manager.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages[position];
            }

            @Override
            public int getCount() {
                return mPages.length;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the tab calls onCheckedChanged, which asks for the page already shown.
                // Neither the pager nor the group reports a selection that does not change, so the
                // two listeners do not loop.
                mTabs.check(mTabs.getChildAt(position).getId());
            }
        });
        mTabs.setOnCheckedChangeListener(this);
        // This call comes after the listener is set, so checking the first tab also sends the
        // pager to page 0.
        mTabs.check(mTabs.getChildAt(0).getId());
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The tab's index in the row is the page's index.
        mViewPager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)));
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }
}
