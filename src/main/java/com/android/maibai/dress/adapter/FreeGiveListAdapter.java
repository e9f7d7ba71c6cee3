/*
 * Fills the rows of a recycler list of giftable products. createViewHolder inflates each row, and
 * the ViewHolder's setData shows a FreeGiveModel's image, name and price. A leased product shows a
 * tag and a rent price per day or per month. Any other product shows its current and original
 * price.
 */
package com.android.maibai.dress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.FreeGiveModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

/**
 * 赠送列表adapter
 */
public class FreeGiveListAdapter extends BaseRecyclerViewAdapter {
    public FreeGiveListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, parent only supplies the layout params; the view is not added
        // to it here.
        View view = inflater.inflate(R.layout.item_free_give_list, parent, false);
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_image)
        public ImageView iv_image; // 图片
        @BindView(R.id.tv_name)
        public TextView tv_name; // 名称
        @BindView(R.id.tv_message)
        public TextView tv_message; // 一点心意
        @BindView(R.id.tv_price)
        public TextView tv_price; // 现价
        @BindView(R.id.tv_oldPrice)
        public TextView tv_oldPrice; // 原价

        @BindView(R.id.btn_give)
        public Button btn_give; // 送

        @BindView(R.id.tv_tag)//活动标签
        public ImageView tv_tag;

        public ViewHolder(View containerView) {
            super(containerView);
        }

        @Override
        public void setData(Context context, int position, Object data) {

            // Any other kind of data leaves the row as it was, including the text from a previous
            // model.
            if (data == null || !(data instanceof FreeGiveModel)) {
                return;
            }
            FreeGiveModel model = (FreeGiveModel) data;
            // The model's image path is appended to a fixed server base before loading.
            ImageLoadManager.loadImage(context, "http://203.0.113.10:8080/" + model.getImgUrl(), iv_image);
            tv_name.setText(model.getName());

            FreeGiveModel.Lease lease = model.getLease();
            // The lease decides the layout: non-null shows the tag and a rental price, and null
            // hides the tag and shows the sale prices.
            if (lease != null) {
                tv_tag.setVisibility(View.VISIBLE);
                // Rule "0" means per day, and any other value, null included, means per month:
                // rule "0" with price 30 gives "¥ 30/天".
                if ("0".equals(lease.getLeaseRule())) {
                    tv_price.setText("¥ " + lease.getLeaseRulePrice() + "/天");
                } else {
                    tv_price.setText("¥ " + lease.getLeaseRulePrice() + "/月");
                }
            } else {
                tv_tag.setVisibility(View.GONE);
                String price = model.getPrice();
                String originPrice = model.getOriginPrice();
                price = AppUtils.fomatPrice(price);
                originPrice = AppUtils.fomatPrice(originPrice);
                tv_price.setText("¥ " + price);
                tv_oldPrice.setText("¥ " + originPrice);
            }
        }
    }
}
