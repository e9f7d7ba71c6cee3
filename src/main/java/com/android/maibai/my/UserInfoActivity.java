/*
 * Shows the signed-in user's profile screen: avatar, nickname, real name and real-name
 * verification state, all read from UserInfo.getUser(). Tapping the avatar row opens a two-option
 * dialog. The camera option checks, and if needed requests, camera permission before takePhoto;
 * the album option opens the system image picker. onActivityResult compresses the camera photo or
 * resolves the picked image's path, then uploadImage sends the file, and updateHead posts the
 * returned URL, refreshes the cached user and reloads the avatar. The nickname and verification
 * rows open other screens for a result, and a User event on the main thread also refreshes the
 * nickname while the activity is registered with EventBus, from init until onDestroy.
 */
package com.android.maibai.my;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.UserPermissionManager;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.User;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.network.FileUploadManager;
import com.android.maibai.common.utils.BitmapUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.HorizontalItemView;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity implements TopBar.OnItemClickListener, UserPermissionManager.OnPermissionCallBack, DialogInterface.OnClickListener {

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_head)
    public TextView tvHead;
    @BindView(R.id.iv_head)
    public ImageView ivHead;
    @BindView(R.id.item_nick_name)
    public HorizontalItemView item_nick_name;
    @BindView(R.id.item_real_name)
    public HorizontalItemView item_real_name;
    @BindView(R.id.item_real_name_auth)
    public HorizontalItemView item_real_name_auth;

    /**
     * Request codes for startActivityForResult; the camera-permission request uses its own code 1
     * and answers through callBack, not onActivityResult.
     */
    private static final int PHOTO = 1;
    private static final int TAKE_PHOTO = 0;
    public static final int CHANGE_NICK_NAME_REQUEST_CODE = 2;
    public static final int REAL_NAME_AUTH_REQUEST_CODE = 3;
    /**
     * Built on first use in showSelectImageDialog and reused for later taps.
     */
    private AlertDialog dialog;

    @Override
    protected int setContentView() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserInfoActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserInfoActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        // EventBus throws if a subscriber registers twice, so init checks first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        topbar.setItemClickListener(this);
        initView();
    }

    /**
     * A stored head is a path relative to the server base and is prefixed before loading; an empty
     * head falls back to the default drawable.
     */
    void setUserHead() {
        String head = UserInfo.getUser().getHeadImage();
        if (!StringUtils.isEmpty(head)) {
            ImageLoadManager.loadImage(this, "http://203.0.113.10:8080/" + head, ivHead);
        } else {
            ivHead.setImageResource(R.drawable.ic_my_wallet_user);
        }
    }


    /**
     * The event's own user argument is ignored; the nickname is re-read from the cached user.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateUserInfo(User user) {
        item_nick_name.setRightText(UserInfo.getUser().getNickname());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void initView() {
        tvHead.setText("头像");
        setUserHead();
        item_nick_name.setLeftText("昵称");
        item_nick_name.setRightText(UserInfo.getUser().getNickname());
        item_real_name.setLeftText("姓名");
        item_real_name.setRightText(UserInfo.getUser().getRealName());
        item_real_name_auth.setLeftText("实名认证");
        // Status 1 invites verification, 2 (pending) and 3 (verified) disable the row, and 4
        // (failed) is shown in red but stays enabled so the user can retry; any other value leaves
        // the right text unset.
        if (UserInfo.getUser().getRealNameStatus()==1){
            item_real_name_auth.setRightText("立即认证");
        }else if (UserInfo.getUser().getRealNameStatus()==2){
            item_real_name_auth.setRightText("认证中，需要1-3个工作日");
            item_real_name_auth.setEnabled(false);
        }else if (UserInfo.getUser().getRealNameStatus()==3){
            item_real_name_auth.setRightText("认证成功");
            item_real_name_auth.setEnabled(false);
        } else if (UserInfo.getUser().getRealNameStatus() == 4) {
            item_real_name_auth.setRightText("认证失败，点我重新认证");
            item_real_name_auth.setRightTextColor(R.color.app_red);
        }
    }


    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }


    @OnClick({R.id.item_head, R.id.item_nick_name, R.id.item_real_name_auth})
    public void onClickListener(View view) {
        // The three bound rows share this handler, and the clicked view's id picks the action.
        switch (view.getId()) {
            case R.id.item_head:
                showSelectImageDialog();
                break;
            case R.id.item_nick_name:
                jumpActivityForResult(ChangeNickNameActivity.class, null, CHANGE_NICK_NAME_REQUEST_CODE);
                break;
            case R.id.item_real_name_auth:
                jumpActivityForResult(RealNameAuthActivity.class,null,REAL_NAME_AUTH_REQUEST_CODE);
                break;
        }
    }

    private void showSelectImageDialog() {
        if (dialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] options = new String[2];
            options[0] = "拍照";
            options[1] = "相册";
            // The activity itself is the item listener, so onClick receives which = 0 for the
            // camera and 1 for the album.
            builder.setItems(options, this);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    private void selectImageFromSystem() {
        Intent getAlbum;
        // From KitKat on, ACTION_OPEN_DOCUMENT is used, otherwise ACTION_GET_CONTENT; either
        // result returns with PHOTO.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getAlbum = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        }
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, PHOTO);
    }

    private void checkAuthority() {
        String[] permissions = new String[]{Manifest.permission.CAMERA};
        boolean isPermission = UserPermissionManager.getInstance().checkPermissions(permissions);
        // With the permission already held the camera opens at once; otherwise the request uses
        // code 1 and callBack continues the flow.
        if (!isPermission) {
            UserPermissionManager.getInstance().requestPermission(this, permissions, 1, this);
        } else {
            takePhoto(TAKE_PHOTO);
        }
    }

    @Override
    public void callBack(int requestCode, String[] permissions, List<String> grantStatus) {
        // Only a code-1 answer that the permission manager reports as granted goes on to the
        // camera; a denial does nothing.
        if (requestCode == 1 && UserPermissionManager.getInstance().checkPermissions(permissions, grantStatus)) {
            takePhoto(TAKE_PHOTO);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera branch bounds the photo to 480 by 800, compresses it again with limit 1024,
        // overwrites the same file and uploads it; a missing file or a null bitmap at any step
        // ends silently.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            if (photoFile != null && photoFile.exists()) {
                Bitmap bitmap = BitmapUtils.compressImage(photoFile, 480, 800);
                if (bitmap != null) {
                    bitmap = BitmapUtils.compressImage(bitmap, 1024);
                    if (bitmap != null) {
                        BitmapUtils.savaBitmapToFile(bitmap, photoFile);
                        uploadImage(photoFile);
                    }
                }
            }
        } else if (requestCode == PHOTO && resultCode == RESULT_OK) {
            // photoFile is replaced by the picked image so the upload and later code see that
            // file; an unresolvable uri or path skips the upload.
            Uri uri = data.getData();
            if (uri != null) {
                String path = FileUploadManager.getImageAbsolutePath(this, uri);
                if (path != null) {
                    photoFile = new File(path);
                    uploadImage(photoFile);
                }
            }
        } else if (requestCode==CHANGE_NICK_NAME_REQUEST_CODE&&resultCode==RESULT_OK){
            Log.e("nickname","nick name:"+UserInfo.getUser().getNickname());
            item_nick_name.setRightText(UserInfo.getUser().getNickname());
        }else if (requestCode==REAL_NAME_AUTH_REQUEST_CODE&&resultCode==RESULT_OK){
            item_real_name_auth.setRightText("认证中，需要1-3个工作日");
            item_real_name_auth.setEnabled(false);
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
     * The loading bar shown here is dismissed by updateHead's response, or below if reading the
     * result throws. Example: a result of {"data":{"url":"a.jpg"}} shows the base URL plus "a.jpg"
     * at once and calls updateHead("a.jpg"); a missing url yields "".
     */
    private void uploadImage(File file) {
        if (file != null && file.exists()) {
            showLoadingBar("正在上传头像");
            ApiManager.getInstance().uploadFile(UserInfo.getToken(), file, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    try {
                        JSONObject data = result.getJSONObject("data");
                        String url = data.optString("url", "");
                        ImageLoadManager.loadImage(UserInfoActivity.this, "http://203.0.113.10:8080/" + url, ivHead);
                        updateHead(url);
                    } catch (Exception e) {
                        e.printStackTrace();
                        dismissLoadingBar();
                    }
                }
            });
        }
    }

    /**
     * Posts the token and new head path to "updateHead". The bar is dismissed on any response, and
     * only status 0 refetches the user so setUserHead reads the new path before the success toast;
     * a JSONException can only come from building the request.
     */
    private void updateHead(String url) {
        try {
            JSONObject object = new JSONObject();
            object.put("token", UserInfo.getToken());
            object.put("headUrl", url);
            ApiManager.getInstance().post("updateHead", object, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    if (result != null) {
                        int code = result.optInt("status");
                        if (code == 0) {
                            UserInfo.getUserInfo(new Action<UserInfo>() {
                                @Override
                                public void call(UserInfo userInfo) {
                                    setUserHead();
                                    ToastUtils.shortToast("上传成功");
                                }
                            });
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
