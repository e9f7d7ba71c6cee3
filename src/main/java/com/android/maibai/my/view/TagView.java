/*
 * Styles a TextView in code as a small white-on-background badge, shows a count in it and hides
 * itself when the count is not positive.
 */
package com.android.maibai.my.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.android.maibai.R;

/**
 * Count badge of an order-status entry: a red dot with the number, hidden while the count is 0.
 */
public class TagView extends TextView {

    public TagView(Context context) {
        this(context, null);
    }

    public TagView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 16 dp minimum in both directions keeps a single digit square; longer numbers widen
        // the badge.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        setMinWidth(size);
        setMinHeight(size);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setBackgroundResource(R.drawable.widgets_bg_tag_view);
        setCount(0);
    }

    public void setCount(int count) {
        setText(String.valueOf(count));
        // Counts of 0 or below set GONE, so the badge takes no space in layout; the text is
        // updated either way.
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
