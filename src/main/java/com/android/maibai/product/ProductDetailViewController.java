/*
 * Keeps one shared instance that builds the three kinds of holders for the product detail list,
 * and remembers the latest holder of each kind so the activity can reach them later. init must run
 * first, since createViewHolder passes the stored activity to the show and appraise holders.
 * setVisialbeDress and loadH5 forward to the remembered holders, and destory releases the detail
 * holder and drops every stored reference.
 */
package com.android.maibai.product;

import android.view.View;

import com.android.maibai.product.adapter.ProductAppraiseViewHolder;
import com.android.maibai.product.adapter.ProductDetailViewHolder;
import com.android.maibai.product.adapter.ProductShowViewHolder;
import com.android.maibai.product.view.ProductDetailRecyclerView;

public class ProductDetailViewController {

    private static ProductDetailViewController INSTANCE;

    private ProductDetailRecyclerView mRecyclerView;
    private ProductDetailActivity mActivity;

    public void init(ProductDetailActivity activity,ProductDetailRecyclerView recyclerView){
        mRecyclerView=recyclerView;
        mActivity=activity;

    }

    /**
     * Created lazily; the second null check inside the class lock stops two threads that both saw
     * null from building two instances.
     */
    public static ProductDetailViewController getInstance(){
        if(INSTANCE==null){
            synchronized (ProductDetailViewController.class){
                if(INSTANCE==null){
                    INSTANCE=new ProductDetailViewController();
                }
            }
        }
        return INSTANCE;
    }

    private ProductShowViewHolder productShowViewHolder;
    private ProductAppraiseViewHolder productAppraiseViewHolder;
    private ProductDetailViewHolder productDetailViewHolder;

    public BaseProductDetailViewHolder createViewHolder(View view,int type){
        BaseProductDetailViewHolder viewHolder;
        // Type 0 builds the show holder, 1 the appraise holder, and any other value the detail
        // holder, replacing whichever holder of that kind was stored before.
        if(type==0){
            productShowViewHolder=new ProductShowViewHolder(mActivity,view);
            viewHolder=productShowViewHolder;
        }else if(type==1){
            productAppraiseViewHolder=new ProductAppraiseViewHolder(mActivity,view);
            viewHolder=productAppraiseViewHolder;
        }else {
            productDetailViewHolder=new ProductDetailViewHolder(view);
            viewHolder=productDetailViewHolder;
        }
        return viewHolder;
    }

    public void setVisialbeDress(String text){
        // There is no null check here, so this expects a type 0 holder to have been created since
        // the last destory.
        productShowViewHolder.setVisiableDress(text);
    }

    public void loadH5(){
        if(productDetailViewHolder!=null){
            productDetailViewHolder.loadH5();
        }
    }

    public void destory(){
        if(productDetailViewHolder!=null){
            productDetailViewHolder.destory();
        }
        productShowViewHolder=null;
        productAppraiseViewHolder=null;
        productDetailViewHolder=null;
        mRecyclerView=null;
        mActivity=null;
    }

}
