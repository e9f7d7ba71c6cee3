/*
 * Lists chat messages in a RecyclerView and picks a left or right row layout from each message's
 * role. setDatas replaces the adapter's own list and refreshes the view. getItemViewType reads the
 * role, onCreateViewHolder inflates the matching layout and onBindViewHolder fills it in. The left
 * row at position 1 shows a tips block in place of its text.
 */
package com.android.maibai.my.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.beans.ChatEntity;

import java.util.ArrayList;
import java.util.List;

public class ChatWindowAdapter extends RecyclerView.Adapter {
    /**
     * The adapter owns this list: setDatas copies entries in, so later changes to the caller's
     * list only appear after another setDatas call.
     */
    private List<ChatEntity> datas;
    private Context mContext;
    private LayoutInflater mInflater;

    public ChatWindowAdapter(Context mContext) {
        this.mContext = mContext;
        datas = new ArrayList<>();
        mInflater = LayoutInflater.from(this.mContext);
    }

    /**
     * A null argument throws at addAll after the old entries have already been cleared.
     */
    public void setDatas(List<ChatEntity> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Role 0 selects the left layout; every other role value, for example 1, gets the right
        // layout.
        if (viewType == 0) {
            return new LeftViewHolder(mInflater.inflate(R.layout.item_chat_window_left, parent, false));
        } else {
            return new RightViewHolder(mInflater.inflate(R.layout.item_chat_window_right, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatEntity entity = datas.get(position);
        if (holder instanceof LeftViewHolder) {
            LeftViewHolder lvh = (LeftViewHolder) holder;
            // Both visibilities are set in each branch because holders are recycled. A holder that
            // showed tips at position 1 and is rebound at position 3 gets its text shown and its
            // tips hidden.
            if (position == 1) {
                lvh.tvContent.setVisibility(View.GONE);
                lvh.llTips.setVisibility(View.VISIBLE);
            } else {
                lvh.tvContent.setVisibility(View.VISIBLE);
                lvh.llTips.setVisibility(View.GONE);
                lvh.tvContent.setText(entity.getContent());
            }
        } else {
            RightViewHolder rvh = (RightViewHolder) holder;
            rvh.tvContent.setText(entity.getContent());
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The role doubles as the view type, so it must agree with the 0-versus-other test in
        // onCreateViewHolder.
        return datas.get(position).getRole();
    }

    //本人的
    class RightViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;

        public RightViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every bind.
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
        }
    }

    //非本人的
    class LeftViewHolder extends RecyclerView.ViewHolder {
        public TextView tvContent;
        //模板提示
        public LinearLayout llTips;

        public LeftViewHolder(View itemView) {
            super(itemView);
            tvContent = (TextView) itemView.findViewById(R.id.tv_content);
            // The left layout must provide both ids, or onBindViewHolder throws when it sets their
            // visibility.
            llTips = (LinearLayout) itemView.findViewById(R.id.ll_tips);
        }
    }
}
