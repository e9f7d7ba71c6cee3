/*
 * Runs a shopping-cart list in which each row's selection is kept in a SparseBooleanArray keyed by
 * row position. createViewHolder gives each holder the shared ruleAction so its info button can
 * report its model, and setDatas and addDatas rebuild the selection as all false for the new size.
 * Callers toggle rows with setCheckedPosition or allSelected, then read isAllCheck, getMoneyTotal
 * and getOrderList, which walk the same positions against getDatas. Edit state decides whether the
 * checkboxes show, and leaving edit state wipes the selection.
 */
package com.android.maibai.favor.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.beans.CreateOrderModel;
import com.android.maibai.common.beans.ShoppingCartModel;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ShoppingCartListAdapter extends BaseRecyclerViewAdapter {

    private boolean isEditState = true;

    /**
     * Keyed by adapter position. After a reset it holds one false entry for each item, keys 0 to
     * n-1.
     */
    private SparseBooleanArray checkedItems;

    private Action<ShoppingCartModel> ruleAction;

    public ShoppingCartListAdapter(Context context, Action<ShoppingCartModel> action) {
        super(context);
        this.ruleAction = action;
        checkedItems = new SparseBooleanArray();
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        ViewHolder viewHolder =  new ViewHolder(inflater.inflate(R.layout.item_shopping_cart,parent,false));
        // The base adapter builds holders, so the action is handed in here instead of through the
        // constructor.
        viewHolder.setRuleAction(ruleAction);
        return viewHolder;
    }

    @Override
    public void setDatas(List datas) {
        super.setDatas(datas);
        // Selection goes by index, so any new list makes it stale, and it is rebuilt as all false.
        resetCheckedStatus();
    }

    @Override
    public void addDatas(List datas) {
        super.addDatas(datas);
        resetCheckedStatus();
        // The notify comes after the reset, so the rebound rows read the cleared selection.
        notifyDataSetChanged();
    }
    private void resetCheckedStatus(){
        checkedItems.clear();
        // With 3 items the array becomes {0:false, 1:false, 2:false}.
        for(int i = 0; i < getDatasSize(); i++){
            checkedItems.append(i,false);
        }
    }

    public void setEditStatus(boolean checkEdit){
        if(checkEdit){
            isEditState = true;
            notifyDataSetChanged();
        }else{
            isEditState = false;
            notifyDataSetChanged();
            // Leaving edit mode drops the selection, so hidden checkboxes never bring back an old
            // choice.
            resetCheckedStatus();
        }
    }

    /**
     * Toggles one row. A missing key reads as false, so a position not yet stored becomes checked.
     */
    public void setCheckedPosition(int position){
        if(checkedItems.get(position)){
            checkedItems.append(position,false);
        }else{
            checkedItems.append(position,true);
        }
        notifyItemChanged(position);
    }
    public void allSelected(boolean selected){
        if(checkedItems != null && checkedItems.size() > 0){
            if(selected){
                // Marks keys 0 to size-1, which match the rows because resetCheckedStatus filled
                // them with no gaps.
                for(int i = 0 ; i < checkedItems.size(); i++){
                    checkedItems.append(i,true);
                }
            }else{
                resetCheckedStatus();
            }
            notifyDataSetChanged();
        }

    }

    /**
     * True only when every stored entry is checked, and an empty selection gives false. For
     * example {true, true, false} counts 2 of 3 checked, so the result is false.
     */
    public boolean isAllCheck(){
        boolean result = false;
        if(checkedItems != null && checkedItems.size() > 0){
            int checked = 0;
            for(int i = 0 ; i < checkedItems.size(); i++){
                if(checkedItems.get(i)){
                    checked ++;
                }
            }
            if(checked == checkedItems.size()){
                result = true;
            }
        }
        return result;
    }

    /**
     * Builds one CreateOrderModel for each checked row, in list order, copying the ids, image,
     * type and name from the cart item.
     */
    public ArrayList<CreateOrderModel> getOrderList(){
        List<ShoppingCartModel> list = getDatas();
        ArrayList<CreateOrderModel> orderlist = new ArrayList<>();
        for(int i = 0 ; i < list.size(); i++){
            if(checkedItems.get(i)){
                ShoppingCartModel model = list.get(i);
                CreateOrderModel orderModel = new CreateOrderModel();
                orderModel.setCartId(model.getCartId());
                orderModel.setImgUrl(model.getProductImg());
                orderModel.setProductId(model.getProductId());
                orderModel.setSkuId(model.getSkuId());
                orderModel.setGlassName(model.getProductType());
                CreateOrderModel.MyRule myRule = new CreateOrderModel.MyRule();
                ShoppingCartModel.RuleInfo ruleModel = model.getMyRule();
                // Without rule info the order still gets an empty MyRule rather than null.
                if(ruleModel != null){
                    // Whenever rule info exists, customSize is set to "0" and the numeric rule
                    // values are copied as strings.
                    myRule.setCustomSize("0");
                    myRule.setEyeDistance("" + ruleModel.getEyeDistance());
                    myRule.setFromSource(ruleModel.getFromSource());
                    myRule.setLeftLightSize("" + ruleModel.getLeftLightSize());
                    myRule.setLeftLocal("" + ruleModel.getLeftLocal());
                    myRule.setLeftSize("" + ruleModel.getLeftSize());
                    myRule.setRightLightSize("" + ruleModel.getRightLightSize());
                    myRule.setRightLocal("" + ruleModel.getRightLocal());
                    myRule.setRightSize("" + ruleModel.getRightSize());
                }
                // productNumber is a string here; a value that is not an integer throws
                // NumberFormatException.
                orderModel.setNumber(Integer.parseInt(model.getProductNumber()));
                orderModel.setProductName(model.getProductName());
                // BigDecimal keeps the total exact. A price of "12.50" times a number of "3" gives
                // "37.50", and toPlainString prints it without exponent notation.
                orderModel.setTotalFee(new BigDecimal(model.getProductPrice().trim())
                        .multiply(new BigDecimal(model.getProductNumber().trim())).toPlainString());
                orderModel.setProductPrice(model.getProductPrice());
                orderModel.setMyRule(myRule);
                orderlist.add(orderModel);
            }
        }
        return orderlist;
    }

    /**
     * Adds price times number for the checked rows as floats. For example 12.5 × 2 plus 3 × 1
     * gives 28.0.
     */
    public float getMoneyTotal(){
        List<ShoppingCartModel> list = getDatas();
        int listSize = getDatas().size();
        int checkedSize = checkedItems.size();
        float total = 0;
        // Gives 0 unless the selection has exactly one entry per item, which means it was reset
        // for the current list.
        if(list != null && listSize > 0 && listSize == checkedSize){
            for(int i = 0 ; i < list.size(); i++){
                if(checkedItems.get(i)){
                    ShoppingCartModel model = list.get(i);
                    float price = Float.parseFloat(model.getProductPrice()) * Float.parseFloat(model.getProductNumber());
                    total += price;
                }
            }
        }
        return total;
    }

    class ViewHolder extends BaseRecyclerViewHolder{

        /**
         * Set by the adapter right after the holder is built. The click handler checks it for
         * null.
         */
        private Action<ShoppingCartModel> ruleAction;
        @BindView(R.id.cb_checked)
        public CheckBox cbCheked;

        @BindView(R.id.iv_image)
        public ImageView ivImage;

        @BindView(R.id.tv_name)
        public TextView tvName;

        @BindView(R.id.tv_type)
        public TextView tvType;

        @BindView(R.id.tv_price)
        public TextView tvPrice;

        @BindView(R.id.tv_counts)
        public TextView tvCounts;

        @BindView(R.id.btn_info)
        public Button btnInfo;

        public void setRuleAction(Action<ShoppingCartModel> ruleAction) {
            this.ruleAction = ruleAction;
        }
        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, final int position, Object data) {
            if(data != null && data instanceof ShoppingCartModel){
                final ShoppingCartModel model = (ShoppingCartModel)data;
                // Outside edit mode the checkbox is GONE and its checked state is not updated.
                if(isEditState){
                    cbCheked.setVisibility(View.VISIBLE);
                    if(checkedItems.get(position)){
                        cbCheked.setChecked(true);
                    }else{
                        cbCheked.setChecked(false);
                    }
                }else{
                    cbCheked.setVisibility(View.GONE);
                }
                cbCheked.setTag(position);
                ImageLoadManager.loadImage(context,"http://203.0.113.10:8080/"+model.getProductImg(),ivImage);
                tvName.setText(model.getProductName());
                tvType.setText("类型：" + model.getProductType());
                tvPrice.setText("￥" + model.getProductPrice());
                tvCounts.setText("x " + model.getProductNumber());
                // A new listener is set on each bind, so a click reports the model now shown and
                // not one from an earlier use of this holder.
                btnInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(ruleAction != null){
                            ruleAction.call(model);
                        }
                    }
                });
            }
        }
    }
}
