/*
 * Shows a list of MasterModel entries as rows inflated from item_make_an_appointment_list. The
 * base adapter calls createViewHolder for each new row and then setData with the item for a
 * position. setData casts the item, loads the head image with a default drawable while the image
 * loads or if it is missing, and fills the name, level, address, distance, phone and store text.
 * getMasterLevel turns the numeric level into a title.
 */
package com.android.maibai.dress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.MasterModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

public class MakeAnAppointmentListAdapter extends BaseRecyclerViewAdapter {
    public MakeAnAppointmentListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving RecyclerView to attach it.
        return new MakeAnAppointmentListAdapter.ViewHolder(inflater.inflate(R.layout.item_make_an_appointment_list, parent, false));
    }

    /**
     * The fields are public because the generated ViewBinder in this package assigns and clears
     * them directly.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.iv_image)
        public ImageView ivImage;//头像
        @BindView(R.id.tv_name)
        public TextView tvName;//姓名
        @BindView(R.id.tv_attestation)
        public DrawableTextView tvAttestation;//等级
        @BindView(R.id.tv_distance)
        public TextView tvDistance;//距离
        @BindView(R.id.tv_phone)
        public TextView tvPhone;//电话
        @BindView(R.id.tv_org_name)
        public TextView tvOrgName;//门店
        @BindView(R.id.tv_address)
        public DrawableTextView tvAddress;//地址


        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context mContext, int position, Object data) {
            // Every item handed to this adapter must be a MasterModel, or this cast throws
            // ClassCastException.
            MasterModel list = (MasterModel) data;
            ImageLoadManager.loadImage(mContext, R.drawable.icon_default_master, list.getHeadUrl(),
                    ivImage);

            tvName.setText(list.getName());
            tvAttestation.setText(getMasterLevel(list.getLevel()));
            tvAddress.setText(list.getAddress());
            // The distance is put into the sentence as given, so a distance of 2.5 shows as
            // 距离您2.5公里 with no rounding or unit conversion.
            tvDistance.setText("距离您" + list.getDistance() + "公里");
            tvPhone.setText("电话：" + list.getPhone());
            tvOrgName.setText(list.getOrgName());
        }

        /**
         * Levels 0 to 5 map to junior, intermediate and senior titles of two kinds, for example
         * level 4 gives 中级视光师; any other value falls through the switch and returns an empty
         * string, leaving the level text blank.
         */
        String getMasterLevel(int level) {
            String master = "";
            switch (level) {
                case 0:
                    master = "初级验光师";
                    break;
                case 1:
                    master = "中级验光师";
                    break;
                case 2:
                    master = "高级验光师";
                    break;
                case 3:
                    master = "初级视光师";
                    break;
                case 4:
                    master = "中级视光师";
                    break;
                case 5:
                    master = "高级视光师";
                    break;
            }
            return master;
        }
    }
}
