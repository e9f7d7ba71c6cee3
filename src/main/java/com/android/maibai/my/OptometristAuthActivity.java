/*
 * Collects an optometrist's certification details (name, phone, ID number, institution, region,
 * street address, grade and a photo) and submits them in two network steps. The photo comes either
 * from the camera, after a CAMERA permission check, or from a document/content picker. It ends up
 * in photoFile and is previewed in ivUploading. The region comes from AddAddressWindow through
 * selectedCityCallback, which fills three MailAddressModel fields. On commit, onClick checks the
 * inputs in order, uploadImage posts the photo, and the returned URL goes to beMaster, which posts
 * the form and, on status 0, swaps the form for an inflated success view.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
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

/**
 * 验光师认证
 */

public class OptometristAuthActivity extends BaseActivity implements TopBar.OnItemClickListener, UserPermissionManager.OnPermissionCallBack, DialogInterface.OnClickListener, AddAddressWindow.OnSelectedCityCallback {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell a camera result
     * from a picker result.
     */
    private static final int TAKE_PHOTO = 0;
    private static final int PHOTO = 1;
    @BindView(R.id.iv_uploading_image)
    public ImageView ivUploading;
    @BindView(R.id.et_name)
    public EditText etName;
    @BindView(R.id.et_phone)
    public EditText etPhone;
    @BindView(R.id.et_card_code)
    public EditText etCardCode;
    @BindView(R.id.et_address)
    public EditText etAddress;
    @BindView(R.id.et_org_name)
    public EditText etOrgName;
    @BindView(R.id.rl_switch_province)
    public RelativeLayout rlSwitchProvince;

    @BindView(R.id.et_province)
    public EditText etProvince;
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.ll_edit_page)
    public LinearLayout llEditPage;
    @BindView(R.id.stub_commit_succeed)
    public ViewStub stubCommitSucceed;
    @BindView(R.id.sp_card_type)
    public Spinner spCardType;

    private AlertDialog dialog;
    private AddAddressWindow mAddAddressWindow;
    private MailAddressModel mProvinceModel;
    private MailAddressModel mCityModel;
    private MailAddressModel mDistrictModel;

    /**
     * Parallel arrays: spinner position pos maps to mMasterType[pos], so picking the third entry
     * sends masterType 2. Both arrays must keep six entries in the same order, and
     * mCheckedMasterType starts at 0 to match the spinner's initial first item.
     */
    private String[] mMasterNames = {
            "初级验光师",
            "中级验光师",
            "高级验光师",
            "初级视光师",
            "中级视光师",
            "高级视光师"};
    private int[] mMasterType = {0, 1, 2, 3, 4, 5};
    private int mCheckedMasterType = mMasterType[0];

    @Override
    protected int setContentView() {
        return R.layout.activity_optometrist_auth;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OptometristAuthActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OptometristAuthActivity");
        MobclickAgent.onPause(this);
    }

    /**
     * Name and phone are prefilled from the stored user only when non-empty, and they stay
     * editable, so the submitted values are whatever the fields hold at commit.
     */
    @Override
    protected void init() {
        topbar.setItemClickListener(this);
        if (!StringUtils.isEmpty(UserInfo.getUser().getNickname()))
            etName.setText(UserInfo.getUser().getNickname());

        if (!StringUtils.isEmpty(UserInfo.getUser().getPhoneNumber()))
            etPhone.setText(UserInfo.getUser().getPhoneNumber());

        bindSpinner();
    }

    private void bindSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mMasterNames);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spCardType.setAdapter(adapter);
        // onNothingSelected is empty, so mCheckedMasterType keeps the last picked grade.
        spCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                mCheckedMasterType = mMasterType[pos];
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }


    /**
     * Commit validation stops at the first failing check in the order name, ID number,
     * institution, region, street address, photo; phone is not checked. For example, with the name
     * and ID number filled but the institution empty, only the institution toast appears and
     * nothing is uploaded.
     */
    @OnClick({R.id.btn_commit, R.id.iv_uploading_image, R.id.et_province})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                if (StringUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.shortToast("请填写姓名");
                } else if (StringUtils.isEmpty(etCardCode.getText().toString())) {
                    ToastUtils.shortToast("请填写证件号码");
                } else if (StringUtils.isEmpty(etOrgName.getText().toString())) {
                    ToastUtils.shortToast("请填写眼科机构");
                } else if (StringUtils.isEmpty(etProvince.getText().toString())) {
                    ToastUtils.shortToast("请选择省市区");
                } else if (StringUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtils.shortToast("请填写您的地址");
                } else if (photoFile == null || !photoFile.exists()) {
                    ToastUtils.shortToast("请上传有效照片");
                } else {
                    uploadImage();
                }
                break;
            case R.id.et_province:
                showSelectAddress();
                break;
            case R.id.iv_uploading_image:
                showSelectImageDialog();
                break;
        }
    }

    /**
     * The window is built on first use and reused, so the callback is registered once and earlier
     * selections stay in the window between openings.
     */
    private void showSelectAddress() {
        if (mAddAddressWindow == null) {
            mAddAddressWindow = new AddAddressWindow(this);
            mAddAddressWindow.setOnSelectedCityCallback(this);
        }
        mAddAddressWindow.displayDialog(topbar);
    }


    /**
     * The dialog is built once and reused; item index 0 (camera) and 1 (album) are handled by
     * onClick(DialogInterface, int).
     */
    private void showSelectImageDialog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] cities = new String[]{"拍照", "相册"};
            builder.setItems(cities, this);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    private void selectImageFromSystem() {
        Intent getAlbum;
        // On API 19 and above the picker uses ACTION_OPEN_DOCUMENT, below it ACTION_GET_CONTENT.
        // Either way the returned Uri is turned into a file path in onActivityResult.
        if (Build.VERSION.SDK_INT >= 19) {
            getAlbum = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        }
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, PHOTO);
    }

    /**
     * Request code 1 here must match the check in callBack; when the permission is already granted
     * the camera starts directly.
     */
    private void checkAuthority() {
        final String[] permission = new String[]{Manifest.permission.CAMERA};
        if (!UserPermissionManager.getInstance().checkPermissions(permission)) {
            UserPermissionManager.getInstance().requestPermission(this, permission, 1, this);
        } else {
            takePhoto(TAKE_PHOTO);
        }
    }

    @Override
    public void callBack(int requestCode, String[] permissions, List<String> grantResults) {
        // The camera starts only when the grant results confirm the permission; a denial ends
        // silently with no message.
        if (requestCode == 1) {
            if (UserPermissionManager.getInstance().checkPermissions(permissions, grantResults)) {
                takePhoto(TAKE_PHOTO);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the image in photoFile is decoded with bounds 480x800, compressed again
        // with the 1024 argument, and saved back over the same file. This means the later upload
        // sends the reduced image and the preview loads from that file.
        if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            if (photoFile != null && photoFile.exists()) {
                Bitmap bitmap = BitmapUtils.compressImage(photoFile, 480, 800);
                if (bitmap != null) {
                    bitmap = BitmapUtils.compressImage(bitmap, 1024);
                    if (bitmap != null) {
                        BitmapUtils.savaBitmapToFile(bitmap, photoFile);
                        ImageLoadManager.loadImage(OptometristAuthActivity.this, photoFile, ivUploading);
                    }
                }
            }

        } else if (requestCode == PHOTO && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri != null) {
                // photoFile and the preview are replaced only when a path resolves.
                String path = FileUploadManager.getImageAbsolutePath(this, uri);//获取图片的路径
                if (path != null) {
                    photoFile = new File(path);
                    ImageLoadManager.loadImage(OptometristAuthActivity.this, uri, ivUploading);
                }
            }
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                checkAuthority();
                break;
            case 1:
                selectImageFromSystem();
                break;
        }
    }

    /**
     * Builds the address by joining the province, city and district names with no separator, then
     * the street text; for names "A", "B", "C" and street "No. 5" it sends "ABCNo. 5". It reads
     * the three models that selectedCityCallback sets, and commit reaches here only when
     * etProvince is non-empty.
     */
    private void beMaster(String url) {
        try {
            String address = etAddress.getText().toString();
            address = mProvinceModel.getName() + mCityModel.getName() + mDistrictModel.getName() + address;

            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("userName", etName.getText().toString());
            params.put("userPhone", etPhone.getText().toString());
            params.put("masterType", mCheckedMasterType);
            params.put("orgName", etOrgName.getText().toString());
            params.put("address", address);
            params.put("idCode", etCardCode.getText().toString());
            params.put("pictureUrl", url);

            ApiManager.getInstance().post("beMaster", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // The loading bar shown by uploadImage is dismissed here whatever the status;
                    // with a non-zero status the form simply stays on screen.
                    dismissLoadingBar();
                    if (result != null && result.optInt("status") == 0) {
                        llEditPage.setVisibility(View.GONE);
                        // btn_affirm exists only in the stub's layout, so the findViewById lookup
                        // has to come after inflate().
                        stubCommitSucceed.inflate();
                        findViewById(R.id.btn_affirm).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                finish();
                            }
                        });
                    }
                }
            });
        } catch (JSONException e) {
            // Dismisses the loading bar that uploadImage showed, since no request was sent to
            // clear it.
            e.printStackTrace();
            dismissLoadingBar();
        }
    }


    /**
     * The loading bar shown here spans both requests and is cleared either in beMaster's result or
     * in an exception path. A missing "data" object is caught and dismisses the bar, while a
     * missing url passes "" on to beMaster.
     */
    private void uploadImage() {
        if (photoFile != null && photoFile.exists()) {
            showLoadingBar("");

            ApiManager.getInstance().uploadFile(UserInfo.getToken(), photoFile, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    try {
                        String imageUrl = result.getJSONObject("data").optString("url", "");
                        beMaster(imageUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoadingBar();
                    }
                }
            });
        }
    }


    /**
     * Stores the three models for beMaster and shows their names joined by hyphens, for example
     * "A-B-C". The non-empty text is what the commit check on etProvince relies on.
     */
    @Override
    public void selectedCityCallback(MailAddressModel provinceModel, MailAddressModel cityModel, MailAddressModel districtModel) {
        this.mProvinceModel = provinceModel;
        this.mCityModel = cityModel;
        this.mDistrictModel = districtModel;
        etProvince.setText(provinceModel.getName() + "-" + cityModel.getName() + "-" + districtModel.getName());
    }
}
