/*
 * Shows File items as square thumbnails in a RecyclerView, each a third of the screen width wide.
 * When the foot view flag is on, which is the default, the last position shows a fixed take-photo
 * image instead of its file. Other positions load the file's image if the file exists, or clear
 * the view if it does not. Each holder reads the flag when it binds, so a change affects only rows
 * bound afterwards.
 */
package com.android.maibai.product.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

import java.io.File;

public class AppraiseAdapter extends BaseRecyclerViewAdapter
{

    private int width;
    private boolean mFootViewVisible = true;

    public AppraiseAdapter(Context mContext)
    {
        super(mContext);
        // Computed once at construction with integer division, so a screen width of 1080 gives 360
        // per cell and any remainder is dropped.
        width = DensityUtils.getScreenWidth(mContext) / 3;
    }


    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
    {
        RecyclerView.LayoutParams lp;
        View    view   = inflater.inflate(R.layout.item_my_favor_glass_image, parent, false);
        // Inflating with the parent and attachToRoot false gives the view layout params made by
        // the parent, which this cast expects to be RecyclerView params.
        lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        lp.width = lp.height = width; // 这里是正方形，所以长宽都是width
        view.setLayoutParams(lp);
        return new ViewHolder(view);
    }

    /**
     * 设置FootView的显示隐藏(默认显示isShow = true)
     * @param isShow
     */
    public void setFootViewVisible(boolean isShow){
        // Only stores the flag; rows that are already bound keep their image until they are bound
        // again.
        mFootViewVisible = isShow;
    }

    /**
     * 获取当前FootView的状态
     * @return isShow
     */

    public boolean getFootViewVisible(){
        return  mFootViewVisible;
    }

    class ViewHolder extends BaseRecyclerViewHolder
    {
        @BindView(R.id.imageView)
        public ImageView imageView;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public void setData(Context context, int position, Object data)
        {

            // Null or non-File data leaves the view untouched, so a recycled holder keeps showing
            // its previous image.
            if (data != null && data instanceof File)
            {
                File file = (File) data;
                if(mFootViewVisible){
                    // Uses the outer adapter's list: with 4 items, position 3 shows the take-photo
                    // icon and its file is never loaded.
                    if (position == getDatas().size() - 1)
                    {
                        imageView.setImageResource(R.drawable.ic_take_photo_default);
                    }else {
                        setFileImage(context,file);
                    }
                }else {
                    setFileImage(context,file);
                }

            }
        }

        private void setFileImage(Context context,File file){
            // A missing file is not loaded, and the view is cleared instead.
            if(file.exists()){
                ImageLoadManager.loadImage(context, file, imageView);
            }else {
                imageView.setImageDrawable(null);
            }

        }


    }

}
