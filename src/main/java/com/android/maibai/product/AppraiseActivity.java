/*
 * Lets a user review one purchased product: it shows the product passed in the launch intent,
 * collects comment text and up to three photos, then posts the review. Photos come from the camera
 * after a camera permission check, or from the system picker, both chosen in a lazily built
 * dialog. Each result arrives in onActivityResult, is uploaded at once, and its returned URL is
 * stored. After init, imgList (the grid data) and uploadImgUrls (the server URLs) change only in
 * the upload callback. Commit sends the text and URLs and, on status 0, finishes with RESULT_OK.
 */
package com.android.maibai.product;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.UserPermissionManager;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.MyOrderModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.network.FileUploadManager;
import com.android.maibai.common.utils.BitmapUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.product.adapter.AppraiseAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppraiseActivity extends BaseActivity implements TopBar.OnItemClickListener,
        BaseRecyclerViewAdapter.OnItemClickListener, UserPermissionManager.OnPermissionCallBack, DialogInterface
        .OnClickListener
{
    /**
     * Extra keys: Order carries the product as a Parcelable and OrderId the order id string; init
     * reads both.
     */
    public static final String Order = "Order";
    public static final String OrderId = "OrderId";
    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.iv_image)
    public ImageView ivImage;
    @BindView(R.id.tv_product_name)
    public TextView tv_product_name;
    @BindView(R.id.tv_product_type)
    public TextView tv_product_type;
    @BindView(R.id.tv_product_price)
    public TextView tv_product_price;
    @BindView(R.id.tv_product_counts)
    public TextView tv_product_counts;
    @BindView(R.id.et_appraise)
    public EditText et_appraise;
    @BindView(R.id.gridView)
    public RecyclerView gridView;
    private AppraiseAdapter mAdapter;
    /**
     * Local files shown in the grid, with a trailing placeholder for the add-image cell until the
     * third upload. New files go in at index 0, so this list runs newest first, the reverse of
     * uploadImgUrls.
     */
    private List<File> imgList = new ArrayList<>();
    /**
     * URLs returned by successful uploads, in upload order and capped at three; addComment sends
     * them as the review's pictures.
     */
    private List<String> uploadImgUrls = new ArrayList<>();
    /**
     * Request codes that onActivityResult uses to tell a camera result from a gallery result.
     */
    private static final int TAKE_PHOTO = 0;
    private static final int PHOTO = 1;
    private MyOrderModel.Product mProduct;
    private String mOrderId;

    @Override
    protected int setContentView()
    {
        return R.layout.activity_appraise;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Page start here pairs with page end in onPause, so time on this screen is reported per
        // visit.
        MobclickAgent.onPageStart("AppraiseActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        MobclickAgent.onPageEnd("AppraiseActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init()
    {
        topbar.setItemClickListener(this);
        mProduct = getIntent().getExtras().getParcelable(Order);
        mOrderId = getIntent().getExtras().getString(OrderId);
        // Without a product the grid gets no adapter or cells, so no image can be added and
        // addComment returns early.
        if (mProduct != null)
        {
            ImageLoadManager.loadImage(this, "http://203.0.113.10:8080/" + mProduct.getProductImage(), ivImage);
            tv_product_name.setText(mProduct.getProductName());
            tv_product_type.setText("类型：" + mProduct.getSpecInfo());
            tv_product_price.setText("¥ " + mProduct.getProductPrice());
            tv_product_counts.setText("x " + mProduct.getProductNumber());
            mAdapter = new AppraiseAdapter(this);
            RecyclerViewHelper.initRecyclerViewG(this, gridView, mAdapter, 3);
            mAdapter.setOnItemClickListener(this);
            // Placeholder entry for the "add image" cell at the end of the grid
            imgList.add(new File(""));
            mAdapter.setDatas(imgList);
        }
    }

    @OnClick({R.id.btn_commit})
    public void OnClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_commit:
                addComment();
                break;
        }
    }

    private void addComment()
    {
        // The guard returns before the loading bar is shown, so nothing has to be dismissed.
        if (mProduct == null || StringUtils.isEmpty(mOrderId))
        {
            return;
        }
        try
        {
            // The bar is dismissed in the result callback or in the catch below when building the
            // JSON fails.
            showLoadingBar("");
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("productId", mProduct.getProductId());
            params.put("orderId", mOrderId);
            params.put("comment", et_appraise.getText().toString());
            JSONArray imgArray = new JSONArray();
            for (int i = 0; i < uploadImgUrls.size(); i++)
            {
                imgArray.put(uploadImgUrls.get(i));
            }
            params.put("picturs", imgArray);
            ApiManager.getInstance().post("addComment", params, new BaseSubscriber()
            {
                @Override
                protected void onResult(JSONObject result)
                {
                    dismissLoadingBar();
                    // Only status 0 counts as success; RESULT_OK lets the launching screen know a
                    // review was added. On any other status the screen stays open with the text
                    // kept.
                    if (result != null && result.optInt("status") == 0)
                    {
                        LogUtils.i("my_tag", "addComment() --> " + result);
                        ToastUtils.shortToast("评论成功!");
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            });
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            dismissLoadingBar();
        }
    }

    @Override
    public void onLeftClick(View view)
    {
        finish();
    }

    @Override
    public void onRightClick(View view)
    {

    }

    @Override
    public void onItemClick(View itemView, int position, Object data)
    {
        // Only the last cell opens the chooser, which is the placeholder while fewer than three
        // URLs are stored. For example, after one upload the data is [photo, placeholder], so
        // position 1 opens it and position 0 does nothing.
        if (uploadImgUrls.size() < 3 && position == mAdapter.getDatas().size() - 1)
        {
            showSelectImageDialog();
        }
    }

    private AlertDialog dialog;

    /**
     * The dialog is built once and reused; the tapped item index arrives as which in onClick,
     * where 0 goes to the camera path and 1 to the gallery.
     */
    private void showSelectImageDialog()
    {
        if (dialog == null)
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            String[] cities = {"拍照", "相册"};
            builder.setItems(cities, this);
            dialog = builder.create();
            dialog.setCanceledOnTouchOutside(true);
        }

        dialog.show();
    }

    private void selectImageFromSystem()
    {
        Intent getAlbum;

        // From API 19 the document picker is used; older versions fall back to GET_CONTENT. Either
        // way the result comes back under PHOTO.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            getAlbum = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        }
        else
        {
            getAlbum = new Intent(Intent.ACTION_GET_CONTENT);
        }
        getAlbum.setType("image/*");
        startActivityForResult(getAlbum, PHOTO);

    }

    private void checkAuthority()
    {
        String[] permission = {Manifest.permission.CAMERA};
        boolean isPermissionOk = UserPermissionManager.getInstance().checkPermissions(permission);
        if (!isPermissionOk)
        {
            // Request code 1 is the value callBack checks before opening the camera.
            UserPermissionManager.getInstance().requestPermission(this, permission, 1, this);
        }
        else
        {
            // takePhoto is passed TAKE_PHOTO, the value onActivityResult checks for the camera
            // branch.
            takePhoto(TAKE_PHOTO);
        }
    }

    @Override
    public void callBack(int requestCode, String[] permissions, List<String> grantResults)
    {
        // The camera opens only when the grant results pass for request code 1; any other outcome
        // shows a toast asking for camera permission.
        if (requestCode == 1 && UserPermissionManager.getInstance().checkPermissions(permissions, grantResults))
        {
            takePhoto(TAKE_PHOTO);
        }
        else
        {
            ToastUtils.shortToast("请打开相机权限");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i("photo", "result,1");
        if (requestCode == TAKE_PHOTO && resultCode == RESULT_OK)
        {
            LogUtils.i("photo", "result,2");
            if (photoFile != null && photoFile.exists())
            {
                LogUtils.i("photo", "result,3");
                // Two compression passes: the image is first scaled with bounds 480 by 800, then
                // compressed with a limit of 1024. The result overwrites photoFile before upload,
                // and a null bitmap at either step skips the image.
                Bitmap bitmap = BitmapUtils.compressImage(photoFile, 480, 800);
                if (bitmap != null)
                {
                    LogUtils.i("photo", "result,4");
                    bitmap = BitmapUtils.compressImage(bitmap, 1024);
                    if (bitmap != null)
                    {
                        LogUtils.i("photo", "result,5");
                        BitmapUtils.savaBitmapToFile(bitmap, photoFile);
                        addImageFile(photoFile);
                    }
                }
            }
        }
        else if (requestCode == PHOTO && resultCode == RESULT_OK)
        {
            Uri uri = data.getData();
            if (uri != null)
            {
                // If the path cannot be resolved, photoFile is left as it was; uploadImage ignores
                // a null or missing file.
                String path = FileUploadManager.getImageAbsolutePath(this, uri);
                if (path != null)
                {
                    photoFile = new File(path);
                }
                addImageFile(photoFile);
            }
        }
    }

    private void addImageFile(File file)
    {
        // This first limit check runs before uploading; the callback checks again, because the
        // count may have changed by the time the result arrives.
        if (uploadImgUrls.size() < 3)
        {
            uploadImage(file);
        }
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
            case 0:
                checkAuthority();
                break;
            case 1:
                selectImageFromSystem();
                break;
        }
    }

    private void uploadImage(final File file)
    {
        // A null or nonexistent file is dropped before the loading bar is shown.
        if (file == null || !file.exists())
            return;
        showLoadingBar("");
        ApiManager.getInstance().uploadFile(UserInfo.getToken(), file, new BaseSubscriber()
        {
            @Override
            protected void onResult(JSONObject result)
            {
                try
                {
                    dismissLoadingBar();
                    // A response without a data object throws into the catch; a missing url
                    // becomes an empty string, which is still stored.
                    String imageUrl = result.getJSONObject("data").optString("url", "");
                    if (uploadImgUrls.size() < 3)
                    {
                        uploadImgUrls.add(imageUrl);
                        // On the third upload, imgList is [f2, f1, placeholder] (size 3), so the
                        // footer is hidden and the placeholder removed; adding f3 then gives [f3,
                        // f2, f1] and no add cell remains.
                        if (imgList.size() >= 3 && mAdapter.getFootViewVisible())
                        {
                            mAdapter.setFootViewVisible(false);
                            imgList.remove(imgList.size() - 1);
                        }
                        imgList.add(0, file);
                        mAdapter.setDatas(imgList);
                    }
                }
                catch (Exception e)
                {
                    // On any failure the image is neither listed nor counted, so the user can pick
                    // it again.
                    e.printStackTrace();
                    dismissLoadingBar();
                }
            }
        });
    }

}
