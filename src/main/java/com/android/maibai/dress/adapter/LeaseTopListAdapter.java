/*
 * Fills the rows of a ranked lease list. createViewHolder inflates each row, and the ViewHolder
 * shows a LeaseProductModel's rank number, image, name, description and price.
 */
package com.android.maibai.dress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.LeaseProductModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

/**
 * 以租代售top列表adapter
 */
public class LeaseTopListAdapter extends BaseRecyclerViewAdapter {
    public LeaseTopListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_lease_top_list, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The class is not static, so each holder keeps a reference to its enclosing adapter.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_top_tag)
        public TextView tvTopTag;             // top标签
        @BindView(R.id.tv_product_name)
        public TextView tvProductName;        // 产品名称
        @BindView(R.id.tv_product_message)
        public TextView tvProductMessage;     // 产品详情
        @BindView(R.id.tv_money)
        public TextView tvMoney;              // 价格
        @BindView(R.id.iv_image)
        public ImageView ivImage;             // 图片


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, int position, Object data) {
            // Non-model data returns early and leaves the earlier text and image in place.
            if (data == null || !(data instanceof LeaseProductModel)) {
                return;
            }
            LeaseProductModel model = (LeaseProductModel) data;
            // The model's image path is appended to a fixed server base.
            ImageLoadManager.loadImage(context, "http://203.0.113.10:8080/" + model.getImgUrl(), ivImage);
            // Java evaluates this left to right, so the int sum comes first: position 2 gives 3
            // and then "3", not "21". The rank starts at 1 for position 0.
            tvTopTag.setText(position + 1 + "");
            tvProductName.setText(model.getName());
            tvProductMessage.setText(model.getDescription());
            // The price text is shown as given, with no currency symbol or formatting.
            tvMoney.setText(model.getPrice());
        }
    }
}
