/*
 * Second step of the modification flow. It takes the host's title bar on attach and shows the host
 * intent's SCENE extra as its title.
 */
package com.android.maibai.my;

import android.app.Activity;
import android.os.Bundle;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;

public class ModificationSecond extends BaseFragment {
    //绑定topbar
    private TopBar mTopbar;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The title bar is taken only under SecurityAccountActivity, and is read through its
        // ITopbar interface.
        if (activity instanceof SecurityAccountActivity)
        mTopbar = ((ITopbar) activity).getTopbar();
    }

    @Override
    protected int onCreateView() {
        return R.layout.fragment_modification_second;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
    }

    private void setTitle() {
        if (mTopbar != null && getActivity() != null)
            mTopbar.setTitleText(getActivity().getIntent().getStringExtra("SCENE"));
    }
}
