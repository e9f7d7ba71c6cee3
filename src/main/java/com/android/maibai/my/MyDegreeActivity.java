/*
 * Shows the signed-in user's saved glasses prescriptions in a list and lets the user add, edit or
 * delete them. init loads the list, and the add button or an item's edit action opens one shared
 * AddDegreeWindow. Committing that window reads the form, posts a create or an update, and reloads
 * the list on success. Attaching a prescription photo runs a camera permission check, a capture,
 * two compression passes and an upload whose URL is handed back to the window. Deletes are
 * confirmed in a dialog, every request carries the user token, and each post treats status 0 as
 * success.
 */
package com.android.maibai.my;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.UserPermissionManager;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.MyGlassDegreeModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.BitmapUtils;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.AlertDialog;
import com.android.maibai.common.view.widget.AddDegreeWindow;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.my.adapter.MyDegreeAdapter;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的度数
 */
public class MyDegreeActivity extends BaseActivity implements TopBar.OnItemClickListener, View.OnClickListener, MyDegreeAdapter.OnItemDelectListener, UserPermissionManager.OnPermissionCallBack {

    @BindView(R.id.topbar)
    public TopBar topbar;
    /**
     * Created lazily on the first add or edit and reused afterwards; it holds the degressId and
     * photoUrl that addMyGlassSize reads.
     */
    private AddDegreeWindow mAddDegreeWindow;
    private MyDegreeAdapter mAdapter;
    private static String TAG = "my_tag";
    @BindView(R.id.rv_list_view)
    public RecyclerView rvListView;
    /**
     * Built once on the first delete request; only its OK listener changes from item to item.
     */
    private AlertDialog deleteDialog;

    @Override
    protected int setContentView() {
        return R.layout.activity_my_degree;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Page start here pairs with page end in onPause, so the analytics page timing covers only
        // the time the page is visible.
        MobclickAgent.onPageStart("MyDegreeActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyDegreeActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);
        // The adapter is created and attached before the first request, so the response always has
        // a list to fill.
        mAdapter = new MyDegreeAdapter(this);
        RecyclerViewHelper.initRecyclerViewV(this, rvListView, mAdapter);
        mAdapter.setOnItemDelectListener(this);
        getMyGlassSizeList();
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @OnClick(R.id.btn_add_degree)
    @Override
    public void onClick(View v) {
        // tv_upload_photo and btn_commit are not bound by the activity's view binder;
        // AddDegreeWindow is given this activity as its action listener.
        switch (v.getId()) {
            case R.id.btn_add_degree:
                showAddDegreeWindow();
                break;
            case R.id.tv_upload_photo:
                checkAuthority();
                break;
            case R.id.btn_commit:
                // addMyGlassSize reads the form values synchronously before dismiss runs, so
                // closing the window here does not lose them; the form is reset only after a
                // successful response.
                addMyGlassSize();
                mAddDegreeWindow.dismiss();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled captures are ignored; TAKE_PHOTO is the code that
        // checkAuthority and callBack pass to takePhoto.
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK) {
            if (photoFile != null && photoFile.exists()) {
                // The photo is shrunk in two passes and written back over the same file. If either
                // pass returns null, nothing is uploaded and setUploadImage is not called.
                Bitmap bitmap = BitmapUtils.compressImage(photoFile, 480, 800);
                if (bitmap != null) {
                    bitmap = BitmapUtils.compressImage(bitmap, 1024);
                    if (bitmap != null) {
                        BitmapUtils.savaBitmapToFile(bitmap, photoFile);
                        uploadImage(photoFile);
                    }
                }
            }
        }
    }


    /**
     * 上传图片
     *
     * @param file file
     */
    private void uploadImage(File file) {
        if (file != null && file.exists()) {
            showLoadingBar("正在上传图片");
            ApiManager.getInstance().uploadFile(UserInfo.getToken(), file, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    try {
                        // A response without a data object throws, which is caught and shown as a
                        // failure toast; a data object without url passes an empty string to the
                        // window.
                        String imageUrl = result.getJSONObject("data").optString("url", "");
                        mAddDegreeWindow.setUploadImage(imageUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.shortToast("上传失败，请重试");
                    }
                }
            });
        }
    }

    private void showAddDegreeWindow() {
        if (mAddDegreeWindow == null) {
            mAddDegreeWindow = new AddDegreeWindow(this, false);
            mAddDegreeWindow.setOnActionListener(this);
        }
        // The window is anchored to the top bar. This overload opens it empty, while the overload
        // below fills it from an existing record.
        mAddDegreeWindow.displayDialog(topbar);
    }

    private void showAddDegreeWindow(MyGlassDegreeModel model) {
        if (mAddDegreeWindow == null) {
            mAddDegreeWindow = new AddDegreeWindow(this, false);
            mAddDegreeWindow.setOnActionListener(this);
        }
        mAddDegreeWindow.displayDialog(topbar, model);
    }


    /**
     * Request code for the camera capture, checked in onActivityResult.
     */
    private static final int TAKE_PHOTO = 0;

    private void checkAuthority() {
        String[] permission = {Manifest.permission.CAMERA};
        // When the camera permission is missing, the request is made with code 1 and the photo is
        // taken later from callBack only if the permission is granted.
        if (!UserPermissionManager.getInstance().checkPermissions(permission)) {
            UserPermissionManager.getInstance().requestPermission(this, permission, 1, this);
        } else {
            takePhoto(TAKE_PHOTO);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 添加镜票
     */
    public void addMyGlassSize() {
        // A JSONException while building the params is caught below; in that case no loading bar
        // is shown and nothing is sent.
        try {
            float leftSize = mAddDegreeWindow.getRightEyeDegree();
            float rightSize = mAddDegreeWindow.getLeftEyeDegree();
            float eyeDistance = mAddDegreeWindow.getPupilDistance();
            float leftLight = mAddDegreeWindow.getRightEyeAstigmatism();
            float rightLight = mAddDegreeWindow.getLeftEyeAstigmatism();
            float leftLocal = mAddDegreeWindow.getRightEyeAxial();
            float rightLocal = mAddDegreeWindow.getLeftEyeAxial();
            String fromSource = mAddDegreeWindow.getDateSource();
            String id = mAddDegreeWindow.degressId;
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("leftSize", leftSize);//左眼度数
            params.put("rightSize", rightSize);//右眼度数
            params.put("eyeDistance", eyeDistance);//瞳距
            params.put("leftLight", leftLight);//右眼散光
            params.put("rightLight", rightLight);//左眼散光
            params.put("leftLocal", leftLocal);//右眼轴向
            params.put("rightLocal", rightLocal);//左眼轴向
            params.put("fromSource", fromSource);//镜度来源
            params.put("customSize", 0);

            // A non-empty degressId means the window is editing an existing record. That sends an
            // update carrying the id and the current photo URL. Otherwise a new record is created
            // with the photo URL uploaded in the window.
            String method = null;
            if (!TextUtils.isEmpty(id)) {
                method = "updateMyGlassSize";
                params.put("id", id);
                params.put("ticketUrl", mAddDegreeWindow.photoUrl);
            } else {
                method = "createMyGlassSize";
                params.put("ticketUrl", mAddDegreeWindow.photoUrl);
            }

            showLoadingBar();
            ApiManager.getInstance().post(method, params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    if (result != null) {
                        int status = result.optInt("status");
                        // Only status 0 reloads the list and clears the window. Any other status,
                        // or a null result, leaves both as they were, so the user's input is not
                        // reset.
                        if (status == 0) {//请求成功
                            getMyGlassSizeList();
                            mAddDegreeWindow.resetDatas();
                        }
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取镜票列表
     */
    public void getMyGlassSizeList() {
        // The loading bar is shown before the request is built and is dismissed in onResult.
        showLoadingBar("");
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            ApiManager.getInstance().post("getMyGlassSize", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    if (result != null) {
                        int status = result.optInt("status");
                        if (status == 0) {//请求成功
                            LogUtils.i(TAG, "getMyGlassSize() --> " + result);
                            JSONArray jsonArray = result.optJSONArray("data");
                            // A missing or empty data array clears the list, so deleting the last
                            // record empties it. A non-empty array that parses to nothing leaves
                            // the old rows in place.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                // The TypeToken keeps the element type through Gson's type
                                // erasure, so each entry becomes a MyGlassDegreeModel rather than
                                // a map.
                                List<MyGlassDegreeModel> glassDegreeModelList = GsonUtils.getGson().fromJson(jsonArray.toString(), new TypeToken<List<MyGlassDegreeModel>>() {
                                }.getType());
                                if (glassDegreeModelList != null && glassDegreeModelList.size() > 0) {
                                    mAdapter.setDatas(glassDegreeModelList);
                                }
                            } else {
                                mAdapter.clearDatas();
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除镜票
     */
    public void deleteMyGlassSize(String glassSizeId) {
        showLoadingBar("正在删除");
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("id", glassSizeId);

            ApiManager.getInstance().post("deleteMyGlassSize", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    try {
                        LogUtils.i(TAG, "deleteMyGlassSize() --> " + result);
                        if (result != null) {
                            int status = result.optInt("status");
                            // On success the list is reloaded from the server instead of removing
                            // the row locally.
                            if (status == 0) {//请求成功
                                ToastUtils.shortToast("删除成功!");
                                getMyGlassSizeList();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemDelect(View v, int position, MyGlassDegreeModel data) {
        if (data != null) {
            if (deleteDialog == null) {
                initDialog();
            }
            // The OK listener is replaced on every request so it captures this item's id;
            // otherwise the shared dialog would delete the item it was first shown for.
            deleteDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDialog.dismiss();
                    deleteMyGlassSize(data.getId());
                }
            });
            deleteDialog.show();
        }
    }

    void initDialog()
    {
        deleteDialog = new AlertDialog(this, R.style.dialog);
        deleteDialog.setMessage("确定删除吗？");
    }

    @Override
    public void onItemEdit(View v, int position, MyGlassDegreeModel data) {
        if (data != null) {
            // Opens the shared window filled from the chosen record; addMyGlassSize later chooses
            // between update and create from the window's degressId.
            showAddDegreeWindow(data);
        }
    }

    @Override
    public void callBack(int requestCode, String[] permissions, List<String> grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 matches the request made in checkAuthority; a denied permission ends the
                // flow without taking a photo.
                if (UserPermissionManager.getInstance().checkPermissions(permissions, grantResults)) {
                    takePhoto(TAKE_PHOTO);
                }
                break;
        }
    }

}
