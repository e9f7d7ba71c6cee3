/*
 * Backs a grid with the list given to the constructor; the list is stored as given, not copied, so
 * changes made to it show after notifyDataSetChanged. getView reuses a recycled cell and its
 * ViewHolder through the view tag and fills the image, name and price from the product at that
 * position. getItemId returns the position.
 */
package com.android.maibai.dress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.beans.LeaseProductModel;
import com.android.maibai.common.imageload.ImageLoadManager;

import java.util.List;

/**
 * 以租代售产品 grid adapter: one cell per product with its image, name and price.
 */
public class LeaseListAdapter extends BaseAdapter {
    private List<LeaseProductModel> mDatas;
    private Context mContext;

    public LeaseListAdapter(List<LeaseProductModel> datas, Context context) {
        mDatas = datas;
        mContext = context;
    }

    /**
     * The list given to the constructor; grid clicks index into it.
     */
    public List<LeaseProductModel> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new cell is inflated only when none is recycled. Its holder is stored as the tag so
        // that later reuse skips the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_lease_list, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        LeaseProductModel model = mDatas.get(position);
        // The model's image path is joined to a fixed server prefix, so it must be a path relative
        // to that server.
        ImageLoadManager.loadImage(mContext, "http://203.0.113.10:8080/" + model.getImgUrl(), viewHolder.ivImage);
        viewHolder.tvName.setText(model.getName());
        // The price string is shown as given, like the ranking list does.
        viewHolder.tvPrice.setText(model.getPrice());
        return convertView;
    }

    /**
     * Holds a cell's three views, found once when the cell is inflated.
     */
    static class ViewHolder {
        ImageView ivImage;     // 图片
        TextView tvName;       // 名称
        TextView tvPrice;      // 价格

        ViewHolder(View view) {
            ivImage = (ImageView) view.findViewById(R.id.iv_image);
            tvName = (TextView) view.findViewById(R.id.tv_name);
            tvPrice = (TextView) view.findViewById(R.id.tv_price);
        }
    }
}
