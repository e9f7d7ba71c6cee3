/*
 * A bottom popup, half the screen high, that walks the user through three address levels in one
 * RecyclerView list. Showing it dims the activity and loads the provinces. Tapping an entry stores
 * it in whichever of provinceModel, cityModel and districtModel is the first still null, and
 * labels the matching radio button. For the first two levels it also reloads the list with that
 * entry's children through getCityList. The third pick goes to OnSelectedCityCallback and closes
 * the window; the province and city tabs step back a level, and every dismiss resets the
 * selection.
 */
package com.android.maibai.common.view.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.maibai.R;
import com.android.maibai.common.beans.MailAddressModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.DensityUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.my.adapter.MailAddressListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择地址的PopWindow
 */

public class AddAddressWindow extends PopupWindow implements BaseRecyclerViewAdapter.OnItemClickListener {

    /**
     * Log tag for the request results written by the response handlers.
     */
    private static String TAG = "my_tag";//自定义log

    @BindView(R.id.listview)
    public RecyclerView listView;
    @BindView(R.id.rb_province)
    public RadioButton rbProvince;
    @BindView(R.id.rb_city)
    public RadioButton rbCity;
    @BindView(R.id.rb_district)
    public RadioButton rbDistrict;
    @BindView(R.id.rg_check_group)
    public RadioGroup radioGroup;
    @BindView(R.id.ib_close)
    public ImageButton ibClose;

    //  在RadioButton之间传值用
    private MailAddressModel provinceModel;
    /**
     * The first of provinceModel, cityModel and districtModel that is null decides which level the
     * next list tap fills; resetDatas clears all three.
     */
    private MailAddressModel cityModel;
    private MailAddressModel districtModel;
    /**
     * 父类的引用
     */
    private Activity mContext;
    private LayoutInflater mInflater;
    /**
     * 主布局视图
     */
    private View mContentView;
    private MailAddressListAdapter mAdapter;
    /**
     * Incremented on every getCityList request. A reply is applied only if its captured id still
     * equals this value, so only the newest request can fill the list.
     */
    private int mCityRequestId;

    public AddAddressWindow(Activity context) {
        super(context);
        mContext = context;
        //得到LayoutInflater实例
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //得到加载view
        mContentView = mInflater.inflate(R.layout.layout_window_add_address, null);
        // Must run before any use of listView, the radio buttons or radioGroup, which stay null
        // until bound; resetDatas below depends on this.
        ButterKnife.bind(this, mContentView);
        //为PopupWindow添加view
        setContentView(mContentView);
        //设置窗口的宽度
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置窗口的高度
        setHeight(DensityUtils.getScreenHeight(context) / 2);
        //设置动画
        setAnimationStyle(R.style.AddDegreeWindow);
        //设置可以获取点击事件
        setBackgroundDrawable(new ColorDrawable());
        //设置可以获得焦点
        setFocusable(true);
        //设置点击外部可以消失
        setOutsideTouchable(true);
        //设置可以触摸
        setTouchable(true);
        //外部触发消失
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                // Events other than ACTION_OUTSIDE are not consumed and reach the popup's normal
                // touch handling.
                return false;
            }
        });
        // RadioButton 初始化
        resetDatas();
        //初始化地址列表
        mAdapter = new MailAddressListAdapter(mContext);
        listView.setHasFixedSize(true);
        RecyclerViewHelper.initRecyclerViewV(mContext, listView, mAdapter);
        listView.setAdapter(mAdapter);
        // The window itself handles item taps, so onItemClick drives the level-by-level selection.
        mAdapter.setOnItemClickListener(this);
    }

    //加载省列表
    private void loadProvinceDatas() {
//        getProvinceList:获取省列表
//        token:登录令牌:用于鉴权
        try {
            // The list is emptied before the request, so it stays empty if the reply fails, has a
            // non-zero status or holds no usable entries. Array items that are not JSON objects
            // are skipped.
            mAdapter.clearDatas();
            JSONObject object = new JSONObject();
            object.put("token", UserInfo.getToken());
            ApiManager.getInstance().post("getProvinceList", object, new BaseSubscriber() {

                @Override
                protected void onResult(JSONObject jsonObject) {
                    if (jsonObject != null && jsonObject.optInt("status") == 0) {
                        LogUtils.i(TAG, "getProvinceList --> " + jsonObject);
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<MailAddressModel> datas = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                if (json != null) {
                                    MailAddressModel model = new MailAddressModel();
                                    model.setId(json.optString("provinceId"));
                                    model.setName(json.optString("provinceName"));
                                    datas.add(model);
                                }
                            }
                            if (datas.size() > 0) {
                                mAdapter.setDatas(datas);
                            }
                        }
                    }
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // 重新加载城市数据
    private void loadCityDatas(String masterId) {
        try {
            mAdapter.clearDatas();
            JSONObject object = new JSONObject();
            object.put("token", UserInfo.getToken());
            object.put("masterId", masterId);
            // Example: tapping a province starts request 1, and a quick tap on the province tab
            // starts request 2. When request 1 answers, its requestId 1 differs from
            // mCityRequestId 2, so the reply is ignored.
            final int requestId = ++mCityRequestId;
            ApiManager.getInstance().post("getCityList", object, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject jsonObject) {
                    if (requestId != mCityRequestId) {
                        return;
                    }
                    if (jsonObject != null && jsonObject.optInt("status") == 0) {
                        LogUtils.i(TAG, "getCityList --> " + jsonObject);
                        JSONArray jsonArray = jsonObject.optJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            List<MailAddressModel> datas = new ArrayList<>();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject json = jsonArray.optJSONObject(i);
                                if (json != null) {
                                    MailAddressModel model = new MailAddressModel();
                                    // City and district lists both come from getCityList and read
                                    // addressId and addressName, so the same parsing serves both
                                    // child levels.
                                    model.setId(json.optString("addressId"));
                                    model.setName(json.optString("addressName"));
                                    datas.add(model);
                                }
                            }
                            if (datas.size() > 0) {
                                mAdapter.setDatas(datas);
                            }
                        }
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    //==========地址选择结束========//

    /**
     * 显示popupWindow
     */
    public void displayDialog(View parentView) {
        // Hides the keyboard, shows the popup, dims the activity behind it and sets a dismiss
        // listener that restores full opacity. The listener is set again on every display and
        // replaces the previous one.
        AppUtils.closeSoftInput(mContext);
        showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
        lightOff(mContext);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
                params.alpha = 1f;
                mContext.getWindow().setAttributes(params);
            }
        });
        // 展示时候获取最新的数据
        loadProvinceDatas();
    }

    //设置黑色透明效果
    private static void lightOff(Activity mContext) {
        // Alpha applies to the whole activity window, so everything behind the popup is drawn at
        // 30 percent opacity until dismiss restores it to 1.
        WindowManager.LayoutParams params = mContext.getWindow().getAttributes();
        params.alpha = 0.3f;
        mContext.getWindow().setAttributes(params);
    }

    /**
     * 关闭按钮和省、市切换
     */
    @OnClick({R.id.ib_close, R.id.rb_province, R.id.rb_city})
    public void onClick(View view) {
        if (view.getId() == R.id.ib_close) {
            dismiss();
        }
        switch (view.getId()) {
            case R.id.ib_close:
                dismiss();
                break;
            // Going back to the province tab keeps the chosen province, reloads its cities and
            // clears cityModel, so the next tap picks a city again. With no province chosen, the
            // tap does nothing.
            case R.id.rb_province:
                if (provinceModel != null) {
                    loadCityDatas(provinceModel.getId());
                    rbCity.setText("");
                    rbDistrict.setText("");
                    cityModel = null;
                }
                break;
            // With a city chosen, the list is reloaded with that city's children and the district
            // label is cleared. cityModel stays set, so the next tap is taken as a district.
            case R.id.rb_city:
                if (cityModel != null) {
                    loadCityDatas(cityModel.getId());
                    rbDistrict.setText("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Resetting after every dismiss, including the one after a completed selection, makes each
     * display start again at the province level.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        resetDatas();
    }

    // 重置datas信息
    private void resetDatas() {
        // Returns the tabs to the province level and puts a prompt label on the province button.
        radioGroup.check(R.id.rb_province);
        rbProvince.setText("请选择");
        rbCity.setText("");
        rbDistrict.setText("");
        provinceModel = null;
        cityModel = null;
        districtModel = null;
    }

    /**
     * 接收列表数据
     * 切换datas
     */
    @Override
    public void onItemClick(View view, int position, Object data) {
        // Marks the tapped row in the adapter before the level logic runs; a tap whose data is not
        // a MailAddressModel only marks the row.
        mAdapter.setCheckedItem(position);
        if (data != null && data instanceof MailAddressModel) {
            // A province pick loads its cities but keeps the province tab checked.
            if (provinceModel == null) {
                provinceModel = (MailAddressModel) data;
                rbProvince.setText(provinceModel.getName());
                loadCityDatas(provinceModel.getId());
                radioGroup.check(R.id.rb_province);
            } else if (cityModel == null) {
                cityModel = (MailAddressModel) data;
                rbCity.setText(cityModel.getName());
                loadCityDatas(cityModel.getId());
                radioGroup.check(R.id.rb_city);
            } else {
                districtModel = (MailAddressModel) data;
                rbDistrict.setText(districtModel.getName());
                radioGroup.check(R.id.rb_district);
                // Without a callback the window stays open at the district level, and each further
                // tap replaces districtModel.
                if (mOnSelectedCityCallback != null) {
                    mOnSelectedCityCallback.selectedCityCallback(provinceModel, cityModel, districtModel);
                    // The callback runs before dismiss, so it receives the three models before
                    // resetDatas clears the fields.
                    dismiss();
                }
            }
        }
    }

    private OnSelectedCityCallback mOnSelectedCityCallback;

    public void setOnSelectedCityCallback(OnSelectedCityCallback listener) {
        mOnSelectedCityCallback = listener;
    }

    /**
     * 设置监听回调
     */
    public interface OnSelectedCityCallback {
        /**
         * Receives the chosen province, city and district, each holding the id and name read from
         * the server reply.
         */
        void selectedCityCallback(MailAddressModel province, MailAddressModel city, MailAddressModel district);
    }

}
