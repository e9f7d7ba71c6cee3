/*
 * Hosts the bottom tab bar and creates each tab's fragment the first time it is shown, then keeps
 * it alive by hiding and showing rather than replacing. Checking a radio button is the only way
 * tabs change: selectTab, called from init and onNewIntent, just checks a button, and the group's
 * listener calls switchTab. Fragments are tagged with their tab index, so init can find and reuse
 * the ones the FragmentManager restores after recreation. Each switch updates mCurrent and posts a
 * sticky TabChangedEvent with the new index.
 */
package com.android.maibai;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.event.TabChangedEvent;
import com.android.maibai.dress.TryItOnFragment;
import com.android.maibai.favor.FavorFragment;
import com.android.maibai.my.MyFragment;
import com.android.maibai.product.ProductFragment;
import com.android.maibai.update.UpdateUtils;
import com.android.maibai.vision.FieldOfVisionFragment;

import org.greenrobot.eventbus.EventBus;
/**
 * The main screen: five tabs, 0 试戴, 1 产品, 2 视界, 3 购物车, 4 我的. The int extra "fragment" picks
 * the tab.
 */
public class MainActivity extends BaseActivity {

    public static final String EXTRA_TAB = "fragment";
    private static final int TAB_COUNT = 5;

    private RadioGroup mTabs;

    /**
     * Indexed by tab position; an entry stays null until its tab is first shown or a fragment is
     * found restored under that tab's tag.
     */
    private final Fragment[] mFragments = new Fragment[TAB_COUNT];
    /**
     * -1 means no tab is shown yet, so the first switchTab has nothing to hide and any position
     * passes its guard.
     */
    private int mCurrent = -1;

    @Override
    protected int setContentView() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        mTabs = (RadioGroup) findViewById(R.id.rg_main_tab);
        mTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's index among the group's children is the tab position; a
                // checked view that is not a direct child gives -1, which switchTab ignores.
                switchTab(group.indexOfChild(group.findViewById(checkedId)));
            }
        });
        // After recreation mCurrent is back to -1, so switchTab would not hide the previous tab;
        // hiding every restored fragment here leaves only the one switchTab shows visible.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < TAB_COUNT; i++) {
            mFragments[i] = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (mFragments[i] != null) {
                restored.hide(mFragments[i]);
            }
        }
        restored.commitAllowingStateLoss();
        selectTab(getIntent());
        new UpdateUtils(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the new extras.
        setIntent(intent);
        selectTab(intent);
    }

    private void selectTab(Intent intent) {
        // A missing extra gives tab 0, and any out-of-range value falls back to 0 as well; for
        // example 7 or -2 both open tab 0.
        int tab = intent.getIntExtra(EXTRA_TAB, 0);
        if (tab < 0 || tab >= TAB_COUNT) {
            tab = 0;
        }
        // RadioGroup calls the listener only when the checked id changes, so asking for the tab
        // that is already checked does nothing.
        mTabs.check(mTabs.getChildAt(tab).getId());
    }

    private void switchTab(int position) {
        // Re-selecting the current tab, or a position of -1 from a view that is not a direct
        // child, leaves the fragments as they are.
        if (position == mCurrent || position < 0) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mCurrent >= 0 && mFragments[mCurrent] != null) {
            transaction.hide(mFragments[mCurrent]);
        }
        // A tab seen for the first time is created and added under its index as the tag (tab 2
        // under "2"), the same tag init looks up after recreation.
        if (mFragments[position] == null) {
            mFragments[position] = newTab(position);
            if (mFragments[position] != null) {
                transaction.add(R.id.fl_main_content, mFragments[position], String.valueOf(position));
            }
        } else {
            transaction.show(mFragments[position]);
        }
        transaction.commitAllowingStateLoss();
        mCurrent = position;
        // The event is sticky, so a subscriber that registers after the switch still receives the
        // latest tab index.
        EventBus.getDefault().postSticky(new TabChangedEvent(position));
    }

    private Fragment newTab(int position) {
        switch (position) {
            case 0:
                return new TryItOnFragment();
            case 1:
                return new ProductFragment();
            case 2:
                return new FieldOfVisionFragment();
            case 3:
                return new FavorFragment();
            case 4:
                return new MyFragment();
            default:
                return null;
        }
    }

    /**
     * Returns -1 until the first switch has run.
     */
    public int getCurrentTab() {
        return mCurrent;
    }

    public void setStateColor(int color) {
        setStatusBarColor(color);
    }
}
