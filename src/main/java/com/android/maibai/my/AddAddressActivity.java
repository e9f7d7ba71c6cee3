/*
 * Form for adding a shipping address or editing an existing one. init reads the "entry" extra; in
 * edit mode the serializable "data" extra fills the text fields, the default checkbox and the
 * three region models. The province, city and district are chosen in an AddAddressWindow, which
 * reports back through selectedCityCallback. On submit the inputs are checked in a fixed order,
 * then posted as JSON to either addMyAddressList or editMyAddressList. On status 0 the screen sets
 * RESULT_OK and finishes.
 */
package com.android.maibai.my;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.MailAddressModel;
import com.android.maibai.common.beans.MyAddressModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.DeviceUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.AddAddressWindow;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新增或编辑收货地址
 */
public class AddAddressActivity extends BaseActivity implements TopBar.OnItemClickListener, AddAddressWindow.OnSelectedCityCallback {
    @BindView(R.id.topbar)
    public TopBar topbar;

    @BindView(R.id.et_name)
    public EditText etName;            //姓名Tv

    @BindView(R.id.et_phone)
    public EditText etPhone;            //联系方式Tv

    @BindView(R.id.et_location_detail)
    public EditText etLocationDetail;  //详细地址Tv

    @BindView(R.id.checkbox)
    public CheckBox checkBox;        //设置为默认地址的点击Tv

    @BindView(R.id.tv_street_text)
    public EditText etProvince;          //省，市，区input

    @BindView(R.id.tv_city)
    public DrawableTextView tvCity;

    @BindView(R.id.btn_add_address)
    public Button mBtnCommit;              //确认提交

    /**
     * Tag used for the success log lines of both requests.
     */
    private static String TAG = "my_tag";

    public static final int ADD_NEW_ADDRESS = 0;// 新增地址
    public static final int EDIT_ADDRESS = 1;   // 编辑地址
    /**
     * Stays as "add" when there are no extras or no "entry" key.
     */
    private int entry = ADD_NEW_ADDRESS; //新增地址，还是编辑地址

    /**
     * Kept as a field because initView reads "data" from it later. entry can only become
     * EDIT_ADDRESS when extras is non-null.
     */
    private Bundle extras;
    private AddAddressWindow mAddAddressWindow;

    /**
     * These are filled either from the edit data or from the picker. verifyInputInfo blocks
     * submission while any of the three is null.
     */
    private MailAddressModel mProvinceModel; //省
    private MailAddressModel mCityModel; //市
    private MailAddressModel mDistrictModel;   //区、县

    /**
     * Non-null only in edit mode, and only when "data" was supplied; its id identifies the address
     * to update.
     */
    private MyAddressModel mEditAddressModel; //编辑的地址model

    @Override
    protected int setContentView() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("AddAddressActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("AddAddressActivity");
        MobclickAgent.onPause(this);
    }


    /**
     * 初始化
     */
    @Override
    protected void init() {
        topbar.setItemClickListener(this);
        extras = getIntent().getExtras();
        if (null != extras) {
            entry = extras.getInt("entry", ADD_NEW_ADDRESS);
        }

        initView();
    }

    private void initView() {
        if (entry == EDIT_ADDRESS) {
            // If "data" is absent, the fields stay empty and the region models stay null. Submit
            // in edit mode then sends nothing, because of the null check in onClick.
            mEditAddressModel = (MyAddressModel) extras.getSerializable("data");
            if (null != mEditAddressModel) {
                etName.setText(mEditAddressModel.getName());
                etPhone.setText(mEditAddressModel.getPhone());
                // Shown as "Province-City-Region", the same format selectedCityCallback writes.
                etProvince.setText(mEditAddressModel.getProvinceName() + "-" + mEditAddressModel.getCityName() + "-" + mEditAddressModel.getRegionName());
                mProvinceModel = new MailAddressModel(mEditAddressModel.getProvinceId(), mEditAddressModel.getProvinceName());
                mCityModel = new MailAddressModel(mEditAddressModel.getCityId(), mEditAddressModel.getCityName());
                mDistrictModel = new MailAddressModel(mEditAddressModel.getRegionId(), mEditAddressModel.getRegionName());

                etLocationDetail.setText(mEditAddressModel.getDetailAddress());
                // Only 1 checks the box; any other value leaves it unchecked.
                if (mEditAddressModel.getIsDefault() == 1) { //常用地址
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
            // Both modes label the button the same way; only edit mode changes the title.
            mBtnCommit.setText("保存");
            topbar.setTitleText("编辑地址");
        } else {
            mBtnCommit.setText("保存");
        }

    }

    /**
     * 触发点击事件
     *
     * @param view
     */

    @Nullable
    @OnClick({R.id.rl_set_default_address,//设置为默认地址的点击事件
            R.id.btn_add_address,//确认提交
            R.id.rl_city,//选择省市区
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_city:
                // The keyboard is hidden before the picker opens so it does not cover the picker.
                DeviceUtils.hideInputMethod(this);
                showSelectAddress();
                break;
            case R.id.rl_set_default_address:
                // Tapping anywhere on the row flips the checkbox.
                checkBox.setChecked(!checkBox.isChecked());
                break;
            case R.id.btn_add_address:
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                String detailAddress = etLocationDetail.getText().toString().trim();

                // The checkbox is sent as 1 or 0, the same encoding read from getIsDefault in edit
                // mode.
                int isDefault = checkBox.isChecked() ? 1 : 0;

                if (verifyInputInfo(name, phone, detailAddress)) { //信息验证通过
                    if (entry == ADD_NEW_ADDRESS) {// 新增地址
                        // Verification has already ensured all three region models are non-null,
                        // so their getId calls have values to read.
                        addNewAddress(name, phone, mProvinceModel.getId(), mCityModel.getId(), mDistrictModel.getId(), detailAddress, isDefault);
                    } else if (null != mEditAddressModel) {// 编辑地址
                        editMyAddressList(mEditAddressModel.getId(), name, phone, mProvinceModel.getId(), mCityModel.getId(), mDistrictModel.getId(), detailAddress, isDefault);
                    }
                }

                break;
            default:
                break;
        }
    }

    /**
     * @return 信息验证通过
     */
    private boolean verifyInputInfo(String name, String phone, String detailAddress) {
        // Checks run in order, and the first failure shows its toast and returns false. For
        // example, with both name and phone empty, only the name message appears.
        if (StringUtils.isEmpty(name)) {
            ToastUtils.shortToast("请填写姓名");
            return false;
        }
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.shortToast("请填写联系方式");
            return false;
        }
        // A non-empty phone must also pass AppUtils.isMobile before the region and detail checks
        // run.
        if (!AppUtils.isMobile(phone)) {
            ToastUtils.shortToast("请填写正确的手机号");
            return false;
        }
        if (mProvinceModel == null || mCityModel == null || mDistrictModel == null) {
            ToastUtils.shortToast("请填写收获地址");
            return false;
        }
        if (StringUtils.isEmpty(detailAddress)) {
            ToastUtils.shortToast("请填写详细地址");
            return false;
        }

        return true;
    }

    //显示省市区
    private void showSelectAddress() {
        // The window is created on first use, with this activity registered as its callback once,
        // and the same window is reused afterwards.
        if (mAddAddressWindow == null) {
            mAddAddressWindow = new AddAddressWindow(this);
            mAddAddressWindow.setOnSelectedCityCallback(this);
        }
        // The picker is shown with the top bar as its anchor.
        mAddAddressWindow.displayDialog(topbar);
    }


    @Override
    public void onLeftClick(View leftView) {
        finish();
    }

    @Override
    public void onRightClick(View rightView) {

    }


    /**
     * 新增地址
     */
    public void addNewAddress(String name, String phone, String provinceId, String cityId, String regionId, String detailAddress, final int isDefault) {

        // The loading bar is dismissed inside onResult whatever the response is.
        showLoadingBar("");
        try {
            final JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("name", name);
            params.put("phone", phone);
            params.put("provinceId", provinceId);
            params.put("cityId", cityId);
            params.put("regionId", regionId);
            params.put("detailAddress", detailAddress);
            params.put("isDefault", isDefault);

            // Only status 0 logs the response, sets RESULT_OK for the calling screen, and closes
            // this one. Any other status only removes the loading bar, so the form stays open for
            // another try.
            ApiManager.getInstance().post("addMyAddressList", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    dismissLoadingBar();
                    if (jsonObject != null && jsonObject.optInt("status") == 0) {
                        LogUtils.i(TAG, "addMyAddressList() --> " + jsonObject);

                        setResult(RESULT_OK);
                        ToastUtils.shortToast("添加成功！");
                        finish();

                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 编辑地址
     */
    public void editMyAddressList(String id, String name, String phone, String provinceId, String cityId, String regionId, String detailAddress, final int isDefault) {

        showLoadingBar("");
        try {
            final JSONObject params = new JSONObject();
            // The request carries the same fields as addNewAddress, plus "id", the id of the
            // address being edited.
            params.put("token", UserInfo.getToken());

            params.put("id", id);
            params.put("name", name);
            params.put("phone", phone);

            params.put("provinceId", provinceId);
            params.put("cityId", cityId);
            params.put("regionId", regionId);
            params.put("detailAddress", detailAddress);

            params.put("isDefault", isDefault);

            ApiManager.getInstance().post("editMyAddressList", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    dismissLoadingBar();

                    // As when adding, only status 0 closes the screen with RESULT_OK; any other
                    // status leaves the form open.
                    if (jsonObject != null && jsonObject.optInt("status") == 0) {
                        LogUtils.i(TAG, "editMyAddressList() --> " + jsonObject);
                        setResult(RESULT_OK);
                        ToastUtils.shortToast("编辑成功！");
                        finish();
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    @Override
    public void onBackPressed() {
        // While the picker is open, Back closes only the picker; the next Back leaves the screen.
        if (mAddAddressWindow != null && mAddAddressWindow.isShowing()) {
            mAddAddressWindow.dismiss();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void selectedCityCallback(MailAddressModel provinceModel, MailAddressModel cityModel, MailAddressModel districtModel) {
        // A selection with any null part is ignored, and the earlier region and its text stay in
        // place.
        if (provinceModel != null && cityModel != null && districtModel != null) {
            mProvinceModel = provinceModel;
            mCityModel = cityModel;
            mDistrictModel = districtModel;
            etProvince.setText(mProvinceModel.getName() + "-" + mCityModel.getName() + "-" + mDistrictModel.getName());
        }
    }
}
