/*
 * Builds the pay dialog in onCreateDialog from the pay_fragment layout, pinned to the bottom of
 * the screen at full width. The callback is handed to the PayPwdView only while the dialog is
 * being created, so setPaySuccessCallBack must be called before the dialog is shown. The content
 * text comes from the fragment's arguments.
 */
package com.android.maibai.common.view.widget.payinput;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.maibai.R;

/**
 * Bottom sheet asking for the pay password: shows the argument "extra_content" (e.g.
 * "支付：¥ 25.00") over a PayPwdView, whose six digits go to the callback. The caller dismisses
 * it once the payment went through; × closes it.
 */
public class PayFragment extends DialogFragment {

    private static final String EXTRA_CONTENT = "extra_content";

    private PayPwdView.InputCallBack mInputCallBack;

    public PayFragment() {
    }

    public void setPaySuccessCallBack(PayPwdView.InputCallBack callBack) {
        mInputCallBack = callBack;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.widgets_bottom_dialog);
        dialog.setContentView(R.layout.pay_fragment);
        // A tap outside does not close the sheet; only the close view or a dismiss by the caller
        // does.
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Without arguments, tv_content keeps the text from its layout. The PayPwdView receives
        // whatever callback is set at this moment, including null.
        if (getArguments() != null) {
            ((TextView) dialog.findViewById(R.id.tv_content)).setText(getArguments().getString(EXTRA_CONTENT));
        }
        ((PayPwdView) dialog.findViewById(R.id.pay_pwd_view)).setInputCallBack(mInputCallBack);
        dialog.findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return dialog;
    }
}
