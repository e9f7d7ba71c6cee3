/*
 * Shows the user's orders as a paged list, filtered by an order status taken from the fragment
 * arguments. onVisibleCreateView sets up the adapter, the shared confirm dialog and the empty
 * view, then asks for page 1. loadMyOrder posts the page request and, on reply, either replaces
 * the rows (page 1) or appends them. Row buttons reach the fragment through Action callbacks
 * handed to the adapter: pay or track, open details, and delete after confirmation. Reaching the
 * bottom asks for the next page while the server reports hasNextPage, and a delete reloads page 1.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.android.maibai.BrowserActivity;
import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseLazyLoadingFragment;
import com.android.maibai.common.beans.MyAddressModel;
import com.android.maibai.common.beans.MyOrderModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.view.AlertDialog;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.my.adapter.MyOrderListAdapter;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @describe :我的订单
 */

public class MyOrderFragment extends BaseLazyLoadingFragment implements MBRecyclerView.OnScrollToBottomListener {

    @BindView(R.id.recyclerView)
    public MBRecyclerView recyclerView;
    private MyOrderListAdapter mAdapter;
    private List<MyOrderModel> datas;
    AlertDialog alertDialog;
    /**
     * Page size sent as size with every getOrderList request.
     */
    private static int SIZE = 15;
    /**
     * Order-status filter sent with each request; it stays 0 unless the arguments carry entry_key.
     */
    private int status = 0;
    /**
     * 1-based number of the last page that arrived with rows; onScrollToBottom asks for mIndex +
     * 1.
     */
    private int mIndex = 1;
    /**
     * Copied from each successful reply; while it is false, reaching the bottom loads nothing.
     */
    private boolean hasNextPage = false;

    /**
     * Passed to initEmptyView, so the empty or error view can restart loading from page 1.
     */
    private Action<Void> freshAction = new Action<Void>() {
        @Override
        public void call(Void aVoid) {
            mIndex = 1;
            loadMyOrder(mIndex);
        }
    };

    private Action<String> deleteAction = new Action<String>() {
        @Override
        public void call(String s) {
            deleteOrder(s);
        }
    };


    /**
     * Acts on a row's action button by order status: 1 starts payment, and 3 opens the order's
     * logistics URL in BrowserActivity. Nothing happens once the fragment has no activity.
     */
    private Action<MyOrderModel> dealAction = new Action<MyOrderModel>() {
        @Override
        public void call(final MyOrderModel model) {
            if (getActivity() != null) {
                if (model.getOrderStatus() == 1) {
                    toPay(model);
                } else if (model.getOrderStatus() == 2) {

                } else if (model.getOrderStatus() == 3) {

                    Bundle bundle = new Bundle();
                    bundle.putString("url", model.getLogisticUrl());
                    jumpActivity(BrowserActivity.class, bundle);


                } else if (model.getOrderStatus() == 4) {

                }
            }
        }
    };

    /**
     * Opens MyOrderDetailActivity with the tapped order's id and a MY_ORDER_FRAGMENT extra of 1.
     */
    private Action<String> detailAction = new Action<String>() {
        @Override
        public void call(String s) {
            Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
            intent.putExtra("MY_ORDER_FRAGMENT", 1);
            intent.putExtra("order_id", s);
            getActivity().startActivity(intent);
        }
    };


    /**
     * Hands id, code and fee to OnLinePayActivity with request code 100, plus a newly built
     * MyAddressModel under ADDRESS_key. It does nothing when the fragment is detached.
     */
    void toPay(final MyOrderModel orderModel) {
        if (getActivity() != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ORDER_ID_KEY", orderModel.getOrderId());
            bundle.putString("ORDER_NUMBER_KEY", orderModel.getOrderCode());
            bundle.putString("MONEY_KEY", orderModel.getOrderFee());
            bundle.putInt("MY_ORDER_FRAGMENT", 1);
            MyAddressModel mMyAddressModel = new MyAddressModel();
            bundle.putSerializable("ADDRESS_key", mMyAddressModel);
            jumpActivityForResult(getActivity(), OnLinePayActivity.class, bundle, 100);
        }
    }

    /**
     * Reuses the single dialog built in initDialog, so it must run after onVisibleCreateView. The
     * OK listener is replaced on every call, so it always deletes the order code of the latest
     * tap; show is skipped if the dialog is already up.
     */
    private void deleteOrder(final String orderCode) {
        alertDialog.setMessage("确认删除订单吗？");
        alertDialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                deleteOrderFromService(orderCode);
            }
        });
        if (!alertDialog.isShowing())
            alertDialog.show();
    }


    /*删除订单*/
    private void deleteOrderFromService(String orderCode) {
        showLoadingBar();
        try {
            String token = UserInfo.getToken();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", token);
            jsonObject.put("orderNumber", orderCode);
            showLoadingBar();
            // A reply with status 0 counts as success and reloads page 1, replacing the list so
            // the deleted order drops out. Any other reply only shows a failure toast.
            ApiManager.getInstance().post("deleteOrder", jsonObject, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject response) {
                    hideLoadingBar();
                    if (response != null && 0 == response.optInt("status")) {
                        Toast.makeText(getContext(), "操作成功", Toast.LENGTH_SHORT).show();
                        mIndex = 1;
                        loadMyOrder(mIndex);
                    } else {
                        Toast.makeText(getContext(), "请求失败", Toast.LENGTH_SHORT).show();
                    }
                }

            });
        } catch (
                JSONException e
                )

        {
            e.printStackTrace();
        }
    }

    @Override
    protected void onVisibleCreateView(Bundle savedInstanceState) {
        // Order matters: status must be read before the first request, and the dialog and empty
        // view must exist before any reply or delete uses them.
        Bundle args = getArguments();
        if (args != null) {
            status = args.getInt("entry_key", 0);
        }
        if (getContext() != null) {
            // initAdapter needs the bound recyclerView; setData calls it again when page 1
            // arrives.
            initAdapter();
        }
        initDialog();
        initEmptyView(freshAction);
        loadMyOrder(mIndex);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyOrderFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyOrderFragment");
    }

    void initAdapter() {
        if (getActivity() != null) {
            mAdapter = new MyOrderListAdapter(getActivity());
            mAdapter.setDealAction(dealAction);
            mAdapter.setDetailAction(detailAction);
            mAdapter.setDeleteAction(deleteAction);
            RecyclerViewHelper.initRecyclerViewV(getActivity(), recyclerView, mAdapter);
            recyclerView.setOnScrollToBottomListener(this);
        }
    }

    private void initDialog() {
        if (alertDialog == null) {
            alertDialog = new AlertDialog(getActivity(), R.style.dialog);
        }
    }

    @Override
    protected int onCreateView() {
        return R.layout.fragment_my_order;
    }


    /**
     * The parameter shadows the field; the field takes its value once a page of orders arrives.
     */
    private void loadMyOrder(final int mIndex) {
        // The request carries token, SIZE, the requested page and the status filter. For example,
        // the third page with status 0 sends size 15, index 3, status 0.
        showLoadingBar();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("token", UserInfo.getToken());
            jsonObject.put("size", SIZE);
            jsonObject.put("index", mIndex);
            jsonObject.put("status", status);
            ApiManager.getInstance().post("getOrderList", jsonObject, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject response) {
                    hideLoadingBar();
                    LogUtils.e(TAG, "getOrderList() --> " + response);
                    // A null reply, a non-zero status or missing data shows the error view; a
                    // missing or empty list shows the empty view.
                    if (response != null && 0 == response.optInt("status")) {
                        JSONObject data = response.optJSONObject("data");
                        if (data != null) {
                            hasNextPage = data.optBoolean("hasNextPage");
                            JSONArray array = data.optJSONArray("list");
                            if (array != null && array.length() > 0) {
                                // datas holds this page only. Page 1 replaces the rows; a later
                                // page is added below them.
                                datas = GsonUtils.getGson().fromJson(array.toString(), new TypeToken<List<MyOrderModel>>() {
                                }.getType());
                                if (datas != null && datas.size() > 0) {
                                    showDataView(recyclerView);
                                    // The field moves only when a page brings rows. If page 3
                                    // fails while mIndex is 2, the next bottom scroll asks for
                                    // page 3 again.
                                    MyOrderFragment.this.mIndex = mIndex;
                                    if (mIndex == 1) {
                                        setData(datas);
                                    } else {
                                        mAdapter.addDatas(datas);
                                    }
                                } else {
                                    showEmptyView(recyclerView);
                                }
                            } else {
                                showEmptyView(recyclerView);
                            }
                        } else
                            showErrorView(recyclerView);
                    } else
                        showErrorView(recyclerView);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a fresh adapter through initAdapter before setting the rows, so page 1 is shown on a
     * new adapter rather than merged into the old one.
     */
    void setData(List<MyOrderModel> datas) {
        hideLoadingBar();
        if (getContext() != null) {
            initAdapter();
            mAdapter.setDatas(datas);
        }
    }


    /**
     * Loads page 1; the mIndex field follows once it arrives.
     */
    public void refreshDatas() {
        loadMyOrder(1);
    }

    /**
     * Example: after page 2 arrived with hasNextPage true, this loads page 3; once the server
     * reports false, scrolling loads nothing.
     */
    @Override
    public void onScrollToBottom() {
        if (hasNextPage) {
            loadMyOrder(mIndex + 1);
        }
    }
}
