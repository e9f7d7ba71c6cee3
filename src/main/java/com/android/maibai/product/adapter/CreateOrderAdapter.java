/*
 * Lists order items in a RecyclerView, filling each row from a CreateOrderModel: a product image
 * loaded from a fixed server address followed by the image path, then name, glass type, price and
 * quantity. A rule button is shown only when the model carries a rule. Tapping it opens a
 * DegreesNumberInfoWindow anchored at the button. showWindow casts the context passed to setData
 * to Activity, so rows must be bound with an Activity context.
 */
package com.android.maibai.product.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.CreateOrderModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.widget.DegreesNumberInfoWindow;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

public class CreateOrderAdapter extends BaseRecyclerViewAdapter {
    public CreateOrderAdapter(Activity mContext) {
        super(mContext);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_confirm_goods, parent, false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_goods_image)
        public ImageView ivGoodsImage;
        @BindView(R.id.tv_goods_name)
        public TextView ivGoodsName;
        @BindView(R.id.tv_goods_type)
        public TextView ivGoodsType;
        @BindView(R.id.tv_goods_single_money)
        public TextView ivGoodsSingleMoney;
        @BindView(R.id.tv_goods_counts)
        public TextView ivGoodsSingleCounts;
        @BindView(R.id.btn_degrees_info)
        public TextView btnDegressInfo;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(final Context context, int position, Object data) {
            // Data of any other type is ignored and the row keeps what it showed before.
            if (data != null && data instanceof CreateOrderModel) {
                final CreateOrderModel model = (CreateOrderModel) data;
                // Plain string concatenation, so a null image path becomes the text "null" at the
                // end of the address.
                ImageLoadManager.loadImage(context, "http://203.0.113.10:8080/" + model.getImgUrl(), ivGoodsImage);
                ivGoodsName.setText(model.getProductName());
                ivGoodsType.setText("类型:" + model.getGlassName());
                ivGoodsSingleMoney.setText(model.getProductPrice());
                // Appending an empty string turns the count into text; if getNumber returns an
                // int, passing it directly would be read as a string resource id.
                ivGoodsSingleCounts.setText(model.getNumber() + "");
                // Visibility and listener are set on every bind because holders are recycled: a
                // row reused for a model without a rule must hide the button again.
                if (model.getMyRule() != null) {
                    btnDegressInfo.setVisibility(View.VISIBLE);
                    btnDegressInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // model is captured as final, so the tap shows the rule of the model
                            // bound at that moment.
                            showWindow(context, v, model.getMyRule());
                        }
                    });
                } else {
                    btnDegressInfo.setVisibility(View.GONE);
                }
            }

        }

        private void showWindow(Context context, View view, CreateOrderModel.MyRule myRule) {
            // Throws ClassCastException if the context is not an Activity.
            DegreesNumberInfoWindow window = new DegreesNumberInfoWindow((Activity) context);
            window.displayDialog(view, myRule);
        }
    }


}
