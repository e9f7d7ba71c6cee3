/*
 * Shows each after-sale order as a row with its code, its creation time and one inflated sub-row
 * per product, and opens a customer-service chat when a product's after-sale button is tapped. The
 * base adapter gets holders from createViewHolder and passes each item to setData. setData fills
 * the header views and rebuilds the product container through renderProductItem. That method fills
 * one sub-row, wires its button to startClientService and appends the sub-row. Image and page
 * addresses are built by appending product values to a fixed server root.
 */
package com.android.maibai.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.xiaoneng.coreapi.ChatParamsBody;
import cn.xiaoneng.uiapi.Ntalker;

import com.android.maibai.R;
import com.android.maibai.common.beans.MyOrderModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

import java.util.List;

public class AfterSaleAdapter extends BaseRecyclerViewAdapter {

    public AfterSaleAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false keeps the RecyclerView's layout params and
        // leaves attaching the view to the RecyclerView.
        View v = inflater.inflate(R.layout.item_after_sale_list, parent, false);
        return new ViewHolder(v);
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_order_number)
        public TextView tvOrderNember;
        @BindView(R.id.tv_order_date)
        public TextView tvOrderDate;
        @BindView(R.id.ll_product_list)
        public LinearLayout productListView;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, int position, Object item) {
            // Null or non-order items return without touching any view, so a recycled row keeps
            // whatever the previous order put there.
            if (item != null && item instanceof MyOrderModel) {
                MyOrderModel model = (MyOrderModel) item;
                tvOrderNember.setText(model.getOrderCode());
                tvOrderDate.setText(model.getCreateTime());
                List<MyOrderModel.Product> products = model.getProductList();
                // Holders are recycled, so the container must be emptied first; otherwise a
                // two-product order bound into a row that showed three products would end up with
                // five sub-rows.
                productListView.removeAllViews();
                if (products != null) {
                    for (MyOrderModel.Product product : products) {
                        // With a null parent the sub-layout's root layout attributes are not
                        // applied, and addView later gives the sub-row default LinearLayout
                        // params.
                        View v = LayoutInflater.from(context).inflate(R.layout.item_after_sale_order, null);
                        //根据订单里商品的数量 动态向线性布局添加子布局
                        renderProductItem(context, v, product);
                    }
                }
            }
        }

        /**
         * 填充商品图片名称等视图内容
         * @param context
         * @param v
         * @param product
         */
        private void renderProductItem(Context context, View v, MyOrderModel.Product product) {
            // The sub-layout must contain all six ids; a missing one makes findViewById return
            // null and the calls on it below throw.
            ImageView ivGoodsImage = (ImageView) v.findViewById(R.id.iv_goods_image);
            TextView tvGoodsName = (TextView) v.findViewById(R.id.tv_goods_name);
            TextView tvGoodsType = (TextView) v.findViewById(R.id.tv_goods_type);
            TextView tvGoodsSingleMoney = (TextView) v.findViewById(R.id.tv_goods_single_money);
            TextView tvGoodsCounts = (TextView) v.findViewById(R.id.tv_goods_counts);
            TextView tvAfterSale = (TextView) v.findViewById(R.id.tv_after_sale);
            // The product's image path is appended to the server root to form the address handed
            // to the loader.
            ImageLoadManager.loadImage(v.getContext(), "http://203.0.113.10:8080/" + product.getProductImage(), ivGoodsImage);
            tvGoodsName.setText(product.getProductName());
            tvGoodsType.setText(product.getSpecInfo());
            tvGoodsSingleMoney.setText(product.getProductPrice());
            tvGoodsCounts.setText(product.getProductNumber());

            //点击联系客服按钮，跳转到客服咨询界面
            tvAfterSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startClientService(context, product);
                }
            });
            // Appending inside the loop keeps the sub-rows in the same order as the model's
            // product list.
            productListView.addView(v); //将子视图添加到线性布局里
        }

        /**
         * 跳转到客服咨询界面
         * @param context
         * @param product
         */
        private void startClientService(Context context, MyOrderModel.Product product) {
            //根据商品ID拼接商品页面地址
            String startPageUrl = "http://203.0.113.10:8080/m/product/"+product.getProductId()+".html";
            // The chat request carries the product's id, name, price and image, with both
            // goods-info type flags set to 1. The one product page address is reused as start
            // page, head address and show address.
            ChatParamsBody chatParamsBody = new ChatParamsBody();
            chatParamsBody.itemparams.appgoodsinfo_type = 1;
            chatParamsBody.itemparams.clientgoodsinfo_type = 1;
            chatParamsBody.itemparams.goods_id = product.getProductId();
            chatParamsBody.startPageUrl = startPageUrl;
            chatParamsBody.headurl = startPageUrl;
            String url = product.getProductImage();
            // The image value is appended to the server root, as in the product row above.
            chatParamsBody.itemparams.goods_image = "http://203.0.113.10:8080/"+url;
            chatParamsBody.itemparams.goods_name = product.getProductName();
            chatParamsBody.itemparams.goods_price = product.getProductPrice();
            chatParamsBody.itemparams.goods_showurl = startPageUrl;
            // Starts the chat through the SDK's shared base instance, using the context that
            // setData passed down.
            Ntalker.getBaseInstance().startChat(context, "YOUR_NTALKER_SETTING_ID", "示例客服", chatParamsBody);
        }
    }
}
