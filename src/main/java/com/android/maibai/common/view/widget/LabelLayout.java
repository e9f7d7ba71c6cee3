/*
 * Lays out tag views left to right in rows, starting a new row when the next tag would pass the
 * available width. The same gap separates tags in a row and separates rows. Both add methods clear
 * the children and inflate one label_layout_item TextView per model. onMeasure and onLayout walk
 * the children with the same wrapping rule.
 */
package com.android.maibai.common.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.beans.HotSearchModel;

import java.util.List;

/**
 * Tags laid out in rows, wrapping to the next row when one is full. A tap on a tag reports its
 * model; a tag made from a plain string carries only its name.
 */
public class LabelLayout extends ViewGroup {

    private final int spacing;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(HotSearchModel model);
    }

    public LabelLayout(Context context) {
        this(context, null);
    }

    public LabelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This is 10 dp in pixels: at density 2.0 it is 20 px, used both between tags and between
        // rows.
        spacing = (int) (10 * getResources().getDisplayMetrics().density);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Replaces the tags with these models.
     */
    public void addLabelModels(List<HotSearchModel> models) {
        clearTags();
        for (HotSearchModel model : models) {
            addLabel(model);
        }
    }

    /**
     * Replaces the tags with these names.
     */
    public void addLabels(List<String> labels) {
        clearTags();
        for (String label : labels) {
            // A plain string becomes a model with only its tag name set, and that model is what
            // the listener receives on a tap.
            HotSearchModel model = new HotSearchModel();
            model.setTagName(label);
            addLabel(model);
        }
    }

    public void clearTags() {
        removeAllViews();
    }

    private void addLabel(final HotSearchModel model) {
        // The view is inflated against this parent so the item layout's params apply, but it is
        // not attached; addView attaches it below.
        TextView label = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.label_layout_item, this, false);
        label.setText(model.getTagName());
        label.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one set after the tags were added still
                // receives their taps.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(model);
                }
            }
        });
        addView(label);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no width limit tags never wrap. Otherwise the limit is the given size less the
        // horizontal padding.
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            // The x > 0 test keeps a tag wider than the limit on a row by itself instead of
            // leaving an empty row above it. Example with maxWidth 300, spacing 20 and widths 120,
            // 120, 80: the second tag ends at 260, and the third would end at 360, which is more
            // than 300, so it moves to x 0 of the next row.
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            x += w;
            // Row width is recorded before the trailing gap is added, so no spacing is counted
            // after the last tag of a row.
            usedWidth = Math.max(usedWidth, x);
            x += spacing;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        int width = usedWidth + getPaddingLeft() + getPaddingRight();
        // y is the top of the last row, so that row's height is added once; resolveSize then fits
        // the total to the parent's spec.
        int height = y + lineHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Children are placed at their measured sizes, wrapped against the width actually given
        // and offset by the left and top padding.
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                x = 0;
                y += lineHeight + spacing;
                lineHeight = 0;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w + spacing;
            lineHeight = Math.max(lineHeight, h);
        }
    }
}
