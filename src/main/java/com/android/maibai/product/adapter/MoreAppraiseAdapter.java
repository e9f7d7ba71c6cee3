/*
 * Fills each row of a review list from a MoreAppraiseModel: a grid of review pictures, the
 * reviewer's head image, a level label and icon, user name, date, content, product info and like
 * count. A row with pictures gets a new MoreAppraiseImageListAdapter on each bind, and a row
 * without pictures hides the grid. Names of 11 or more characters are shown with their last four
 * characters replaced by asterisks. Levels 1 to 5 map to a label and an icon; any other number
 * gives an empty label and the good icon.
 */
package com.android.maibai.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.beans.MoreAppraiseModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.common.view.widget.NoScrollGridView;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MoreAppraiseAdapter extends BaseRecyclerViewAdapter
{

    public MoreAppraiseAdapter(Context mContext)
    {
        super(mContext);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent)
    {
        View    view   = inflater.inflate(R.layout.item_more_appraise, parent, false);
        return new ViewHolder(view);
    }


    class ViewHolder extends BaseRecyclerViewHolder
    {
        @BindView(R.id.gridView)
        public NoScrollGridView gridView;
        @BindView(R.id.iv_head_icon)
        public CircleImageView ivHead;
        @BindView(R.id.tv_user_name)
        public TextView         tvUserName;
        @BindView(R.id.tv_date)
        public TextView         tvData;
        @BindView(R.id.tv_appraise_text)
        public TextView         tvAppraiseText;
        @BindView(R.id.tv_glass)
        public TextView         tvGlass;
        @BindView(R.id.tv_like_count)
        public DrawableTextView tvLikeCount;
        @BindView(R.id.tv_appraise_level)
        public DrawableTextView tvAppraiseLevel;

        /**
         * Replaced with a new adapter on every bind that has pictures; it is never reused between
         * rows.
         */
        private MoreAppraiseImageListAdapter imgAdapter;

        public ViewHolder(View itemView)
        {
            super(itemView);
        }

        @Override
        public void setData(Context context, int position, Object data)
        {

            // instanceof is already false for null, so the null test adds no extra case.
            if (data != null && data instanceof MoreAppraiseModel)
            {
                MoreAppraiseModel model = (MoreAppraiseModel) data;
                String[] imgList = model.getImgList();
                // A null or empty array hides the grid; any adapter set by an earlier bind stays
                // attached but is not visible.
                if(imgList!=null && imgList.length>0){
                    gridView.setVisibility(View.VISIBLE);
                    imgAdapter = new MoreAppraiseImageListAdapter(imgList, context);
                    gridView.setAdapter(imgAdapter);
                }else {
                    gridView.setVisibility(View.GONE);
                }

                // An empty header path falls back to the built-in head icon instead of loading a
                // server address with nothing after it.
                if(!StringUtils.isEmpty(model.getUserHeader())){
                    ImageLoadManager.loadImage(context,"http://203.0.113.10:8080/" + model.getUserHeader(),ivHead);
                }else {
                    ivHead.setImageResource(R.drawable.ic_product_detail_head_icon);
                }
                // A level that is not a number is shown like any other unknown level.
                try {
                    // An empty level changes neither the label nor the icon, so the view keeps
                    // whatever it showed before.
                    if(!StringUtils.isEmpty(model.getLevel())){
                        // The level string is parsed twice, once for the label and once for the
                        // icon; "4" gives "较好" and the good icon.
                        String appraiseLevelText = getAppraiseLevelText(Integer.parseInt(model.getLevel()));
                        tvAppraiseLevel.setText(appraiseLevelText);
                        int drawableId = getAppraiseLevelDrawable(Integer.parseInt(model.getLevel()));
                        tvAppraiseLevel.setPositionDrawable(0,drawableId);
                    }
                } catch (Exception ignored) {
                    // For a level such as "abc", parseInt throws and level 0 is used, which gives
                    // an empty label and the good icon.
                    tvAppraiseLevel.setText(getAppraiseLevelText(0));
                    tvAppraiseLevel.setPositionDrawable(0,getAppraiseLevelDrawable(0));
                }
                // An 11-character name such as "abcdefghijk" keeps its first 7 characters and
                // shows "abcdefg****"; shorter names, including null, are shown as they are.
                if(model.getUserName() != null && model.getUserName().length() >= 11){
                    String head = model.getUserName().substring(0, model.getUserName().length() - 4);
                    tvUserName.setText(head + "****");
                }else {
                    tvUserName.setText(model.getUserName());
                }

                tvData.setText(model.getTime());
                tvAppraiseText.setText(model.getContent());
                tvGlass.setText(model.getProductInfo());
                // The empty string turns the like count into text before it is shown.
                tvLikeCount.setText(model.getLikes() + "");

            }
        }

        /**
         * 评价文本(1差评、2较差、3中评、4较好、5好评)
         *
         * @param level
         *
         */
        private String getAppraiseLevelText(int level)
        {
            String  appraiseText;
            // Values outside 1 to 5, such as 0 from the parse fallback, give an empty label.
            switch (level)
            {
                case 1:
                    appraiseText = "差评";
                    break;
                case 2:
                    appraiseText = "较差";
                    break;
                case 3:
                    appraiseText = "中评";
                    break;
                case 4:
                    appraiseText = "较好";
                    break;
                case 5:
                    appraiseText = "好评";
                    break;
                default:
                    appraiseText = "";
                    break;
            }
            return appraiseText;
        }

        /**
         * 评价图标(1差评、2较差、3中评、4较好、5好评)
         *
         * @param level
         *
         */

        private int getAppraiseLevelDrawable(int level)
        {
            int  drawable;
            // Levels 1 and 2 share the bad icon and 4 and 5 share the good icon; any other value
            // also gets the good icon.
            switch (level)
            {
                case 1:
                case 2:
                    drawable = R.drawable.ic_bad_appraise;
                    break;
                case 3:
                    drawable = R.drawable.ic_middle_appraise;
                    break;
                case 4:
                case 5:
                    drawable = R.drawable.ic_good_appraise;
                    break;
                default:
                    drawable = R.drawable.ic_good_appraise;
                    break;
            }
            return drawable;
        }
    }
}
