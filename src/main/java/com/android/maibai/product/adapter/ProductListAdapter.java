/*
 * Fills a product grid in which each cell takes half the screen width. createViewHolder, a
 * protected override of BaseRecyclerViewAdapter, inflates the cell and fixes its width. The inner
 * ViewHolder receives each item through setData. For a ProductModel, it loads the image from a
 * fixed server prefix plus the model's image path and shows the name. It also shows the current
 * and original prices, each after a yuan sign, with the original price struck through.
 */
package com.android.maibai.product.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.ProductModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.utils.MathUtils;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

public class ProductListAdapter extends BaseRecyclerViewAdapter {
    public ProductListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View itemView = inflater.inflate(R.layout.item_product_list, parent, false);
        // The cast assumes that inflating against a RecyclerView parent produced
        // RecyclerView.LayoutParams. Halving the screen width fits two cells per row, so a 1080 px
        // screen gives 540 px cells.
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        lp.width = DensityUtils.getScreenWidth(MaiBaiApplication.INSTANCE) / 2;
        itemView.setLayoutParams(lp);
        return new ViewHolder(itemView);
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        /**
         * These four public fields are assigned and cleared by
         * ProductListAdapter$ViewHolder$$ViewBinder, matched by the ids in the annotations.
         */
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.iv_image)
        public ImageView ivImage;
        @BindView(R.id.tv_origin_price)
        public TextView tvOldPrice;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, int position, Object data) {
            // Null or any non-ProductModel item leaves the cell showing whatever it showed before.
            if (data != null && data instanceof ProductModel) {
                ProductModel model = (ProductModel) data;
                ImageLoadManager.loadImage(context, "http://203.0.113.10:8080/" + model.getImgUrl(), ivImage);
                tvName.setText(model.getName());
                // The current price is rounded to two decimals before fomatPrice. The original
                // price goes to fomatPrice unrounded.
                String price = MathUtils.keepTwoDecimalPlaces(model.getPrice());
                price = AppUtils.fomatPrice(price);
                tvPrice.setText("¥ " + price);
                String originPrice = model.getOriginPrice();
                originPrice = AppUtils.fomatPrice(originPrice);
                tvOldPrice.setText("¥ " + originPrice);
                // Strike-through is added to the paint's existing flags.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置价格的删除线
            }
        }
    }
}
