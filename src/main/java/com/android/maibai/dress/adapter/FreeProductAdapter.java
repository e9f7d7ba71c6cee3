/*
 * Shows a list of products through a ListView-style adapter. setDatas swaps in a FreeProductModel
 * list, and getView reuses rows through the view tag. Each row's ViewHolder shows the image, name,
 * current price and struck-through original price. The list must be non-null whenever the adapter
 * is asked for its count or a row.
 */
package com.android.maibai.dress.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.FreeProductModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.utils.MathUtils;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class FreeProductAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before any setDatas.
     */
    List<FreeProductModel> list=new ArrayList<>();

    public FreeProductAdapter(Context context) {
        mContext = context;
    }

    public void setDatas(List<FreeProductModel> list) {
        // Keeps the caller's list itself, not a copy, and redraws at once.
        this.list = list;
        notifyDataSetChanged();
    }

    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_product_list, parent, false);
        // The cast needs parent to be a RecyclerView, whose layout params the inflater attaches
        // when it is given the parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // 每项占屏幕宽度的一半
        layoutParams.width = DensityUtils.getScreenWidth(mContext) / 2;
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    public List<FreeProductModel> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids carry no meaning beyond order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Views are inflated only for new rows; a reused row carries the holder set in its tag
        // here, so setData rewrites the same child views.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.setData(mContext, position, list.get(position));

        return convertView;
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_image)
        public ImageView ivImage;            // 图片
        @BindView(R.id.tv_name)
        public TextView tvName;            // 名称
        @BindView(R.id.tv_price)
        public TextView tvPrice;            // 现价
        @BindView(R.id.tv_origin_price)
        public TextView tvOldPrice;            // 原价


        public ViewHolder(View containerView) {
            super(containerView);
        }

        @Override
        public void setData(Context context, int position, Object data) {

            // Any other data leaves the row with whatever a previous bind drew.
            if (data != null && data instanceof FreeProductModel) {
                FreeProductModel model = (FreeProductModel) data;

                ImageLoadManager.loadImage(context, "http://203.0.113.10:8080/" + model.getImgUrl(), ivImage);

                tvName.setText(model.getName());
                // The current price goes through MathUtils.keepTwoDecimalPlaces and has no space
                // after the symbol; the original price goes through AppUtils.fomatPrice and keeps
                // the space.
                tvPrice.setText("¥"+ MathUtils.keepTwoDecimalPlaces(model.getPrice()));
                String originPrice = model.getOriginPrice();
                originPrice = AppUtils.fomatPrice(originPrice);
                // The strike-through set below is OR-ed into the flags, so repeated binds of a
                // reused row leave it set just once.
                tvOldPrice.setText("¥ " + originPrice);

                // Strike-through is added to the paint's existing flags rather than replacing
                // them.
                tvOldPrice.setPaintFlags(tvOldPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置中划线
            }
        }
    }
}
