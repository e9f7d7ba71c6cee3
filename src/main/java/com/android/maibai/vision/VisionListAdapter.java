/*
 * Adapter for the vision list: it inflates one item_vision row per holder and fills it from a
 * VisionListModel. Each row shows a recommend tag, an image loaded from a fixed server prefix plus
 * the model's relative path, a read count, title, description and a heart image. Heart taps are
 * passed by row position to the listener registered through setItemViewClick.
 */
package com.android.maibai.vision;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.VisionListModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

/**
 * <图文列表适配器>
 */
public class VisionListAdapter extends BaseRecyclerViewAdapter {
    /**
     * Set through setItemViewClick; heart clicks call it directly, so it must be set before rows
     * can be tapped.
     */
    private OnCheckFavorListener mOnCheckFavorListener;

    public VisionListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with the parent but without attaching gives the row the parent's layout
        // params, while RecyclerView itself adds the view.
        return new ViewHolder(inflater.inflate(R.layout.item_vision, parent, false));
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.iv_image)
        public ImageView img;
        @BindView(R.id.iv_tag)
        public ImageView ivTag;
        @BindView(R.id.cb_heart)
        public ImageView cbHeart;
        @BindView(R.id.tv_people_counts)
        public TextView tvPerpleCounts;
        @BindView(R.id.tv_title)
        public TextView tvTitle;
        @BindView(R.id.tv_description)
        public TextView tvDescription;
        @BindView(R.id.btn_read)
        public TextView btnRead;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context mContext, final int position, Object mData) {
            // Data that is not a VisionListModel leaves the row as it was.
            if (mData == null || !(mData instanceof VisionListModel)) {
                return;
            }
            VisionListModel visionListModel = (VisionListModel) mData;
            // Only a recommend value of 1 shows the tag; any other value removes it from the
            // layout.
            ivTag.setVisibility(visionListModel.getRecommend() == 1 ? View.VISIBLE : View.GONE);
            ImageLoadManager.loadImage(mContext, "http://203.0.113.10:8080/" + visionListModel.getImgUrl(), img);
            // Negative counts display as zero; for example, scan -1 shows "0阅读".
            int perpleCounts = visionListModel.getScan() < 0 ? 0 : visionListModel.getScan();
            tvPerpleCounts.setText(perpleCounts + "阅读");
            tvTitle.setText(visionListModel.getTitle());
            tvDescription.setText(visionListModel.getDescription());
            if (visionListModel.getIsLiked() == 1) {
                cbHeart.setImageResource(R.drawable.ic_vision_heart_checked);
            } else {
                cbHeart.setImageResource(R.drawable.ic_vision_heart_nomal);
            }

            // The listener is set again on each bind so that it carries the position this row was
            // bound at.
            cbHeart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnCheckFavorListener.onListener(position);

                }
            });
        }
    }

    public void setItemViewClick(OnCheckFavorListener listener) {
        mOnCheckFavorListener = listener;
    }


    /**
     * Receives the adapter position of the row whose heart was tapped.
     */
    public interface OnCheckFavorListener {
        void onListener(int position);
    }

}
