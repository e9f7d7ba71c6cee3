/*
 * Combines a PasswordInputView with a key pad from pay_pwd_view whose keys are found by tag: "0"
 * to "9" and "del". Every key calls onClick, which edits the field's text directly. When the sixth
 * digit lands, onClick calls the callback that PayFragment set.
 */
package com.android.maibai.common.view.widget.payinput;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.PasswordInputView;

/**
 * Six-box pay-password entry with its own number pad. The sixth digit hands the password to the
 * InputCallBack; 删除 takes back the last digit.
 */
public class PayPwdView extends LinearLayout implements View.OnClickListener {

    private static final int LENGTH = 6;
    private static final String DELETE = "del";

    private PasswordInputView mPassword;
    private InputCallBack mInputCallBack;

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.pay_pwd_view, this, true);
        mPassword = (PasswordInputView) findViewById(R.id.piv_password);
        // Each digit key must carry its digit as a String tag, or findViewWithTag finds no view to
        // attach the listener to.
        for (int i = 0; i <= 9; i++) {
            findViewWithTag(String.valueOf(i)).setOnClickListener(this);
        }
        findViewWithTag(DELETE).setOnClickListener(this);
    }

    void setInputCallBack(InputCallBack callBack) {
        mInputCallBack = callBack;
    }

    @Override
    public void onClick(View v) {
        Editable text = mPassword.getText();
        // The key's tag is the text to append, so key "7" adds the character 7.
        String key = (String) v.getTag();
        if (DELETE.equals(key)) {
            // Delete on empty text does nothing; otherwise it removes only the last character.
            if (text.length() > 0) {
                text.delete(text.length() - 1, text.length());
            }
        } else if (text.length() < LENGTH) {
            text.append(key);
            // The callback fires on the step that reaches six: typing 12345 and then 6 sends
            // "123456". Further digits are ignored until one is deleted, and retyping the sixth
            // digit fires the callback again.
            if (text.length() == LENGTH && mInputCallBack != null) {
                mInputCallBack.onInputFinish(text.toString());
            }
        }
    }
}
