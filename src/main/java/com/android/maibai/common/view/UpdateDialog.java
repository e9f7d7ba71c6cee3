/*
 * A themed update prompt whose views are looked up once in init and then changed through setters
 * for the message, the button labels and the OK click. Cancel always dismisses. The OK button does
 * nothing until setOkListener is called, and that listener must handle any dismissal.
 */
package com.android.maibai.common.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.maibai.R;

/**
 * 更新提示的Dialog
 */

public class UpdateDialog extends Dialog {

    private TextView tvMsg;
    private Button btnUpdate;
    private Button btnCancel;

    public UpdateDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        this.setContentView(R.layout.update_dialog);
        tvMsg = (TextView) this.findViewById(R.id.tv_msg);
        btnUpdate = (Button) this.findViewById(R.id.btn_ok);
        btnCancel = (Button) this.findViewById(R.id.btn_cancel);
        // 取消更新
        this.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void setMessage(String msg) {
        tvMsg.setText(msg);
    }

    public void setOkListener(View.OnClickListener listener) {
        // Replaces any earlier listener; the dialog does not dismiss itself when OK is tapped.
        btnUpdate.setOnClickListener(listener);
    }

    //设置左侧按钮的文字
    public void setLeftText(String left) {
        btnCancel.setText(left);
    }

    //设置右侧按钮的文字
    public void setRightText(String right) {
        btnUpdate.setText(right);
    }
}
