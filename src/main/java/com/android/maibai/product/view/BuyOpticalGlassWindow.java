/*
 * Shows a popup anchored to the bottom of the screen for choosing a lens specification, with
 * close, customer-service, favourite and buy actions and a member top-up price. The constructor
 * inflates the layout and binds its views, so the setters can be called as soon as the window
 * exists. displayDialog shows the popup and dims the host activity, and the dismiss listener it
 * installs restores full brightness. Callers pass one click listener for all four action views and
 * tell them apart by view id.
 */
package com.android.maibai.product.view;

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
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.maibai.R;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.view.widget.DrawableTextView;

import java.util.List;

/**
 * 选择镜片对话框
 */
public class BuyOpticalGlassWindow extends PopupWindow {
    @BindView(R.id.iv_close)
    public ImageView icClose;//关闭
    @BindView(R.id.radioGroup)
    public RadioGroup radioGroup;//镜片规格
    @BindView(R.id.tv_bottom_client_service)
    public DrawableTextView tv_client_service;//联系客服
    @BindView(R.id.tv_bottom_favor)
    public DrawableTextView tv_favor;//收藏
    @BindView(R.id.tv_money)
    public TextView tvMoney;//充值金额
    @BindView(R.id.tv_buy)
    public TextView tvBuy;//购买



    /**
     * The host activity, whose window is dimmed while the popup shows.
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    private View mContentView;
    private View.OnClickListener mActionListener;

    public BuyOpticalGlassWindow(Activity context) {
        super(context);
        mContext = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.layout_window_buy_optical_glass, null);
        // Binding must come first because the setters use icClose, radioGroup, tvMoney and the
        // other bound fields.
        ButterKnife.bind(this, mContentView);
        setContentView(mContentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setAnimationStyle(R.style.AddDegreeWindow);
        // Older Android releases let a PopupWindow handle outside touches and the back key only
        // when it has a background drawable, even an empty one.
        setBackgroundDrawable(new ColorDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setTouchable(true);
        // Consumes ACTION_OUTSIDE events so they stop here instead of reaching the popup's own
        // handling. Any other event returns false and is processed normally.
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });

    }

    public void displayDialog(View v) {
        // Anchored to the bottom of v's window with no offset. The width is match-parent, so the
        // sheet spans the screen.
        showAtLocation(v, Gravity.BOTTOM, 0, 0);
        lightOff(mContext);
        // Each call registers this listener again, replacing the previous one. It sets alpha back
        // to 1 so the activity is no longer dimmed however the popup closes.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
                lp.alpha = 1f;
                mContext.getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * Sets the activity window to alpha 0.3 so the content behind the popup appears darkened.
     */
    private static void lightOff(Activity context) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.3f;
        context.getWindow().setAttributes(lp);
    }


    /**
     * For example, money 99 shows "充值会员￥99元".
     */
    public void setUserMoney(int money){
        tvMoney.setText("充值会员￥"+money+"元");
    }

    /**
     * Adds three buttons titled "规格0" to "规格2" with ids 0, 1 and 2, then checks id 0 so the first
     * one starts selected. Each call appends three more buttons to the group.
     */
    public void setGlassType(List glasses){
        for (int i=0;i<3;i++){
            radioGroup.addView(generateRadioButton(i,"规格"+i));
        }
        radioGroup.check(0);
    }

    //生成规格选项按钮
    private RadioButton generateRadioButton(int id,String title){
        // Each button gets a right margin and horizontal padding of DensityUtils.dipTopx(10). The
        // radio circle is removed, so the checked state shows only through the red/gray background
        // and white/gray text selectors.
        RadioGroup.LayoutParams lp=new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.FILL_PARENT);
        int margin_lift= DensityUtils.dipTopx(10);
        lp.setMargins(0,0,margin_lift,0);
        RadioButton rb=new RadioButton(mContext);
        rb.setPadding(margin_lift,0,margin_lift,0);
        // The id is the index passed in, which is the value radioGroup.check and any
        // checked-change listener work with.
        rb.setId(id);
        rb.setButtonDrawable(null);
        rb.setText(title);
        rb.setTextColor(mContentView.getResources().getColorStateList(R.color.selector_checked_white_or_gray));
        rb.setBackgroundResource(R.drawable.selector_checked_round_red_or_gray);
        rb.setLayoutParams(lp);
        return rb;
    }

    /**
     * One listener serves close, customer service, favourite and buy, so it must switch on
     * v.getId(). radioGroup and tvMoney get no listener here.
     */
    public void setOnActionListener(View.OnClickListener actionListener) {
        mActionListener = actionListener;
        icClose.setOnClickListener(mActionListener);
        tv_client_service.setOnClickListener(mActionListener);
        tv_favor.setOnClickListener(mActionListener);
        tvBuy.setOnClickListener(mActionListener);
    }
}
