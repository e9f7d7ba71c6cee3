/*
 * A LinearLayout that inflates a purchase-status row. It shows five TagView labels whose counts
 * callers set, and reports taps on five containers. The constructor binds the fields and click
 * handling through ButterKnife, so the setters and onClick work only after construction finishes.
 * Every tap goes to one onClick, which passes the tapped view to an optional OnItemClickListener.
 */
package com.android.maibai.my.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.maibai.R;

/**
 * 已购买信息 带小标签的View
 */

public class BuyInformationView extends LinearLayout {

    /**
     * Public because the generated binder assigns these fields directly. They stay null until
     * ButterKnife.bind runs in the constructor.
     */
    @BindView(R.id.label_pay)
    public TagView labelPay;
    @BindView(R.id.label_deliver_goods)
    public TagView labelDeliverGoods;
    @BindView(R.id.label_receive_goods)
    public TagView labelReceiveGoods;
    @BindView(R.id.label_comment)
    public TagView labelComment;
    @BindView(R.id.label_after_sale)
    public TagView labelAfterSale;

    public BuyInformationView(Context context) {
        this(context, null);
    }

    public BuyInformationView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BuyInformationView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the returned view is this layout itself and the inflated
        // children become its children.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_my_but_information, this, true);
        // Binding must follow inflation, because the binder looks up the label and container ids
        // among the freshly added children.
        ButterKnife.bind(this, view);
    }

    /**
     * 设置待支付上多少数字
     *
     * @param count
     */
    public void setWaitPayLabel(int count) {
        // Each of the five setters only forwards the count to its TagView; how the count shows
        // depends on TagView.setCount.
        labelPay.setCount(count);
    }

    /**
     * 设置待发货上多少数字
     *
     * @param count
     */
    public void setDeliverGoodsLabel(int count) {
        labelDeliverGoods.setCount(count);
    }

    /**
     * 设置待收货上多少数字
     *
     * @param count
     */
    public void setReceiveGoodsLabel(int count) {
        labelReceiveGoods.setCount(count);
    }

    /**
     * 设置待评论上多少数字
     *
     * @param count
     */
    public void setCommentLabel(int count) {
        labelComment.setCount(count);
    }

    /**
     * 设置售后上多少数字
     *
     * @param count
     */
    public void setAfterSaleLabel(int count) {
        labelAfterSale.setCount(count);
    }

    /**
     * The same handler serves all five containers. Listeners can tell which one was tapped from
     * v.getId().
     */
    @OnClick({R.id.ll_wait_pay, R.id.ll_send_goods, R.id.ll_receive_goods, R.id.ll_wait_appraise, R.id.ll_after_sale})
    public void onClick(View v) {
        // Without a listener set, taps are silently ignored.
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onBuyInformationClick(v);
        }
    }

    /**
     * Passing null removes the listener; only one listener is held, and a new call replaces the
     * old one.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * Callback for taps on any of the five containers, given the tapped container view.
     */
    public interface OnItemClickListener {
        void onBuyInformationClick(View v);
    }
}
