/*
 * Lists masters near the user. init sets up the adapter and starts an AMap location client. The
 * first successful location fix stores the coordinates and posts "getMasterList" with them, and
 * the reply is parsed into MasterModel items for the RecyclerView, or shows the empty or error
 * view instead. Tapping an item dials that master's phone number. The empty view's retry action
 * calls getData again, and the location client is destroyed in onDestroyView.
 */
package com.android.maibai.dress;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.android.maibai.R;
import com.android.maibai.common.Action;
import com.android.maibai.common.MapManager;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.MasterModel;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.common.view.widget.pullrefresh.BaseRecyclerViewAdapter;
import com.android.maibai.common.view.widget.pullrefresh.RecyclerViewHelper;
import com.android.maibai.dress.adapter.MakeAnAppointmentListAdapter;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MakeAnAppointmentListFragment extends BaseFragment implements
        BaseRecyclerViewAdapter.OnItemClickListener,
        AMapLocationListener {

    private MakeAnAppointmentListAdapter mAdapter;
    @BindView(R.id.rv_list_view)
    public RecyclerView rvRecyclerView;

    /**
     * Created in init, stopped after the first successful fix, and destroyed and set to null in
     * onDestroyView.
     */
    private AMapLocationClient mLocationClient = null;

    /**
     * These stay at 0.0 until a fix arrives, so a retry before any fix sends "0.0" for both
     * coordinates.
     */
    private double latitude = 0.0d;
    private double longitude = 0.0d;

    @Override
    protected int onCreateView() {
        return R.layout.fragment_make_an_appointment_list;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        mAdapter = new MakeAnAppointmentListAdapter(getContext());
        RecyclerViewHelper.initRecyclerViewV(getContext(), rvRecyclerView, mAdapter);
        mAdapter.setOnItemClickListener(this);

        initLocation();
        // The retry action calls getData with whatever coordinates are stored at that moment.
        initEmptyView(freshAction); // 无数据显示
    }


    Action<Void> freshAction = new Action<Void>() {
        @Override
        public void call(Void v) {
            getData();
        }
    };

    /**
     * The client is built with the application context, so it does not hold this fragment's
     * activity. The data request is sent from the location callback, not from here.
     */
    void initLocation (){
        //初始化AMapLocationClient,并且给mLocationClient设置回调监听。
        mLocationClient = new AMapLocationClient(MaiBaiApplication.INSTANCE);

        //初始化定位参数
        mLocationClient.setLocationOption(MapManager.getOnceLocationOption());
        //设置定位监听
        mLocationClient.setLocationListener(this);

        //启动定位
        mLocationClient.startLocation();
    }

    void getData() {
        try {

            JSONObject params = new JSONObject();
            // The coordinates are sent as strings, for example 31.2 becomes "31.2".
            params.put("latitude", "" + latitude);
            params.put("longitude", "" + longitude);

            ApiManager.getInstance().post("getMasterList", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // A null result or a non-zero status shows the error view, and a successful
                    // reply with no items shows the empty view.
                    if (result != null && result.optInt("status") == 0) {
                        LogUtils.i(TAG, "meetingInfo() --> " + result);
                        JSONArray arr = result.optJSONArray("data");
                        if (arr != null && arr.length() > 0) {
                            List<MasterModel> data = GsonUtils.getGson().fromJson(arr.toString(), new TypeToken<List<MasterModel>>() {
                            }.getType());

                            setData(data);
                        } else {
                            showEmptyView(rvRecyclerView);
                        }
                    } else {
                        showErrorView(rvRecyclerView);
                    }
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void setData(List<MasterModel> list) {
        // Replaces the adapter's whole list with the new page of masters.
        mAdapter.setDatas(list);
    }

    @Override
    public void onItemClick(View view, int position, Object data) {
        // The cast assumes the adapter passes a MasterModel as the item object. An item with an
        // empty phone number does nothing.
        MasterModel model = (MasterModel) data;
        String phone = model.getPhone();

        if (!TextUtils.isEmpty(phone)) {
            AppUtils.callPhone(phone, getContext());
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Only a result without an error code is used, and its coordinates go straight into the request.
        if (null != aMapLocation && aMapLocation.getErrorCode() == 0) {
            //解析定位结果
            longitude = aMapLocation.getLongitude();
            latitude = aMapLocation.getLatitude();
            getData();

            // Updates stop after the first good fix, so later fixes do not send the request again.
            mLocationClient.stopLocation();

        } else {
            // A failed fix shows a toast and leaves the client running, and the list stays as it
            // was.
            ToastUtils.shortToast("定位失败");
        }
    }

    @Override
    public void onDestroyView() {
        // The null check makes a second call do nothing, because the client is cleared after it is
        // destroyed.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
        super.onDestroyView();
    }
}
