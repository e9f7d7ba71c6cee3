/*
 * Shows the user's saved delivery addresses: each row has a name, phone, full address, a default
 * marker and delete and edit buttons. Delete and edit clicks go to the registered
 * OnSelectActionListener with the row position and model. A tap on the default area is handled
 * here instead: the adapter flips the isDefault flags in its own list, redraws and posts the new
 * default through setDefaultMyAddress. The list from getDatas is the shared state that both the
 * click path and the server reply read and change.
 */
package com.android.maibai.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.MyAddressModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressAdapter extends BaseRecyclerViewAdapter{
	
	/**
	 * Callers receive the position, one of the two action codes below, and the model bound to that
	 * row.
	 */
	public interface OnSelectActionListener{
		public final int EDIT = 0;
		public final int DELECT = 1;
		public void onFunctionSelect(int position, int action, MyAddressModel addressModel);
	}
	
	/**
	 * May stay null; the click handlers check it and then do nothing.
	 */
	private OnSelectActionListener mOnSelectActionListener;
	
	public MyAddressAdapter(Context context) {
		super(context);
	}
	
	@Override
	protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup view) {
		View itemLayoutView = inflater.inflate(R.layout.item_my_address, view, false);
		return new ViewHolder(itemLayoutView);
	}
	
	public void setOnSelectActionListener(OnSelectActionListener listener){
		mOnSelectActionListener = listener;
	}
	
	class ViewHolder extends BaseRecyclerViewHolder{
		@BindView(R.id.tv_name)
		public TextView tvName;
		@BindView(R.id.tv_phone_number)
		public TextView tvPhone;
	    @BindView(R.id.tv_address)
	    public TextView tvAddress;
	    @BindView(R.id.checkbox)
	    public CheckBox checkBox;
	    @BindView(R.id.tv_default)
	    public TextView tvDefault;
	    @BindView(R.id.tv_delect)
	    public DrawableTextView tvDelect;
	    @BindView(R.id.tv_edit)
	    public DrawableTextView tvEdit;
	    @BindView(R.id.ll_checked_dafult_address)
	    public  LinearLayout llCheckedDefaultAddress;
	    
		public ViewHolder(View itemLayoutView) {
			super(itemLayoutView);
		}

		@Override
		public void setData(Context context, final int position, Object object) {
			// Null or other item types return early, leaving the row as it was last bound.
			if(object == null || !(object instanceof MyAddressModel)) return;
			MyAddressModel addressModel = (MyAddressModel)object;
			tvName.setText(addressModel.getName());
			tvPhone.setText(addressModel.getPhone());
			// The four address parts are joined with no separator, so province, city, region and
			// street run together as one line.
			StringBuilder stringBuilder = new StringBuilder();
			stringBuilder.append(addressModel.getProvinceName())
				.append(addressModel.getCityName())
				.append(addressModel.getRegionName())
				.append(addressModel.getDetailAddress());
			tvAddress.setText(stringBuilder.toString());
			// Only the value 1 counts as default; any other value shows the "set as default" text
			// in the plain colour.
			if(addressModel.getIsDefault() == 1){
				checkBox.setChecked(true);
				tvDefault.setTextColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.app_red));
				tvDefault.setText("默认地址");
			}else{
				checkBox.setChecked(false);
				tvDefault.setTextColor(MaiBaiApplication.INSTANCE.getResources().getColor(R.color.app_text_black));
				tvDefault.setText("设为默认");
			}
			// Anonymous classes can capture only final locals, hence this final copy of the model.
			final MyAddressModel address = addressModel;
			tvDelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnSelectActionListener != null)
						mOnSelectActionListener.onFunctionSelect(position,OnSelectActionListener.DELECT, address);
				}
			});
			tvEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnSelectActionListener != null)
						mOnSelectActionListener.onFunctionSelect(position,OnSelectActionListener.EDIT, address);
				}
			});
			llCheckedDefaultAddress.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Reads the item back from getDatas by the captured position rather than using
					// the bound model.
					List<MyAddressModel> datas = getDatas();
					MyAddressModel addressModel = datas.get(position);
					// Returning here means tapping the current default sends no request.
					if(addressModel.getIsDefault() == 1) return;  // 已是默认地址
					// Called before the flags are cleared, because setDefaultMyAddress scans for
					// the entry still marked 1 to remember as the previous default. Example: for
					// [A(1), B(0)], tapping B records A as previous and B as current; then the
					// loop clears A and sets B.
					setDefaultMyAddress(addressModel.getId());
					// 取消之前默认设置的地址
					for(int i = 0; i < datas.size(); i++){
						datas.get(i).setIsDefault(0);
					}
					addressModel.setIsDefault(1);
					// The list and screen change right after the request is sent; a reply whose
					// status is not 0 restores the earlier default.
					notifyDataSetChanged();
				}
			});
		}
		
	}
	
	/**
     * 默认收货地址设置
     */
    private void setDefaultMyAddress(String id){
        // Records the entry now marked default and the one whose id matches, so a failed reply can
        // restore them; either stays null if not found, for example when no entry was default
        // before.
        List<MyAddressModel> datas = getDatas();
        MyAddressModel oldDefault = null, newDefault = null;
        for(int i = 0; i < datas.size(); i++){
            if(datas.get(i).getIsDefault() == 1) oldDefault = datas.get(i);
            if(id != null && id.equals(datas.get(i).getId())) newDefault = datas.get(i);
        }
        // Final copies so the anonymous subscriber can use them when the reply arrives.
        final MyAddressModel previous = oldDefault, current = newDefault;
        JSONObject params = new JSONObject();
        try {
            // The request sends the login token and the chosen address id to the
            // "defaultMyAddress" endpoint.
            params.put("token", UserInfo.getToken());
            params.put("id", id);
            ApiManager.getInstance().post("defaultMyAddress", params, new BaseSubscriber() {

                @Override
                protected void onResult(JSONObject json) {
                    // Status 0 counts as success and is only logged; a null reply or any other
                    // status goes to the rollback branch.
                    if(json != null && json.optInt("status") == 0){
                        LogUtils.i("my_tag", "defaultMyAddress() --> "+json);
                    }else if(current != null && current.getIsDefault() == 1){
                        current.setIsDefault(0);
                        if(previous != null) previous.setIsDefault(1);
                        notifyDataSetChanged();
                    }
                }
            });
        } catch (JSONException e) {
            // If the JSON cannot be built, no request is sent and the flags already changed by the
            // caller stay as they are.
            e.printStackTrace();
        }
	}
}
