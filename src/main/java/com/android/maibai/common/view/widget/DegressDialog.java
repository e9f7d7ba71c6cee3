/*
 * Shows the prescription details of a shopping-cart item in a Dialog that uses the caller's theme.
 * init sets the layout, caches eight TextViews and makes a tap on the root view dismiss the
 * dialog. setData then copies the item's rule values into those views, each with a fixed label.
 */
package com.android.maibai.common.view.widget;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.view.View;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.beans.ShoppingCartModel;

public class DegressDialog extends Dialog {


    private TextView tvLeftEyeDegree;
    private TextView tvRightEyeDegree;
    private TextView tvEyeDistance;
    private TextView tvSanGuangLeft;
    private TextView tvSanGuangRight;
    private TextView tvZhouWeiLeft;
    private TextView tvZhouWeiRight;
    private TextView tvAddress;


    /**
     * A theme must always be given; there is no constructor with a default style.
     */
    public DegressDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();

    }

    private void init() {
        setContentView(R.layout.degress_dialog);
        tvLeftEyeDegree = (TextView) findViewById(R.id.tv_left_eye_degree);
        tvRightEyeDegree = (TextView) findViewById(R.id.tv_right_eye_degree);
        tvEyeDistance = (TextView) findViewById(R.id.tv_eye_distance);
        tvSanGuangLeft = (TextView) findViewById(R.id.tv_left_eye_astigmatism);
        tvSanGuangRight = (TextView) findViewById(R.id.tv_right_eye_astigmatism);
        tvZhouWeiLeft = (TextView) findViewById(R.id.tv_left_eye_axial);
        tvZhouWeiRight = (TextView) findViewById(R.id.tv_right_eye_axial);
        tvAddress = (TextView) findViewById(R.id.tv_address);
        // rl_dialog_root must exist in degress_dialog, otherwise findViewById returns null and
        // this call throws.
        findViewById(R.id.rl_dialog_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * model and its getMyRule() result must be non-null, or the first lookup or setText throws.
     * Each view is written from the getter named on its own line.
     */
    public void setData(ShoppingCartModel model) {
        ShoppingCartModel.RuleInfo myRule = model.getMyRule();
        tvLeftEyeDegree.setText("右眼" + myRule.getRightSize());
        tvRightEyeDegree.setText("左眼" + myRule.getLeftSize());
        // Concatenating with "" turns the distance into a String whatever its type, so
        // setText(CharSequence) is chosen rather than an int resource-id overload.
        tvEyeDistance.setText("" + myRule.getEyeDistance());
        tvSanGuangLeft.setText("右眼" + myRule.getRightLightSize());
        tvSanGuangRight.setText("左眼" + myRule.getLeftLightSize());
        tvZhouWeiLeft.setText("右眼" + myRule.getRightLocal());
        tvZhouWeiRight.setText("左眼" + myRule.getLeftLocal());

        tvAddress.setText(myRule.getFromSource());
    }
}
