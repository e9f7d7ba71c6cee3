/*
 * Lists the user's saved addresses and supports adding, editing, deleting, and picking one. init
 * reads the entry mode from the intent, sets up the RecyclerView with MyAddressAdapter, and loads
 * the list. Adding and editing open AddAddressActivity for a result, and an OK result reloads the
 * list. Deleting asks for confirmation in a reused dialog, posts the id, and then reloads. Tapping
 * an item returns that address to the caller only in switch-address mode.
 */
package com.android.maibai.my;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.base.BaseActivity;
import com.android.maibai.common.beans.MyAddressModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.AlertDialog;
import com.android.maibai.common.view.widget.TopBar;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.my.adapter.MyAddressAdapter;
import com.android.maibai.product.ConfirmAnOrderActivity;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyAddressActivity extends BaseActivity implements MyAddressAdapter.OnSelectActionListener,
        TopBar.OnItemClickListener,  BaseRecyclerViewAdapter.OnItemClickListener {

    private static String TAG = "my_tag";
    @BindView(R.id.rv_address)
    public RecyclerView rvListView;
    @BindView(R.id.topbar)
    public TopBar topbar;

    /**
     * Request code for AddAddressActivity, used for both add and edit and checked again in
     * onActivityResult.
     */
    private static int ADD_ADDRESS = 1;
    /**
     * Intent extra key for the entry mode. Its value is ENTRY_FROM_SWITCH_ADDRESS (1) or
     * ENTRY_FROM_MY_ADDRESS (2).
     */
    public static String ENTRY_FROM = "ENTRY_FROM";
    //传入MyAddressActivity.ENTRY_FROM，MyAddressActivity.ENTRY_FROM_SWITCH_ADDRESS，代表从确认订单界面切换地址来的
    public static int ENTRY_FROM_SWITCH_ADDRESS = 1;
    //传入的是MyAddressActivity.ENTRY_FROM， MyAddressActivity.ENTRY_FROM_MY_ADDRESS，代表从“我”模块进入地址管理来的
    public static int ENTRY_FROM_MY_ADDRESS = 2;
    private AlertDialog deleteDialog;
    private MyAddressAdapter mAdapter;
    /**
     * Stays in my-address mode when the intent has no extras or the key is absent.
     */
    private int entryFrom = ENTRY_FROM_MY_ADDRESS;


    @Override
    protected int setContentView() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("MyAddressActivity"); //统计页面
        MobclickAgent.onResume(this);   //统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MyAddressActivity");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void init() {
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            entryFrom = bundle.getInt(ENTRY_FROM, ENTRY_FROM_MY_ADDRESS);
        }
        topbar.setItemClickListener(this);
        mAdapter = new MyAddressAdapter(this);
        RecyclerViewHelper.initRecyclerViewV(MyAddressActivity.this, rvListView, mAdapter);
        mAdapter.setOnSelectActionListener(this);
        getMyAddressDatas();
        mAdapter.setOnItemClickListener(this);
    }

    private void getMyAddressDatas(){
        showLoadingBar("");
        ApiManager.getAddressList(new BaseSubscriber() {
            @Override
            protected void onResult(JSONObject data) {
                dismissLoadingBar();
                // If the response is null or its status is not 0, the current list is left
                // unchanged.
                if (data != null && data.optInt("status") == 0) {
                    LogUtils.i(TAG, "getMyAddressList() --> " + data);
                    JSONArray resultArray = data.optJSONArray("data");
                    // A missing or empty data array clears the adapter, so that deleting the last
                    // address empties the screen.
                    if (resultArray != null && resultArray.length() > 0) {
                        List<MyAddressModel> list = GsonUtils.getGson().fromJson(resultArray.toString(), new TypeToken<List<MyAddressModel>>() {
                        }.getType());

                        if(list != null && list.size() > 0){
                            mAdapter.setDatas(list);
                        }else{
                            mAdapter.clearDatas();
                        }

                    }else{
                        mAdapter.clearDatas();
                    }
                }
            }
        });
    }

    @OnClick(R.id.btn_add_address)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_add_address:
                Bundle bundle = new Bundle();
                // The entry value is 0 for adding a new address. Editing passes 1 and the model
                // under data.
                bundle.putInt("entry", 0);
                jumpActivityForResult(AddAddressActivity.class, bundle, ADD_ADDRESS);
                break;
        }
    }

    @Override
    public void onFunctionSelect(int position, int action, final MyAddressModel addressModel) {
        // Action 0 means edit and 1 means delete. Any other action, or a null model, does nothing.
        switch (action) {
            case 0:
                if(addressModel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("entry", 1);
                    bundle.putSerializable("data", addressModel);
                    jumpActivityForResult(AddAddressActivity.class, bundle, ADD_ADDRESS);
                }
                break;
            case 1:
                if(addressModel != null) {
                    // The dialog is built once and reused. The OK listener is replaced on every
                    // delete so that it captures the address currently chosen.
                    if (deleteDialog == null) {
                        initDialog();
                    }
                    deleteDialog.setOkListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            deleteDialog.dismiss();
                            deleteMyAddress(addressModel.getId());
                        }
                    });
                    deleteDialog.show();
                }
                break;
        }
    }

    @Override
    public void onLeftClick(View view) {
        finish();
    }

    @Override
    public void onRightClick(View view) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when AddAddressActivity returns RESULT_OK for this request
        // code. A cancel leaves the list as it is.
        if (requestCode == ADD_ADDRESS && resultCode == RESULT_OK) {
            getMyAddressDatas();
        }
    }

    private void deleteMyAddress(String id) {
        try {
            showLoadingBar("");
            JSONObject postData = new JSONObject();
            postData.put("token", UserInfo.getToken());
            postData.put("id", id);

            ApiManager.getInstance().post("deleteMyAddress", postData, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject data) {
                    dismissLoadingBar();
                    // On status 0 the list is reloaded from the server rather than edited in
                    // place. Any other outcome only hides the loading bar.
                    if (data != null && data.optInt("status") == 0) {
                        LogUtils.i("my_tag", "defaultMyAddress() --> " + data);
                        getMyAddressDatas();
                        ToastUtils.shortToast("删除成功!");
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    void initDialog() {
        deleteDialog = new AlertDialog(MyAddressActivity.this, R.style.dialog);
        deleteDialog.setMessage("确定删除吗？");
    }

    @Override
    public void onItemClick(View itemView, int position, Object data) {
        // In switch-address mode the tapped address is returned under
        // ConfirmAnOrderActivity.SWITCH_ADDRESS_KEY with RESULT_OK, and the screen closes. In
        // my-address mode a tap does nothing here.
        if(data != null && data instanceof MyAddressModel && entryFrom == ENTRY_FROM_SWITCH_ADDRESS){
            Intent switchAddressIntent = new Intent();
            switchAddressIntent.putExtra(ConfirmAnOrderActivity.SWITCH_ADDRESS_KEY,(MyAddressModel)data);
            setResult(RESULT_OK,switchAddressIntent);
            finish();
        }
    }
}
