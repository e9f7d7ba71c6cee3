/*
 * Shows a three-step registration progress header and marks how far the user has got. Each
 * constructor passes through to the three-argument one, which inflates the header layout into this
 * view and finds the three step icons. setRegistFloewComplete then swaps icons to the complete
 * image or enlarges them, depending on the step number.
 */
package com.android.maibai.login.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.maibai.R;
import com.android.maibai.common.utils.DensityUtils;

public class RegistFlowView extends LinearLayout{

    private View mRootView;
    private ImageView iv_pay;
    private ImageView iv_complete;
    private ImageView iv_name;

    public RegistFlowView(Context context) {
        this(context,null);
    }

    public RegistFlowView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public RegistFlowView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Because attachToRoot is true, the returned view is this LinearLayout itself, so the
        // lookups below search the inflated children.
        mRootView = LayoutInflater.from(context).inflate(R.layout.layout_regist_flow_head, this, true);
        iv_pay = (ImageView)mRootView.findViewById(R.id.iv_pay);
        iv_name= (ImageView)mRootView.findViewById(R.id.iv_name);
        iv_complete = (ImageView)mRootView.findViewById(R.id.iv_complete);
    }

    /**
     * Only 2, 3 and 4 change anything; any other index leaves the icons as they are. Nothing is
     * reset first, so changes from an earlier call stay. For example, index 3 marks the first two
     * icons complete and enlarges the third.
     */
    public void setRegistFloewComplete(int flowIndex){
        switch (flowIndex){
            case 2:
                setImageSize(iv_name);
                setImageSize(iv_complete);
                break;
            case 3:
                iv_pay.setImageResource(R.drawable.ic_regist_complete);
                iv_name.setImageResource(R.drawable.ic_regist_complete);
                setImageSize(iv_complete);
                break;
            case 4:
                iv_pay.setImageResource(R.drawable.ic_regist_complete);
                iv_name.setImageResource(R.drawable.ic_regist_complete);
                iv_complete.setImageResource(R.drawable.ic_regist_complete);
                break;
        }
    }

    private void setImageSize(View view) {
        // The cast requires each icon's parent in the inflated layout to be a RelativeLayout; any
        // other parent type throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        // The width and height are both set to 20 dp, converted to pixels for the current screen
        // density.
        int size = DensityUtils.dipTopx(20.0F);
        layoutParams.height = size;
        layoutParams.width = size;
        view.setLayoutParams(layoutParams);
    }
}
