/*
 * Adapter for the payment-detail list, where each row shows a payment's description, time, amount
 * with a yuan suffix, and method. createViewHolder inflates the row layout, and setData copies the
 * item's four values into the bound text views.
 */
package com.android.maibai.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.BagDetailItemModel;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

/**
 * 明细列表 适配器
 */

public class BagDetailAdapter extends BaseRecyclerViewAdapter {
    public BagDetailAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The parent is passed only for layout params; the RecyclerView attaches the view itself.
        return new ViewHolder(inflater.inflate(R.layout.item_bag_detail, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_pay_des)
        public TextView tvPayDes;
        @BindView(R.id.tv_time)
        public TextView tvTime;
        @BindView(R.id.tv_pay_fee)
        public TextView tvPayFee;
        @BindView(R.id.tv_pay_way)
        public TextView tvPayWay;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, int position, Object item) {
            // setData needs a non-null BagDetailItemModel: any other type throws
            // ClassCastException here, and null throws at the first getter.
            BagDetailItemModel model = (BagDetailItemModel) item;
            tvPayDes.setText(model.getPayDes());
            tvTime.setText(model.getPayTime());
            // The amount is shown unformatted with 元 appended, so a fee value of 12.5 displays as
            // 12.5元.
            tvPayFee.setText(model.getPayFee() + "元");
            tvPayWay.setText(model.getPayWay());
        }
    }

}
