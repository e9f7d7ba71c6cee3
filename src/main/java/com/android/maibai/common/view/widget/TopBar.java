/*
 * Builds a title bar from layout_topbar with a left icon, a centre title shown as text or a logo,
 * a right icon or text, and an optional bottom divider. The three-argument constructor reads the
 * XML attributes into fields, inflates the layout into this view, binds the child views, then
 * applies the attributes in initView. initView needs both the fields and the bound views, so that
 * order is required. Taps on the left and right areas come back to onClick, which forwards them to
 * the registered OnItemClickListener. The public setters change the same views after construction.
 */
package com.android.maibai.common.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.maibai.R;
import com.android.maibai.common.utils.StringUtils;

public class TopBar extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.rl_left)
    public RelativeLayout rl_left;
    @BindView(R.id.ll_right)
    public LinearLayout ll_right;
    @BindView(R.id.iv_left)
    public ImageView iv_left;
    @BindView(R.id.iv_right)
    public ImageView iv_right;
    @BindView(R.id.iv_title_logo)
    public ImageView iv_title_logo;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_right)
    public TextView tv_right;
    @BindView(R.id.divider)
    public View divider;


    private String mTitleText;
    private String mRightText;

    private View mRootView;
    /**
     * Resource ids and colours read from XML, where -1 means the attribute was absent; initView
     * skips or hides the matching view in that case.
     */
    private int mIconTitleLogoRes;
    private int mIconLeftRes;
    private int mIconRightRes;
    private int mTitleTextColor;
    private int mRightTextColor;
    private boolean showDivider;
    private int mHintColor;

    private OnItemClickListener mOnClickListener;


    /**
     * Receives taps on the left area and the right area; either callback is skipped while no
     * listener is set.
     */
    public interface OnItemClickListener {
        void onRightClick(View v);

        void onLeftClick(View v);
    }


    public TopBar(Context context) {
        this(context, null);
    }

    public TopBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        getAttribute(context, attrs);
        // attachToRoot is true, so the layout becomes this view's first child and the returned
        // root is this TopBar itself, which is what ButterKnife then searches.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_topbar, this, true);
        ButterKnife.bind(this, mRootView);
        initView();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        View child = getChildAt(0);
        measureChild(child, widthMeasureSpec, heightMeasureSpec);
        int width = child.getMeasuredWidth();
        int height = child.getMeasuredHeight();

        setMeasuredDimension((widthMode == MeasureSpec.EXACTLY) ? widthSize : width,
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : height);
    }

    /**
     * The right side shows the icon when one is set, else the text, else neither; the title shows
     * the logo first, then the text. The hint colour runs last, so when set it replaces any title
     * or right-text colour applied above.
     */
    private void initView() {
        if (mIconLeftRes != -1) {
            iv_left.setImageResource(mIconLeftRes);
        } else {
            iv_left.setVisibility(GONE);
        }
        if (mIconRightRes != -1) {
            iv_right.setVisibility(VISIBLE);
            iv_right.setImageResource(mIconRightRes);
        } else {
            iv_right.setVisibility(GONE);
            if (!StringUtils.isEmpty(mRightText)) {
                tv_right.setText(mRightText);
                if (mRightTextColor != -1) {
                    tv_right.setTextColor(mRightTextColor);
                }
            } else {
                tv_right.setVisibility(GONE);
            }
        }
        if (mIconTitleLogoRes != -1) {
            iv_title_logo.setImageResource(mIconTitleLogoRes);
            tv_title.setVisibility(GONE);
            iv_title_logo.setVisibility(VISIBLE);
        } else if (!StringUtils.isEmpty(mTitleText)) {
            tv_title.setText(mTitleText);
            iv_title_logo.setVisibility(GONE);
            tv_title.setVisibility(VISIBLE);
            if (mTitleTextColor != -1) {
                tv_title.setTextColor(mTitleTextColor);
            }
        } else {
            tv_title.setVisibility(GONE);
        }

        if (showDivider) {
            divider.setVisibility(VISIBLE);
        } else {
            divider.setVisibility(GONE);
        }
        if (mHintColor != -1) {
            setHintColor(mHintColor);
        }
        rl_left.setOnClickListener(this);
        ll_right.setOnClickListener(this);

    }

    private void getAttribute(Context context, AttributeSet attrs) {
        // Unset attributes fall back to -1 for ids and colours, null for strings and false for the
        // divider; the array is recycled once read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TopBar);
        if (typedArray != null) {
            // Indices into R.styleable.TopBar
            mIconTitleLogoRes = typedArray.getResourceId(1, -1);
            mIconLeftRes = typedArray.getResourceId(2, -1);
            mIconRightRes = typedArray.getResourceId(3, -1);
            mTitleText = typedArray.getString(0);
            mTitleTextColor = typedArray.getColor(4, -1);
            mRightText = typedArray.getString(5);
            mRightTextColor = typedArray.getColor(6, -1);
            showDivider = typedArray.getBoolean(8, false);
            mHintColor = typedArray.getColor(7, -1);

            typedArray.recycle();
        }
    }

    public void setItemClickListener(OnItemClickListener listener) {
        mOnClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_right:
                if (mOnClickListener != null) {
                    mOnClickListener.onRightClick(v);
                }
                break;
            case R.id.rl_left:
                if (mOnClickListener != null) {
                    mOnClickListener.onLeftClick(v);
                }
                break;
            default:
                break;
        }
    }


    /**
     * 设置左侧图标
     *
     * @param drawableId
     */
    public void setLeftIcon(int drawableId) {
        // A value of -1 hides the left icon instead of loading a resource.
        if (iv_left != null && drawableId != -1) {
            iv_left.setImageResource(drawableId);
            iv_left.setVisibility(VISIBLE);
        } else {
            iv_left.setVisibility(GONE);
        }
    }

    /**
     * 设置右侧图标
     *
     * @param drawableId 资源id
     */
    public void setRightIcon(int drawableId) {
        // An icon replaces the right text: the text is hidden before the icon is shown.
        if (iv_right != null && drawableId != -1 && tv_right != null) {
            tv_right.setVisibility(GONE);
            iv_right.setImageResource(drawableId);
            iv_right.setVisibility(VISIBLE);
        } else {
            iv_right.setVisibility(GONE);
        }
    }

    /**
     * @param text 右侧文字
     */
    public void setRightText(String text) {
        // Text replaces the right icon, the reverse of setRightIcon.
        if (tv_right != null && iv_right != null) {
            iv_right.setVisibility(GONE);
            tv_right.setVisibility(VISIBLE);
            tv_right.setText(text);
        }
    }

    /**
     * 设置TITLE
     *
     * @param text
     */
    public void setTitleText(String text) {
        // Leaves iv_title_logo as it is, so a logo shown earlier stays visible as well.
        if (tv_title != null) {
            tv_title.setVisibility(VISIBLE);
            tv_title.setText(text);
        }
    }

    /**
     * 标题处为图片
     *
     * @param imgRes 标题处为图片
     */
    public void setTitleLogo(int imgRes) {
        // The logo replaces the title text, which is hidden first.
        if (iv_title_logo != null && tv_title != null) {
            tv_title.setVisibility(GONE);
            iv_title_logo.setVisibility(VISIBLE);
            iv_title_logo.setImageResource(imgRes);
        }
    }

    /**
     * 控制底部分割线显示
     *
     * @param isShow
     */
    public void setDivider(boolean isShow) {
        if (divider != null) {
            int visibility = isShow ? View.VISIBLE : View.GONE;
            divider.setVisibility(visibility);
        }
    }

    /**
     * Tints both icons and sets both texts to one colour, overriding colours from XML or earlier
     * calls; views that are not bound are skipped.
     */
    public void setHintColor(int color) {
        if (iv_left != null) {
            iv_left.setColorFilter(color);
        }
        if (tv_title != null) {
            tv_title.setTextColor(color);
        }
        if (iv_right != null) {
            iv_right.setColorFilter(color);
        }
        if (tv_right != null) {
            tv_right.setTextColor(color);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so a hidden bar takes no space in its parent.
     */
    public void showOrHidden(boolean isShow){
        setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
}
