/*
 * Lists recommended products. createViewHolder inflates item_guess_you_like for each row, and the
 * holder's setData joins a fixed server base to the model's image path, loads that image, and
 * shows the name and price.
 */
package com.android.maibai.favor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.GuessYouLikeModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

public class GuessYouLikeAdapter extends BaseRecyclerViewAdapter {

    public GuessYouLikeAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // parent is passed only for its layout params; attachToRoot is false, so the RecyclerView
        // does the attaching.
        return new ViewHolder(inflater.inflate(R.layout.item_guess_you_like,parent,false));
    }

    class ViewHolder extends BaseRecyclerViewHolder{

        @BindView(R.id.iv_image)
        public ImageView ivImage;

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.tv_price)
        public TextView tvPrice;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, final int position, Object data) {
            // Data that is not a GuessYouLikeModel is skipped, so a recycled row keeps its earlier
            // content.
            if(data != null && data instanceof GuessYouLikeModel){
                GuessYouLikeModel model = (GuessYouLikeModel)data;
                // The model supplies only the path part, and the fixed base is put in front of it
                // here.
                ImageLoadManager.loadImage(context,"http://203.0.113.10:8080/" + model.getImgUrl(),ivImage);
                tvName.setText(model.getName());
                tvPrice.setText("￥" + model.getPrice());
            }
        }
    }
}
