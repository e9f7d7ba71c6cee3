/*
 * Lists mail addresses as rows that show only a name, with at most one row drawn in the highlight
 * colour. setCheckedItem records the chosen index and redraws. setDatas clears that index before
 * handing over a new list. Each ViewHolder compares its own position with the index while binding.
 */
package com.android.maibai.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.MailAddressModel;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

import java.util.List;

public class MailAddressListAdapter extends BaseRecyclerViewAdapter{

	/**
	 * Static so the static ViewHolder can read it, which also makes it one value shared by every
	 * adapter instance; -1 means no row is picked.
	 */
	private static int checkedPosition = -1;   // 当前选中的位置
	
	public MailAddressListAdapter(Context context) {
		super(context);
	}
	
	@Override
	protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup view) {
		View itemLayoutView = inflater.inflate(R.layout.item_mail_address, view, false);
		return new ViewHolder(itemLayoutView);
	}
	
	/**
	 * 设置选中的条目
	 */
	public void setCheckedItem(int position){
		// Out-of-range indexes are ignored: with three items, 3 or -1 leaves the earlier choice in
		// place.
		if(position < 0 || getDatas().size() <= position) return;
		checkedPosition = position;
		notifyDataSetChanged();
	}
	
	@Override
	public void setDatas(List datas) {
		// Reset before the new list arrives, so the old index cannot highlight an unrelated row of
		// the new data.
		checkedPosition = -1;
		super.setDatas(datas);
	}
	
	static class ViewHolder extends BaseRecyclerViewHolder{
		@BindView(R.id.tv_name)
        public TextView tvName;
		
		public ViewHolder(View itemLayoutView) {
			super(itemLayoutView);
		}

		@Override
		public void setData(Context context, int position, Object object) {
			// Null or non-MailAddressModel items return early, so the row keeps whatever text and
			// colour it last showed.
			if(object == null || !(object instanceof MailAddressModel)) return;
			if(checkedPosition == position){
				tvName.setTextColor(context.getResources().getColor(R.color.app_red));
			}else{
				tvName.setTextColor(context.getResources().getColor(R.color.app_my_text_black));
			}
			tvName.setText(((MailAddressModel)object).getName());
		}
		
	}
}
