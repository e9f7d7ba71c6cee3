/*
 * Shows a settings list whose rows open account-safety or feedback screens, clear cached files,
 * share the app, or log out. A single onClick serves the rows, the exit button and the share
 * popup's buttons, switching on the view id. Clearing the cache asks for confirmation, deletes
 * files on a pool thread, and then hides the loading bar back on the UI thread. The share popup is
 * built on first use and sends the share URL from user info to WeChat. Logging out clears user
 * info, logs out of Ntalker and finishes the screen.
 */
package com.android.maibai.my;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.OnClick;

import cn.xiaoneng.uiapi.Ntalker;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.utils.FileUtils;
import com.android.maibai.common.utils.ShareUtils;
import com.android.maibai.common.utils.ThreadPoolManager;
import com.android.maibai.common.view.widget.AppAlertDialog;
import com.android.maibai.common.view.widget.HorizontalItemView;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

public class SystemSettingActivity extends BaseActivity implements TopBar.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.topbar)
    public TopBar topBar;
    @BindView(R.id.item_clear_cache)
    public HorizontalItemView itemClearCache; // 清除缓存
    @BindView(R.id.item_account_safety)
    public HorizontalItemView itemAccountSafety; // 账户与安全
    @BindView(R.id.item_feedback)
    public HorizontalItemView itemFeedback; // 意见反馈
    @BindView(R.id.item_share_app)
    public HorizontalItemView itemShareApp; // 分享app
    @BindView(R.id.rootview)
    public LinearLayout rootView;

    /**
     * Built on the first cache-clear tap and reused after that, so its button listeners are
     * created only once.
     */
    private AppAlertDialog mDialog;
    /**
     * Created lazily by showShareWindow and kept for later taps; closeShare tolerates it still
     * being null.
     */
    private PopupWindow mShareWindow;
    private ShareUtils shareUtils;

    /**
     * Rebuilt on every exit tap; the button listeners read this field, so they dismiss the newest
     * dialog.
     */
    private AppAlertDialog exitDialog;

    @Override
    protected int setContentView() {
        return R.layout.activity_system_setting;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SystemSettingActivity"); // 统计页面
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SystemSettingActivity");
        MobclickAgent.onPause(this); // 与上面的 onResume 对应
    }

    @Override
    protected void init() {
        topBar.setItemClickListener(this);
        // Created in init because the share-button cases in onClick use it without a null check.
        shareUtils = new ShareUtils(this);
        initView();
    }

    private void initView() {
        itemClearCache.setLeftText("清除缓存");
        itemAccountSafety.setLeftText("账户与安全");
        itemFeedback.setLeftText("意见反馈");
        itemShareApp.setLeftText("分享APP");
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
    }

    /**
     * The popup's buttons are not listed here; they reach this method because showShareWindow sets
     * this activity as their listener.
     */
    @OnClick({R.id.item_clear_cache, R.id.item_account_safety, R.id.item_feedback, R.id.item_share_app, R.id.btn_exit_login})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.item_clear_cache:
                showClearCacheDialog();
                break;
            case R.id.item_account_safety:
                jumpActivity(this, AccountSafetyActivity.class, null);
                break;
            case R.id.item_feedback:
                jumpActivity(this, FeedbackActivity.class, null);
                break;
            case R.id.item_share_app:
                showShareWindow();
                break;
            case R.id.btn_exit_login:
                showExitLoginDialog();
                break;
            case R.id.ib_share_weixin_friend:
                // Second argument is 0 for the friend button and 1 for the zone button; the
                // explicit dismiss makes the closeShare below a no-op, since it checks isShowing.
                shareUtils.shareAppToWeiXin(UserInfo.getShareAndQuestionInfo().getShareAppUrl(), 0);
                mShareWindow.dismiss();
                closeShare();
                break;
            case R.id.ib_share_weixin_zone:
                shareUtils.shareAppToWeiXin(UserInfo.getShareAndQuestionInfo().getShareAppUrl(), 1);
                closeShare();
                break;
            case R.id.ib_close:
                closeShare();
                break;
        }
    }

    /**
     * Null-safe, and dismisses only when the popup is actually showing, so it is safe to call from
     * any share button.
     */
    void closeShare() {
        if (null != mShareWindow && mShareWindow.isShowing()) {
            mShareWindow.dismiss();
        }
    }

    private void showExitLoginDialog() {
        exitDialog = new AppAlertDialog.AppDialogBuilder(this)
                .setMessage("确认退出登录吗？")
                .setPositionButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Local user info is cleared and the Ntalker session is logged out before
                        // the screen closes.
                        UserInfo.clearInfo();
                        Ntalker.getBaseInstance().logout();
                        exitDialog.dismiss();
                        finish();
                    }
                }).setNavigationButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exitDialog.dismiss();
                    }
                }).createDialog();
        // The dialog can only be closed through its two buttons, not by tapping outside it.
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.show();
    }

    /**
     * 显示分享
     */
    private void showShareWindow() {
        if (mShareWindow == null) {
            // rootView supplies layout params for inflation but the view is not attached to it,
            // because the popup hosts it.
            final View windowView = LayoutInflater.from(this).inflate(R.layout.layout_share_window_fullscreen, rootView, false);
            windowView.findViewById(R.id.ib_share_weixin_friend).setOnClickListener(this);
            windowView.findViewById(R.id.ib_share_weixin_zone).setOnClickListener(this);
            windowView.findViewById(R.id.ib_close).setOnClickListener(this);

            // The last argument makes the popup focusable, and the MATCH_PARENT sizes make it fill
            // the screen.
            mShareWindow = new PopupWindow(windowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            mShareWindow.setContentView(windowView);
            mShareWindow.setTouchable(true);
            mShareWindow.setOutsideTouchable(false);

            // Gives the popup a non-null background drawable that has no bitmap to draw.
            mShareWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        }
        // Shown centered over rootView on every call, whether the window was just built or reused.
        mShareWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }

    /**
     * 显示清除缓存窗口
     */
    public void showClearCacheDialog() {
        // The dialog is built once; later taps only call show.
        if (null == mDialog) {
            mDialog = new AppAlertDialog.AppDialogBuilder(this)
                    .setMessage("确认清除缓存吗？")
                    .setPositionButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            clearCache();
                            mDialog.dismiss();
                        }
                    }).setNavigationButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    }).createDialog();
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.show();
    }

    private void clearCache() {
        // The loading bar is shown on the calling UI thread, and the file deletion then runs on a
        // pool thread.
        showLoadingBar("正在清除缓存...");
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                FileUtils.clearSDFile();
                // Runs on the worker thread after clearSDFile returns, so the loading bar stays
                // until the deletion is done.
                clearCacheComplete();
            }
        });
    }

    private void clearCacheComplete() {
        // Posts the dismissal to the UI thread, because this method is called from the worker
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dismissLoadingBar();
            }
        });
    }
}
