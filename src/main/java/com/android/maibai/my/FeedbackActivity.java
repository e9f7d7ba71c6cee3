/*
 * Shows a feedback form where the user picks a category in a spinner and types text. Tapping the
 * top bar's right item posts the text, the chosen type and the user token to the "feedBack"
 * endpoint. The spinner listener keeps mCheckItemTyple in step with the selection, and feedBack
 * reads it at submit time. The view fields must be bound before init runs, because init uses
 * spFeedbackType and topbar.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.TopBar;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements TopBar.OnItemClickListener {

    @BindView(R.id.topbar)
    public TopBar topbar;

    @BindView(R.id.sp_feedback_type)
    public Spinner spFeedbackType;

    @BindView(R.id.et_feedback)
    public EditText etFeedback;

    /**
     * Spinner labels. Index i pairs with mItemTyles[i], so both arrays must keep the same length
     * and order.
     */
    private String[] mItems = {"商品相关", "物流相关", "充值押金", "优惠活动", "app体验", "其他"};
    private int[] mItemTyles = {1, 2, 3, 4, 5, 6};
    /**
     * Starts at type 1, which matches the spinner's first item, so a submit made without touching
     * the spinner still sends a valid type.
     */
    private int mCheckItemTyple = mItemTyles[0];

    @Override
    protected int setContentView() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("FeedbackActivity"); //统计页面
        MobclickAgent.onResume(this);          //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("FeedbackActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        bindSpinner();
        topbar.setItemClickListener(this);
    }

    private void bindSpinner() {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        spFeedbackType.setAdapter(adapter);
        spFeedbackType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                // pos indexes mItemTyles directly. For example, choosing the third label sends
                // feedType 3.
                mCheckItemTyple = mItemTyles[pos];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {
        String content = etFeedback.getText().toString();
        // Empty text only shows a toast and sends nothing.
        if (StringUtils.isEmpty(content)) {
            ToastUtils.longToast("您还没有填写建议");
        } else {
            feedBack(content);
        }
    }

    private void feedBack(String content) {
        // Once shown, the loading bar is dismissed either in onResult or when building the
        // parameters throws.
        showLoadingBar("正在提交");
        try {
            JSONObject params = new JSONObject();
            params.put("token", UserInfo.getToken());
            params.put("feedType", mCheckItemTyple);
            params.put("content", content);
            ApiManager.getInstance().post("feedBack", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    dismissLoadingBar();
                    if (result != null) {
                        // Only status 0 shows the server's message and closes the screen. A null
                        // result or any other status just hides the loading bar and leaves the
                        // form open for another try.
                        if (result.optInt("status") == 0) {
                            LogUtils.i("my_tag", "feedBack() --> " + result);
                            String message = result.optString("message");
                            ToastUtils.shortToast(message);
                            finish();
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
            dismissLoadingBar();
        }
    }
}
