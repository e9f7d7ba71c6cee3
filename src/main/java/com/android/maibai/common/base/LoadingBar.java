/*
 * Dialog built in code: a centered column with a spinner and a message line. It cannot be
 * cancelled, so only dismiss in code closes it. show(msg) updates the text and opens the dialog
 * only if it is not open, so repeated calls just change the message.
 */
package com.android.maibai.common.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.maibai.R;

/**
 * The modal loading bar of BaseActivity, with an optional message.
 */
class LoadingBar extends Dialog {
    private final TextView message;

    LoadingBar(Context context) {
        super(context, R.style.dialog);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        layout.addView(message);
        setContentView(layout);
        setCancelable(false);
    }

    void show(String msg) {
        message.setText(msg);
        // A null or empty message hides the text line, leaving the spinner alone.
        message.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        // Calls Dialog.show only when needed; while the dialog is open, only the message changes.
        if (!isShowing()) {
            show();
        }
    }
}
