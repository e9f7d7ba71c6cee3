package com.android.maibai.common.dress;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.dress.util.FileUtil;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.dress.DressImageActivity;
import com.mivero.staticglasses.SequenceMaker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍摄头像: a short video of the user slowly turning the head is made into a new head model
 * (SequenceMaker), and the try-on of the product opens on it. Extras: "id" (product) and "getModle"
 * (the getModelInfo reply), passed on to DressDetailActivity.
 */
public class ProductDressActivity extends BaseActivity implements TopBar.OnItemClickListener, View.OnClickListener {

    private static final int REQUEST_VIDEO = 100;

    /**
     * Focal length, in pixels of the 720-wide frames, that the frames are made with: a front
     * camera about 60° across.
     */
    private static final float FOCUS = 620f;

    @Override
    protected int setContentView() {
        return R.layout.activity_product_dress;
    }

    @Override
    protected void init() {
        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setItemClickListener(this);
        findViewById(R.id.btn_capture).setOnClickListener(this);
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    /**
     * 开始拍摄: the camera app records the video.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 5);
        startActivityForResult(intent, REQUEST_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_VIDEO && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            makeHead(data.getData());
        }
    }

    /**
     * The frames are made off the main thread, into a new model directory.
     */
    private void makeHead(final Uri video) {
        showLoadingBar("头像生成中…");
        final String model = HeadManager.getInstance(this).newHeadModel();
        new Thread(new Runnable() {
            @Override
            public void run() {
                int result;
                File videoFile = new File(getCacheDir(), "head.mp4");
                try {
                    copy(video, videoFile);
                    result = SequenceMaker.makeSequence(videoFile.getAbsolutePath(), model, FOCUS);
                } catch (IOException e) {
                    e.printStackTrace();
                    result = SequenceMaker.ERROR_OPEN_VIDEO;
                }
                videoFile.delete();
                final int code = result;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onHeadMade(model, code);
                    }
                });
            }
        }).start();
    }

    /**
     * A negative result is one of SequenceMaker's errors: the model is dropped and the user asked
     * to take it again. Otherwise the try-on opens on the new head in place of this screen.
     */
    private void onHeadMade(String model, int result) {
        dismissLoadingBar();
        if (result < 0) {
            FileUtil.deleteFile(new File(model));
            if (result == SequenceMaker.ERROR_IMAGE_TOO_FEW) {
                ToastUtils.shortToast("拍摄时间太短，请重新拍摄");
            } else {
                ToastUtils.shortToast("头像生成失败，请重新拍摄");
            }
            return;
        }
        Intent intent = new Intent(this, DressDetailActivity.class);
        intent.putExtra(DressImageActivity.HEAD_PATH, model);
        intent.putExtra(DressImageActivity.GLASS_DIR, FileUtil.getGstPath());
        intent.putExtra("id", getIntent().getStringExtra("id"));
        intent.putExtra("getModle", getIntent().getStringExtra("getModle"));
        startActivity(intent);
        finish();
    }

    private void copy(Uri from, File to) throws IOException {
        InputStream in = getContentResolver().openInputStream(from);
        OutputStream out;
        try {
            out = new FileOutputStream(to);
        } catch (IOException e) {
            in.close();
            throw e;
        }
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            out.close();
            in.close();
        }
    }
}
