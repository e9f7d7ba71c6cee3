/*
 * Base holder: the constructor binds the subclass's annotated view fields to itemView. Subclasses
 * implement setData to fill those views for one item.
 */
package com.android.maibai.common.view.widget.pullrefresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    private List<T> mDatas;

    public BaseRecyclerViewHolder(View itemView) {
        super(itemView);
        mDatas = new ArrayList<T>();
        ButterKnife.bind(this, itemView);
    }

    public abstract void setData(Context context, int position, T data);

}
