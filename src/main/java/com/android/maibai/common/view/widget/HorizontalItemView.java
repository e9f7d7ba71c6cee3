/*
 * Builds a settings row by inflating horizontal_item_view into this LinearLayout and keeping the
 * icon view and both text views found in it, which the setters then change. The layout must
 * contain iv_left, tv_left and tv_right, because the setters use the views found by those ids.
 */
package com.android.maibai.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.maibai.R;

/**
 * Settings row: left icon (hidden until set), left text, right text (id tv_right) and an arrow.
 */
public class HorizontalItemView extends LinearLayout {

    private ImageView ivLeft;
    private TextView tvLeft;
    private TextView tvRight;

    public HorizontalItemView(Context context) {
        this(context, null);
    }

    public HorizontalItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.horizontal_item_view, this, true);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
    }

    public void setLeftIcon(int resId) {
        ivLeft.setImageResource(resId);
        // Setting an icon also makes the image view visible. A row that never gets an icon keeps
        // the visibility its layout gives it.
        ivLeft.setVisibility(View.VISIBLE);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }

    /**
     * @param colorRes a color resource id, e.g. R.color.app_red
     */
    public void setRightTextColor(int colorRes) {
        // colorRes is looked up through the view's resources before it is applied, so it must be a
        // color resource id and not a color value.
        tvRight.setTextColor(getResources().getColor(colorRes));
    }
}
