/*
 * Runs a fixed three-row RecyclerView for one product. Each row's position is also its view type,
 * so onCreateViewHolder picks one of three layouts by position. It then hands the inflated view to
 * the ProductDetailViewController singleton, which builds the matching holder. onBindViewHolder
 * gives every holder the same context and ProductDetailModel, and each holder decides what to
 * show.
 */
package com.android.maibai.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.maibai.R;
import com.android.maibai.common.beans.ProductDetailModel;
import com.android.maibai.product.BaseProductDetailViewHolder;
import com.android.maibai.product.ProductDetailViewController;

public class ProductDetailAdapter extends RecyclerView.Adapter<BaseProductDetailViewHolder> {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private ProductDetailModel data;

    public ProductDetailAdapter(Context context, ProductDetailModel data) {
        mContext = context;
        this.data = data;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public BaseProductDetailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor assigns the inflater from the given context, so this null return only
        // happens if that field was never set.
        if (mLayoutInflater == null) {
            return null;
        }
        int layoutId;
        // Type 0 maps to the show layout and 1 to the appraise layout. Every other value, which in
        // practice is 2 since getItemCount returns 3, maps to the detail layout.
        if (viewType == 0) {
            layoutId = R.layout.layout_product_show;
        } else if (1 == viewType) {
            layoutId = R.layout.layout_product_appraise;
        } else {
            layoutId = R.layout.layout_product_detail;
        }
        // With attachToRoot set to false, the RecyclerView attaches the row itself while the
        // parent's layout params still apply.
        View item = mLayoutInflater.inflate(layoutId, parent, false);
        return ProductDetailViewController.getInstance().createViewHolder(item, viewType);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position 一个viewType对应以一个position
     */
    @Override
    public void onBindViewHolder(BaseProductDetailViewHolder holder, int position) {
        // onCreateViewHolder can return null holders; those are skipped instead of bound.
        if (holder != null) {
            if (position == 0) {
                holder.bindView(mContext, data);
            } else if (position == 1) {
                holder.bindView(mContext, data);
            } else {
                holder.bindView(mContext, data);
            }
        }
    }

    @Override
    public int getItemCount() {
        //    顺序 0：商品展示 1：商品评价 2：商品详情
        return 3;
    }

    /**
     * 每个item的viewType
     *
     * @param position
     * @return 此处直接是position，用于区分 item
     */
    @Override
    public int getItemViewType(int position) {
        // Positions 0, 1 and 2 become view types 0, 1 and 2. Each row therefore gets its own
        // holder type and never reuses a recycled holder from another row.
        return position;
    }

}
