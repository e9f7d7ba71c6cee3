package com.android.maibai.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.android.maibai.R;

/**
 * Two-button confirm dialog: the left button (取消) closes it, the right one (确定) runs the ok
 * listener, which closes the dialog itself.
 */
public class AlertDialog extends Dialog {

    private TextView tvMessage;
    private TextView tvLeft;
    private TextView tvRight;

    public AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.alert_dialog);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    public void setOkListener(View.OnClickListener listener) {
        tvRight.setOnClickListener(listener);
    }

    public void setLeftText(String text) {
        tvLeft.setText(text);
    }

    public void setRightText(String text) {
        tvRight.setText(text);
    }
}
