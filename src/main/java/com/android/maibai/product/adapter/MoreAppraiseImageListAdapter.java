/*
 * Feeds an array of image paths to a grid, showing each as a square a third of the screen width
 * wide, loaded from a fixed server address followed by the path. getView inflates a fresh view on
 * every call and does not use convertView. The array is read directly, so its length and order are
 * the grid's.
 */
package com.android.maibai.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.maibai.R;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.DensityUtils;

public class MoreAppraiseImageListAdapter extends BaseAdapter{
    private Context context;
    private int width;
    private LayoutInflater mLayoutInflater;
    private String[] imgList;

    public MoreAppraiseImageListAdapter(String[] imgList,Context context) {
        this.imgList = imgList;
        this.context = context;
        mLayoutInflater = LayoutInflater.from(context);
        width = DensityUtils.getScreenWidth(context) / 3;
    }

    @Override
    public int getCount() {
        // A null array throws here; MoreAppraiseAdapter creates this adapter only with a non-empty
        // array.
        return imgList.length;
    }

    @Override
    public Object getItem(int position) {
        return imgList[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AbsListView.LayoutParams params;
        convertView = mLayoutInflater.inflate(R.layout.item_my_favor_glass_image, parent, false);

        ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);

            ImageLoadManager.loadImage(context,"http://203.0.113.10:8080/"+imgList[position],imageView);
            // The cast assumes the parent is an AbsListView, which gives the inflated view
            // AbsListView layout params.
            params = (AbsListView.LayoutParams) convertView.getLayoutParams();
            params.width = params.height = width;
            convertView.setLayoutParams(params);
        return convertView;
    }
}
