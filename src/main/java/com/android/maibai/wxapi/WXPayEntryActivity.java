/*
 * Activity that receives WeChat Pay results through the WeChat open SDK. onCreate and onNewIntent
 * both pass the incoming intent to the IWXAPI, which reports back through onReq and onResp on this
 * handler. For pay-type responses, onResp maps the error code to a toast message and a
 * PayResultEvent on the default EventBus: 200 for success and 201 for every other code. It then
 * closes the loading dialog that onCreate opened and finishes the activity. Responses of any other
 * type leave the activity open with the dialog showing.
 */
package com.android.maibai.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.maibai.R;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.event.PayResultEvent;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private static final String TAG = WXPayEntryActivity.class
			.getSimpleName();

	private IWXAPI api;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.d(TAG, "onCreate");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_weixin_pay);

		// The API is built from the application instance, not the activity, so it does not hold a
		// reference to this activity.
		api = WXAPIFactory.createWXAPI(MaiBaiApplication.INSTANCE,
				"YOUR_WECHAT_APP_ID");
		api.handleIntent(getIntent(), this);
		// If onResp runs during handleIntent, finish() has already been called, so the isFinishing
		// check in showLoadingBar keeps the dialog from opening.
		WXPayEntryActivity.this.showLoadingBar("加载中...");

		TopBar topbar = (TopBar) findViewById(R.id.topbar);
		topbar.setItemClickListener(new TopBar.OnItemClickListener() {

			@Override
			public void onLeftClick(View v) {
				WXPayEntryActivity.this.finish();
			}

			@Override
			public void onRightClick(View v) {

			}
		});
	}

	@Override
	protected void onNewIntent(Intent intent) {
		Log.d(TAG, "onNewIntent");
		super.onNewIntent(intent);
		// setIntent keeps getIntent in line with the newest intent when the existing activity is
		// reused for a later result.
		setIntent(intent);
		api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "onReq");
	}

	@Override
	public void onResp(BaseResp resp) {
		LogUtils.e("maibai", "pay result ,code:" + resp.errCode + ", errStr:"
				+ resp.errStr);

		// Only pay commands are handled; other response types are logged and otherwise ignored.
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

			int code = resp.errCode;
			String errStr = null;
			// 0 is success and -2 is user cancel; -1 and any other code get the same failure
			// message and event as each other.
			switch (code) {
				case 0:
					errStr = "已支付成功";
					EventBus.getDefault().post(
							new PayResultEvent(200));
					try {
						JSONObject jsonObj = new JSONObject();
						jsonObj.put("payresult", true);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					break;
				case -1:
					errStr = "支付失败，请重试";
					try {
						JSONObject jsonObj = new JSONObject();
						jsonObj.put("payresult", false);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// 201 is posted for failure, cancel and unknown codes alike, so subscribers
					// cannot tell a cancel from an error by the code.
					EventBus.getDefault().post(
							new PayResultEvent(201));
					break;
				case -2:
					errStr = "支付已取消";
					try {
						JSONObject jsonObj = new JSONObject();
						jsonObj.put("payresult", false);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					EventBus.getDefault().post(
							new PayResultEvent(201));
					break;
				default:
					errStr = "支付失败，请重试";
					try {
						JSONObject jsonObj = new JSONObject();
						jsonObj.put("payresult", false);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					EventBus.getDefault().post(
							new PayResultEvent(201));
					break;
			}

			// Toast, dismiss, then finish, so the dialog is closed before its window goes away
			// with the activity.
			ToastUtils.shortToast(errStr);
			dismissLoadingBar();
			finish();
		}

	}

	/**
	 * Shows the dialog only once per open state: if it is already showing, the call is a no-op and
	 * the text is not updated.
	 */
	public void showLoadingBar(String text) {
		if (!isFinishing()) {
			if (mProgressDialog == null
					|| !mProgressDialog.isShowing()) {
				if (mProgressDialog == null) {
					mProgressDialog = new ProgressDialog(
							WXPayEntryActivity.this,
							R.style.ckp_FullScreenDialog);
					// show() comes before setContentView because the dialog's own onCreate, run on
					// the first show, installs its built-in layout; setting the custom layout
					// afterwards replaces it.
					mProgressDialog.setCancelable(true);
					mProgressDialog.setCanceledOnTouchOutside(false);
					mProgressDialog.show();
					mProgressDialog.setContentView(R.layout.progress_dialog);
				}

				mProgressDialog.show();
				TextView progressTextview = (TextView) mProgressDialog
						.findViewById(R.id.dialog_text);

				// Null or empty text hides the label rather than showing a blank line.
				if (!StringUtils.isEmpty(text)) {
					progressTextview.setText(text);
				} else {
					progressTextview.setVisibility(View.GONE);
				}
			}
		}
	}

	/**
	 * Does nothing when the dialog was never created or is already hidden.
	 */
	public void dismissLoadingBar() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

}
