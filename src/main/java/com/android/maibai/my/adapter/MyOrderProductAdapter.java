/*
 * Fills the product rows inside one order card with name, spec, price, quantity, and an image
 * loaded from a fixed server base plus the product's image path. The adapter is built per order
 * with that order's status and id. Only at status 4 does each row show a button, which opens
 * AppraiseActivity with the product and the order id and expects a result.
 */
package com.android.maibai.my.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.MyOrderModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;
import com.android.maibai.product.AppraiseActivity;

/**
 * @Description 我的-订单列表
 */
public class MyOrderProductAdapter extends BaseRecyclerViewAdapter {
    /**
     * The status of the parent order; only the value 4 shows the review button.
     */
    private int mOrderStatus;
    /**
     * Sent to the review screen together with the product.
     */
    private String mOrderId;

    public MyOrderProductAdapter(Context context,int OrderStatus,String orderId) {
        super(context);
        mOrderStatus = OrderStatus;
        mOrderId = orderId;


    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_order_product_list, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_product_name)
        public TextView tvProductName;
        @BindView(R.id.tv_product_type)
        public TextView tvProductType;
        @BindView(R.id.tv_product_price)
        public TextView tvProductPrice;
        @BindView(R.id.tv_product_counts)
        public TextView tvPriductCounts;
        @BindView(R.id.iv_image)
        public ImageView ivImage;
        @BindView(R.id.btn_action)
        public Button btn_action;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(final Context context, final int position, Object object) {
            if (object != null && object instanceof MyOrderModel.Product) {
                final  MyOrderModel.Product model = (MyOrderModel.Product) object;
                tvProductName.setText(model.getProductName());
                tvProductType.setText(model.getSpecInfo());
                // Values are concatenated as returned, with no formatting. For example, a price of
                // 12.5 shows "¥12.5" and a number of 2 shows "x 2".
                tvProductPrice.setText("¥"+model.getProductPrice());
                tvPriductCounts.setText("x "+model.getProductNumber());
                // The image path is appended to a fixed server base, so getProductImage must
                // return a path relative to that base.
                String url = "http://203.0.113.10:8080/"+model.getProductImage();
                ImageLoadManager.loadImage(context, url, ivImage);
                // The else branch hides the button again, which is needed because a recycled row
                // may have shown it for a completed order.
                if (mOrderStatus == 4 ){
                    btn_action.setVisibility(View.VISIBLE);
                    btn_action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // The product is stored under the key "Order", so MyOrderModel.Product
                            // must be Parcelable.
                            bundle.putParcelable("Order",model);
                            bundle.putString("OrderId",mOrderId);
                            // The cast requires the adapter's context to be an Activity. That
                            // Activity receives request code 200 in onActivityResult when the
                            // review screen returns.
                            Intent intent2=new Intent(context, AppraiseActivity.class);
                            intent2.putExtras(bundle);
                            ((Activity)context).startActivityForResult(intent2, 200);

                        }
                    });
                }else {
                    btn_action.setVisibility(View.GONE);
                }


            }
        }

    }
}
