/*
 * Supplies a grid of chosen image files, each cell a square one third of the screen wide. setDatas
 * replaces the list and refreshes. While the foot view flag is on, getView shows the upload icon
 * at the last position in place of that file's image.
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
import com.android.maibai.common.utils.DensityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UploadGridviewAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;
	private List<File> imageList = new ArrayList<File>();
	/**
	 * setFootView does not refresh the grid, so a change shows only on the next redraw.
	 */
	private boolean isShowFootView = true;
	
	public UploadGridviewAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}
	
	public void setFootView(boolean show){
		isShowFootView = show;
	}
	public boolean isShowFootView(){
		return isShowFootView;
	}
	public void setDatas(List<File> list){
		imageList.clear();
		// The entries are copied into the adapter's own list, so later changes to the caller's
		// list do not reach it.
		imageList.addAll(list);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return imageList.size();
	}

	@Override
	public Object getItem(int position) {
		// A position past the end gives null instead of throwing.
		return (position >= imageList.size()) ? null : imageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = mInflater.inflate(R.layout.item_my_favor_glass_image,parent, false);
		ImageView imageview = (ImageView) convertView.findViewById(R.id.imageView);
		ViewGroup.LayoutParams lp = convertView.getLayoutParams();
		// On a screen 1080 pixels wide each cell is 360 by 360.
		lp.width = lp.height = DensityUtils.getScreenWidth(context) / 3;
		convertView.setLayoutParams(lp);
		
		if (position == imageList.size() - 1 && isShowFootView) {
			imageview.setImageResource(R.drawable.ic_my_favor_upload_glass);
		} else {
			File tmpFile = imageList.get(position);
			// A null file, or one no longer on disk, is not loaded, so the cell keeps the inflated
			// layout's image.
			if (tmpFile != null && tmpFile.exists()) {
				ImageLoadManager.loadImage(context, imageList.get(position), imageview);
			}
		}
		return convertView;
	}
}
