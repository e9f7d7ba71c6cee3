/*
 * Bottom PopupWindow that lists share platforms in a three-column grid. Callers set the items and
 * the dark flag, then call commit to build the view, then showPopupwindow. Clicking a cell sends
 * the stored title, message and URL to SharedManager according to the cell's platform, then
 * dismisses. With the dark flag set, the activity window is dimmed while the popup is open and
 * restored when it is dismissed.
 */
package com.android.maibai.common.shared;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.DensityUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>分享PopupWindow</p >
 */

public class SharedWindow extends PopupWindow implements View.OnClickListener {
    private Context mContext;
    private Activity mActivity;
    /**
     * Read both when showing, to dim, and in the dismiss listener, to restore, so the two steps
     * stay paired only if it is unchanged while the popup is open.
     */
    private Boolean isDark = false;
    private String mTitle = "";
    private List<SharedModel> mSharedModels;


    /**
     * These defaults are what gets shared if setSharedContent is not called before a click.
     */
    private String mSharedTitle = "测试";
    private String mSharedMessage = "测试";
    private String mSharedUrl = "https://www.baidu.com";
    private OnSelectItemListener mOnSelectItemListener;

    public SharedWindow(Activity context) {
        // Full screen width; height wraps the inflated content.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mContext = context;
        this.mActivity = context;
        this.mSharedModels = new ArrayList<>();
    }

    /**
     * commit gives this list to the adapter, but clicks index the field at click time, so
     * replacing it after commit lets a position point into a different list.
     */
    public void setSharedItem(List<SharedModel> mDatas) {
        this.mSharedModels = mDatas;
    }

    public void setScreenToDark(boolean isDark) {
        this.isDark = isDark;
    }

    public void setOnSelectItemListener(OnSelectItemListener mOnSelectItemListener) {
        this.mOnSelectItemListener = mOnSelectItemListener;
    }

    /**
     * Each call inflates a new content view; it has to run before showPopupwindow or there is
     * nothing to show.
     */
    public void commit() {
        initPopupWindow();
    }

    /**
     * Read only when an item is clicked, so it can be called before or after commit.
     */
    public void setSharedContent(String mTitle, String mMessage, String mUrl) {
        this.mSharedTitle = mTitle;
        this.mSharedMessage = mMessage;
        this.mSharedUrl = mUrl;
    }

    public void setTitle(String title) {
        this.mTitle = title;
    }

    /**
     * Works as a toggle: a call while showing dismisses. The cast holds because the constructor
     * only accepts an Activity.
     */
    public void showPopupwindow(View ParentView) {
        if (isShowing()) {
            dismiss();
        } else {
            AppUtils.closeSoftInput((Activity) mContext);
            showAtLocation(ParentView, Gravity.BOTTOM, 0, 0);

            if (isDark)
                setWindowBackground(0.5f);
        }
    }

    private void initPopupWindow() {
        // Set together with setOutsideTouchable so a touch outside the popup dismisses it.
        Drawable drawable = mContext.getResources().getDrawable(R.color.windowBackground);
        View popupwindowView = getPopupView();
        this.setContentView(popupwindowView);
        this.setAnimationStyle(R.style.sharedWindowAnim);
        this.setBackgroundDrawable(drawable);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores full opacity only when showing dimmed the window.
                if (isDark)
                    setWindowBackground(1f);
            }
        });
    }

    private View getPopupView() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View layout = layoutInflater.inflate(R.layout.layout_shared_window, null);
        GridView glShared = layout.findViewById(R.id.gl_shared);
        // The column count also sets the cell size on the next line, for example a 1080 px wide
        // screen gives 1080 / 3 = 360 px square cells.
        glShared.setNumColumns(3);
        glShared.setAdapter(new SharedAdapter(mSharedModels, layoutInflater, DensityUtils.getScreenWidth(mContext) / glShared.getNumColumns()));
        glShared.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SharedModel sharedModel = mSharedModels.get(position);
                // Platforms with no branch here, such as SINA, only dismiss.
                if (sharedModel.platform == SharedManager.SharedPlatform.WX_SESSION)
                    SharedManager.getInstance().sharedWXSession(mSharedTitle, mSharedMessage, mSharedUrl);
                else if (sharedModel.platform == SharedManager.SharedPlatform.WX_TIME_LINE)
                    SharedManager.getInstance().sharedWXTimeLine(mSharedTitle, mSharedMessage, mSharedUrl);
                else if (sharedModel.platform == SharedManager.SharedPlatform.QQ_ZONE)
                    SharedManager.getInstance().sharedQQZone(mActivity, mSharedTitle, mSharedMessage, mSharedUrl);

                // Dismissing runs the dismiss listener, which undoes any dimming.
                dismiss();
            }
        });

        return layout;
    }

    /**
     * Sets alpha on the activity window's attributes: 0.5 when shown dark, 1 on dismiss.
     */
    private void setWindowBackground(float alpha) {
        WindowManager.LayoutParams params = mActivity.getWindow().getAttributes();
        params.alpha = alpha;
        mActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mActivity.getWindow().setAttributes(params);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    public interface OnSelectItemListener {
        void SelectItemListener(int position);
    }

    /**
     * Static nested class, so it keeps no reference to the window; it holds the inflater only
     * weakly.
     */
    static class SharedAdapter extends BaseAdapter {
        private List<SharedModel> datas;
        private WeakReference<LayoutInflater> layoutInflater;
        private int mWidth;


        public SharedAdapter(List<SharedModel> datas, LayoutInflater layoutInflater, int width) {
            this.datas = datas;
            this.layoutInflater = new WeakReference<>(layoutInflater);
            this.mWidth = width;
        }


        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public Object getItem(int position) {
            return datas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the click handler works from position alone.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // If the inflater has been collected, the incoming convertView is returned unchanged.
            if (layoutInflater.get() != null) {
                convertView = layoutInflater.get().inflate(R.layout.item_shared, parent, false);
                // Makes each cell a square mWidth by mWidth, matching one column's share of the
                // screen width.
                convertView.setLayoutParams(new AbsListView.LayoutParams(mWidth, mWidth));
                ImageView ivIcon = convertView.findViewById(R.id.iv_icon);
                TextView tvName = convertView.findViewById(R.id.tv_name);
                ivIcon.setImageResource(datas.get(position).iconRes);
                tvName.setText(datas.get(position).name);
            }
            return convertView;
        }
    }
}
