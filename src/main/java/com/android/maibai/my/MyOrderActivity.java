/*
 * Shows the user's orders as five MyOrderFragment pages in a ViewPager, one per order status, with
 * a RadioGroup acting as tabs. The two are kept in step both ways: checking a button moves the
 * pager to that button's child index, and swiping checks the button at the new page index. Because
 * of this, the buttons must sit in the layout in page order. The ENTRY extra picks the first tab,
 * and any RESULT_OK returning to the activity refreshes the page on screen.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.BaseLazyLoadingFragment;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.my.adapter.MyOrderViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, TopBar.OnItemClickListener {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.rg_check_group)
    public RadioGroup radioGroup;
    @BindView(R.id.viewpager)
    public ViewPager viewPager;

    private MyOrderViewPagerAdapter mAdapter;
    private List<BaseLazyLoadingFragment> mFragmentPages;
    /**
     * The status the activity was opened with, read from the ENTRY extra in initPage; the order
     * constants below also serve as page indices.
     */
    private int entry = 0;
    public static final String ENTRY = "entry_key";
    /** 全部订单 */
    public static final int ALL_ORDER = 0;
    /** 待支付 */
    public static final int WAIT_PAY = 1;
    /** 待发货 */
    public static final int WAIT_SEND_GOODS = 2;
    /** 发货中 */
    public static final int SENDING_GOODS = 3;
    /** 待评价 */
    public static final int WAIT_APPRAISE = 4;

    public static final int PAY_REQUEST_CODE = 100;
    public static final int COMMENT_REQUEST_CODE = 200;


    @Override
    protected int setContentView() {
        return R.layout.activity_my_order;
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
        topbar.setItemClickListener(this);
        // Both listeners are set before initPage, so its initial check also moves the pager to the
        // chosen page.
        radioGroup.setOnCheckedChangeListener(this);
        setPageChangeListener();
        mFragmentPages = getPagesList();
        mAdapter = new MyOrderViewPagerAdapter(getSupportFragmentManager(), mFragmentPages);
        viewPager.setAdapter(mAdapter);
        initPage();
    }

    private void initPage() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A bundle without ENTRY yields 0, which selects all orders, and a value outside 0 to
            // 4 checks no button. For example, entry 2 checks rb_wait_send_goods, and
            // onCheckedChanged then shows the page at that button's index.
            entry = bundle.getInt(ENTRY);
            if (entry == ALL_ORDER) {
                radioGroup.check(R.id.rb_all_order);
            } else if (entry == WAIT_PAY) {
                radioGroup.check(R.id.rb_wait_pay);
            } else if (entry == WAIT_SEND_GOODS) {
                radioGroup.check(R.id.rb_wait_send_goods);
            } else if (entry == SENDING_GOODS) {
                radioGroup.check(R.id.rb_sending_goods);
            } else if (entry == WAIT_APPRAISE) {
                radioGroup.check(R.id.rb_wait_appraise);
            }
        } else {
            radioGroup.check(R.id.rb_all_order);
        }
    }

    /**
     * 获取页面
     *
     * @return 页面集合
     */
    private List<BaseLazyLoadingFragment> getPagesList() {
        // Each page receives its status in its arguments under ENTRY. The list order fixes the
        // page indices, so ALL_ORDER is page 0 and WAIT_APPRAISE is page 4.
        List<BaseLazyLoadingFragment> pages = new ArrayList<>();
        MyOrderFragment allOrder = new MyOrderFragment();
        Bundle allOrderBundle = new Bundle();
        allOrderBundle.putInt(ENTRY, ALL_ORDER);
        allOrder.setArguments(allOrderBundle);
        MyOrderFragment waitPay = new MyOrderFragment();
        Bundle waitPayBundle = new Bundle();
        waitPayBundle.putInt(ENTRY, WAIT_PAY);
        waitPay.setArguments(waitPayBundle);
        MyOrderFragment waitSendGoods = new MyOrderFragment();
        Bundle waitSendGoodsBundle = new Bundle();
        waitSendGoodsBundle.putInt(ENTRY, WAIT_SEND_GOODS);
        waitSendGoods.setArguments(waitSendGoodsBundle);
        MyOrderFragment sendingGoods = new MyOrderFragment();
        Bundle sendingGoodsBundle = new Bundle();
        sendingGoodsBundle.putInt(ENTRY, SENDING_GOODS);
        sendingGoods.setArguments(sendingGoodsBundle);
        MyOrderFragment waitAppraise = new MyOrderFragment();
        Bundle waitAppraiseBundle = new Bundle();
        waitAppraiseBundle.putInt(ENTRY, WAIT_APPRAISE);
        waitAppraise.setArguments(waitAppraiseBundle);

        pages.add(allOrder);
        pages.add(waitPay);
        pages.add(waitSendGoods);
        pages.add(sendingGoods);
        pages.add(waitAppraise);
        return pages;
    }

    /**
     * RadioGroup选中状态改变时调用
     */
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Finds the position of the checked id by scanning the group's children. For example, if
        // the third child is checked, i is 2 and the pager shows the WAIT_SEND_GOODS page.
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                viewPager.setCurrentItem(i);
                break;
            }
        }
    }

    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the pager back onto the group; position must be a valid child index, so
                // the group needs at least as many children as there are pages.
                radioGroup.check(radioGroup.getChildAt(position).getId());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The request code is not checked, so any successful result refreshes the current page.
        // The cast holds because getPagesList adds only MyOrderFragment instances, and the size
        // check guards the index.
        if (resultCode == RESULT_OK) {
            if (mFragmentPages.size() > viewPager.getCurrentItem()) {
                ((MyOrderFragment) mFragmentPages.get(viewPager.getCurrentItem())).refreshDatas();
            }
        }
    }

}
