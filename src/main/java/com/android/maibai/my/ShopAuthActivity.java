/*
 * Runs a shop verification form. The user's name and phone are prefilled from the stored user, a
 * spinner picks the shop type, a pop-up window fills province, city and district, and a photo
 * comes from the camera or a document picker. Committing checks the fields in a fixed order,
 * uploads the photo file, and passes the returned url into an authShop post that carries all form
 * values. A status of 0 refreshes the user info, then swaps the scroll form for an inflated
 * success view whose button closes the screen. The photo lives in photoFile, which the picker
 * results, the validation and the upload all share.
 */
package com.android.maibai.my;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.UserPermissionManager;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.MailAddressModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.network.FileUploadManager;
import com.android.maibai.common.utils.BitmapUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.AddAddressWindow;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 店铺认证
 *
 */
public class ShopAuthActivity extends BaseActivity implements TopBar.OnItemClickListener, UserPermissionManager.OnPermissionCallBack, DialogInterface.OnClickListener, AddAddressWindow.OnSelectedCityCallback {

    @BindView(R.id.sv_main)
    public ScrollView svMain;
    @BindView(R.id.iv_uploading_image)
    public ImageView ivUploading;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_shop_name)
    public EditText etShopName;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.sp_work_type)
    public Spinner spWorkType;
    @BindView(R.id.stub_commit_succeed)
    public ViewStub stubCommitSucceed;
    @BindView(R.id.rl_switch_province)
    public RelativeLayout rlSwitchProvince;
    @BindView(R.id.et_province)
    public EditText etProvince;
    /**
     * Built on first use and reused afterwards.
     */
    private AlertDialog dialog;
    private static final int TAKE_PHOTO = 0;
    private static final int PHOTO = 1;

    /**
     * mItemNames and mItemTypes are parallel arrays: spinner position i selects type
     * mItemTypes[i], so position 1 yields type 2.
     */
    private String[] mItemNames = {"眼镜门店", "眼科中心"};
    private int[] mItemTypes = new int[]{1, 2};
    /**
     * Starts as the first type, 1, matching the spinner's initial position even if no selection
     * event arrives.
     */
    private int mCheckedType = mItemTypes[0];

    /***
     * 添加地址对窗口
     */
    private AddAddressWindow mAddAddressWindow;
    /***
     * 所选地址信息
     */
    private MailAddressModel mProvinceModel;
    /**
     * All three stay null until selectedCityCallback runs; authShop reads their ids.
     */
    private MailAddressModel mCityModel;
    private MailAddressModel mDistrictModel;

    @Override
    protected int setContentView() {
        return R.layout.activity_shop_auth;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("ShopAuthActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("ShopAuthActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);
        // Only non-empty stored values are copied, so the fields stay blank otherwise.
        if (!StringUtils.isEmpty(UserInfo.getUser().getRealName())) {
            etName.setText(UserInfo.getUser().getRealName());
        }
        if (!StringUtils.isEmpty(UserInfo.getUser().getPhoneNumber())) {
            etPhone.setText(UserInfo.getUser().getPhoneNumber());
        }
        bindSpinner();
    }

    /***
     * 弹出地址选择悬浮窗
     */
    private void showSelectAddress() {
        // The window is created once and kept, so later openings reuse it along with its callback
        // to this activity.
        if (mAddAddressWindow == null) {
            mAddAddressWindow = new AddAddressWindow(this);
            mAddAddressWindow.setOnSelectedCityCallback(this);
        }
        mAddAddressWindow.displayDialog(topbar);
    }

    private void bindSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(ShopAuthActivity.this, android.R.layout.simple_spinner_item,
                mItemNames);

        // 设置下拉列表的风格
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spWorkType.setAdapter(adapter);
        spWorkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes mItemTypes directly, so the two arrays must keep the same length and
                // order.
                mCheckedType = mItemTypes[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        // The left top-bar item closes the screen without submitting anything.
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @OnClick({R.id.btn_commit, R.id.iv_uploading_image, R.id.et_province})
    public void onClick(View v) {
        // Shared by the three annotated views, which are told apart by id.
        switch (v.getId()) {
            case R.id.btn_commit:
                // The checks run in this order and stop at the first failure, with one toast for
                // it. Only when all of them pass, including an existing photo file, does the
                // upload start.
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.shortToast("请填写姓名");
                } else if (StringUtils.isEmpty(etPhone.getText().toString())) {
                    ToastUtils.shortToast("请填写有效电话");
                } else if (StringUtils.isEmpty(etShopName.getText().toString())) {
                    ToastUtils.shortToast("请填写店铺名称");
                } else if (StringUtils.isEmpty(etProvince.getText().toString())) {
                    ToastUtils.shortToast("请选择省、市、区地址");
                } else if (StringUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtils.shortToast("请填写详细地址");
                } else if (photoFile == null || !photoFile.exists()) {
                    ToastUtils.shortToast("请选择有效照片");
                } else {
                    uploadImage();
                }
                break;
            case R.id.iv_uploading_image:
                showSelectImageDialog();
                break;
            case R.id.et_province:
                showSelectAddress();
                break;
        }
    }

    /***
     * 显示选择图片弹窗
     */
    private void showSelectImageDialog() {
        // Item positions 0 and 1 come back to onClick(DialogInterface, int) as which.
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] items = new String[]{"拍照", "相册"};
            builder.setItems(items, this);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();

    }

    /***
     * 选择系统图库图片
     */
    private void selectImageFromSystem() {
        Intent getAlbum;
        // KitKat and later use the document picker, and older releases use GET_CONTENT; either
        // result returns with request code PHOTO.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getAlbum = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        }
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, PHOTO);
    }

    /**
     * Permission results are matched in callBack rather than onActivityResult, so sharing the
     * value 1 with PHOTO does not mix the two paths.
     */
    private static final int PERMISS_REQUEST_CAMERA = 1;

    /***
     * 检查拍照权限
     */
    private void checkAuthority() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        // If the camera permission is already held, the photo is taken at once; otherwise the
        // outcome arrives later in callBack.
        if (!UserPermissionManager.getInstance().checkPermissions(permissions)) {
            UserPermissionManager.getInstance().requestPermission(this, permissions, PERMISS_REQUEST_CAMERA, this);
        } else {
            takePhoto(TAKE_PHOTO);
        }
    }

    @Override
    public void callBack(int requestCode, String[] permissionsResult, List<String> grantResults) {
        // Only the camera request is handled. If the grant check fails, nothing happens and the
        // user has to tap again.
        if (requestCode == PERMISS_REQUEST_CAMERA) {
            if (UserPermissionManager.getInstance().checkPermissions(permissionsResult, grantResults)) {
                takePhoto(TAKE_PHOTO);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera result is read from photoFile. It is compressed with 480 and 800, then again
        // with 1024, and written back over the same file before being previewed. A null from
        // either step leaves the file as it was and shows no preview.
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            if (photoFile != null && photoFile.exists()) {
                Bitmap bitmap = BitmapUtils.compressImage(photoFile, 480, 800);
                if (bitmap == null) {
                    return;
                } else {
                    bitmap = BitmapUtils.compressImage(bitmap, 1024);
                    if (bitmap == null) {
                        return;
                    }
                    BitmapUtils.savaBitmapToFile(bitmap, photoFile);
                    ImageLoadManager.loadImage(this, photoFile, ivUploading);
                }
            }
        } else if (requestCode == PHOTO && resultCode == Activity.RESULT_OK) {
            Uri imageUri = data.getData();
            if (imageUri != null) {
                // If no file path resolves from the URI, photoFile and the preview both keep
                // their earlier state.
                String imagePath = FileUploadManager.getImageAbsolutePath(this, imageUri);
                if (imagePath != null) {
                    // photoFile is replaced only once a path resolves, so validation and upload
                    // then use the picked file.
                    photoFile = new File(imagePath);
                    ImageLoadManager.loadImage(this, imageUri, ivUploading);
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which follows the item order built in showSelectImageDialog: 0 is the camera, 1 the
        // album.
        switch (which) {
            case 0:
                checkAuthority();
                break;
            case 1:
                selectImageFromSystem();
                break;
        }
    }

    /***
     * 店铺认证
     *
     * @param url
     */
    private void authShop(String url) {
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("userName", etName.getText().toString());
            params.put("userPhone", etPhone.getText().toString());
            params.put("shopName", etShopName.getText().toString());
            // The ids come from the models last set by selectedCityCallback.
            params.put("provinceId", mProvinceModel.getId());
            params.put("cityId", mCityModel.getId());
            params.put("areaId", mDistrictModel.getId());
            params.put("detailAddress", etAddress.getText().toString());
            // Sends the numeric type, 1 or 2, not the spinner label.
            params.put("shopType", mCheckedType);
            params.put("pictureUrl", url);
            ApiManager.getInstance().post("authShop", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject json) {
                    // Status 0 counts as success. Any other status, or a null response, dismisses
                    // the loading bar and shows a retry toast.
                    if (json != null && json.optInt("status") == 0) {
                        // The loading bar stays up until the refreshed user info comes back; then
                        // the form is hidden and the success stub is inflated in its place.
                        UserInfo.getUserInfo(new Action<UserInfo>() {
                            @Override
                            public void call(UserInfo result) {
                                dismissLoadingBar();
                                svMain.setVisibility(View.GONE);
                                stubCommitSucceed.inflate();
                                // btn_affirm is looked up only after the inflate; its click closes
                                // the screen.
                                findViewById(R.id.btn_affirm).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                });
                            }
                        });
                    } else {
                        dismissLoadingBar();
                        ToastUtils.shortToast("上传失败，请重试");
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片上传
     */
    private void uploadImage() {
        if (photoFile != null && photoFile.exists()) {
            // The loading bar shown here is dismissed later, either by authShop's callbacks or by
            // the catch below.
            showLoadingBar("");
            ApiManager.getInstance().uploadFile(UserInfo.getToken(), photoFile, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject json) {
                    try {
                        // A null response or a missing data object throws here and is caught,
                        // which dismisses the loading bar. A missing url becomes an empty string
                        // and is still sent to authShop.
                        JSONObject data = json.getJSONObject("data");
                        String url = data.optString("url", "");
                        authShop(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoadingBar();
                    }

                }
            });
        }
    }

    @Override
    public void selectedCityCallback(MailAddressModel provinceModel, MailAddressModel cityModel, MailAddressModel districtModel) {
        mProvinceModel = provinceModel;
        mCityModel = cityModel;
        mDistrictModel = districtModel;
        // The names are joined by dashes, so names A, B and C give "A-B-C"; this is the text the
        // commit check tests for.
        etProvince.setText(mProvinceModel.getName() + "-" + mCityModel.getName() + "-" + mDistrictModel.getName());
    }
}
