/*
 * Shows the account-security menu with three rows: login password, pay password and phone number.
 * Each row's left label is filled from string resources, and the phone row also shows a fixed
 * number on its right. Tapping the login-password or pay-password row switches the host activity
 * to ModificationFirst and puts the matching scene into the host's intent under "SCENE". Tapping
 * the phone row does nothing.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.base.MaiBaiApplication;
import com.umeng.analytics.MobclickAgent;

public class SecurityAccountFragment extends BaseFragment
        implements View.OnClickListener {

    @BindView(R.id.item_modification_login_pw)
    public RelativeLayout itemModificationLoginPw;
    @BindView(R.id.item_modification_pay_pw)
    public RelativeLayout itemModificationPayPw;
    @BindView(R.id.item_modification_number)
    public RelativeLayout itemModificationNumber;

    @Override
    protected int onCreateView() {
        return R.layout.fragment_security_account;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only page-level analytics here; the session calls are made by the host activity.
        MobclickAgent.onPageStart("SecurityAccountFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SecurityAccountFragment");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        // Every row contains views with the same ids, tv_left and tv_right, so each lookup is
        // scoped to its own row.
        TextView tvLeft = (TextView) itemModificationLoginPw.findViewById(R.id.tv_left);
        tvLeft.setText(MaiBaiApplication.INSTANCE.getString(R.string.my_modyfication_login_pw));

        tvLeft = (TextView) itemModificationPayPw.findViewById(R.id.tv_left);
        tvLeft.setText(MaiBaiApplication.INSTANCE.getString(R.string.my_modyfication_pay_pw));

        tvLeft = (TextView) itemModificationNumber.findViewById(R.id.tv_left);
        tvLeft.setText(MaiBaiApplication.INSTANCE.getString(R.string.my_modyfication_number));
        TextView tvRight = (TextView) itemModificationNumber.findViewById(R.id.tv_right);
        // The displayed number is a fixed literal, not read from user data.
        tvRight.setText("13000000000");

        itemModificationLoginPw.setOnClickListener(this);
        itemModificationPayPw.setOnClickListener(this);
        itemModificationNumber.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // getActivity() returns null once the fragment is detached, and the click is then ignored.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The cast requires the host to be SecurityAccountActivity.
            SecurityAccountActivity ctx = (SecurityAccountActivity) activity;
            // The login-password scene is the default for any id not matched below.
            String scene = SecurityAccountActivity.MODIFICATION_LOGIN_PW;
            switch (v.getId()) {
                case R.id.item_modification_login_pw:
                    scene = SecurityAccountActivity.MODIFICATION_LOGIN_PW;
                    break;
                case R.id.item_modification_pay_pw:
                    scene = SecurityAccountActivity.MODIFICATION_PAY_PW;
                    break;
                case R.id.item_modification_number:
                    scene = SecurityAccountActivity.MODIFICATION_NUMBER;
                    // Returning here skips the fragment switch and the intent update, so this row
                    // has no effect.
                    return;//此功能未开放
            }

            // The scene reaches ModificationFirst only through the activity's intent, which
            // setIntent replaces entirely, dropping any earlier extras.
            ctx.replaceFragment(ModificationFirst.class);
            Intent intent = new Intent();
            intent.putExtra("SCENE", scene);
            ctx.setIntent(intent);
        }
    }


}
