/*
 * Runs the order confirmation screen: it shows the products passed in, picks a delivery address,
 * fetches postage and submits the order. The product list arrives as a parcelable extra, and from
 * it the screen computes the item count and goods total, then loads the address list and binds the
 * default address. Binding an address, whether the default or one returned from the address
 * screen, requests postage. renderPostFee then adds the postage to the goods total. The postage,
 * goods total and grand total are kept as strings on the activity and reused by createOrder. That
 * method sends the order, broadcasts a cart event and opens the payment screen.
 */
package com.android.maibai.product;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.CreateOrderModel;
import com.android.maibai.common.beans.MyAddressModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.event.CartEvent;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.MBRecyclerView;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.my.MyAddressActivity;
import com.android.maibai.my.OnLinePayActivity;
import com.android.maibai.product.adapter.CreateOrderAdapter;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmAnOrderActivity extends BaseActivity implements
		TopBar.OnItemClickListener {

	/**
	 * This is the extras key under which the caller passes the parcelable CreateOrderModel list.
	 */
	public static final String ORDER_LIST_KEY = "ORDER_LIST_KEY";
	/**
	 * This request code identifies the address-picking result in onActivityResult.
	 */
	public static int SWITCH_ADDRESS_CODE = 0x01;
	/**
	 * This is the result extra that holds the chosen, serialized MyAddressModel.
	 */
	public static String SWITCH_ADDRESS_KEY = "SWITCH_ADDRESS_KEY";
	@BindView(R.id.topbar)
	public TopBar mTopbar;
	@BindView(R.id.tv_empty_address)
	public TextView tvEmptyAddress;
	@BindView(R.id.rl_address)
	public RelativeLayout rlAddress;
	@BindView(R.id.tv_receive_name)
	public TextView tvReceiveName;
	@BindView(R.id.tv_receive_phone)
	public TextView tvReceivePhone;
	@BindView(R.id.tv_receive_address)
	public TextView tvReceiveAddress;
	@BindView(R.id.listview)
	public MBRecyclerView listView;
	@BindView(R.id.et_remark)
	public EditText etRemark;
	@BindView(R.id.tv_goods_sum_count)
	public TextView tvGoodsSumCount;
	@BindView(R.id.tv_goods_sum_money)
	public TextView tvGoodsSumMoney;
	@BindView(R.id.tv_sum_money)
	public TextView tvSumMoney;
	@BindView(R.id.tv_post_fee)
	public TextView tvPostFee;

	/**
	 * This stays null when the intent has no extras. initView and order submission run only when
	 * the list is non-empty.
	 */
	private List<CreateOrderModel> mCreateOrderModelList;
	private CreateOrderAdapter mAdapter;
	/**
	 * This stays null until an address is bound, and commit refuses to submit while it is null.
	 */
	private MyAddressModel mMyAddressModel;
	/**
	 * This holds the postage as returned by the server, or "0" when the reply fails or has no
	 * data.
	 */
	private String postFee;
	private String productTotalFee;
	/**
	 * This is set only in renderPostFee, so it has no value until the postage reply has arrived.
	 */
	private String mTotalFee;

	@Override
	protected int setContentView() {
		return R.layout.activity_confirm_an_order;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The page start and end are reported in pairs so the analytics can measure time spent on
		// this screen.
		MobclickAgent.onPageStart("ConfirmAnOrderActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ConfirmAnOrderActivity");
		MobclickAgent.onPause(this);
	}

	/**
	 * If the product list is missing or empty, the screen keeps its layout defaults: no totals, no
	 * address fetch and no postage.
	 */
	@Override
	protected void init() {
		mTopbar.setItemClickListener(this);
		mAdapter = new CreateOrderAdapter(this);
		RecyclerViewHelper.initRecyclerViewV(this, listView, mAdapter);

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			mCreateOrderModelList = bundle.getParcelableArrayList(ORDER_LIST_KEY);
		}

		if (mCreateOrderModelList != null && mCreateOrderModelList.size() > 0) {

			mAdapter.setDatas(mCreateOrderModelList);
			initView();
		}

	}

	private void initView() {

		// This counts list entries, not quantities. Two entries with quantity 3 each show
		// "共计2件商品".
		tvGoodsSumCount.setText("共计" + mCreateOrderModelList.size() + "件商品");

		productTotalFee = sumTotalMoney();

		String pfeeText = AppUtils.fomatPrice(productTotalFee);
		tvGoodsSumMoney.setText(pfeeText);
		// The grand total shows the goods total until postage arrives and renderPostFee overwrites
		// it.
		tvSumMoney.setText(pfeeText);

		// The address fetch runs after productTotalFee is set because the postage callback it
		// triggers needs that value.
		autoFillAddress();

	}

	@Override
	public void onLeftClick(View v) {
		finish();
	}

	@Override
	public void onRightClick(View v) {
	}

	/**
	 * Both address views open the address list in switch mode. Commit needs a non-empty product
	 * list and a bound address.
	 */
	@OnClick({ R.id.tv_empty_address, R.id.rl_address, R.id.tv_commit })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_empty_address:
		case R.id.rl_address:
			Bundle bundle = new Bundle();
			bundle.putInt(MyAddressActivity.ENTRY_FROM,
					MyAddressActivity.ENTRY_FROM_SWITCH_ADDRESS);
			jumpActivityForResult(MyAddressActivity.class, bundle,
					SWITCH_ADDRESS_CODE);
			break;
		case R.id.tv_commit:
			if (mCreateOrderModelList != null && mCreateOrderModelList.size() > 0) {

				if (mMyAddressModel == null) {
					ToastUtils.shortToast("请选择收货地址!");
				} else {
					createOrder();
				}

			} else {
				ToastUtils.shortToast("没有商品!");
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The product ids are joined with commas, so ids 5, 7 and 9 become "5,7,9". This string is
	 * sent with the token and address id. Any non-zero status or missing data sets the postage to
	 * "0", and the totals are rendered in every case.
	 */
	private void getPostFee() {
		try {
			StringBuilder productIdSb = new StringBuilder();
			for (int i = 0; i < mCreateOrderModelList.size(); i++) {
				productIdSb.append(mCreateOrderModelList.get(i).getProductId());
				if (i < mCreateOrderModelList.size() - 1) {
					productIdSb.append(",");
				}
			}

			JSONObject params = new JSONObject();
			params.put("token", UserInfo.getToken());
			params.put("productIds", productIdSb.toString());
			params.put("addressId", mMyAddressModel.getId());

			// The loading bar is dismissed in the reply callback, before postFee is set.
			showLoadingBar("");

			ApiManager.getInstance().post("getPostFee", params, new BaseSubscriber() {

				@Override
				protected void onResult(JSONObject result) {
					dismissLoadingBar();
					LogUtils.i("maibai", "post fee:" + result);

					if (result != null && result.optInt("status") == 0) {
						JSONObject data = result.optJSONObject("data");
						if (data != null) {
							postFee = data.optString("fee", "0");
						} else {
							postFee = "0";
						}
					} else {
						postFee = "0";
					}

					renderPostFee();
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The label is "快递" alone when the postage is "0" or "0.00", and "快递(12.5)" for postage
	 * "12.5".
	 */
	void renderPostFee() {
		StringBuffer sb = new StringBuffer();
		sb.append("快递");
		if (!"0".equals(postFee) && !"0.00".equals(postFee)) {
			sb.append("(");
			sb.append(postFee);
			sb.append(")");
		}
		tvPostFee.setText(sb.toString());

		// 订单总价 = 邮费 + 商品总金额
		BigDecimal fee = new BigDecimal(postFee.trim());
		BigDecimal allFee = new BigDecimal(productTotalFee);

		// The decimal sum is exact and written as a double. Postage "10" plus goods "8.0" gives
		// "18.0", not "108.0".
		mTotalFee = fee.add(allFee).doubleValue() + "";

		String feeText = AppUtils.fomatPrice(mTotalFee);
		tvSumMoney.setText(feeText);
	}

	/**
	 * The order carries the remark text, address id, postage, product list and mTotalFee. On
	 * status 0 it posts a CartEvent with status 1, passes the order id, order number, total and
	 * address to OnLinePayActivity, and finishes this screen.
	 */
	private void createOrder() {
		try {
			JSONObject params = new JSONObject();
			params.put("token", UserInfo.getToken());
			params.put("feed", etRemark.getText().toString());
			params.put("addressId", mMyAddressModel.getId());
			params.put("postFee", postFee);
			params.put("productList", getProductListParams());
			params.put("totalFee", mTotalFee);

			ApiManager.getInstance().post("createOrder", params, new BaseSubscriber() {

				@Override
				protected void onResult(JSONObject result) {
					dismissLoadingBar();
					if (result != null && result.optInt("status") == 0) {
						JSONObject data = result.optJSONObject("data");
						String orderId = data.optString("orderId");
						String orderNumber = data.optString("orderNumber");

						CartEvent event = new CartEvent();
						// Status 1 tells cart subscribers that the ordered items have been
						// submitted.
						event.setChartStatus(1);
						EventBus.getDefault().post(event);

						Bundle bundle = new Bundle();
						bundle.putString("ORDER_ID_KEY", orderId);
						bundle.putString("ORDER_NUMBER_KEY", orderNumber);
						// The payment screen receives the same total string that was sent as
						// totalFee.
						bundle.putString("MONEY_KEY", mTotalFee);
						bundle.putSerializable("ADDRESS_key", mMyAddressModel);
						jumpActivity(ConfirmAnOrderActivity.this, OnLinePayActivity.class, bundle);
						finish();
					}
				}
			});

		} catch (JSONException e) {
			e.printStackTrace();
			dismissLoadingBar();
		}
	}

	private String sumTotalMoney() {
		// Sums quantity times unit price in decimals, written as a double. Quantity 2 at "2.5" plus
		// quantity 1 at "3" gives "8.0", and quantity 3 at "9.90" gives "29.7".
		BigDecimal total = BigDecimal.ZERO;
		for (int i = 0; i < mCreateOrderModelList.size(); i++) {
			CreateOrderModel createOrderModel = mCreateOrderModelList.get(i);
			// The price string is trimmed before parsing, so " 2.5" is accepted.
			total = total.add(new BigDecimal(createOrderModel.getProductPrice().trim())
					.multiply(BigDecimal.valueOf(createOrderModel.getNumber())));
		}
		return total.doubleValue() + "";
	}

	/**
	 * Builds one JSON object per entry, holding the cart, product, SKU and stage ids and the
	 * quantity. myRule is converted with Gson into a JSONObject, or sent as {} when it is null. An
	 * exception stops the loop, and the entries built so far are still returned.
	 */
	private JSONArray getProductListParams() {
		JSONArray jsonArray = new JSONArray();
		try {
			for (int i = 0; i < mCreateOrderModelList.size(); i++) {
				CreateOrderModel createOrderModel = mCreateOrderModelList.get(i);
				JSONObject orderObj = new JSONObject();
				LogUtils.e("cartdi", "cartId in confirm order:" + createOrderModel.getCartId());
				orderObj.put("cartId", createOrderModel.getCartId());
				orderObj.put("productId", createOrderModel.getProductId());
				orderObj.put("skuId", createOrderModel.getSkuId());
				orderObj.put("number", createOrderModel.getNumber());
				orderObj.put("stageId", createOrderModel.getStageId());
				if(createOrderModel.getMyRule() != null) {
					String ruleStr = GsonUtils.getGson().toJson(createOrderModel.getMyRule());
					JSONObject rule = new JSONObject(ruleStr);
					orderObj.put("myRule", rule);
				}else {
					orderObj.put("myRule", new JSONObject());
				}
				jsonArray.put(orderObj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jsonArray;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick, or a result without an address, keeps the current address and postage.
		if (requestCode == SWITCH_ADDRESS_CODE && resultCode == RESULT_OK) {
			if (data != null) {
				MyAddressModel addressModel = (MyAddressModel) data.getSerializableExtra(SWITCH_ADDRESS_KEY);
				if (addressModel != null) {
					bindAddressView(addressModel);
				}
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Stores the address, fills in the receiver fields and swaps the empty prompt for the address
	 * block. It then requests postage, so every address change recomputes the grand total.
	 */
	private void bindAddressView(MyAddressModel addressModel) {
		mMyAddressModel = addressModel;
		tvReceiveName.setText(addressModel.getName());
		// The parts are joined with no separator, so province "A", city "B", region "C" and detail
		// "D" show as "ABCD".
		tvReceiveAddress.setText((addressModel.getProvinceName()
				+ addressModel.getCityName() + addressModel.getRegionName())
				+ addressModel.getDetailAddress());
		tvReceivePhone.setText(addressModel.getPhone());

		tvEmptyAddress.setVisibility(View.GONE);
		rlAddress.setVisibility(View.VISIBLE);

		getPostFee();
	}

	/**
	 * Binds the first address whose isDefault is 1. If no address is marked default, or the
	 * request fails, the empty-address prompt stays on screen.
	 */
	private void autoFillAddress() {
		ApiManager.getAddressList(new BaseSubscriber() {

			@Override
			protected void onResult(JSONObject result) {
				if (result != null && result.optInt("status") == 0) {
					JSONArray list = result.optJSONArray("data");
					if (list != null && list.length() > 0) {
						List<MyAddressModel> addressList = GsonUtils.getGson().fromJson(list.toString(),
								new TypeToken<List<MyAddressModel>>() {
								}.getType());

						if (addressList != null && addressList.size() > 0) {

							for (MyAddressModel model : addressList) {
								if (model.getIsDefault() == 1) {
									bindAddressView(model);
									break;
								}
							}

						}
					}
				}
			}
		});
	}
}
