/*
 * Shows one card per order, each card holding a nested list of that order's products. The adapter
 * stores three callbacks set by the screen and copies them into every ViewHolder when it is
 * created. setData then chooses the status label, pay area, action button and delete icon from the
 * order status and wires clicks to those callbacks. Card clicks and product clicks both open
 * details by order id, the action button passes the whole order, and the delete icon passes the
 * order code.
 */
package com.android.maibai.my.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseRecyclerView;
import com.android.maibai.common.beans.MyOrderModel;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewHolder;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;

/**
 * @Description 我的- 我的订单
 */
public class MyOrderListAdapter extends BaseRecyclerViewAdapter {

    /**
     * Receives the whole order when the row's action button is tapped.
     */
    private Action<MyOrderModel> dealAction;
    /**
     * Receives the order code, not the order id, when the delete icon is tapped.
     */
    private Action<String> deleteAction;
    /**
     * Receives the order id when the card or any of its product rows is tapped.
     */
    private Action<String> detailAction;

    public MyOrderListAdapter(Context context) {
        super(context);
    }

    @Override
    protected BaseRecyclerViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the row itself.
        ViewHolder holder = new ViewHolder(inflater.inflate(R.layout.item_my_order_list, parent, false));
        // The callbacks are copied only at creation time, so the setters must run before rows are
        // created. A holder made earlier keeps whatever callback was set then, possibly null.
        holder.setDealAction(dealAction);
        holder.setDeleteAction(deleteAction);
        holder.setDetailAction(detailAction);
        return holder;
    }

    public void setDeleteAction(Action<String> deleteAction) {
        this.deleteAction = deleteAction;
    }

    public void setDetailAction(Action<String> detailAction) {
        this.detailAction = detailAction;
    }


    public void setDealAction(Action<MyOrderModel> dealAction) {
        this.dealAction = dealAction;
    }

    /**
     * Binds one order card; its view fields are filled by the view binder for this class.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        private MyOrderProductAdapter adapter;
        private Action<MyOrderModel> dealAction;
        private Action<String> deleteAction;
        private Action<String> detailAction;
        @BindView(R.id.tv_number)
        public TextView tvNumber;
        @BindView(R.id.order_item)
        public View orderItem;
        @BindView(R.id.recyclerView)
        public BaseRecyclerView recyclerView;
        @BindView(R.id.tv_order_type)
        public TextView tvOrderType;
        @BindView(R.id.iv_delect)
        public ImageView ivDelect;
        @BindView(R.id.btn_action)
        public Button btnAction;
        @BindView(R.id.pay_layout)
        public LinearLayout pay_layout;
        @BindView(R.id.tv_real_money)
        public TextView tv_real_money;

        public void setDeleteAction(Action<String> deleteAction) {
            this.deleteAction = deleteAction;
        }

        public void setDealAction(Action<MyOrderModel> dealAction) {
            this.dealAction = dealAction;
        }

        public void setDetailAction(Action<String> detailAction) {
            this.detailAction = detailAction;
        }

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void setData(Context context, final int position, Object object) {
            if (object != null && object instanceof MyOrderModel) {
                final MyOrderModel model = ((MyOrderModel) object);

                // A new product adapter is built on every bind because it carries this order's
                // status and id, which decide whether each product row shows its review button.
                adapter = new MyOrderProductAdapter(context,model.getOrderStatus(),model.getOrderId());
                RecyclerViewHelper.initRecyclerViewV(context, recyclerView, adapter);
                adapter.setDatas(model.getProductList());

                tvNumber.setText(model.getOrderCode());
                // Each branch sets every toggled view explicitly because holders are recycled and
                // would otherwise keep the previous order's visibility. Status 1 (awaiting
                // payment) shows the pay button, the fee and the delete icon, and hides the status
                // text. Any value outside 1 to 4, for example 0 or 5, falls into the last branch
                // and is labelled cancelled.
                if (model.getOrderStatus() == 1) {
                    tvOrderType.setText("待付款");

                    btnAction.setVisibility(View.VISIBLE);
                        btnAction.setText("去付款");
                    btnAction.setVisibility(View.VISIBLE);
                    tvOrderType.setVisibility(View.GONE);
                    pay_layout.setVisibility(View.VISIBLE);
                    tv_real_money.setText(model.getOrderFee());

                    ivDelect.setVisibility(View.VISIBLE);
                } else if (model.getOrderStatus() == 2) {
                    tvOrderType.setText("待发货");
                    btnAction.setVisibility(View.GONE);
                    tvOrderType.setVisibility(View.VISIBLE);
                    pay_layout.setVisibility(View.GONE);
                    ivDelect.setVisibility(View.GONE);
                } else  if (model.getOrderStatus() == 3){
                    tvOrderType.setText("配送中");
                    btnAction.setVisibility(View.VISIBLE);
                    btnAction.setText("追踪物流");
                    tvOrderType.setVisibility(View.VISIBLE);
                    pay_layout.setVisibility(View.GONE);
                    ivDelect.setVisibility(View.GONE);
                }else  if (model.getOrderStatus() == 4){
                    tvOrderType.setText("已完成");
                    btnAction.setText("去评价");
                    // For completed orders this button is hidden. Reviewing is offered per product
                    // by MyOrderProductAdapter, whose button appears only at status 4.
                    btnAction.setVisibility(View.GONE);
                    tvOrderType.setVisibility(View.VISIBLE);
                    pay_layout.setVisibility(View.GONE);
                    ivDelect.setVisibility(View.GONE);
                }else {
                    tvOrderType.setText("已取消");
                    btnAction.setVisibility(View.GONE);
                    tvOrderType.setVisibility(View.VISIBLE);
                    pay_layout.setVisibility(View.GONE);
                    ivDelect.setVisibility(View.GONE);
                }


                //点击整个item的时候，跳到to订单详情界面
                orderItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detailAction.call(model.getOrderId());
                    }
                });
                // Tapping a product row opens the enclosing order's details, whichever product was
                // tapped.
                adapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, Object object) {
                        detailAction.call(model.getOrderId());
                    }
                });
                btnAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the whole model because the button's meaning, pay or track
                        // shipping, depends on the order status.
                        dealAction.call(model);
                    }
                });
                ivDelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteAction.call(model.getOrderCode());
                    }
                });


            }
        }
    }


}
