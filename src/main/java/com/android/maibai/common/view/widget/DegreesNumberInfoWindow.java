/*
 * Shows order prescription details in a popup at the bottom of an Activity and dims the Activity
 * while it is open. The constructor inflates the layout, binds the view fields through
 * ButterKnife, and makes the popup full width, content height, focusable and outside-touchable.
 * displayDialog shows the popup, lowers the window alpha to 0.3 and installs a dismiss listener
 * that restores it to 1. It then fills the text views. Closing through the icon or any other
 * dismiss ends in that listener.
 */
package com.android.maibai.common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.maibai.R;
import com.android.maibai.common.beans.CreateOrderModel;

/**
 * 详细参数弹出窗口
 */
public class DegreesNumberInfoWindow extends PopupWindow implements PopupWindow.OnDismissListener{

    /*详细参数*/
    @BindView(R.id.tv_left_eye_degree)
    public TextView tv_left_eye_degree;

    @BindView(R.id.tv_right_eye_degree)
    public TextView tv_right_eye_degree;

    @BindView(R.id.tv_eye_distance)
    public TextView tv_eye_distance;

    @BindView(R.id.tv_left_eye_astigmatism)
    public TextView tv_left_eye_astigmatism;

    @BindView(R.id.tv_right_eye_astigmatism)
    public TextView tv_right_eye_astigmatism;

    @BindView(R.id.tv_left_eye_axial)
    public TextView tv_left_eye_axial;

    @BindView(R.id.tv_right_eye_axial)
    public TextView tv_right_eye_axial;

    @BindView(R.id.tv_address)
    public TextView tv_address;

    @BindView(R.id.iv_close)
    public ImageView icClose;


    private View mContentView;

    private Activity mContext;

    private LayoutInflater mInflater;


    public DegreesNumberInfoWindow(Activity context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.layout_degrees_number_info, null);
        // Binding has to happen before initView, which writes to these fields; the generated
        // binder throws if any bound id is missing from the layout.
        ButterKnife.bind(this, mContentView);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AddDegreeWindow);
        // An empty ColorDrawable gives the popup a transparent background.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);

        // ACTION_OUTSIDE events are consumed here and never reach the popup's own touch handling;
        // every other event returns false and is processed normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

        // The window itself is the listener, and its onDismiss is empty. displayDialog replaces
        // it.
        setOnDismissListener(this);
    }


    public void displayDialog(View parentView, CreateOrderModel.MyRule myRule) {
        // parentView supplies the window to attach to. Gravity.BOTTOM with offsets 0,0 puts the
        // popup on the bottom edge.
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        lightOff(mContext);
        // Replaces the constructor's listener, so every dismiss, from the close icon or elsewhere,
        // resets the alpha that lightOff lowered.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });

        // Runs after the popup is shown. With a null myRule, the texts keep their layout values
        // and only the close listener is attached.
        initView(myRule);
    }

    @Override
    public void onDismiss() {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    private void initView(CreateOrderModel.MyRule myRule) {

        if (myRule != null) {
            // Each text is a fixed label followed by the getter's value; concatenation writes
            // "null" if a getter returns null.
            tv_left_eye_degree.setText("左眼" + myRule.getLeftSize());
            tv_right_eye_degree.setText("右眼" + myRule.getRightSize());
            tv_eye_distance.setText("瞳距" + myRule.getEyeDistance());
            tv_left_eye_astigmatism.setText("左眼" + myRule.getLeftLightSize());
            tv_right_eye_astigmatism.setText("右眼" + myRule.getRightLightSize());
            tv_left_eye_axial.setText("左眼" + myRule.getLeftLocal());
            tv_right_eye_axial.setText("右眼" + myRule.getRightLocal());

            tv_address.setText(myRule.getFromSource());
        }

        icClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Dims by lowering the alpha of the whole Activity window to 0.3. The listener set in
     * displayDialog sets it back to 1 on dismiss.
     */
    private static void lightOff(Activity context) {
        WindowManager.LayoutParams layoutParams = context.getWindow().getAttributes();
        layoutParams.alpha = 0.3f;
        context.getWindow().setAttributes(layoutParams);
    }

}
