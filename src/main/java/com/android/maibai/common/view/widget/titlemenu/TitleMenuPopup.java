/*
 * A PopupWindow whose content is the LinearLayout from title_menu_popup. addAction inflates one
 * TextView per item into it, and show drops it below the anchor. Each item's click listener
 * captures the item and its index, dismisses the popup and then calls whichever listener is set at
 * that moment.
 */
package com.android.maibai.common.view.widget.titlemenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.maibai.R;

/**
 * Drop-down menu under a title-bar button. A tap closes the menu and reports the item with its
 * position in the order the items were added.
 */
public class TitleMenuPopup extends PopupWindow {

    private Context mContext;
    private LinearLayout mItemLayout;
    private OnItemOnClickListener mItemOnClickListener;

    public interface OnItemOnClickListener {
        void onItemClick(ActionItem item, int position);
    }

    public TitleMenuPopup(Context context, int width, int height) {
        super(context);
        mContext = context;
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        setOutsideTouchable(true);
        // Focusable and outside-touchable let a tap outside close the popup. The transparent
        // drawable leaves only the content's own background visible.
        setBackgroundDrawable(new ColorDrawable(0));
        mItemLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.title_menu_popup, null);
        setContentView(mItemLayout);
    }

    public void addAction(final ActionItem action) {
        // The position is the child count before adding, so items are numbered 0, 1, 2 in the
        // order added, provided the layout holds no other children.
        final int position = mItemLayout.getChildCount();
        TextView item = (TextView) LayoutInflater.from(mContext).inflate(R.layout.title_menu_popup_item, mItemLayout, false);
        item.setText(action.mTitle);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is dismissed on every item tap, even when no listener is set.
                dismiss();
                if (mItemOnClickListener != null) {
                    mItemOnClickListener.onItemClick(action, position);
                }
            }
        });
        mItemLayout.addView(item);
    }

    public void setItemOnClickListener(OnItemOnClickListener listener) {
        mItemOnClickListener = listener;
    }

    public void show(View anchor) {
        showAsDropDown(anchor);
    }
}
