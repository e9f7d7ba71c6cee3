/*
 * Shows the review section of a product detail screen: the total comment count and, when it is
 * above zero, the first comment's head image, masked user name, date and text. Views are found
 * once in the constructor. bindView stores the model, so a later tap on the more-reviews view can
 * open MoreProductAppraiseActivity with the product id and the comment count in a Bundle. If the
 * model has no comments object, bindView only sets the click listener and saves the model, and the
 * views keep their previous state.
 */
package com.android.maibai.product.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.beans.ProductDetailModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.product.BaseProductDetailViewHolder;
import com.android.maibai.product.MoreProductAppraiseActivity;
import com.android.maibai.product.ProductDetailActivity;

/**
 * 商品详细页面 评价 ViewHolder
 */

public class ProductAppraiseViewHolder extends BaseProductDetailViewHolder implements View.OnClickListener {

    private TextView tvAppraiseCounts;
    private TextView tvAppraiseName;
    private TextView tvAppraiseDate;
    private TextView tvAppraiseText;
    private ImageView ivHeadIcon;
    private DrawableTextView moreAppraise;
    private RelativeLayout rlAppraise;
    private ProductDetailModel data;
    /**
     * Kept for jumpActivity when the more-reviews view is tapped.
     */
    private ProductDetailActivity mActivity;

    public ProductAppraiseViewHolder(ProductDetailActivity context, View itemView) {
        super(itemView);
        mActivity = context;

        moreAppraise = (DrawableTextView) itemView.findViewById(R.id.tv_more_appraise);
        tvAppraiseCounts = (TextView) itemView.findViewById(R.id.tv_appraise_counts);
        tvAppraiseName = (TextView) itemView.findViewById(R.id.tv_appraise_name);
        tvAppraiseDate = (TextView) itemView.findViewById(R.id.tv_appraise_date);
        tvAppraiseText = (TextView) itemView.findViewById(R.id.tv_appraise_text);
        ivHeadIcon = (ImageView) itemView.findViewById(R.id.iv_head_icon);

        rlAppraise = (RelativeLayout) itemView.findViewById(R.id.rl_appraise);
    }

    @Override
    public void bindView(Context context, ProductDetailModel data) {
        // onClick reads the data saved on the next line, so a tap always uses the model of the
        // latest bind.
        moreAppraise.setOnClickListener(this);
        this.data = data;
        ProductDetailModel.Comments comments = data.getComments();
        if (comments != null) {

            String commentCount = comments.getCommentCount();
            // An empty count is shown as "(0)" and hides the comment block below.
            if (StringUtils.isEmpty(commentCount)) commentCount = "0";
            tvAppraiseCounts.setText("(" + commentCount + ")");
            // A count that is not a whole number makes parseInt throw, and nothing here catches
            // it.
            if (Integer.parseInt(commentCount) > 0) {
                rlAppraise.setVisibility(View.VISIBLE);
                ProductDetailModel.CommentFirst commentFirst = comments.getCommentFirst();
                // With no first comment, the block is shown but keeps the contents of any earlier
                // bind.
                if (commentFirst != null) {
                    ImageLoadManager.loadImage(context,"http://203.0.113.10:8080/" + commentFirst.getUsereHead(),ivHeadIcon);
                    // Same masking as the full review list: an 11-character name keeps its first 7
                    // characters followed by "****".
                    if(commentFirst.getUserName() != null && commentFirst.getUserName().length() >= 11){
                        String head = commentFirst.getUserName().substring(0, commentFirst.getUserName().length() - 4);
                        tvAppraiseName.setText(head + "****");
                    }else {
                        tvAppraiseName.setText(commentFirst.getUserName());
                    }

                    tvAppraiseDate.setText(commentFirst.getTime());
                    tvAppraiseText.setText(commentFirst.getContent());
                }

            }else {
                rlAppraise.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Only the more-reviews id is handled, and this listener is set only on that view.
        switch (v.getId()) {
            case R.id.tv_more_appraise:
                if (data != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id",data.getId());
                    // The raw count is passed, so it can be null or empty, unlike the "0" used for
                    // display.
                    bundle.putString("commentCount",data.getComments() != null ? data.getComments().getCommentCount() : null);
                    mActivity.jumpActivity(mActivity, MoreProductAppraiseActivity.class,bundle);
                }
                break;
        }
    }


}
