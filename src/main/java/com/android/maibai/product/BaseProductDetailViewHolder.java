/*
 * Abstract RecyclerView holder for product-detail rows; each subclass fills its item view from a
 * ProductDetailModel in bindView.
 */
package com.android.maibai.product;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.maibai.common.beans.ProductDetailModel;

public abstract class BaseProductDetailViewHolder extends RecyclerView.ViewHolder
{

    public BaseProductDetailViewHolder(View itemView)
    {
        super(itemView);
    }

    public abstract void bindView(Context context, ProductDetailModel obj);

}
