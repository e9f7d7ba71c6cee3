/*
 * Help screen listing ten guide topics: initView gives each row an icon and a label, and onClick
 * turns a tap into a navigation. The glass quality row opens GlassQualityActivity directly. Each
 * of the other nine opens BrowserActivity through openBrowser, with a page address whose question
 * number runs from 2 to 10 and the row's label as title. The top bar's left button closes the
 * screen, and analytics page tracking brackets resume and pause.
 */
package com.android.maibai.my;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.BrowserActivity;
import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.view.widget.HorizontalItemView;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

public class UserGuideActivity extends BaseActivity implements TopBar.OnItemClickListener {

    @BindView(R.id.topbar)
    public TopBar topbar;

    @BindView(R.id.item_glass_quality)
    public HorizontalItemView itemGlassQuality;

    @BindView(R.id.item_cash_explain)
    public HorizontalItemView itemCashExplain;

    @BindView(R.id.item_topup_exlain)
    public HorizontalItemView itemTopupExplain;

    @BindView(R.id.item_regist_and_account)
    public HorizontalItemView itemRegistAndAccount;

    @BindView(R.id.item_make_optometry)
    public HorizontalItemView itemMakeOptometry;

    @BindView(R.id.item_send_and_examine)
    public HorizontalItemView itemSendAndEaxamine;

    @BindView(R.id.item_free_give)
    public HorizontalItemView itemFreeGive;

    @BindView(R.id.item_loose_change)
    public HorizontalItemView itemLooseChange;

    @BindView(R.id.item_service_agreement)
    public HorizontalItemView itemServiceAgreement;

    @BindView(R.id.item_about_maibai)
    public HorizontalItemView itemAboutMaibai;


    @Override
    protected int setContentView() {
        return R.layout.activity_user_guide;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("UserGuideActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("UserGuideActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        // Only the left top-bar button acts; onRightClick is empty.
        topbar.setItemClickListener(this);

        // initView uses the bound row fields, so it runs from init after the top bar is wired.
        initView();
    }

    /**
     * Each label here is the same text onClick passes as the browser title for that row, so the
     * two must change together.
     */
    private void initView() {
        itemGlassQuality.setLeftIcon(R.drawable.ic_user_guide_glass_quality);
        itemGlassQuality.setLeftText("眼镜质量问题");

        itemCashExplain.setLeftIcon(R.drawable.ic_user_guide_cash_explain);
        itemCashExplain.setLeftText("押金说明");

        itemTopupExplain.setLeftIcon(R.drawable.ic_user_guide_topup_explain);
        itemTopupExplain.setLeftText("充值说明");

        itemRegistAndAccount.setLeftIcon(R.drawable.ic_user_guide_regist_and_account);
        itemRegistAndAccount.setLeftText("注册与账号");

        itemMakeOptometry.setLeftIcon(R.drawable.ic_user_guide_make_optometry);
        itemMakeOptometry.setLeftText("预约与验光");

        itemSendAndEaxamine.setLeftIcon(R.drawable.ic_user_guide_send_and_eaxamine);
        itemSendAndEaxamine.setLeftText("配送与验货");

        itemFreeGive.setLeftIcon(R.drawable.ic_user_guide_free_give);
        itemFreeGive.setLeftText("关于免费领取");

        itemLooseChange.setLeftIcon(R.drawable.ic_user_guide_loose_change);
        itemLooseChange.setLeftText("钱包零钱");

        itemServiceAgreement.setLeftIcon(R.drawable.ic_user_guide_service_agreement);
        itemServiceAgreement.setLeftText("服务协议");

        itemAboutMaibai.setLeftIcon(R.drawable.ic_user_guide_about_maibai);
        itemAboutMaibai.setLeftText("关于麦拜");
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    /**
     * Every listed id is also bound with a listener in the binder, and an id added here needs a
     * matching view in the layout.
     */
    @OnClick({R.id.item_glass_quality, R.id.item_cash_explain, R.id.item_topup_exlain, R.id.item_regist_and_account,
                R.id.item_make_optometry, R.id.item_send_and_examine, R.id.item_free_give, R.id.item_loose_change,
                R.id.item_service_agreement, R.id.item_about_maibai
                })
    public void onClick(View v) {
        // Stays null for the glass quality row, which opens a native screen instead of a page
        // address.
        String url = null;
        switch (v.getId()) {
            case R.id.item_glass_quality:
                // Passes null extras because GlassQualityActivity is given no arguments here.
                jumpActivity(this, GlassQualityActivity.class, null);
                break;
            case R.id.item_cash_explain:
                // The question parameter picks the guide page, and rows map in order to 2 through
                // 10. For example, the top-up row gets 3 and the about row gets 10.
                url = "http://h5.guide-host.example:8088/index.html#index?question=2";
                openBrowser(url, "押金说明");
                break;
            case R.id.item_topup_exlain:
                url = "http://h5.guide-host.example:8088/index.html#index?question=3";
                openBrowser(url, "充值说明");
                break;
            case R.id.item_regist_and_account:
                url = "http://h5.guide-host.example:8088/index.html#index?question=4";
                openBrowser(url, "注册与账号");
                break;
            case R.id.item_make_optometry:
                url = "http://h5.guide-host.example:8088/index.html#index?question=5";
                openBrowser(url, "预约与验光");
                break;
            case R.id.item_send_and_examine:
                url = "http://h5.guide-host.example:8088/index.html#index?question=6";
                openBrowser(url, "配送与验货");
                break;
            case R.id.item_free_give:
                url = "http://h5.guide-host.example:8088/index.html#index?question=7";
                openBrowser(url, "关于免费领取");
                break;
            case R.id.item_loose_change:
                url = "http://h5.guide-host.example:8088/index.html#index?question=8";
                openBrowser(url, "钱包零钱");
                break;
            case R.id.item_service_agreement:
                url = "http://h5.guide-host.example:8088/index.html#index?question=9";
                openBrowser(url, "服务协议");
                break;
            case R.id.item_about_maibai:
                url = "http://h5.guide-host.example:8088/index.html#index?question=10";
                openBrowser(url, "关于麦拜");
                break;
            default:
                break;
        }
    }

    /**
     * Packs the title, the url and a user flag of 1 into the extras that jumpActivity hands to
     * BrowserActivity. These string keys are the contract with the receiving screen.
     */
    private void openBrowser(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("user", 1);
        bundle.putString("url", url);
        LogUtils.i("maibai", "open url:" + url);
        jumpActivity(this, BrowserActivity.class, bundle);
    }
}
