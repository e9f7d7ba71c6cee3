/*
 * Supplies only the fragment_not_login layout to BaseFragment; init does no setup, so the screen
 * is whatever that layout shows.
 */
package com.android.maibai.my;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseFragment;

public class NotLoginMyFragment extends BaseFragment {

    @Override
    protected int onCreateView() {
        return R.layout.fragment_not_login;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

    }
}
