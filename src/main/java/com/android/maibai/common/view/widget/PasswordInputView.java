/*
 * Draws a six-box password field over an EditText. onDraw does not call the superclass, so the
 * text itself is never drawn; it draws a border, five dividers and one dot per character entered.
 * The constructor limits input to numeric password characters, at most six, and hides the cursor.
 */
package com.android.maibai.common.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Pay-password field: six boxes, a dot in each for a digit typed. Takes digits only, at most six;
 * the text itself is never drawn.
 */
public class PasswordInputView extends EditText {

    private static final int LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length filter caps the text at six characters, so the dot count never exceeds the
        // boxes drawn.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        setMinimumHeight((int) (44 * density));
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.LTGRAY);
        dotPaint.setColor(Color.BLACK);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();
        float boxWidth = width / LENGTH;
        // The border is inset by one pixel on the right and bottom so its stroke stays inside the
        // view.
        canvas.drawRect(0, 0, width - 1, height - 1, borderPaint);
        for (int i = 1; i < LENGTH; i++) {
            canvas.drawLine(boxWidth * i, 0, boxWidth * i, height, borderPaint);
        }
        int count = getText().length();
        for (int i = 0; i < count; i++) {
            // Dot i sits at the centre of box i. With a width of 300 each box is 50 wide, so the
            // third dot (i = 2) is at x 125, with a radius of 5 dp.
            canvas.drawCircle(boxWidth * i + boxWidth / 2, height / 2, 5 * density, dotPaint);
        }
    }
}
