/*
 * Shows favourite products with an image, name, type and formatted price, using the same row
 * layout as the favourite-special list. createViewHolder inflates that shared layout. setData
 * first sets the visibilities this list needs, with the price shown and the look label hidden,
 * then fills the views from a MyFavorProductModel.
 */
package com.android.maibai.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.MyFavorProductModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

public class FavorProductAdapter extends BaseRecyclerViewAdapter {
    public FavorProductAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The layout is shared with FavorSpecialAdapter, so the price and look visibilities set in
        // setData are what make this row a product row.
        return new ViewHolder(inflater.inflate(R.layout.item_my_favor_special, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_describe)
        public TextView tvDescribe;
        @BindView(R.id.tv_price)
        public TextView tvPrice;
        @BindView(R.id.tv_look)
        public TextView tvLook;
        @BindView(R.id.iv_image)
        public ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, int position, Object item) {
            // These visibilities are set before the type check, so even a null or foreign item
            // leaves the price shown and the look label hidden.
            tvPrice.setVisibility(View.VISIBLE);
            tvLook.setVisibility(View.GONE);
            if (item != null && item instanceof MyFavorProductModel) {
                MyFavorProductModel mfpModel = (MyFavorProductModel) item;
                // The stored image path is appended to the server root before loading.
                ImageLoadManager.loadImage(context, "http://203.0.113.10:8080/" + mfpModel.getProductImg(), ivImage);
                tvName.setText(mfpModel.getProductName());
                tvDescribe.setText(mfpModel.getProductType());
                String price = mfpModel.getProductPrice();
                // The raw price passes through AppUtils.fomatPrice before the ¥ prefix is added,
                // so that helper decides the displayed number format.
                price = AppUtils.fomatPrice(price);
                tvPrice.setText("¥ " + price);
            }
        }
    }
}
