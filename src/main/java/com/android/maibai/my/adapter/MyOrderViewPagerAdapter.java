package com.android.maibai.my.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.android.maibai.common.base.BaseLazyLoadingFragment;

import java.util.List;

/**
 * 我的订单 页面适配器: one page per order status tab, in the order of the given list.
 */
public class MyOrderViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseLazyLoadingFragment> mPages;

    public MyOrderViewPagerAdapter(FragmentManager fm, List<BaseLazyLoadingFragment> pages) {
        super(fm);
        mPages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return mPages.get(position);
    }

    @Override
    public int getCount() {
        return mPages.size();
    }
}
