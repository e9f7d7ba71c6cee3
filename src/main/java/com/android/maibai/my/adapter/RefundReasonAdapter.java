/*
 * Lists refund reasons as rows with a check box and keeps a single choice through the checked flag
 * on each RefundReasonModel in the adapter's data. setCheckedPosition clears every flag, checks
 * the chosen row and redraws. getCheckedItem scans for the checked row, and setData mirrors each
 * flag into its check box and hides the divider under the last row.
 */
package com.android.maibai.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.RefundReasonModel;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

import java.util.List;

/**
 * Desc 退款原因
 */

public class RefundReasonAdapter extends BaseRecyclerViewAdapter {

    public RefundReasonAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_refund_reason, parent, false));
    }

    /**
     * Returns the index of the first checked model, or -1 when none is checked or the list is
     * empty.
     */
    public int getCheckedItem() {
        int position = -1;
        List<RefundReasonModel> dataList = this.getDatas();
        for (int i = 0; i < dataList.size(); i++) {
            RefundReasonModel model =  dataList.get(i);
            if (model.isChecked()) {
                position = i;
                break;
            }
        }
        return position;
    }

    public void setCheckedPosition(int postion) {
        List<RefundReasonModel> dataList = this.getDatas();
        // Positions at or past the list size are ignored and leave all flags unchanged; for
        // example, size 3 with postion 3 does nothing.
        if (dataList.size()>postion) {

            for (int i = 0; i < dataList.size(); i++) {
                RefundReasonModel model = dataList.get(i);
                model.setChecked(false);
            }

            RefundReasonModel model = dataList.get(postion);
            // Because every flag was just cleared, the toggle always ends with this row checked.
            model.setChecked(!model.isChecked());
            // refresh all rows so the previously checked one is cleared too
            notifyDataSetChanged();
        }
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.tv_reason)
        public TextView tvReason;
        @BindView(R.id.checkbox)
        public CheckBox checkBox;
        @BindView(R.id.divider)
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);
        }
        @Override
        public void setData(Context context, final int position, Object object) {
            if (object != null && object instanceof RefundReasonModel) {

                RefundReasonModel model = (RefundReasonModel) object;
                tvReason.setText(model.getReason());
                // The check box state is set from the model on each bind, so the model rather than
                // the view holds the selection.
                checkBox.setChecked(model.isChecked());
                // Hides the divider under the last row only. With 3 reasons, position 2 gives 2 >=
                // 2 and hides it, while positions 0 and 1 show it.
                if (position >= getDatasSize() - 1) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
