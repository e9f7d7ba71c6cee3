/*
 * Shows the user's cart as a paged list, keeps a running price total of selected rows, deletes a
 * row after a long press and confirmation, and sends the chosen items to order confirmation. Rows
 * come from a list in the arguments or from "getMyCartList" pages of 20. mIndex, mHasNextPage and
 * mLoading together decide when scrolling to the bottom fetches another page. After a deletion
 * succeeds, refreshAction lets the owner reload. The loading bar appears only when the host
 * activity is MainActivity.
 */
package com.android.maibai.favor;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.beans.CreateOrderModel;
import com.android.maibai.common.beans.ShoppingCartModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.AlertDialog;
import com.android.maibai.common.view.widget.DegressDialog;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.favor.adapter.ShoppingCartListAdapter;
import com.android.maibai.product.ConfirmAnOrderActivity;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartFragment extends BaseFragment implements BaseRecyclerViewAdapter.OnItemClickListener,
		BaseRecyclerViewAdapter.OnItemLongClickListener, MBRecyclerView.OnScrollToBottomListener {
	@BindView(R.id.rv_shopping_cart)
	public MBRecyclerView shoppingCartListView;
	@BindView(R.id.tv_price)
	public TextView tvPrice;
	@BindView(R.id.tv_pay)
	public TextView tvPay;
	@BindView(R.id.cb_select_all)
	public CheckBox cbSelectAll;
	@BindView(R.id.ll_select_all)
	public LinearLayout llSelectAll;
	/**
	 * Built in init; every handler that uses it relies on init having run with a context.
	 */
	private ShoppingCartListAdapter mAdapter;
	AlertDialog deleteDialog;
	/**
	 * Set from the server reply, or true when a list was supplied.
	 */
	private boolean mHasNextPage = false;
	/**
	 * The last page number requested, starting at 1.
	 */
	private int mIndex = 1;
	/**
	 * True while a page request is in flight, so bottom scrolls are ignored meanwhile.
	 */
	private boolean mLoading = false;
	DegressDialog degressDialog;
	/**
	 * Must be set before a deletion succeeds, because the success path calls it with no null
	 * check.
	 */
	private Action<Void> refreshAction;

	public void setRefreshAction(Action<Void> refreshAction) {
		this.refreshAction = refreshAction;
	}

	/**
	 * Passed to the adapter; for a model with a rule it reuses a single dialog, refills it and
	 * shows it only if hidden.
	 */
	private Action<ShoppingCartModel> ruleAction = new Action<ShoppingCartModel>() {
		@Override
		public void call(ShoppingCartModel model) {
			if (model.getMyRule() != null) {
				if (degressDialog == null) {
					degressDialog = new DegressDialog(getContext(), R.style.dialog);
				}
				degressDialog.setData(model);
				if (!degressDialog.isShowing()) {
					degressDialog.show();
				}
			}
		}
	};

	@Override
	protected void init(Bundle savedInstanceState) {
	    // With no context nothing is set up, and the adapter stays null.
	    if(getContext()==null){
	        return;
        }
		mAdapter = new ShoppingCartListAdapter(getContext(), ruleAction);
		RecyclerViewHelper.initRecyclerViewV(getContext(), shoppingCartListView, mAdapter);
		mAdapter.setOnItemClickListener(this);
		shoppingCartListView.setOnScrollToBottomListener(this);
		mAdapter.setOnItemLongClickListener(this);
		// getArguments() must be non-null here.
		List<ShoppingCartModel> listData = getArguments().getParcelableArrayList("datas");
		updateList(listData);
	}

	@Override
	protected int onCreateView() {
		return R.layout.fragment_shopping_cart;
	}

	public ShoppingCartListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void onItemClick(View view, int position, Object observable) {
		// The adapter updates its selection for this row; whether every row is now checked is then
		// mirrored onto the select-all box before the total is recomputed.
		mAdapter.setCheckedPosition(position);
		if (mAdapter.isAllCheck()) {
			cbSelectAll.setChecked(true);
		} else {
			cbSelectAll.setChecked(false);
		}
		getGoodsTotal();
	}

	@Override
	public boolean onItemLongClick(View view, int position, Object o) {
		ShoppingCartModel model = (ShoppingCartModel) o;
		deleteCart(model);
		// Returning true consumes the long press.
		return true;
	}

	void deleteCart(ShoppingCartModel model) {
		if (deleteDialog == null) {
			deleteDialog = new AlertDialog(getContext(), R.style.dialog);
		}
		deleteDialog.setMessage("确认删除该商品吗?");
		// The OK listener is replaced on each call, so it always deletes the model from the latest
		// long press.
		deleteDialog.setOkListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				deleteDialog.dismiss();
				deleteCart(model.getCartId());
			}
		});
		if (!deleteDialog.isShowing()) {
			deleteDialog.show();
		}
	}

	void deleteCart(String cartIds) {
		try {
			// The loading bar is dismissed on both the reply path and the JSON error path.
			showLoading("");
			JSONObject params = new JSONObject();
			params.put("token", UserInfo.getToken());
			params.put("ids", cartIds);
			ApiManager.getInstance().post("deleteCart", params, new BaseSubscriber() {
				@Override
				protected void onResult(JSONObject result) {
					dismissLoading();
					// Only status 0 counts as success; a null result or any other status shows a
					// retry toast.
					if (result != null && result.optInt("status") == 0) {
					    refreshAction.call(null);
						return;
					}
					ToastUtils.shortToast("操作失败，请重试");
				}
			});
		} catch (JSONException e) {
			dismissLoading();
			e.printStackTrace();
		}
	}

	@OnClick({ R.id.ll_select_all, R.id.tv_pay })
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.ll_select_all:
			// The new state is the inverse of the box: checked gives false, so everything is
			// deselected.
			boolean select=false;
			if(!cbSelectAll.isChecked()){
				select=true;
			}
			mAdapter.allSelected(select);
			cbSelectAll.setChecked(select);
			getGoodsTotal();
			break;
		case R.id.tv_pay:
            createOrder();
			break;
		default:
			break;
		}
	}

	void createOrder(){
        ArrayList<CreateOrderModel> list = mAdapter.getOrderList();
        // The adapter reports no items for ordering, so a toast is shown and navigation is
        // skipped.
        if (list.isEmpty()) {
            ToastUtils.shortToast("请选择商品");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ORDER_LIST_KEY", list);
        jumpActivity(ConfirmAnOrderActivity.class,bundle);
    }

	public void updatePriceTotal(String priceTotal) {
		String price = AppUtils.fomatPrice(priceTotal);
		tvPrice.setText(price);
	}

	/**
	 * A supplied list counts as the first page, so mIndex goes back to 1 and the next scroll to the
	 * bottom asks for page 2, whose reply tells whether more follow. Price and select-all are reset
	 * either way, because nothing starts out selected.
	 */
	public void updateList(List<ShoppingCartModel> listData) {
		if (listData == null || listData.isEmpty()) {
			// Fetches page mIndex, which is 1 only until scrolling has advanced it; a later page
			// is appended rather than replacing rows.
			getShoppingCartList(mIndex);
		} else {
			mIndex = 1;
			mHasNextPage = true;
			mAdapter.setDatas(listData);
		}
		// Runs before any fetch reply arrives, so the price and select-all box reset at once.
		resetView();
	}

	public void showLoading(String message) {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof MainActivity) {
			((MainActivity) activity).showLoadingBar(message);
		}
	}

	public void dismissLoading() {
		FragmentActivity activity = getActivity();
		if (activity != null && activity instanceof MainActivity) {
			((MainActivity) activity).dismissLoadingBar();
		}
	}

	public void getGoodsTotal() {
		float priceTotal = mAdapter.getMoneyTotal();
		// A float total of 12.5 becomes "￥12.5" before formatting.
		updatePriceTotal("￥" + priceTotal);
	}

	private void resetView() {
		// This placeholder is set directly and not passed through fomatPrice.
		tvPrice.setText("￥ 0");
		cbSelectAll.setChecked(false);
	}

	private void getShoppingCartList(int index) {
		try {
			showLoading("");
			JSONObject params = new JSONObject();
			params.put("token", UserInfo.getToken());
			// Set before the request so onScrollToBottom cannot start a second one.
			mLoading = true;
			params.put("index", index);
			// The page size is fixed at 20.
			params.put("size", 20);// 默认加载20条
			ApiManager.getInstance().post("getMyCartList", params, new BaseSubscriber() {
				@Override
				protected void onResult(JSONObject result) {
					dismissLoading();
					mLoading = false;
					if (result != null && result.optInt("status") == 0) {
						JSONObject object = result.optJSONObject("data");
						if (object != null) {
							// A missing flag reads as false and stops further paging.
							mHasNextPage = object.optBoolean("hasNextPage");
							JSONArray array = object.optJSONArray("list");
							// An empty or missing list leaves the adapter unchanged.
							if (array != null && array.length() > 0) {
								List<ShoppingCartModel> list = GsonUtils.getGson().fromJson(array.toString(),
										new TypeToken<List<ShoppingCartModel>>() {
										}.getType());
								if (list != null) {
									// The first page replaces the adapter contents; later pages are
									// appended.
									if(mIndex==1){
										mAdapter.setDatas(list);
									}else {
										mAdapter.addDatas(list);
									}
								}
							}
						}
					} else if (index > 1) {
						// A failed page rolls mIndex back, so the next bottom scroll asks for it
						// again; for example, if page 3 fails, mIndex becomes 2 and the next
						// scroll requests 3.
						mIndex = index - 1;
					}
				}
			});
		} catch (JSONException e) {
			mLoading = false;
			// Rolls back the same way when building the request fails.
			if (index > 1) {
				mIndex = index - 1;
			}
			dismissLoading();
			e.printStackTrace();
		}
	}

	@Override
	public void onScrollToBottom() {
		if (mHasNextPage && !mLoading) {
			// The index is advanced before the request, and the failure paths undo the advance.
			mIndex++;
			getShoppingCartList(mIndex);
		}
	}
}
