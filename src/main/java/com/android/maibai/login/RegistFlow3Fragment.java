/*
 * Collects the real name, address, ID number and gender for registration step 3 and submits them
 * to the authenName endpoint. The radio group keeps the sex field current through
 * onCheckedChanged. The commit handler checks that the three text fields are non-empty before
 * calling authenName. A loading bar is shown for the request and hidden when the reply or a JSON
 * error arrives. A status 0 reply shows its message and replaces this screen with
 * RegistFlow4Fragment.
 */
package com.android.maibai.login;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.abstracts.ITopbar;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.login.commons.LoginBaseFragment;
import com.android.maibai.login.view.RegistFlowView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description :实名认证
 */

public class RegistFlow3Fragment extends LoginBaseFragment implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.v_regist_flow)
    public RegistFlowView mFlowView;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_id_number)
    public EditText etIdNumber;
    @BindView(R.id.btn_commit)
    public Button btnCommit;

    @BindView(R.id.rg_switch_sex)
    public RadioGroup rgSwitchSex;

    /**
     * Stays null when the host is not a RegistAndLoginActivity, in which case setTopbar changes
     * nothing.
     */
    private TopBar mTopbar;

    /**
     * Stays 0 until a radio button is checked, so submitting without a choice sends gender 0.
     */
    private int sex = 0;//0未明确 1男 2女

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof RegistAndLoginActivity) {
            mTopbar = ((ITopbar) activity).getTopbar();
        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.fragment_regist_flow_3;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initView();
    }

    private void initView() {
        setTopbar();
        // Marks step 3 of the registration progress view.
        mFlowView.setRegistFloewComplete(3);
        rgSwitchSex.setOnCheckedChangeListener(this);
    }

    private void setTopbar() {
        if (mTopbar != null) {
            mTopbar.setTitleText(MaiBaiApplication.INSTANCE.getString(R.string.regist_flow_name_scurity));
            mTopbar.setBackgroundColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.app_red));
            mTopbar.setDivider(false);
            mTopbar.setHintColor(Color.WHITE);
        }
    }

    @OnClick({R.id.btn_commit})
    public void OnClick(View view){
        final FragmentActivity activity = getActivity();
        if (activity != null){
            switch (view.getId()){
                case R.id.btn_commit:
                    String name = etName.getText().toString();
                    String address = etAddress.getText().toString();
                    String idNumber = etIdNumber.getText().toString();
                    // The checks run in order name, address, ID number; the first empty one shows
                    // its toast and leaves the switch via break, so each tap shows at most one
                    // message and sends nothing.
                    if (StringUtils.isEmpty(name)){
                        ToastUtils.shortToast("请填写姓名!");
                        break;
                    }
                    if (StringUtils.isEmpty(address)){
                        ToastUtils.shortToast("请填写地址!");
                        break;
                    }
                    if (StringUtils.isEmpty(idNumber)){
                        ToastUtils.shortToast("请填写身份证!");
                        break;
                    }
                    // The values are passed on exactly as typed; this method does no trimming.
                    authenName(name,address,idNumber);
                    break;
            }
        }
    }

    /**
     * 实名认证
     */
    private void authenName(String name,String address,String idNumber){
        try {
            // Shown before the request is built, so every path below, the reply or the JSON error,
            // has to dismiss it.
            showLoading("");
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("realName",name);
            params.put("address",address);
            params.put("cardId",idNumber);
            params.put("gender",sex);
            ApiManager.getInstance().post("authenName", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    LogUtils.i(TAG, "authenName() --> " + result);
                    // Dismissed before the status check so that non-zero replies also hide the
                    // bar.
                    dismissLoading();
                    if (result != null && result.optInt("status") == 0){
                        String msg = result.optString("message");
                        ToastUtils.shortToast(msg);
                        // Moves on only while still attached; a reply arriving after detach shows
                        // the toast but does not navigate.
                        if (getActivity() != null)
                            ((RegistAndLoginActivity) getActivity()).replaceFragment(RegistFlow4Fragment.class);
                    }
                }
            });
        } catch (JSONException e){
            e.printStackTrace();
            // A JSON error happens before the post is made, so no reply will come to dismiss the
            // bar; it is dismissed here instead.
            dismissLoading();
        }
    }


    private void showLoading(String message) {
        // Both loading helpers do nothing when detached and otherwise assume the host is a
        // BaseActivity.
        if (getActivity() != null)
            ((BaseActivity) getActivity()).showLoadingBar(message);
    }

    private void dismissLoading() {
        if (getActivity() != null)
            ((BaseActivity) getActivity()).dismissLoadingBar();
    }


    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any id other than the two buttons, including -1, which RadioGroup passes when its
        // selection is cleared, resets sex to 0.
        if (checkedId == R.id.rb_man){
            sex = 1;
        }else if(checkedId == R.id.rb_woman){
            sex = 2;
        }else {
            sex = 0;
        }
    }

}
