/*
 * Returns 0 from onCreateView and has an empty init, leaving all behaviour to BaseFragment.
 */
package com.android.maibai.my;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.android.maibai.common.base.BaseFragment;

public class MyFavorFragment extends BaseFragment {

    @Override
    protected int onCreateView() {
        return 0;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {

    }
}
