/*
 * Lets the user describe a question and attach one photo, taken with the camera or picked from the
 * gallery, then sends both to "submitQuestion". A click on the upload area opens a two-item
 * dialog. Its choice goes through a camera permission check or a document picker to
 * onActivityResult, which prepares the file and passes it to uploadImage. The path the upload
 * returns is kept in uploadUrl, and submit is refused until both the text and uploadUrl are
 * non-empty. A text watcher caps the input at 500 characters and updates a counter.
 */
package com.android.maibai.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.UserPermissionManager;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.network.FileUploadManager;
import com.android.maibai.common.utils.BitmapUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GlassQualityActivity extends BaseActivity implements TopBar.OnItemClickListener, UserPermissionManager.OnPermissionCallBack, DialogInterface.OnClickListener {

    @BindView(R.id.topbar)
    public TopBar topbar;

    @BindView(R.id.et_question)
    public EditText etQuestion;

    @BindView(R.id.rl_upload)
    public RelativeLayout rlUpload;

    @BindView(R.id.iv_upload)
    public ImageView ivUpload;

    @BindView(R.id.tv_number)
    public TextView tvNumber;

    @Override
    protected int setContentView() {
        return R.layout.activity_glass_quality;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("GlassQualityActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("GlassQualityActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);
        etQuestion.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // setText below fires this watcher again with the cut text, which is then within
                // the limit and only updates the counter.
                String text = etQuestion.getText().toString();
                if (!TextUtils.isEmpty(text)) {
                    int l = text.length();
                    if (l > 500) {
                        // For example, pasting 520 characters keeps the first 500 and shows
                        // "500/500".
                        text = text.substring(0, 500);
                        etQuestion.setText(text);
                        l = 500;
                    }
                    setTextNumber(l);
                } else {
                    setTextNumber(0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    void setTextNumber(int number) {
        tvNumber.setText(number + "/500");
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    /**
     * The right top-bar item has no action on this screen.
     */
    @Override
    public void onRightClick(View view) {

    }

    /**
     * One handler serves the listeners that the binder attaches to all three views.
     */
    @OnClick({R.id.btn_submit, R.id.rl_upload, R.id.iv_upload})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_upload:
            case R.id.iv_upload:
                // The placeholder area and the already-uploaded image both reopen the picker, so
                // an attached photo can be replaced.
                showSelectImageDialog();
                break;
            case R.id.btn_submit:
                String question = etQuestion.getText().toString();
                // The text is checked first, then the photo. uploadUrl stays empty until an upload
                // succeeds.
                if (TextUtils.isEmpty(question)) {
                    ToastUtils.shortToast("请输入问题描述");
                } else if (TextUtils.isEmpty(uploadUrl)) {
                    ToastUtils.shortToast("请上传照片");
                } else {
                    submit();
                }
                break;
        }
    }

    private void showSelectImageDialog() {
        // The dialog is built once and reused on later taps. Item clicks go to this activity's
        // onClick(DialogInterface, int).
        if (dialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
            String[] items = {"拍照", "相册"};
            dialogBuilder.setItems(items, this);
            dialog = dialogBuilder.create();
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    void submit() {
        try {
            JSONObject params = new JSONObject();
            params.put("content", etQuestion.getText().toString());
            // The upload returns a single relative path, and that path is sent as imgUrls.
            params.put("imgUrls", uploadUrl);
            params.put("token", UserInfo.getToken());
            ApiManager.getInstance().post("submitQuestion", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    if (result != null) {
                        // Success shows a toast and closes the screen. Any other status leaves the
                        // screen open.
                        if (result.optInt("status") == 0) {
                            ToastUtils.shortToast("提交成功");
                            finish();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void checkAuthority() {
        // The camera permission request uses code 1, which callBack checks before taking a photo.
        String[] perms = {Manifest.permission.CAMERA};
        if (!UserPermissionManager.getInstance().checkPermissions(perms)) {
            UserPermissionManager.getInstance().requestPermission(this, perms, 1, this);
        } else {
            takePhoto(0);
        }
    }

    @Override
    public void callBack(int requestCode, String[] permissions, List<String> perList) {
        if (requestCode == 1) {
            // A photo is taken only when the returned list confirms the permission. Otherwise
            // nothing happens.
            if (UserPermissionManager.getInstance().checkPermissions(permissions, perList)) {
                takePhoto(0);
            }
        }
    }


    /**
     * onActivityResult uses these request codes to tell a camera result from a gallery result.
     */
    private final static int TAKE_PHOTO = 0;
    private final static int PHOTO = 1;
    private AlertDialog dialog;
    /**
     * An empty string means no photo has been uploaded yet.
     */
    private String uploadUrl = "";

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            if (photoFile != null && photoFile.exists()) {
                // The camera file is compressed in two steps and written back over itself before
                // upload. If either step returns null, the photo is dropped without any message.
                Bitmap compressBitmap = BitmapUtils.compressImage(photoFile, 480, 800);//压缩bitmap
                if (compressBitmap != null) {
                    compressBitmap = BitmapUtils.compressImage(compressBitmap, 1024);
                    if (compressBitmap != null) {
                        BitmapUtils.savaBitmapToFile(compressBitmap, photoFile);//保存到本地
                        uploadImage(photoFile);
                    }
                }
            }
        } else if (requestCode == PHOTO && resultCode == RESULT_OK) {
            // A gallery result carries a content Uri. It is resolved to a local path so the same
            // File-based upload can be used.
            Uri uri = data.getData();
            if (null != uri) {
                String localPath = FileUploadManager.getImageAbsolutePath(this, uri);
                if (null != localPath) {
                    photoFile = new File(localPath);
                    uploadImage(photoFile);
                }
            }
        }
    }

    private void uploadImage(File file) {
        // A missing or deleted file is skipped before the loading bar appears, so there is nothing
        // to dismiss.
        if (file == null || !file.exists())
            return;
        showLoadingBar("");
        ApiManager.getInstance().uploadFile(UserInfo.getToken(), file, new BaseSubscriber() {
            @Override
            protected void onResult(JSONObject result) {
                dismissLoadingBar();
                try {
                    // The response is expected to hold data.url. A missing data object throws and
                    // is caught below, which leaves uploadUrl and the views unchanged.
                    String imgUrl = result.getJSONObject("data").optString("url", "");
                    // The preview is loaded from the server by prefixing the returned relative
                    // path, while only the relative path is stored for submit.
                    ImageLoadManager.loadImage(GlassQualityActivity.this, "http://203.0.113.10:8080/" + imgUrl, ivUpload);
                    // The placeholder is hidden and the image shown, so the image view becomes the
                    // tap target for replacing the photo.
                    rlUpload.setVisibility(View.GONE);
                    ivUpload.setVisibility(View.VISIBLE);
                    uploadUrl = imgUrl;
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissLoadingBar();
                }
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index into the dialog's items: 0 for the camera, 1 for the gallery.
        switch (which) {
            case 0:
                checkAuthority();
                break;
            case 1:
                selectImageFromSystem();
                break;
        }
    }

    private void selectImageFromSystem() {
        Intent getAlbum;
        // ACTION_OPEN_DOCUMENT exists only from API 19 on, so older devices fall back to
        // ACTION_GET_CONTENT. Both results arrive under the PHOTO request code.
        if (Build.VERSION.SDK_INT >= 19) {
            getAlbum = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        }
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, PHOTO);
    }
}
