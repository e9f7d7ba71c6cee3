/*
 * Lists saved glasses prescriptions as numbered rows, each with a date, per-eye sphere, cylinder
 * and axis values, eye distance and source, plus delete and edit buttons. setData turns the
 * record's string fields into display text and scales the sphere and cylinder values by 100 into
 * whole numbers. Button clicks go to the OnItemDelectListener set by the caller, with the row
 * position and record. The adapter keeps no other state besides that listener.
 */
package com.android.maibai.my.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.MyGlassDegreeModel;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

public class MyDegreeAdapter extends BaseRecyclerViewAdapter{
	
	/**
	 * Both callbacks receive the clicked view, the row position captured at bind time and the
	 * record bound to that row.
	 */
	public interface OnItemDelectListener{
		public void onItemDelect(View v, int position, MyGlassDegreeModel degreeModel);
		public void onItemEdit(View v, int position, MyGlassDegreeModel degreeModel);
	}
	
	private OnItemDelectListener mOnItemDelectListener;
	
	public MyDegreeAdapter(Context context) {
		super(context);
	}

	@Override
	protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup view) {
		View itemLayoutView = inflater.inflate(R.layout.item_my_degree, view, false);
		return new ViewHoder(itemLayoutView);
	}
	
	public void setOnItemDelectListener(OnItemDelectListener onItemDelectListener){
		mOnItemDelectListener = onItemDelectListener;
	}
	
	class ViewHoder extends BaseRecyclerViewHolder{
		@BindView(R.id.tv_index)
		public TextView tvIndex;
		@BindView(R.id.tv_save_date)
		public TextView tvSaveDate;
		@BindView(R.id.tv_left_eye_degree)
		public TextView tvLeftEyeDegree;
		@BindView(R.id.tv_right_eye_degree)
		public TextView tvRightEyeDegree;
		@BindView(R.id.tv_left_eye_light)
		public TextView tvLeftEyeLight;
		@BindView(R.id.tv_right_eye_light)
		public TextView tvRightEyeLight;
		@BindView(R.id.tv_left_eye_local)
		public TextView tvLeftEyeLocal;
		@BindView(R.id.tv_right_eye_local)
		public TextView tvRightEyeLocal;
		@BindView(R.id.tv_eye_distance)
		public TextView tvEyeDistance;
		@BindView(R.id.tv_address)
		public TextView tvAddress;
		@BindView(R.id.tv_delect)
		public DrawableTextView tvDelect;
		@BindView(R.id.tv_edit)
		public DrawableTextView tvEdit;
		
		public ViewHoder(View itemLayoutView) {
			super(itemLayoutView);
		}

		@Override
		public void setData(Context context, final int position, Object object) {
			// Null or other item types return early, so the row keeps its previous content and
			// listeners.
			if(object == null || !(object instanceof MyGlassDegreeModel)) return;
			final MyGlassDegreeModel degreeModel = (MyGlassDegreeModel)object;
			// Rows are numbered from 1 and padded to two digits below 10: position 0 shows "01",
			// position 9 shows "10".
			int index = position+1;
			if(index < 10){
				tvIndex.setText("0"+index);
			}else{
				tvIndex.setText(""+index);
			}
			tvSaveDate.setText(degreeModel.getDate());
			// Empty or null strings stay 0. A value such as "-1.25" becomes -1.25 × 100 = -125,
			// and the cast drops any fraction toward zero. A non-numeric string makes
			// Float.valueOf throw NumberFormatException out of setData.
			int leftSize = 0;
			if(!TextUtils.isEmpty(degreeModel.getLeftSize()))
				leftSize = (int)(Float.valueOf(degreeModel.getLeftSize()) * 100);
			int rightSize = 0;
			if(!TextUtils.isEmpty(degreeModel.getRightSize()))
				rightSize = (int)(Float.valueOf(degreeModel.getRightSize()) * 100);

            // A negative value takes the 近视 text and zero or above takes the 远视 text; the number
            // keeps its sign, so -125 is shown with its minus sign inside the text.
            if(rightSize < 0){
                tvLeftEyeDegree.setText("右眼近视"+rightSize+"度");
            }else{
                tvLeftEyeDegree.setText("右眼远视"+rightSize+"度");
            }
			
			if(leftSize < 0){
				tvRightEyeDegree.setText("左眼近视"+leftSize+"度");
			}else{
				tvRightEyeDegree.setText("左眼远视"+leftSize+"度");
			}
			int leftLight = 0;
			if(!TextUtils.isEmpty(degreeModel.getLeftLight()))
				leftLight = (int)(Float.valueOf(degreeModel.getLeftLight()) * 100);
			int rightLight = 0;
			if(!TextUtils.isEmpty(degreeModel.getRightLight()))
				rightLight = (int)(Float.valueOf(degreeModel.getRightLight()) * 100);
			// A cylinder that ends up 0, whether from blank input or from a value such as "0.004"
			// (0.4 truncated to 0), shows 无 instead of a number.
			String li1 = leftLight == 0 ? "无" : ""+leftLight;
			String li2 = rightLight == 0? "无" : ""+rightLight;
			tvLeftEyeLight.setText("右眼散光"+li2);
			tvRightEyeLight.setText("左眼散光"+li1);
			
			// Only empty text or the exact strings "0" and "0.00" count as no axis; any other
			// text, such as "90", is shown as given, without parsing.
			String axis1 = "无";
			if(!TextUtils.isEmpty(degreeModel.getLeftLocal()) && !"0".equals(degreeModel.getLeftLocal()) && !"0.00".equals(degreeModel.getLeftLocal()))
				axis1 = degreeModel.getLeftLocal();
			String axis2 = "无";
			if(!TextUtils.isEmpty(degreeModel.getRightLocal()) && !"0".equals(degreeModel.getRightLocal()) && !"0.00".equals(degreeModel.getRightLocal()))
				axis2 = degreeModel.getRightLocal();
			tvLeftEyeLocal.setText("右眼轴位"+axis2);
			tvRightEyeLocal.setText("左眼轴位"+axis1);
			
			// Concatenating with "" makes the eye distance text; if it were an int passed
			// directly, setText would take the resource-id overload.
			tvEyeDistance.setText(""+degreeModel.getEyeDistance());
			tvAddress.setText(degreeModel.getFromSource());
			// position and degreeModel are final so these listeners can capture them; each bind
			// installs fresh listeners carrying that bind's values.
			tvDelect.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnItemDelectListener != null)
						mOnItemDelectListener.onItemDelect(v, position, degreeModel);
				}
			});
			tvEdit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(mOnItemDelectListener != null)
						mOnItemDelectListener.onItemEdit(v, position, degreeModel);
				}
			});
		}
		
	}

}
