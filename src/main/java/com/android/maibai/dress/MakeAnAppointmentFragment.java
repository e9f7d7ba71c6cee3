/*
 * A lazily loaded page that hosts a DressMapFragment in its fl_fragment container. When the page
 * is first shown, it turns off swiping on the parent TryItOnFragment's ViewPager. init adds the
 * map through the child fragment manager at most once per instance, and onDestroy resets that
 * state.
 */
package com.android.maibai.dress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.view.View;

import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseLazyLoadingFragment;

public class MakeAnAppointmentFragment extends BaseLazyLoadingFragment {
    /**
     * A null value means the map has not yet been set up for this instance; init checks it and
     * onDestroy resets it.
     */
    private FragmentManager mFragmentManager;

    // ----------------------- 本页面

    public static final String DressMapFragmentTag = "DressMapFragmentTag";

    // ----------------------- 自动加载

    @Override
    protected int onCreateView() {
        return R.layout.fragment_make_an_appointment;
    }

    @OnClick({})
    public void onClick(View view) {
        view.getId();
    }

    @Override
    protected void onVisibleCreateView(Bundle savedInstanceState) {
        // The cast assumes the parent is a TryItOnFragment, and any other parent type throws
        // ClassCastException. A null parent skips the call.
        TryItOnFragment fragment = (TryItOnFragment) getParentFragment();
        if (fragment != null) {
            // With paging off, horizontal gestures on this page are not taken by the parent
            // ViewPager to change tabs.
            fragment.setViewPagerScrollable(false);
        }
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        super.init(savedInstanceState);

        // The map fragment is added only once per instance, and not when the system has already
        // restored it. onDestroy clears mFragmentManager, so the check passes again only on a new instance.
        if (mFragmentManager == null) {
            mFragmentManager = getChildFragmentManager();
            // A map fragment with this tag that the system has already restored is reused instead
            // of a second one being added on top of it.
            if (mFragmentManager.findFragmentByTag(DressMapFragmentTag) == null) {
                DressMapFragment mapFragment = new DressMapFragment();
                mFragmentManager.beginTransaction().add(R.id.fl_fragment, mapFragment, DressMapFragmentTag).commit();
            }
        }


    }

    // ----------------------- fragment


    @Override
    public void onDestroy() {
        super.onDestroy();
        mFragmentManager = null;
    }


}
