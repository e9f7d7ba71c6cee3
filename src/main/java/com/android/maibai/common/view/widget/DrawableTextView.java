/*
 * A TextView whose compound drawables can be drawn at custom pixel sizes per side. On inflation,
 * init reads a width and height for each side from the DrawableTextView styled attributes. It then
 * resizes the existing compound drawables to those sizes and reapplies them. setDrawable loads a
 * drawable by resource id into one side and sizes it the same way; the left width and height
 * setters feed that later sizing. A side keeps its drawable's own bounds unless both its width and
 * its height are set.
 */
package com.android.maibai.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.maibai.R;

/**
 * 丰富TextView的drawable，支持自定义样式
 */
public class DrawableTextView extends TextView {

    //左边drawable高宽
    private int leftHeight = -1;
    /**
     * -1 means "not set": setImageSize applies a side's size only when neither of its values is
     * -1.
     */
    private int leftWidth = -1;

    //右边drawable高宽
    private int rightHeight = -1;
    private int rightWidth = -1;

    //上边drawable高宽
    private int topHeight = -1;
    private int topWidth = -1;

    //下边drawable高宽
    private int bottomHeight = -1;
    private int bottomWidth = -1;

    /**
     * This constructor skips init, so every size stays -1 until the setters are used.
     */
    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attributeSet, int defStyleAttr){
        TypedArray array= context.obtainStyledAttributes(attributeSet, R.styleable.DrawableTextView, defStyleAttr, 0);
        if(array !=null){
            int maxIndex = array.getIndexCount();
            for(int i = 0; i < maxIndex; i++){
                // 属性在 R.styleable.DrawableTextView 中的下标
                int attr = array.getIndex(i);
                // Each branch reads a pixel size with -1 as the fallback, which matches the
                // not-set marker of the fields.
                if(attr == 6){
                    bottomHeight = array.getDimensionPixelSize(attr, -1);
                } else if(attr == 7){
                    bottomWidth = array.getDimensionPixelSize(attr, -1);
                } else if(attr == 0){
                    leftHeight = array.getDimensionPixelSize(attr, -1);
                } else if(attr == 1){
                    leftWidth = array.getDimensionPixelSize(attr, -1);
                } else if(attr == 2){
                    rightHeight = array.getDimensionPixelSize(attr, -1);
                } else if(attr == 3){
                    rightWidth = array.getDimensionPixelSize(attr, -1);
                } else if(attr == 4){
                    topHeight = array.getDimensionPixelSize(attr, -1);
                } else if(attr == 5){
                    topWidth = array.getDimensionPixelSize(attr, -1);
                }
            }
            int index = 0;
            // getCompoundDrawables returns left, top, right, bottom in that order, so the running
            // index matches setImageSize's location codes 0 to 3. setImageSize ignores null sides.
            for(Drawable drawable : getCompoundDrawables()){
                setImageSize(drawable, index++);
            }
            Drawable[] drawables = getCompoundDrawables();
            // The drawables were resized in place, so they are set again for the view to pick up
            // their new bounds.
            setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
        }

    }

    /**
     * 设置TextView的drawable
     * @param location 0：drawableLeft 1：drawableTop 2：drawableRight 3：drawableBottom
     * @param id  drawable资源ID
     */
    public void setDrawable(int location, int id){
        // Any id other than -1 replaces one side. An id of -1 clears all four sides, not only the
        // one at location. A location outside 0 to 3 loads the drawable but sets nothing.
        if(id != -1){
            Drawable drawable = getContext().getResources().getDrawable(id);
            // Starts from the intrinsic size so that an unconfigured side still gets valid bounds.
            // For example, a 48x48 drawable at location 0 with leftWidth 24 and leftHeight 24 ends
            // with bounds 0,0,24,24.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            Drawable[] drawables = getCompoundDrawables();
            setImageSize(drawable, location);
            switch (location){
                case 0:
                    setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3]);
                    break;
                case 1:
                    setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
                    break;
                case 2:
                    setCompoundDrawables(drawables[0], drawables[1], drawable, drawables[3]);
                    break;
                case 3:
                    setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawable);
                    break;
            }
        } else {
            setCompoundDrawables(null, null, null, null);
        }
    }


    /**
     * Delegates unchanged to setDrawable.
     */
    public void setPositionDrawable(int location, int id){
        setDrawable(location, id);
    }

    /**
     *  设置合适的图片大小
     * @param drawable 图片
     * @param location 0：drawableLeft 1：drawableTop 2：drawableRight 3：drawableBottom
     */
    private void setImageSize(Drawable drawable, int location){
        if(drawable != null){
            int height = -1;
            int width = -1;
            switch (location){
                case 0:
                    height = leftHeight;
                    width = leftWidth;
                    break;
                case 1:
                    height = topHeight;
                    width = topWidth;
                    break;
                case 2:
                    height = rightHeight;
                    width = rightWidth;
                    break;
                case 3:
                    height = bottomHeight;
                    width = bottomWidth;
                    break;
            }
            // Both values must be set; for example, leftWidth 30 with leftHeight -1 leaves the
            // bounds as they were.
            if(width != -1 && height != -1){
                drawable.setBounds(0, 0, width, height);
            }
        }
    }


    /**
     * 设置drawableLeft的drawable的高
     * @param leftHeight
     */
    public void setLeftHeight(int leftHeight) {
        // Only stores the value; it affects the next left drawable that setDrawable sizes, not the
        // one already shown.
        this.leftHeight = leftHeight;
    }

    /**
     * 设置drawableLeft的drawable的宽
     * @param leftWidth
     */
    public void setLeftWidth(int leftWidth) {
        this.leftWidth = leftWidth;
    }



}
