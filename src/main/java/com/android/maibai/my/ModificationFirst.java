/*
 * First step of a two-step flow, shown inside SecurityAccountActivity. On attach it takes the
 * host's title bar if the host provides one. init titles the bar from the host intent. The next
 * button asks SecurityAccountActivity to replace this fragment with ModificationSecond.
 */
package com.android.maibai.my;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;

public class ModificationFirst extends BaseFragment {
    @BindView(R.id.btn_next)
    public Button mNextBtn;
    //绑定topbar
    private TopBar mTopbar;
    /**
     * The title bar is captured only when the host implements ITopbar, and otherwise stays null.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof ITopbar) {
            mTopbar = ((ITopbar) activity).getTopbar();
        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.fragment_modification_first;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle();
        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The replacement happens only when the host is SecurityAccountActivity. Under any
                // other host the button does nothing.
                FragmentActivity activity =  getActivity();
                if (activity != null && activity instanceof SecurityAccountActivity)
                {
                    SecurityAccountActivity ctx = (SecurityAccountActivity) activity;
                     ctx.replaceFragment(ModificationSecond.class);
                }
            }
        });
    }

    private void setTitle() {
        // The title is the SCENE string extra of the host intent, so a missing extra passes null.
        if (mTopbar != null && getActivity() != null)
        mTopbar.setTitleText(getActivity().getIntent().getStringExtra("SCENE"));
    }

}
