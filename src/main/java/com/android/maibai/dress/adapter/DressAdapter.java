/*
 * Backs a grid of saved dress images through a ListView-style adapter whose list holds local file
 * paths. getView binds each path to a reused ViewHolder that loads the file's image, and a delete
 * flag shows the removal buttons. setDatas swaps both the list and the flag, then redraws. Tapping
 * a delete button erases the folder that holds that image, drops the path from the list and
 * redraws, so the caller's list shrinks too.
 */
package com.android.maibai.dress.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.dress.util.FileUtil;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DressAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Starts empty, so getCount returns 0 before any setDatas; it must stay non-null, because
     * getCount calls size on it.
     */
    List<String> list = new ArrayList<>();
    private boolean isdelete = false;

    public DressAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the given list itself, not a copy, so removals made by the delete button are seen by
     * whoever passed it in.
     */
    public void setDatas(List<String> list, boolean isdelete) {
        this.list = list;
        this.isdelete = isdelete;
        notifyDataSetChanged();
    }

    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_dress_list, parent, false);
        // The cast holds only when parent is a RecyclerView, because inflate with a parent takes
        // the layout params from that parent.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
        // 每项占屏幕宽度的一半
        layoutParams.width = DensityUtils.getScreenWidth(mContext) / 2;
        view.setLayoutParams(layoutParams);
        return new ViewHolder(view);
    }

    public List<String> getData() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so every id after a deleted row shifts down by one.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A fresh row stores its holder as the view's tag, and a recycled row gets it back from
        // the tag, so the holder's child views are reused rather than found again.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_dress_list, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.setData(mContext, position, list.get(position));


        if (isdelete) {
            viewHolder.imgDelete.setVisibility(View.VISIBLE);
            viewHolder.imgDelete1.setVisibility(View.VISIBLE);
            viewHolder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (list.get(position) != null) {
                        // 删除图片所在的目录
                        String s = list.get(position).substring(0, list.get(position).lastIndexOf("/"));
                        FileUtil.deleteFile(new File(s));
                        // Removal shifts later paths down by one; notifyDataSetChanged rebinds
                        // every row, so each row's listener picks up its new position.
                        list.remove(position);
                        notifyDataSetChanged();
                    }

                }
            });
        } else {
            // A hidden row keeps any listener set by an earlier bind, but a GONE view receives no
            // taps.
            viewHolder.imgDelete.setVisibility(View.GONE);
            viewHolder.imgDelete1.setVisibility(View.GONE);
        }

        return convertView;
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.re)
        public RelativeLayout re;
        @BindView(R.id.iv_image)
        public ImageView ivImage;            // 图册页面 中心图片
        @BindView(R.id.img_delete)
        public ImageView imgDelete;            // 图册页面 中心图片的删除按钮
        @BindView(R.id.img_delete1)
        public ImageView imgDelete1;            // 图册页面 删除按钮的背景圆


        public ViewHolder(View containerView) {
            super(containerView);
        }

        @Override
        public void setData(Context context, int position, Object data) {

            // Non-string items leave the image view as it was; a file that no longer exists clears it.
            if (data != null && data instanceof String) {
                final String model = (String) data;
                File mFile = new File(model);
                // Without this check, a recycled row would keep showing the image of its previous
                // path.
                if (mFile.exists()) {
                    ImageLoadManager.loadImage(context, mFile, ivImage);
                } else {
                    ivImage.setImageDrawable(null);
                }

            }

        }
    }
}
