/*
 * Shows the list users can see before logging in. Each UserGuideModel row gets an image loaded
 * from its URL, a numbered label and its title. Rows whose data is null or of another type keep
 * whatever the recycled view last showed.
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
import com.android.maibai.common.beans.UserGuideModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

/**
 * 用户未登录时，可看的列表
 */
public class UnLoginVisibleListAdapter extends BaseRecyclerViewAdapter {


    public UnLoginVisibleListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated without attaching, since the RecyclerView adds it itself.
        return new ViewHolder(inflater.inflate(R.layout.item_my_unlogin_visible_list, parent, false));
    }


    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_image)
        public ImageView ivImage;
        @BindView(R.id.tv_label)
        public TextView tvLabel;
        @BindView(R.id.tv_title)
        public TextView tvTile;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, final int position, Object object) {
            if (object != null && object instanceof UserGuideModel) {
                UserGuideModel model = ((UserGuideModel) object);
                ImageLoadManager.loadImage(context, model.getImgUrl(), ivImage);
                // The label is the 1-based position with a zero prefixed regardless of length.
                // Position 0 shows "01", position 2 shows "03", and position 9 shows "010".
                tvLabel.setText("0"+(position+1));
                tvTile.setText(model.getTitle());
            }
        }
    }


}
