/*
 * A plus/minus stepper that keeps a float value within a minimum and maximum and shows it through
 * a MessageFormat template. One of the initView overloads must run before a click, setValue or
 * render. They set the template, step, bounds and display mode, and then call setValueToView.
 * Clicks on the add and subtract containers step the value by mbalance and clamp it. Every change
 * ends in setValueToView, which picks the text from isInteger, isZero and shouldTransfer and
 * writes the result into tvContent.
 */
package com.android.maibai.my.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.maibai.R;

import java.text.DecimalFormat;
import java.text.MessageFormat;

public class ChangeNumberButton extends LinearLayout {

    @BindView(R.id.tv_content)
    public TextView tvContent;

    /**
     * The value clicks change. Steps are float additions, so repeated non-integer steps can drift
     * from exact decimals.
     */
    private float mValue;//代表当前值

    private float mbalance;//代表加减浮动值

    /**
     * A MessageFormat pattern whose {0} receives the formatted value. In isZero modes 1 and 2,
     * setValueToView overwrites it on each render.
     */
    private String mFormat;//代表格式化模板

    private float mMaxValue;//代表最大值

    private float mMinValue;//代表最小值

    /**
     * When true, a value of exactly 0 is shown as a fixed text instead of a number.
     */
    private boolean shouldTransfer = false;

    /**
     * Set only by the int overload of initView and never reset. After that overload runs, later
     * float initView calls still take the integer path.
     */
    private boolean isInteger = false;

    /**
     * Display mode for float values; 0 is the default, and the int overload leaves it unchanged.
     */
    private int isZero = 0;

    /**
     * Builds the text in two passes. First s is formatted from the mode. Then s may be replaced by
     * the zero text or the integer form, or mFormat may be replaced by a fixed template, before
     * MessageFormat joins them.
     */
    private void setValueToView() {
        int value = (int) mValue;
        String s = null;
        // Positive values get an explicit plus sign. This float text is replaced below by the
        // plain int when isZero is neither 1 nor 2. For example, 3 with isZero 0 first becomes
        // "+3.0" and then "3".
        if (isInteger) {
            if (mValue <= 0) {
                s = "" + mValue;
            } else {
                s = "+" + mValue;
            }
        } else {
            // Modes 1, 2, 4 and 5 show a signed two-decimal value; modes 3, 6 and 7 show an
            // unsigned rounded whole number. Any other mode uses the raw float text.
            switch (isZero) {
                case 1:
                case 2:
                case 4:
                case 5: {
                    // For example, 1.5 becomes "+1.50" and -0.25 becomes "-0.25".
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足
                    if (mValue <= 0) {
                        s = "" + decimalFormat.format(mValue);
                    } else {
                        s = "+" + decimalFormat.format(mValue);
                    }
                }
                break;
                case 3:
                case 6:
                case 7: {
                    // DecimalFormat rounds half-even here, so 2.6 becomes "3" and 2.5 becomes "2".
                    // Negative values keep their minus sign from the format itself.
                    DecimalFormat decimalFormat = new DecimalFormat("0");//格式化为整数
                    s = "" + decimalFormat.format(mValue);
                }
                break;
                // Plain float concatenation, so 1.5 becomes "1.5" and 2 becomes "2.0".
                default:
                    s = "" + mValue;
                    break;
            }
        }
        // The zero check comes before the template choice. In that case mFormat keeps whatever
        // template the previous render left.
        if (shouldTransfer && mValue == 0) {
            s = "无";
        } else {
            // Modes 1 and 2 replace the caller's template with one picked by exact value match.
            // Values such as 0, ±3, ±6 and ±9 get their own text, and any other value falls back
            // to the generic template of that mode.
            if (isZero == 1 || isZero == 2) {
                if (isZero == 1) {
                    if (mValue == 0) {
                        mFormat = "右眼{0}(平光)";
                    } else if (mValue == -3) {
                        mFormat = "右眼{0}(近视300度)";
                    } else if (mValue == -6) {
                        mFormat = "右眼{0}(近视600度)";
                    } else if (mValue == -9) {
                        mFormat = "右眼{0}(近视900度)";
                    } else if (mValue == -12) {
                        mFormat = "右眼{0}(近视1200度)";
                    } else if (mValue == -15) {
                        mFormat = "右眼{0}(近视1500度)";
                    } else if (mValue == -18) {
                        mFormat = "右眼{0}(近视1800度)";
                    } else if (mValue == 3) {
                        mFormat = "右眼{0}(远视300度)";
                    } else if (mValue == 6) {
                        mFormat = "右眼{0}(远视600度)";
                    } else if (mValue == 9) {
                        mFormat = "右眼{0}(远视900度)";
                    } else {
                        mFormat = "右眼{0}";
                    }
                } else {
                    if (mValue == 0) {
                        mFormat = "左眼{0}(平光)";
                    } else if (mValue == -3) {
                        mFormat = "左眼{0}(近视300度)";
                    } else if (mValue == -6) {
                        mFormat = "左眼{0}(近视600度)";
                    } else if (mValue == -9) {
                        mFormat = "左眼{0}(近视900度)";
                    } else if (mValue == -12) {
                        mFormat = "左眼{0}(近视1200度)";
                    } else if (mValue == -15) {
                        mFormat = "左眼{0}(近视1500度)";
                    } else if (mValue == -18) {
                        mFormat = "左眼{0}(近视1800度)";
                    } else if (mValue == 3) {
                        mFormat = "左眼{0}(远视300度)";
                    } else if (mValue == 6) {
                        mFormat = "左眼{0}(远视600度)";
                    } else if (mValue == 9) {
                        mFormat = "左眼{0}(远视900度)";
                    } else {
                        mFormat = "左眼{0}";
                    }
                }
            } else {
                // Integer mode drops the float text and its plus sign. For example, -2 gives "-2"
                // and 4 gives "4".
                if (isInteger) {
                    s = "" + value;
                }
            }
        }
        // MessageFormat puts s into {0}. A single quote in the template is treated as quoting and
        // is not printed.
        String phone = MessageFormat.format(
                mFormat,
                s);

        tvContent.setText(phone);
    }

    public ChangeNumberButton(Context context) {
        this(context, null);
    }

    public ChangeNumberButton(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeNumberButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_change_number, this, true);
        ButterKnife.bind(this, view);
    }

    /**
     * Shows the add and subtract containers, which the inflated layout may start hidden.
     */
    public void setBtnShow() {
        findViewById(R.id.rl_sub).setVisibility(VISIBLE);
        findViewById(R.id.rl_add).setVisibility(VISIBLE);
    }

    /**
     * Float setup without a display mode. isZero keeps its previous value, which is 0 unless the
     * seven-argument overload ran before. The value given is shown as is, with no clamp to the
     * bounds.
     */
    public void initView(String format, float value, float balance, float maxValue, float minValue, boolean shouldTransfer) {
        this.shouldTransfer = shouldTransfer;
        mbalance = balance;
        mFormat = format;
        mValue = value;
        mMaxValue = maxValue;
        mMinValue = minValue;
        setValueToView();
    }
    /**
     * Same as the six-argument overload but also sets the display mode that setValueToView
     * switches on.
     */
    public void initView(String format, float value, float balance, float maxValue, float minValue, boolean shouldTransfer, int isZero) {
        this.shouldTransfer = shouldTransfer;
        mbalance = balance;
        mFormat = format;
        mValue = value;
        mMaxValue = maxValue;
        mMinValue = minValue;
        this.isZero = isZero;
        setValueToView();
    }
    /**
     * Turns on integer display. The int arguments are stored as floats, and shouldTransfer and
     * isZero keep their earlier values.
     */
    public void initView(String format, int value, int balance, int maxValue, int minValue) {
        isInteger = true;
        mbalance = balance;
        mFormat = format;
        mValue = value;
        mMaxValue = maxValue;
        mMinValue = minValue;
        setValueToView();
    }

    public float getValue() {
        return mValue;
    }

    @OnClick({R.id.rl_add, R.id.rl_sub})
    public void onClick(View v) {
        // Subtract maps to type 1 and add to type 0. Any other id does nothing.
        switch (v.getId()) {
            case R.id.rl_sub:
                changeContent(1);
                break;
            case R.id.rl_add:
                changeContent(0);
                break;
        }
    }

    /**
     * Sets the value directly without clamping to mMinValue or mMaxValue, then re-renders.
     */
    public void setValue(float value) {
        mValue = value;
        setValueToView();
    }

    /**
     * 改变对应文字
     *
     * @param type
     */
    private void changeContent(int type) {
        // For example, with value 2, step 1 and maximum 3, add gives 3; a second add gives 4,
        // which is clamped back to 3.
        if (type == 0) {
            mValue += mbalance;
        } else {
            mValue -= mbalance;
        }
        // The minimum is checked first and the maximum second. If mMinValue exceeds mMaxValue,
        // every step ends at mMaxValue.
        if (mValue <= mMinValue) {
            mValue = mMinValue;
        }
        if (mValue >= mMaxValue) {
            mValue = mMaxValue;
        }
        // Renders after each click, so the displayed text always reflects the clamped value.
        setValueToView();
    }
}
