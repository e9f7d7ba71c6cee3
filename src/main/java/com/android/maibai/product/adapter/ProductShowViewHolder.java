/*
 * Renders the top product-detail row: an image banner, name, prices, tag and service chips, and a
 * try-on button. bindView fills these views from a ProductDetailModel, builds the chips in code,
 * and makes this holder the click listener of the spec selector. setVisiableDress, called
 * separately, shows the try-on button only for a non-empty result and keeps that result. onClick
 * either opens DressImageActivity with the product id and that result, or calls switchSpecial on
 * the owning ProductDetailActivity with tvCheckedProduct.
 */
package com.android.maibai.product.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.beans.ProductDetailModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.utils.MathUtils;
import com.android.maibai.common.view.widget.DrawableTextView;
import com.android.maibai.dress.DressImageActivity;
import com.android.maibai.product.BaseProductDetailViewHolder;
import com.android.maibai.product.ProductDetailActivity;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;

/**
 * 商品详情——展示tab的viewHolder
 */

public class ProductShowViewHolder extends BaseProductDetailViewHolder implements View.OnClickListener {

    public ConvenientBanner convenientBanner;
    public ImageButton tbDress;//试衣
    private TextView tvProductName;//商品名字
    private TextView tvPrice;//商品价格
    private TextView tvOriginPrice;//商品原价
    private LinearLayout llTags;
    private LinearLayout llService;
    private RelativeLayout rlSelectProductl;
    private LinearLayout llServiceItem;
    /**
     * Starts empty; bindBanner appends image paths to it and passes this same list to the banner
     * as its pages.
     */
    private ArrayList<String> mBannerPages = new ArrayList<>();
    private ProductDetailModel mProductDetailModel;
    /**
     * The owning activity. It serves as the Context for chips built in code, starts the try-on
     * screen and receives spec selection calls.
     */
    private ProductDetailActivity mActivity;
    private TextView tvCheckedProduct;
    /**
     * Holds the last non-empty value passed to setVisiableDress; the try-on intent carries it
     * under the key getModle.
     */
    private String dressResult;

    public ProductShowViewHolder(ProductDetailActivity activity, View itemView) {
        super(itemView);
        mActivity = activity;
        convenientBanner = (ConvenientBanner) itemView.findViewById(R.id.convenientBanner);
        tbDress = (ImageButton) itemView.findViewById(R.id.tb_dress);
        tvProductName = (TextView) itemView.findViewById(R.id.tv_name);
        tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
        tvOriginPrice = (TextView) itemView.findViewById(R.id.tv_origin_price);
        llTags = (LinearLayout) itemView.findViewById(R.id.ll_tags);
        llService = (LinearLayout) itemView.findViewById(R.id.ll_service);
        llServiceItem = (LinearLayout) itemView.findViewById(R.id.ll_service_item);
        tvCheckedProduct = (TextView) itemView.findViewById(R.id.tv_checked_product);
        rlSelectProductl = (RelativeLayout) itemView.findViewById(R.id.rl_select_product);
    }

    @Override
    public void bindView(Context context, ProductDetailModel data) {
        // A null model leaves every view and listener as it was.
        if (data != null) {
            mProductDetailModel = data;
            bindBanner(data.getImgList());
            tvProductName.setText(data.getName());
            bindTag(data.getProductTags());
            // The current price is shown with no currency sign, while the original price gets a
            // full-width yen sign before it.
            tvPrice.setText(MathUtils.keepTwoDecimalPlaces(data.getPrice()));
            String originPrice = MathUtils.keepTwoDecimalPlaces(data.getOriginPrice());
            tvOriginPrice.setText("￥" + originPrice);
            // Strike-through is added to the paint's existing flags.
            tvOriginPrice.setPaintFlags(tvOriginPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//设置价格的删除线
            bindService(data.getService());
            rlSelectProductl.setOnClickListener(this);
            llServiceItem.setOnClickListener(this);
        }
    }

    /**
     * 判断试衣按钮状态
     *
     * @param result
     */
    public void setVisiableDress(String result) {
        // Both null and the empty string hide the button. Any other value is stored and the button
        // becomes visible and clickable.
        if (result == null) {
            tbDress.setVisibility(View.GONE);
        } else if (result.equals("")) {
            tbDress.setVisibility(View.GONE);
        } else {
            dressResult = result;
            tbDress.setVisibility(View.VISIBLE);
            tbDress.setOnClickListener(this);
        }
    }

    /**
     * 绑定服务说明
     *
     * @param services
     */
    private void bindService(ProductDetailModel.Service[] services) {
        // Each service appends one chip to llService; a null or empty array adds none.
        if (services != null && services.length > 0) {
            for (ProductDetailModel.Service service : services) {
                llService.addView(generateProductService(service.getServiceName()));
            }
        }

    }

    /**
     * 绑定商品的标签
     *
     * @param productTags
     */
    private void bindTag(ProductDetailModel.ProductTag[] productTags) {
        // Each tag appends one chip to llTags; a null or empty array adds none.
        if (productTags != null && productTags.length > 0) {
            for (ProductDetailModel.ProductTag producTag : productTags) {
                llTags.addView(generateProductTag(producTag.getTagName()));
            }
        }
    }

    /**
     * 标签条目布局
     *
     * @param text
     */
    private TextView generateProductTag(String text) {
        TextView tag = new TextView(mActivity);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins and padding go through DensityUtils.dipTopx, and LayoutParams and setPadding
        // take the results as pixels.
        params.leftMargin = DensityUtils.dipTopx(5.0F);
        tag.setLayoutParams(params);
        tag.setBackgroundResource(R.drawable.selector_btn_white_or_red);
        tag.setGravity(Gravity.CENTER);
        int leftPadding = DensityUtils.dipTopx(7.0F);
        int topPadding = DensityUtils.dipTopx(3.0F);
        tag.setPadding(leftPadding, topPadding, leftPadding, topPadding);
        // A ColorStateList lets the text color change with the view's state, in the same way as
        // the selector background.
        tag.setTextColor(mActivity.getResources().getColorStateList(R.color.selector_pressed_red_or_white));
        tag.setTextSize(10.0F);
        // Each tag label ends with " >". Text size 10 uses sp, the default unit of setTextSize.
        tag.setText(text + " >");
        return tag;
    }

    /**
     * 服务条目布局
     *
     * @param text
     */
    private DrawableTextView generateProductService(String text) {
        DrawableTextView tv = new DrawableTextView(mActivity);
        // Service chips fill the row's height and carry the ic_product_detail_ok icon on the left.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.leftMargin = DensityUtils.dipTopx(2.0F);
        params.rightMargin = DensityUtils.dipTopx(2.0F);
        tv.setLayoutParams(params);
        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_product_detail_ok, 0, 0, 0);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mActivity.getResources().getColor(R.color.app_red));
        tv.setTextSize(10.0F);
        // The icon's width and height both get the same dipTopx(11) value, so it is square.
        int drawableSize = DensityUtils.dipTopx(11.0F);
        tv.setLeftHeight(drawableSize);
        tv.setLeftWidth(drawableSize);
        tv.setText(text);
        return tv;
    }

    /**
     * 绑定商品banner展示
     *
     * @param imgList
     */
    private void bindBanner(String[] imgList) {
        // With a null or empty list the banner is not touched and keeps any pages it already had.
        if (imgList != null && imgList.length > 0) {
            for (String img : imgList) {
                mBannerPages.add(img);
            }
            // Every page gets a new LocalImageHolderView; the array supplies the two
            // page-indicator drawables.
            convenientBanner.setPages(
                    new CBViewHolderCreator() {
                        @Override
                        public Object createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, mBannerPages)
                    .setPageIndicator(new int[]{R.drawable.ic_page_indicator_focused, R.drawable.ic_page_indicator});
            convenientBanner.setcurrentitem(0);
            //设置不能轮播
            convenientBanner.setCanLoop(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the try-on button and the spec selector have cases here; clicks from any other id
        // do nothing.
        switch (v.getId()) {
            case R.id.tb_dress:
                // The intent carries the model's id, so a try-on click before bindView has stored
                // a model does nothing.
                if (mProductDetailModel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", mProductDetailModel.getId());
                    bundle.putString("getModle", dressResult);
                    Intent intent = new Intent(mActivity, DressImageActivity.class);
                    intent.putExtras(bundle);
                    mActivity.startActivity(intent);

                }
                break;
            case R.id.rl_select_product:
                mActivity.switchSpecial(tvCheckedProduct);
                break;
        }
    }

    /**
     * Banner page holder. createView makes one center-cropped ImageView, and UpdateUI loads the
     * page's image path, appended to the fixed server prefix, into that view.
     */
    static class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            // 用代码创建翻页的图片控件
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, String imgUrl) {
            // createView must run first for this holder, because this call writes into the
            // imageView it created.
            ImageLoadManager.loadImage(context, "http://203.0.113.10:8080/" + imgUrl, imageView);
        }
    }
}
