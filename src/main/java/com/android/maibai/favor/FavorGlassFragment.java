/*
 * Shows the user's liked glasses as a list and lets them submit a new entry with up to nine
 * photos. When the fragment becomes visible it fetches the list from the server, then switches
 * among three panels (empty, list, upload form), with only one visible at a time. The upload form
 * keeps imageFileList with a trailing null placeholder that the grid draws as an add button;
 * tapping it opens a camera/gallery chooser, and onActivityResult puts the chosen file at the
 * front. Confirm uploads each file, collects the returned URLs, and after the last one posts them
 * with the chosen type and prescription, then reloads the list. A long press on a list item asks
 * for confirmation and deletes that like.
 */
package com.android.maibai.favor;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.UserPermissionManager;
import com.android.maibai.common.base.BaseLazyLoadingFragment;
import com.android.maibai.common.beans.FavorGlassModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.network.FileUploadManager;
import com.android.maibai.common.utils.BitmapUtils;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.AppAlertDialog;
import com.android.maibai.common.view.widget.NoScrollGridView;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.favor.adapter.FavorGlassAdapter;
import com.android.maibai.favor.adapter.UploadGridviewAdapter;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我喜欢的眼镜
 */

public class FavorGlassFragment extends BaseLazyLoadingFragment implements
        DialogInterface.OnClickListener, UserPermissionManager.OnPermissionCallBack,
        AdapterView.OnItemClickListener, BaseRecyclerViewAdapter.OnItemLongClickListener {

    /**
     * Request codes for startActivityForResult: PHOTO marks a gallery pick, TAKE_PHOTO a camera
     * capture.
     */
    private static final int PHOTO = 1;
    private static final int TAKE_PHOTO = 0;
    @BindView(R.id.empty_layout)
    public LinearLayout emptyLayout;
    @BindView(R.id.upload_layout)
    public ScrollView uploadLayout;
    @BindView(R.id.main_layout)
    public RelativeLayout mainLayout;
    @BindView(R.id.list_layout)
    public RecyclerView listLayout;//列表
    @BindView(R.id.sp_card_type)
    public Spinner spCardType;
    @BindView(R.id.et_degrees_number)
    public EditText etDegreesNumber;//度数
    @BindView(R.id.gv_images)
    public NoScrollGridView uploadGridView;//上传眼镜的图片
    private FavorGlassAdapter mAdapter;
    private UploadGridviewAdapter uploadGridviewAdapter;//gv的adapter
    private AlertDialog dialog;
    /**
     * Images shown in the upload grid, newest first; while the add button is shown, the last entry
     * is a null placeholder for it.
     */
    private List<File> imageFileList = new ArrayList<>();//上传照片
    /**
     * mMasterNames and mMasterType are parallel: spinner position i shows mMasterNames[i] and
     * selects mMasterType[i], e.g. position 2 gives type 3.
     */
    private String[] mMasterNames = new String[]{"光学视镜", "太阳镜", "隐形眼镜", "其他"};
    private int[] mMasterType = new int[]{1, 2, 3, 4};
    /**
     * Holds the first type until the spinner reports a selection.
     */
    private int mCheckedMasterType = mMasterType[0];
    /**
     * URLs returned by finished image uploads in one submission; its size is compared with the
     * number of files sent to detect the last upload.
     */
    private List<String> uploadCompleteCount = new ArrayList<>();
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private AppAlertDialog exitDialog;

    @Override
    protected void onVisibleCreateView(Bundle savedInstanceState) {
        // Without an attached activity, all setup is skipped, including the list request.
        if (getActivity() != null) {
            getMyLikeGlass();
            mAdapter = new FavorGlassAdapter(getActivity());
            RecyclerViewHelper.initRecyclerViewV(getActivity(), listLayout, mAdapter);
            bindSpinner();
            mAdapter.setOnItemLongClickListener(this);
        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.fragment_my_favor_glass;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FavorGlassFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FavorGlassFragment");
    }

    /**
     * 获取喜欢的眼镜
     */
    private void getMyLikeGlass() {
        try {
            showLoadingBar();
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("index", 1);
            // Asks for page 1 with up to 100 entries.
            params.put("size", 100);
            ApiManager.getInstance().post("getMyLikeGlass", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    hideLoadingBar();
                    // A null result or non-zero status leaves the current panel unchanged and
                    // shows no message.
                    if (result != null && result.optInt("status") == 0) {
                        LogUtils.i("my_tag", "getMyLikeGlass() --> " + result);
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            JSONArray jsonArray = data.optJSONArray("list");
                            // An absent or empty list switches to the empty panel; a list that
                            // parses to no models changes nothing.
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<FavorGlassModel> favorGlassModelList = GsonUtils.getGson().
                                        fromJson(jsonArray.toString(), new TypeToken<List<FavorGlassModel>>() {
                                        }.getType());
                                if (favorGlassModelList != null && favorGlassModelList.size() > 0) {
                                    showMainView();
                                    mAdapter.setDatas(favorGlassModelList);
                                }
                            } else {
                                showEmptyView();
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            // Only building params can throw here, so the loading bar shown above is hidden again.
            e.printStackTrace();
            hideLoadingBar();
        }
    }

    /**
     * Each of the three panel methods leaves exactly one of emptyLayout, uploadLayout and
     * mainLayout visible.
     */
    private void showEmptyView() {
        emptyLayout.setVisibility(View.VISIBLE);
        uploadLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
    }

    private void showMainView() {
        emptyLayout.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
    }

    private void showUploadView() {
        emptyLayout.setVisibility(View.GONE);
        mainLayout.setVisibility(View.GONE);
        uploadLayout.setVisibility(View.VISIBLE);
        // Grid setup runs only on the first open; later opens keep the images already chosen.
        if (uploadGridviewAdapter == null && getActivity() != null) {
            // Each column is a third of the screen width, e.g. a 1080 px screen gives 360 px
            // columns.
            int size = DensityUtils.getScreenWidth(getActivity()) / 3;
            uploadGridView.setColumnWidth(size);
            uploadGridviewAdapter = new UploadGridviewAdapter(getActivity());
            uploadGridView.setAdapter(uploadGridviewAdapter);
            uploadGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Only the last cell, while the add button is shown, opens the chooser; taps
                    // on photos do nothing.
                    if (uploadGridviewAdapter.isShowFootView() && position == imageFileList.size() - 1) {
                        showSelectImageDialog();
                    }
                }
            });
            // Starts with just the null placeholder, so the grid shows only the add button.
            imageFileList.clear();
            imageFileList.add(null);
            uploadGridviewAdapter.setDatas(imageFileList);
        }
    }

    private void showSelectImageDialog() {
        // The chooser is built once and reused; this fragment handles its clicks, where item 0 is
        // the camera and item 1 the gallery.
        if (dialog == null && getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            String[] cities = new String[]{"拍照", "相册"};
            builder.setItems(cities, this);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }
        dialog.show();
    }

    private void bindSpinner() {
        if (getActivity() != null) {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, mMasterNames);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spCardType.setAdapter(adapter);
            spCardType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                    // pos indexes mMasterType directly, so both arrays must keep the same length
                    // and order.
                    mCheckedMasterType = mMasterType[pos];
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    @OnClick({R.id.btn_upload_glass, R.id.btn_confirm, R.id.btn_upload_glass_has})
    public void onClick(View v) {
        // Both upload buttons open the form; confirm starts the submission.
        switch (v.getId()) {
            case R.id.btn_upload_glass:
            case R.id.btn_upload_glass_has:
                showUploadView();
                break;
            case R.id.btn_confirm:
                uploadImage();
                break;
        }
    }

    /**
     * 从系统相册选择图片
     */
    private void selectImageFromSystem() {
        Intent getAlbum;
        // API 19 and later use the document picker, older versions GET_CONTENT; both return the
        // picked Uri under PHOTO.
        if (Build.VERSION.SDK_INT >= 19) {
            getAlbum = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        } else {
            getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        }
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, PHOTO);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the index in the chooser items built in showSelectImageDialog.
        switch (which) {
            case 0:
                checkAuthority();
                break;
            case 1:
                selectImageFromSystem();
                break;
        }
    }

    private void checkAuthority() {
        if (getActivity() != null) {
            String[] permission = new String[]{Manifest.permission.CAMERA};
            // With the camera permission already granted the photo is taken at once; otherwise the
            // request's outcome arrives in callBack under request code 1.
            if (!UserPermissionManager.getInstance().checkPermissions(permission)) {
                UserPermissionManager.getInstance().requestPermission(getActivity(),
                        permission,
                        1, this);
            } else {
                takePhoto(TAKE_PHOTO);
            }
        }
    }

    @Override
    public void callBack(int requestCode, String[] permissions, List<String> grantResults) {
        if (requestCode == 1) {
            // A denied request does nothing, so the chooser must be used again.
            if (UserPermissionManager.getInstance().checkPermissions(permissions, grantResults)) {
                takePhoto(TAKE_PHOTO);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getActivity() != null) {
            // Results other than RESULT_OK, such as a cancelled pick, change nothing.
            if (requestCode == TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
                if (photoFile != null && photoFile.exists()) {
                    // The captured file is reduced through BitmapUtils, first with 480 and 800,
                    // then with 1024, and written back over the same file before it is previewed.
                    Bitmap bitmap = BitmapUtils.compressImage(photoFile, 480, 800);
                    if (bitmap != null) {
                        bitmap = BitmapUtils.compressImage(bitmap, 1024);
                        if (bitmap != null) {
                            BitmapUtils.savaBitmapToFile(bitmap, photoFile);
                            addUploadImagePreview(photoFile);
                        }
                    }
                }
            } else if (requestCode == PHOTO && resultCode == Activity.RESULT_OK) {
                // The Uri is resolved to a file path; a Uri that yields no path is ignored.
                Uri uri = data.getData();
                if (uri != null) {
                    String path = FileUploadManager.getImageAbsolutePath(getActivity(), uri);
                    if (path != null) {
                        photoFile = new File(path);
                        addUploadImagePreview(photoFile);
                    }
                }
            }
        }
    }

    private void addUploadImagePreview(File file) {
        // When the list already holds 9 entries, the add button is hidden and the last entry
        // dropped before inserting; e.g. 8 images plus the placeholder become 9 images with no
        // placeholder.
        if (imageFileList.size() >= 9 && file != null && file.exists()) {
            uploadGridviewAdapter.setFootView(false);
            imageFileList.remove(imageFileList.size() - 1);
        }
        if (file != null && file.exists()) {
            // Inserting at index 0 keeps the placeholder, when present, last.
            imageFileList.add(0, file);
            uploadGridviewAdapter.setDatas(imageFileList);
        }
    }

    private void clearPhoto() {
        // Returns the form to its add-button-only state and clears the prescription text after a
        // successful submission.
        uploadGridviewAdapter.setFootView(true);
        imageFileList.clear();
        imageFileList.add(null);
        uploadGridviewAdapter.setDatas(imageFileList);
        etDegreesNumber.setText("");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    private void uploadImage() {
        // A list without the placeholder (removed when a ninth image fills it) holds only images.
        // Otherwise the placeholder is last, so e.g. 4 entries means 3 images and 9 entries 8.
        int imageCount = 9;
        // More than one entry means at least one image besides the placeholder; otherwise only the
        // toast is shown.
        if (imageFileList != null && imageFileList.size() > 1) {
            uploadCompleteCount.clear();
            showLoadingBar();
            if (imageFileList.get(imageFileList.size() - 1) == null) {
                imageCount = imageFileList.size() - 1;
            }
            // Existing files are counted first so each upload callback knows how many URLs to wait
            // for.
            int validCount = 0;
            for (int index = 0; index < imageCount; index++) {
                File file = imageFileList.get(index);
                if (file != null && file.exists()) {
                    validCount++;
                }
            }
            // With no existing files no callback runs to hide the loading bar, so it is hidden
            // here.
            if (validCount == 0) {
                hideLoadingBar();
            }
            for (int index = 0; index < imageCount; index++) {
                File file = imageFileList.get(index);
                if (file != null && file.exists()) {
                    // Each callback captures the total; the one whose URL brings the count up to
                    // it submits, using the prescription text at that moment.
                    final int size = validCount;
                    ApiManager.getInstance().uploadFile(UserInfo.getToken(), file, new BaseSubscriber() {
                        @Override
                        protected void onResult(JSONObject result) {
                            try {
                                // A response without a data object throws and shows the failure
                                // toast; a missing url adds an empty string.
                                String imageUrl = result.getJSONObject("data").optString("url", "");
                                uploadCompleteCount.add(imageUrl);
                                if (uploadCompleteCount.size() == size) {
                                    uploadMyLikeGlass(etDegreesNumber.getText().toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                hideLoadingBar();
                                ToastUtils.shortToast("上传图片失败！");
                            }
                        }
                    });
                }
            }
        } else {
            ToastUtils.shortToast("请至少上传一张图片");
        }
    }

    private void uploadMyLikeGlass(String degreesNumber) {
        if (uploadCompleteCount != null && uploadCompleteCount.size() > 0) {
            try {
                // URLs are joined with commas in the order the uploads finished, e.g. ["a", "b"]
                // gives "a,b".
                StringBuilder sb = new StringBuilder();
                for (int i = 0; i < uploadCompleteCount.size(); i++) {
                    sb.append(uploadCompleteCount.get(i));
                    if (i < uploadCompleteCount.size() - 1) {
                        sb.append(",");
                    }
                }
                JSONObject params = new JSONObject();
                params.put("token", UserInfo.getToken());
                params.put("glassType", mCheckedMasterType);
                params.put("glassLevel", degreesNumber);
                params.put("glassImgs", sb.toString());
                ApiManager.getInstance().post("uploadMyLikeGlass", params, new BaseSubscriber() {
                    @Override
                    protected void onResult(JSONObject result) {
                        hideLoadingBar();
                        // On success the form is reset, the list shown and refetched so the new
                        // entry appears; otherwise only the loading bar is hidden and the form
                        // kept.
                        if (result != null && result.optInt("status") == 0) {
                            LogUtils.i("my_tag", "uploadMyLikeGlass() --> " + result);
                            clearPhoto();
                            showMainView();
                            getMyLikeGlass();
                        }
                    }
                });
            } catch (JSONException e) {
                e.printStackTrace();
                hideLoadingBar();
            }
        }
    }

    private void deleteLike(final String id) {
        try {
            showLoadingBar();
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("ids", id);
            // A successful delete refetches the list; any other result shows a failure toast.
            params.put("type", 3);
            ApiManager.getInstance().post("deleteLike", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    hideLoadingBar();
                    if (result != null && result.optInt("status") == 0) {
                        getMyLikeGlass();
                    } else {
                        ToastUtils.shortToast("操作失败");
                    }
                }
            });
        } catch (JSONException e) {
            hideLoadingBar();
            e.printStackTrace();
        }
    }

    @Override
    public boolean onItemLongClick(View view, int position, Object data) {
        boolean result = false;
        // Only FavorGlassModel items open the delete dialog; returning true marks the long press
        // as consumed.
        if (data != null && data instanceof FavorGlassModel) {
            showDelectDialog(((FavorGlassModel) data).getLikeId());
            result = true;
        }
        return result;
    }

    private void showDelectDialog(final String id) {
        if (getActivity() != null) {
            // A new dialog is built each time and kept in exitDialog so its buttons can dismiss
            // it; confirm starts the delete, then dismisses.
            exitDialog = new AppAlertDialog.AppDialogBuilder(getActivity())
                    .setMessage("是否删除？")
                    .setPositionButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteLike(id);
                            exitDialog.dismiss();
                        }
                    })
                    .setNavigationButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            exitDialog.dismiss();
                        }
                    })
                    .createDialog();
            // Touching outside does not close it; one of the two buttons must be chosen.
            exitDialog.setCanceledOnTouchOutside(false);
            exitDialog.show();
        }
    }
}
