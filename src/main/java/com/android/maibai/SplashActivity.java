/*
 * First-run guide that pages through four local images and then offers a button into MainActivity.
 * init builds the banner from drawable ids with an image holder, starts auto paging and moves the
 * page indicator up. onPageSelected stops paging and fades the button in only on the last page.
 * The button opens MainActivity and finishes this activity, so back does not return to the guide.
 */
package com.android.maibai;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.DensityUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SplashActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    /**
     * Auto paging interval in milliseconds.
     */
    private static final long TURNINT_TIME = 2000;

    @BindView(R.id.btn_startMainPage)
    public Button mButton;
    @BindView(R.id.convenientBanner)
    public ConvenientBanner convenientBanner;

    /**
     * Drawable ids shown in order; the list's size decides which position counts as the last page.
     */
    private ArrayList<Integer> mBannerPages = new ArrayList<>();


    @Override
    protected int setContentView() {
        return R.layout.activity_plash;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SplashActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SplashActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {

        initBanner();
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpActivity(SplashActivity.this, MainActivity.class, null);
                finish();
            }
        });
    }

    private void initBanner() {
        mBannerPages.add(R.drawable.bg_app_guide_1);
        mBannerPages.add(R.drawable.bg_app_guide_2);
        mBannerPages.add(R.drawable.bg_app_guide_3);
        mBannerPages.add(R.drawable.bg_app_guide_4);
        ConvenientBanner cb = convenientBanner.setPages(
                new CBViewHolderCreator() {
                    @Override
                    public Object createHolder() {
                        return new LocalImageHolderView();
                    }
                }, mBannerPages);
        cb.setOnPageChangeListener(this);
        convenientBanner.setcurrentitem(0);
        //开始自动翻页
        convenientBanner.startTurning(TURNINT_TIME);
        //设置是否可以无限轮播
        convenientBanner.setCanLoop(false);

        // Reaches into the banner's own views and takes the second child of its first grandchild
        // as the indicator, lifting it 40dp from the bottom. If the banner's layout differs, the
        // cast or lookup fails and the default position is kept.
        try {
            //更改布局
            ViewGroup ll = (ViewGroup) ((ViewGroup) convenientBanner.getChildAt(0)).getChildAt(0);
            View indicator = ll.getChildAt(1);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indicator
                    .getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dipTopx(40);
            indicator.setLayoutParams(layoutParams);
        } catch (Exception ignored) {
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // With four pages the last is position 3. Reaching it stops paging and shows the button,
        // and any other page hides it again.
        if (position == mBannerPages.size() - 1) {
            convenientBanner.stopTurning();
            mButton.setVisibility(View.VISIBLE);
            mButton.startAnimation(getShowAnim());
        } else {
            mButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private AlphaAnimation getShowAnim() {
        // Fades from 20% to full opacity over one second.
        AlphaAnimation anim = new AlphaAnimation(0.2f, 1f);
        anim.setDuration(1000);
        return anim;
    }
    /**
     * Builds one center-cropped ImageView per page and loads the drawable id into it. The view
     * made in createView is the one that UpdateUI fills.
     */
    static class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            ImageLoadManager.loadImage(context, data, imageView);
        }
    }
}
