/*
 * Shows favourite specials with an image, name and description, using the same row layout as the
 * favourite-product list. createViewHolder inflates that shared layout, and setData casts the item
 * and fills the bound views, showing the look label on every bind.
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
import com.android.maibai.common.beans.FavorSpecialModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

public class FavorSpecialAdapter extends BaseRecyclerViewAdapter {
    public FavorSpecialAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The price view of this shared layout is not bound here, so its visibility stays as the
        // layout declares it.
        return new ViewHolder(inflater.inflate(R.layout.item_my_favor_special, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.tv_name)
        public TextView tvName;
        @BindView(R.id.tv_describe)
        public TextView tvDescribe;
        @BindView(R.id.tv_look)
        public TextView tvLook;
        @BindView(R.id.iv_image)
        public ImageView ivImage;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, int position, Object item) {
            // The item must be a non-null FavorSpecialModel: another type throws
            // ClassCastException here, and null throws at the first getter.
            FavorSpecialModel fsModel = (FavorSpecialModel) item;
            tvLook.setVisibility(View.VISIBLE);
            tvName.setText(fsModel.getSpecialName());
            tvDescribe.setText(fsModel.getSpecialDes());
            // The image value goes to the loader unchanged, with no server root prepended as
            // FavorProductAdapter does.
            ImageLoadManager.loadImage(context, fsModel.getSpecialImg(), ivImage);

        }
    }
}
