/*
 * Collects the user's name, address, ID number and sex, then submits them for real-name
 * verification. The views are injected by the generated binder, and init attaches the radio-group
 * and top-bar listeners. The sex field changes with each radio selection and is read when the
 * request is built. Commit checks that the three text fields are non-empty, shows a loading bar
 * and posts an "authenName" JSON request. A status of 0 returns RESULT_OK and closes the screen.
 * Page analytics are started in onResume and ended in onPause.
 */
package com.android.maibai.my;

import android.app.Activity;
import android.support.annotation.IdRes;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class RealNameAuthActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, TopBar.OnItemClickListener {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.et_address)
    public EditText et_address;
    @BindView(R.id.et_id_number)
    public EditText et_id_number;
    @BindView(R.id.rg_switch_sex)
    public RadioGroup rg_switch_sex;
    @BindView(R.id.btn_commit)
    public Button btn_commit;

    /**
     * Sex code sent as "gender": 1 for rb_man, 2 for rb_woman, otherwise 0. A user who never picks
     * a sex submits 0.
     */
    private int sex = 0;

    @Override
    protected int setContentView() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RealNameAuthActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RealNameAuthActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        // Needs the bound fields, so it must run after view binding.
        rg_switch_sex.setOnCheckedChangeListener(this);
        topbar.setItemClickListener(this);
    }

    @OnClick(R.id.btn_commit)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // The checks run in the order name, address, ID number, so only the first empty
                // field is reported and no request is sent.
                String name = et_name.getText().toString();
                String address = et_address.getText().toString();
                String id_number = et_id_number.getText().toString();

                if (StringUtils.isEmpty(name)) {
                    ToastUtils.shortToast("请填写姓名!");
                    return;
                }

                if (StringUtils.isEmpty(address)) {
                    ToastUtils.shortToast("请填写地址!");
                    return;
                }

                if (StringUtils.isEmpty(id_number)) {
                    ToastUtils.shortToast("请填写身份证!");
                    return;
                }

                authenName(name, address, id_number);
                break;
        }
    }

    /**
     * 实名认证
     */
    private void authenName(String name, String address, String id_number) {
        try {
            // The bar is shown before the parameters are built, so both the response callback and
            // the JSONException branch must dismiss it.
            showLoadingBar("");
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("realName", name);
            params.put("address", address);
            params.put("cardId", id_number);
            // Sends the sex value as it stands at submit time, from the last onCheckedChanged
            // call.
            params.put("gender", sex);

            ApiManager.getInstance().post("authenName", params,
                    new BaseSubscriber() {

                        @Override
                        protected void onResult(JSONObject jsonObject) {
                            LogUtils.i("my_tag", "authenName() --> " + jsonObject);
                            // The bar is dismissed for every response. A null or non-zero status
                            // only logs and leaves the screen open.
                            dismissLoadingBar();

                            if (jsonObject != null
                                    && jsonObject.optInt("status") == 0) {
                                ToastUtils.shortToast("已提交审核");
                                // A caller that started this screen for a result learns that the
                                // submission was accepted.
                                setResult(Activity.RESULT_OK);
                                finish();
                            }
                        }
                    });
        } catch (JSONException e) {
            e.printStackTrace();
            // The request was never sent, so the bar is dismissed here.
            dismissLoadingBar();

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // For example, checking rb_woman sets sex to 2, and a cleared group reports -1, which
        // falls through to 0.
        if (checkedId == R.id.rb_man) {
            sex = 1;
        } else if (checkedId == R.id.rb_woman) {
            sex = 2;
        } else {
            sex = 0;
        }
    }

    @Override
    public void onLeftClick(View view) {
        // Finishes without setting a result, so a waiting caller receives the default
        // RESULT_CANCELED.
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }
}
