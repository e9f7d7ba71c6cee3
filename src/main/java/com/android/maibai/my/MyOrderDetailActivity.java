/*
 * Shows one order's details, loaded by the order id passed in the launching intent. From here the
 * user can delete the order, go to payment, rate items of a completed order, chat with customer
 * service or open a recommended product. init wires the click listeners and the dialog, then
 * starts two independent requests. getOrderDetail is parsed into orderModel and rendered by
 * setData; guessYouLike fills the recommendation grid and reveals its section only when items
 * arrive. orderModel is the shared state: the rendering helpers read it, and toPay and
 * deleteOrderFromService do nothing while it is still null.
 */
package com.android.maibai.my;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.xiaoneng.uiapi.Ntalker;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.GuessYouLikeModel;
import com.android.maibai.common.beans.MyAddressModel;
import com.android.maibai.common.beans.MyOrderModel;
import com.android.maibai.common.beans.OrderDetailModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.imageload.ImageLoadManager;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.view.AlertDialog;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.favor.adapter.GuessYouLikeAdapter;
import com.android.maibai.product.AppraiseActivity;
import com.android.maibai.product.ProductDetailActivity;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderDetailActivity extends BaseActivity implements View.OnClickListener, BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Intent extra key that the caller sets to the order id; init reads it and sends it to the
     * server as orderId.
     */
    public static final String ORDER_ID = "order_id";

    @BindView(R.id.topbar)
    public TopBar topbar;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_fee)
    TextView tvFee;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_user_phone)
    TextView tvUserPhone;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_fee)
    TextView tvPayFee;
    @BindView(R.id.tv_post_fee)
    TextView tvPostFee;
    @BindView(R.id.tv_total_fee)
    TextView tvTotalFee;
    @BindView(R.id.btn_action)
    Button btnAction;
    @BindView(R.id.tv_service_online)
    TextView tvService;

    @BindView(R.id.ll_product_list)
    LinearLayout productListView;

    /**
     * Recommendation section: init hides it, and it becomes visible only after guessYouLike
     * returns at least one item.
     */
    @BindView(R.id.ll_guess_like)
    LinearLayout guessLikeView;

    /**
     * Payment-info block, which setData shows only for orders whose status is 1.
     */
    @BindView(R.id.rl_pay_info)
    View payInfoView;

    @BindView(R.id.iv_delete)
    ImageView ivDelete;

    @BindView(R.id.rv_favor_list)
    public RecyclerView rvFavorListView;

    /**
     * One dialog, created once by initDialog and reused for every delete confirmation.
     */
    AlertDialog alertDialog;

    private GuessYouLikeAdapter mAdapter;

    /**
     * Parsed getOrderDetail response. It stays null until that request succeeds with status 0, and
     * the delete, pay and render paths depend on it.
     */
    OrderDetailModel orderModel;

    @Override
    protected int setContentView() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onPageStart here and onPageEnd in onPause use the same page name, so analytics can pair
        // them.
        MobclickAgent.onPageStart("MyOrderDetailActivity");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyOrderDetailActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        // Hidden first so that an empty or failed recommendation request never leaves a blank
        // section on screen.
        guessLikeView.setVisibility(View.GONE);
        topbar.setItemClickListener(new TopBar.OnItemClickListener() {
            @Override
            public void onLeftClick(View view) {
                finish();
            }

            @Override
            public void onRightClick(View view) {

            }
        });
        btnAction.setOnClickListener(this);
        tvService.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        // The dialog must exist before deleteOrder runs, because deleteOrder uses it without a
        // null check.
        initDialog();
        String orderId = getIntent().getStringExtra(ORDER_ID);
        // An empty id only shows a toast; the detail request below is still sent with that id.
        if (TextUtils.isEmpty(orderId)) {
            Toast.makeText(this, "数据错误", Toast.LENGTH_SHORT).show();
        }
        getOrderData(orderId);
        initGuessLike();
    }

    /**
     * The adapter is created before the request, because the response callback fills it through
     * mAdapter.setDatas. Taps on its items reach onItemClick.
     */
    void initGuessLike() {
        mAdapter = new GuessYouLikeAdapter(this);
        RecyclerViewHelper.initRecyclerViewG(this, rvFavorListView, mAdapter, 2);
        getGuessYouLikeDatas();
        mAdapter.setOnItemClickListener(this);
    }

    /**
     * Sends an empty parameter object. The section is shown only when status is 0, data.list is a
     * non-empty array and Gson yields at least one item. Any other outcome leaves it hidden and
     * shows no message.
     */
    private void getGuessYouLikeDatas() {
        try {
            JSONObject params = new JSONObject();
            ApiManager.getInstance().post("guessYouLike", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    if (result != null && result.optInt("status") == 0) {
                        JSONObject data = result.optJSONObject("data");
                        if (data != null) {
                            JSONArray jsonArray = data.optJSONArray("list");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                List<GuessYouLikeModel> datas = GsonUtils.getGson().fromJson(jsonArray.toString(), new TypeToken<List<GuessYouLikeModel>>() {
                                }.getType());
                                if (datas != null && datas.size() > 0) {
                                    mAdapter.setDatas(datas);
                                    guessLikeView.setVisibility(View.VISIBLE);
                                }

                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Safe to call again, because an existing dialog is kept rather than replaced.
     */
    private void initDialog() {
        if (alertDialog == null)
            alertDialog = new AlertDialog(this, R.style.dialog);
    }

    /**
     * The OK listener is set before the dialog is shown. show is skipped while the dialog is
     * already visible, so repeated taps on the delete icon do not open it again.
     */
    private void deleteOrder() {
        alertDialog.setMessage("确认删除订单吗？");
        alertDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion starts only from the OK button. The dialog closes right away without
                // waiting for the server response.
                deleteOrderFromService();
                alertDialog.dismiss();
            }
        });
        if (!alertDialog.isShowing()) {
            alertDialog.show();
        }
    }

    /**
     * Does nothing until orderModel is loaded, because the order is identified by its order code
     * sent as orderNumber, not by the order id. On status 0 the screen closes. On any other status or a
     * null result it shows a failure toast and stays open.
     */
    private void deleteOrderFromService() {
        if (orderModel == null) {
            return;
        }
          showLoadingBar();

        try {
            String token = UserInfo.getToken();
            JSONObject params = new JSONObject();
            params.put("token", token);
            params.put("orderNumber", orderModel.getOrderCode());
            showLoadingBar();
            ApiManager.getInstance().post("deleteOrder", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    if (result != null && result.optInt("status") == 0) {
                        Toast.makeText(MyOrderDetailActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                       finish();
                    } else {
                        Toast.makeText(MyOrderDetailActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Posts token and orderId. On status 0 the data object is parsed with Gson into orderModel and
     * handed to setData. On any other status or a null result it shows a failure toast and leaves
     * orderModel unchanged.
     */
    void getOrderData(String orderId) {
        showLoadingBar();
        try {
            String token = UserInfo.getToken();
            JSONObject params = new JSONObject();
            params.put("token", token);
            params.put("orderId", orderId);
            showLoadingBar();
            ApiManager.getInstance().post("getOrderDetail", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    LogUtils.i("shopdemo", "order item result: " + result);
                    if (result != null && result.optInt("status") == 0) {
                        JSONObject orderListJson = result.optJSONObject("data");
                        orderModel = GsonUtils.getGson().fromJson(orderListJson.toString(), new TypeToken<OrderDetailModel>() {
                        }.getType());
                        setData(orderModel);
                    } else {
                        Toast.makeText(MyOrderDetailActivity.this, "请求失败", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * A null model, such as a null Gson result, shows a toast and closes the screen. Otherwise it
     * fills the code, time, status, item rows, address, fees and payment method. The helpers it
     * calls read orderModel, which getOrderData assigns just before calling here.
     */
    void setData(OrderDetailModel data) {

        if (data == null) {
            Toast.makeText(MyOrderDetailActivity.this, "数据请求失败", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            tvCode.setText(data.getOrderCode());
            tvTime.setText(data.getCreateTime());
            tvStatus.setText(getStatusStr());
            renderProductList();
            setAddressInfo();
            // Status 1 is the pending-payment state in getStatusStr, so only unpaid orders show
            // the payment block.
            if (orderModel.getOrderStatus() == 1) {
                payInfoView.setVisibility(View.VISIBLE);
            } else {
                payInfoView.setVisibility(View.GONE);
            }

            tvPayFee.setText(orderModel.getProductFee());
            tvPostFee.setText(orderModel.getPostFee());
            tvTotalFee.setText(orderModel.getTotalFee());
            // The header fee and the total-fee line both show the same total.
            tvFee.setText(orderModel.getTotalFee());

            // Payment-method codes "0", "1" and "2" map to balance, WeChat Pay and Alipay labels,
            // and any other value is shown as received. A null payWay leaves the view's text
            // untouched.
            if (orderModel.getPayWay() != null) {

                if (orderModel.getPayWay().equals("0")) {
                    tvPayWay.setText("零钱支付");
                } else if (orderModel.getPayWay().equals("1")) {
                    tvPayWay.setText("微信支付");
                } else if (orderModel.getPayWay().equals("2")) {
                    tvPayWay.setText("支付宝支付");
                } else {
                    tvPayWay.setText(orderModel.getPayWay());
                }
            }
        }
    }

    void setAddressInfo() {
        tvUserName.setText(orderModel.getReceiveName());
        tvUserPhone.setText(orderModel.getReceivePhone());
        tvUserAddress.setText(orderModel.getReceiveAddress());
    }

    /**
     * Rebuilds the rows from scratch: clearing the children first keeps a second render from
     * duplicating rows. Each row is inflated without a parent and then appended to
     * productListView.
     */
    void renderProductList() {
        productListView.removeAllViews();
        List<OrderDetailModel.OrderProduct> list = orderModel.getProductList();
        for (final OrderDetailModel.OrderProduct product : list) {
            View itemView = LayoutInflater.from(this).inflate(R.layout.item_my_order_product_list, null);
            ImageView iv = (ImageView) itemView.findViewById(R.id.iv_image);
            TextView tvName = (TextView) itemView.findViewById(R.id.tv_product_name);
            TextView tvType = (TextView) itemView.findViewById(R.id.tv_product_type);
            TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_product_price);
            TextView tvNumber = (TextView) itemView.findViewById(R.id.tv_product_counts);
            // Product image paths in the model are relative, so they are prefixed with a fixed
            // server base URL before loading.
            ImageLoadManager.loadImage(this, "http://203.0.113.10:8080/" + product.getProductImage(), iv);
            tvName.setText(product.getProductName());
            tvType.setText(product.getSpecInfo());
            tvPrice.setText(product.getProductPrice());
            // Quantity is shown with an x prefix; for example, productNumber 2 shows as x2.
            tvNumber.setText("x" + product.getProductNumber());
            Button btnComment = (Button) itemView.findViewById(R.id.btn_action);
            // Rating buttons appear only when the order has status 4, labelled completed. Each
            // click sends that row's product, converted by getOrderProductFromDetail, and the
            // order id to AppraiseActivity.
            if (orderModel.getOrderStatus() == 4) {
                btnComment.setVisibility(View.VISIBLE);

                btnComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("Order", getOrderProductFromDetail(product));
                        bundle.putString("OrderId", orderModel.getOrderId());
                        jumpActivity(MyOrderDetailActivity.this, AppraiseActivity.class, bundle);
                    }
                });
            } else {
                btnComment.setVisibility(View.GONE);
            }

            productListView.addView(itemView);
        }
    }


    /**
     * Copies seven fields into the MyOrderModel.Product type that the rating bundle carries under
     * the key Order. A new object is built for each click.
     */
    private MyOrderModel.Product getOrderProductFromDetail(OrderDetailModel.OrderProduct product) {
        MyOrderModel.Product mPro = new MyOrderModel.Product();
        mPro.setProductId(product.getProductId());
        mPro.setProductPrice(product.getProductPrice());
        mPro.setProductImage(product.getProductImage());
        mPro.setProductName(product.getProductName());
        mPro.setIsComment(product.getIsComment());
        mPro.setProductNumber(product.getProductNumber());
        mPro.setSpecInfo(product.getSpecInfo());
        return mPro;
    }

    /**
     * Maps statuses 1 to 4 to the labels pending payment, pending shipment, in delivery and
     * completed. Any other value also gets the completed label.
     */
    String getStatusStr() {
        return orderModel.getOrderStatus() == 1 ? "待付款" :
                orderModel.getOrderStatus() == 2 ? "待发货" :
                        orderModel.getOrderStatus() == 3 ? "配送中" :
                                orderModel.getOrderStatus() == 4 ? "已完成" : "已完成";
    }

    @Override
    public void onClick(View view) {

        // Handles the three views given this listener in init: delete icon, action button and
        // online customer service.
        switch (view.getId()) {
            case R.id.iv_delete:
                deleteOrder();
                break;
            case R.id.btn_action:
                toPay();
                break;
            case R.id.tv_service_online:
                Ntalker.getBaseInstance().startChat(this, "YOUR_NTALKER_SETTING_ID",
                        "示例客服",
                        null);
        }
    }

    /**
     * Does nothing before the order has loaded. It passes the order id, code and total fee to
     * OnLinePayActivity, along with the caller's MY_ORDER_FRAGMENT extra (0 when absent). A
     * MyAddressModel built from the receiver fields goes with them, with the full address stored
     * in provinceName.
     */
    void toPay() {
        if (orderModel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("ORDER_ID_KEY", orderModel.getOrderId());
        bundle.putString("ORDER_NUMBER_KEY", orderModel.getOrderCode());
        bundle.putString("MONEY_KEY", orderModel.getTotalFee());
        bundle.putInt("MY_ORDER_FRAGMENT", getIntent().getIntExtra("MY_ORDER_FRAGMENT", 0));
        MyAddressModel mMyAddressModel = new MyAddressModel();
        mMyAddressModel.setProvinceName(orderModel.getReceiveAddress());
        mMyAddressModel.setName(orderModel.getReceiveName());
        mMyAddressModel.setPhone(orderModel.getReceivePhone());
        bundle.putSerializable("ADDRESS_key", mMyAddressModel);
        jumpActivity(this, OnLinePayActivity.class, bundle);
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        // Only recommendation items open a product page, keyed by their id. The instanceof check
        // also rejects null, so any other data is ignored.
        if (data != null && data instanceof GuessYouLikeModel) {
            Bundle bundle = new Bundle();
            bundle.putString("id", ((GuessYouLikeModel) data).getId());
            jumpActivity(this, ProductDetailActivity.class, bundle);
        }
    }
}
