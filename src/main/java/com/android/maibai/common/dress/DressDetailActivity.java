package com.android.maibai.common.dress;

import android.view.View;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.ModelInfo;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.dress.DressImageActivity;
import com.mivero.staticglasses.ui.widget.GlassTextureView;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import mivero.com.commonutils.Library;
import mivero.com.commonutils.util.NetworkLib;

/**
 * 试戴: the product's glasses on a head model. Extras: DressImageActivity.HEAD_PATH (the head
 * model's directory), DressImageActivity.GLASS_DIR (the glasses directory), "id" (product) and
 * "getModle" (the getModelInfo reply, whose first model names the glasses to download). The glasses
 * file is GLASS_DIR/<id>.gst; it is downloaded there (NetworkLib) when missing. The two buttons
 * turn the head.
 */
public class DressDetailActivity extends BaseActivity implements TopBar.OnItemClickListener, View.OnClickListener,
        NetworkLib.GlassDownloadListener {

    /**
     * The try-on library's client id and secret (given by mivero).
     */
    private static final String CLIENT_ID = "YOUR_MIVERO_CLIENT_ID";
    private static final String CLIENT_SECRET = "YOUR_MIVERO_CLIENT_SECRET";

    private GlassTextureView mGlassView;
    private TextView tvState;

    private String mGlassPath;
    private int mTaskId = -1;

    @Override
    protected int setContentView() {
        return R.layout.activity_dress_detail;
    }

    @Override
    protected void init() {
        TopBar topbar = (TopBar) findViewById(R.id.topbar);
        topbar.setItemClickListener(this);
        mGlassView = (GlassTextureView) findViewById(R.id.glass_view);
        tvState = (TextView) findViewById(R.id.tv_state);
        findViewById(R.id.btn_turn_left).setOnClickListener(this);
        findViewById(R.id.btn_turn_right).setOnClickListener(this);

        Library.init(getApplicationContext(), CLIENT_ID, CLIENT_SECRET, false);
        // 头像，及保存过的眼镜位置
        mGlassView.loadPicture(getIntent().getStringExtra(DressImageActivity.HEAD_PATH), true);
        // 眼镜
        mGlassPath = getIntent().getStringExtra(DressImageActivity.GLASS_DIR) + File.separator
                + getIntent().getStringExtra("id") + ".gst";
        if (new File(mGlassPath).exists()) {
            mGlassView.loadGlass(mGlassPath);
        } else {
            downloadGlass();
        }
    }

    /**
     * The glasses are named by the modelFileUrl of the first model in the getModelInfo reply.
     */
    private void downloadGlass() {
        try {
            JSONArray models = new JSONObject(getIntent().getStringExtra("getModle")).getJSONArray("data");
            ModelInfo modelInfo = GsonUtils.fromJson(models.getJSONObject(0).toString(), ModelInfo.class);
            tvState.setText("眼镜下载中…");
            tvState.setVisibility(View.VISIBLE);
            NetworkLib.setGlassDownloadListener(this);
            mTaskId = NetworkLib.downloadGlass(modelInfo.getModelFileUrl(), mGlassPath);
        } catch (JSONException e) {
            e.printStackTrace();
            tvState.setText("眼镜下载失败");
            tvState.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLeftClick(View v) {
        finish();
    }

    @Override
    public void onRightClick(View v) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_turn_left:
                mGlassView.preSeqImage();
                break;
            case R.id.btn_turn_right:
                mGlassView.nextSeqImage();
                break;
        }
    }

    // ----------------------- 眼镜下载 (called on the download thread)

    @Override
    public void onStart(int task_id) {

    }

    @Override
    public void onCompelet(int task_id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTaskId = -1;
                tvState.setVisibility(View.GONE);
                mGlassView.loadGlass(mGlassPath);
            }
        });
    }

    @Override
    public void onProgress(int task_id, final long current, final long total) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvState.setText("眼镜下载中 " + (current * 100 / total) + "%");
            }
        });
    }

    /**
     * A failed download may leave part of the file, which must not be taken for the glasses next
     * time.
     */
    @Override
    public void onFailed(int task_id, long statusCode) {
        new File(mGlassPath).delete();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tvState.setText("眼镜下载失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (mTaskId >= 0) {
            NetworkLib.cancelDownload(mTaskId);
            new File(mGlassPath).delete();
            NetworkLib.setGlassDownloadListener(null);
        }
        mGlassView.destroy();
        super.onDestroy();
    }
}
