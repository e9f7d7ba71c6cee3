/*
 * Shows favourite-glass records in a recycler list. The base adapter calls createViewHolder to
 * inflate item_favor_glass for each row, and the holder's setData fills the type, note and
 * creation time from a FavorGlassModel. Records with images get a new FavorGlassImageAdapter on
 * the nested NoScrollGridView.
 */
package com.android.maibai.favor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.FavorGlassModel;
import com.android.maibai.common.view.widget.NoScrollGridView;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

public class FavorGlassAdapter extends BaseRecyclerViewAdapter{

    public FavorGlassAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false, so the parent's layout params apply but the RecyclerView still
        // attaches the row itself.
        View view = inflater.inflate(R.layout.item_favor_glass,parent,false);
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_glass_type)
        public TextView tvGlassType;

        @BindView(R.id.tv_glass_number)
        public TextView tvGlassNumber;

        @BindView(R.id.tv_date)
        public TextView tvDate;

        @BindView(R.id.image_list)
        public NoScrollGridView imageList;

        /**
         * Replaced every time setData binds a record, so it always matches the images on screen.
         */
        private FavorGlassImageAdapter adapter;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, int position, Object data) {
            // Data that is not a FavorGlassModel, including null, is ignored, so a reused row
            // keeps whatever it showed before.
            if(data != null && data instanceof FavorGlassModel){
                FavorGlassModel model = (FavorGlassModel)data;
                tvGlassType.setText("类型: " + model.getGlassType());
                tvGlassNumber.setText("备注: " + model.getGlassLevel());
                tvDate.setText(model.getCreateTime());
                // A record with images gets a new image adapter; one without clears the grid.
                if(model.getGlassImgs().length > 0){
                    adapter = new FavorGlassImageAdapter(context,model.getGlassImgs());
                    imageList.setAdapter(adapter);
                } else {
                    adapter = null;
                    // Rows are recycled, so without clearing the adapter a record with no images
                    // would still show the previous record's grid.
                    imageList.setAdapter(null);
                }
            }
        }
    }
}
