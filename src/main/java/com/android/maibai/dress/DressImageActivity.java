/*
 * Shows the stored head-model images in a grid next to a girl image, and opens either a detail
 * page for a tapped image or a try-on page. init fills list with each model's middle JPEG path
 * from HeadManager and gives it to the adapter. onResume rebuilds that list and pushes it to the
 * adapter only when it has changed. The type flag switches between normal mode (0) and edit mode
 * (1), and taps open pages only in normal mode. getModle parses the "getModle" JSON extra and
 * passes it, with the "id" extra, to the next activity.
 */
package com.android.maibai.dress;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.dress.DressDetailActivity;
import com.android.maibai.common.dress.HeadManager;
import com.android.maibai.common.dress.ProductDressActivity;
import com.android.maibai.common.dress.util.FileUtil;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.dress.adapter.DressAdapter;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DressImageActivity extends BaseActivity implements TopBar.OnItemClickListener, View.OnClickListener {

    public static final String HEAD_PATH = "head_path";
    public static final String GLASS_DIR = "glass_dir";

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.recyclerView)
    public GridView recyclerView;
    @BindView(R.id.i_dress_tv)
    public LinearLayout i_dress_tv;
    @BindView(R.id.re2)
    public RelativeLayout re2;
    @BindView(R.id.image_boy)
    public ImageView image_boy;
    @BindView(R.id.image_girl)
    public ImageView image_girl;

    /**
     * Created in init. onResume also calls setDatas on it, so it must exist by the time onResume
     * runs.
     */
    private DressAdapter mAdapter;

    /**
     * The same list instance is given to the adapter each time. onResume updates it in place
     * rather than replacing it.
     */
    private List<String> list = new ArrayList<>();

    /**
     * 0 is normal mode and 1 is edit mode. onRightClick toggles it, and setDatas receives it as
     * its boolean flag.
     */
    private int type = 0;

    @Override
    protected int setContentView() {
        return R.layout.activity_dree_image;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("DressImageActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        topbar.setItemClickListener(this);
        topbar.setRightText("编辑");

        mAdapter = new DressAdapter(this);
        recyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The instanceof check rejects both null and non-String entries, so only an image
                // path reaches getModle.
                Object obj = mAdapter.getData().get(position);
                if (obj != null && obj instanceof String && type == 0) {
                    getModle(0, (String) obj);
                }
            }
        });
        recyclerView.setAdapter(mAdapter);

        //初始化图片
        if (HeadManager.getInstance(this).getHeadModels() != null) {
            for (String model : HeadManager.getInstance(this).getHeadModels()) {
                if (model != null && !model.equals("") &&
                        HeadManager.getInstance(this).getMiddleJpegPath(model) != null) {
                    list.add(HeadManager.getInstance(this).getMiddleJpegPath(model));
                }
            }
        }
        // false means the grid is first shown outside edit mode.
        mAdapter.setDatas(list, false);

        i_dress_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //试戴
                if (type == 0) {
                    // isDress 1 makes getModle start the try-on page. The empty image path is not
                    // used on that branch.
                    getModle(1, "");
                }
            }
        });

        ViewTreeObserver vto = re2.getViewTreeObserver();
        // Runs once, at the first global layout pass of re2's tree: setting the girl image's size
        // lays the tree out again, which would call it again without end.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                re2.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // The girl image becomes a square half the screen wide less 40dp. For example, a
                // 1080px screen at density 3 gives 540 - 120 = 420px per side.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        DensityUtils.getScreenWidth(DressImageActivity.this)/2 -
                                getResources().getDimensionPixelOffset(R.dimen.common_40dp),
                        DensityUtils.getScreenWidth(DressImageActivity.this)/2 -
                                getResources().getDimensionPixelOffset(R.dimen.common_40dp)
                );
                // Placed to the right of the boy image, with a 5dp bottom margin.
                layoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.image_boy);
                layoutParams.setMargins(0, 0, 0, getResources().getDimensionPixelOffset(R.dimen.common_5dp));
                image_girl.setLayoutParams(layoutParams);
            }
        });
        File girlFile = new File(HeadManager.getInstance(this).getMiddleJpegPath(FileUtil.getAssetsGirl()));
        // If the girl's file is absent, no image is loaded and image_girl keeps whatever the
        // layout gave it.
        if (girlFile.exists()) {
            ImageLoadManager.loadImage(this, girlFile, image_girl);
        }
        image_girl.setOnClickListener(this);
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        // Each tap flips between the two modes, updates the button text to match, and redraws the
        // grid with the new edit flag.
        if (type == 0) {
            type = 1;
            topbar.setRightText("取消");
            mAdapter.setDatas(list, true);
        } else {
            type = 0;
            topbar.setRightText("编辑");
            mAdapter.setDatas(list, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("DressImageActivity");
        MobclickAgent.onResume(this);
        //刷新
        if (HeadManager.getInstance(this).getHeadModels() != null) {
            // List.equals compares entries in order, so the adapter is reset only when a path was
            // added, removed or reordered since the list was last filled.
            List<String> fresh = new ArrayList<>();
            for (String model : HeadManager.getInstance(this).getHeadModels()) {
                if (model != null && !model.equals("") &&
                        HeadManager.getInstance(this).getMiddleJpegPath(model) != null) {
                    fresh.add(HeadManager.getInstance(this).getMiddleJpegPath(model));
                }
            }
            if (!fresh.equals(list)) {
                list.clear();
                list.addAll(fresh);
                // type == 1 keeps the grid in edit mode if the user was editing before leaving the
                // page.
                mAdapter.setDatas(list, type == 1);
            }
        }
    }

    /**
     * A page opens only when the JSON's "status" is 0. A JSONException is printed and nothing is
     * started.
     */
    public void getModle(int isDress, String imgurl) {
        try {
            JSONObject model_info = new JSONObject(getIntent().getStringExtra("getModle"));
            if (model_info != null && model_info.optInt("status") == 0) {
                // isDress 0 opens the detail page for imgurl. Any other value opens
                // ProductDressActivity and passes isDress on.
                if (isDress == 0) {
                    jumpProductDetailPage(imgurl, model_info.toString());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", getIntent().getExtras().getString("id"));
                    bundle.putString("getModle", model_info.toString());
                    bundle.putInt("isDress", isDress);
                    Intent intent = new Intent(this, ProductDressActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    private void jumpProductDetailPage(String imgurl, String modle) {
        // imgurl must contain a "/". The head path is its parent directory, so "/a/b/head.jpg"
        // gives "/a/b".
        String headPath = imgurl.substring(0, imgurl.lastIndexOf("/"));
        Intent intent = new Intent(this, DressDetailActivity.class);
        intent.putExtra(DressImageActivity.HEAD_PATH, headPath);
        intent.putExtra(DressImageActivity.GLASS_DIR, FileUtil.getGstPath());
        intent.putExtra("id", getIntent().getExtras().getString("id"));
        intent.putExtra("getModle", modle);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the detail page for the bundled girl model. type is not checked here, so this
            // also works in edit mode.
            case R.id.image_girl :
                //试戴
                getModle(0, HeadManager.getInstance(this).getMiddleJpegPath(FileUtil.getAssetsGirl()));
                break;
            default :
                break;
        }
    }
}
