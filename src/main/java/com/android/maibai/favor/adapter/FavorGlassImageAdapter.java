/*
 * Shows each string of the given array as one image cell, in array order, so the array's length is
 * the cell count. Each string is appended to a fixed server prefix before the image is loaded.
 */
package com.android.maibai.favor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.maibai.R;
import com.android.maibai.common.imageload.ImageLoadManager;

/**
 * Grid of one saved glass record's images; each url is a path on the server.
 */
public class FavorGlassImageAdapter extends BaseAdapter {
	private Context context;
	private String[] imageUrls;

	public FavorGlassImageAdapter(Context context, String[] imageUrls) {
		this.context = context;
		this.imageUrls = imageUrls;
	}

	@Override
	public int getCount() {
		return imageUrls.length;
	}

	@Override
	public Object getItem(int position) {
		return imageUrls[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled cells are reused, but the image view is looked up again on every call.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_favor_glass_image, parent, false);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.imageView);
		ImageLoadManager.loadImage(context, "http://203.0.113.10:8080/" + imageUrls[position], imageView);
		return convertView;
	}
}
