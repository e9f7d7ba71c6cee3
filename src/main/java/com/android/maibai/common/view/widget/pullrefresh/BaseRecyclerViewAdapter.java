/*
 * Base adapter that keeps its own list of items and can show one optional header view at adapter
 * position 0. With a header, every adapter position is one greater than the data index, so
 * onBindViewHolder, getItemCount and getItemViewType all apply that offset. Subclasses supply item
 * holders through createViewHolder. Click and long-click callbacks receive the data index and the
 * item. setHeadView does not notify the RecyclerView, so the header takes effect on the next
 * layout or data change.
 */
package com.android.maibai.common.view.widget.pullrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<BaseRecyclerViewHolder> {

    private Context mContext;

    private LayoutInflater mInflater;

    /**
     * Owned by the adapter: setDatas and addDatas copy elements into it, and getDatas returns this
     * live list.
     */
    private List<T> datas = new ArrayList<>();
    private static final int VIEW_TYPE_HEAD = 1;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    private View mHeadView;//HeaderView

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T data);
    }

    public interface OnItemLongClickListener<T> {
        /**
         * item 长按回调.
         *
         * @param v        长按view
         * @param position position
         * @param data     数据源
         * @return 是否消费该长按事件
         */
        boolean onItemLongClick(View v, int position, T data);
    }

    public BaseRecyclerViewAdapter(Context context) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }


    /**
     * A null or empty list is ignored and keeps the current items; clearDatas is the way to empty
     * the adapter.
     */
    public void setDatas(List<T> list) {
        if (list != null && (list.size() > 0)) {
            datas.clear();
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void addDatas(List<T> list) {
        if (list != null && (list.size() > 0)) {
            datas.addAll(list);
            notifyDataSetChanged();
        }
    }

    public void clearDatas() {
        datas.clear();
        notifyDataSetChanged();
    }

    public List<T> getDatas() {
        return datas;
    }

    public int getDatasSize() {
        return datas.size();
    }



    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header holder binds nothing; if viewType is the header type but no header is set, a
        // normal item holder is made.
        if (VIEW_TYPE_HEAD == viewType && mHeadView != null) {
            //headerView作为HolderView返回
            return new BaseRecyclerViewHolder(mHeadView) {
                @Override
                public void setData(Context context, int position, Object data) {
                }
            };
        } else {
            return createViewHolder(mInflater, parent);
        }
    }

    protected abstract BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);


    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {

        // Example: with a header, adapter position 3 becomes data index 2, and position 0 returns
        // without binding.
        if (mHeadView != null) {
            if (position == 0) {
                return;
            }
            position--;
        }

        holder.setData(mContext, position, datas.get(position));

        // The listeners read the data index from this tag when tapped, so a recycled view reports
        // the index of its latest bind.
        holder.itemView.setTag(position);

        // Listeners are attached only if they were set before binding; holders bound earlier get
        // no listener until they are bound again.
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        int position = (Integer) v.getTag();
                        mOnItemClickListener.onItemClick(v, position, datas.get(position));
                    }
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    boolean consume = false;
                    if (onItemLongClickListener != null) {
                        int position = (Integer) v.getTag();
                        consume = onItemLongClickListener.onItemLongClick(v, position, datas.get(position));
                    }
                    return consume;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        int count = datas.size();
        // The header adds one row, so an adapter with a header and no items still counts 1.
        if (mHeadView != null) {
            return count + 1;
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null && position == 0) {
            //headView position =0 为 头部
            return VIEW_TYPE_HEAD;
        }
        return super.getItemViewType(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setHeadView(View headView) {
        this.mHeadView = headView;
    }

}
