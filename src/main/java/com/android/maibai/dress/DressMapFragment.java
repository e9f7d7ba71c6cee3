/*
 * Shows an AMap map of nearby places in one of three categories chosen by a radio group, with a
 * bottom bar of details for a tapped marker. init sets up the map and a location client. onResume
 * or a RefreshFreeFragmentEvent arms isUpdateData and starts locating; the first successful fix
 * stores the coordinates, posts a "viewGuide" request for the current type and stops locating. The
 * response's data array becomes MeetingInfoModel objects, which addMarkToMap draws as markers that
 * each carry their model. Tapping a marker fills and shows the bottom bar, tapping the map hides
 * it, and mCurrentLocation, cleared on pause, gates both loading and the location button.
 */
package com.android.maibai.dress;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.android.maibai.MainActivity;
import com.android.maibai.R;
import com.android.maibai.common.MapManager;
import com.android.maibai.common.base.BaseFragment;
import com.android.maibai.common.base.MaiBaiApplication;
import com.android.maibai.common.beans.MeetingInfoModel;
import com.android.maibai.common.beans.UserInfo;
import com.android.maibai.common.beans.event.RefreshFreeFragmentEvent;
import com.android.maibai.common.network.ApiManager;
import com.android.maibai.common.network.BaseSubscriber;
import com.android.maibai.common.utils.AppUtils;
import com.android.maibai.common.utils.GsonUtils;
import com.android.maibai.common.utils.LogUtils;
import com.android.maibai.common.utils.StringUtils;
import com.android.maibai.common.utils.ToastUtils;
import com.android.maibai.login.RegistAndLoginActivity;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DressMapFragment extends BaseFragment implements AMapLocationListener, AMap.OnMarkerClickListener,
        AMap.OnMapClickListener, RadioGroup.OnCheckedChangeListener, PoiSearch.OnPoiSearchListener {

    /**
     * Category codes sent as the request's type and kept in type; addMarkToMap picks an icon for 1
     * and 2 by literal value and uses the third icon for anything else.
     */
    private static final int MAP_SHOP = 1;
    private static final int MAP_HOSPITAL = 2;
    private static final int MAP_CAR = 3;
    /**
     * These views are assigned by DressMapFragment$$ViewBinder.bind and set to null by its unbind,
     * so they are usable only between those calls.
     */
    @BindView(R.id.mapview)
    public TextureMapView mMapView;
    @BindView(R.id.rg_check_group)
    public RadioGroup checkGroup;
    @BindView(R.id.rl_bottom_bar)
    public RelativeLayout rlBottomBar;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_distance)
    public TextView tvDistance;
    @BindView(R.id.tv_phone)
    public TextView tvPhone;
    @BindView(R.id.remark_layout)
    public LinearLayout remarkLayout;

    private AMap aMap;
    /**
     * Last successful fix; null before the first fix and again after onPause.
     */
    private AMapLocation mCurrentLocation;
    private AMapLocationClient mLocationClient = null;
    /**
     * Coordinates of the last successful fix. Unlike mCurrentLocation they are kept across
     * onPause, so marker distances still use them; both are 0.0 before any fix.
     */
    private double longitude;
    private double latitude;
    /**
     * Set by onResume and the refresh event and cleared by the next successful fix, so each start
     * of locating triggers at most one data request.
     */
    private boolean isUpdateData = true;
    /**
     * Current category, one of the MAP_ codes; set on every loadMeetingInfo call and read by
     * addMarkToMap and showBottomBar.
     */
    private int type = 1;
    /**
     * Replaced as a whole by each parsed response rather than filled in place.
     */
    private List<MeetingInfoModel> datas = new ArrayList<>();

    @Override
    protected int onCreateView() {
        return R.layout.fragment_dress_make_an_appointment;
    }

    @Override
    protected void init(@Nullable Bundle savedInstanceState) {
        LogUtils.i(TAG, "MakeAnAppointmentFragment -- onCreateView");
        // 注册eventbus
        EventBus.getDefault().register(this);
        // 地图初始化
        mMapView.onCreate(savedInstanceState);
        // The map and the location client are created only while still null, so a repeated init on
        // the same instance reuses them with their listeners.
        if (aMap == null) {
            // 初始化地图
            aMap = mMapView.getMap();

            // 初始化自定义定位蓝点
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_SHOW);
            // Interval in milliseconds for the blue dot's own location updates, separate from
            // mLocationClient.
            myLocationStyle.interval(4000);
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(MaiBaiApplication.INSTANCE.getResources(),
                    R.drawable.ic_dress_my_location)));
            aMap.setMyLocationStyle(myLocationStyle);
            aMap.getUiSettings().setMyLocationButtonEnabled(false);
            aMap.setMyLocationEnabled(true);
            // Starting zoom 12; the location button later zooms in to 15.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(12));
            aMap.setOnMarkerClickListener(this);
            aMap.setOnMapClickListener(this);
            // 设置缩放按钮不可见
            aMap.getUiSettings().setZoomControlsEnabled(false);
        }
        // Locating is not started here; onResume starts it. The default radio selection below runs
        // onCheckedChanged, which only stores MAP_SHOP as type because no fix exists yet.
        if (mLocationClient == null) {
            // 初始化定位
            mLocationClient = new AMapLocationClient(MaiBaiApplication.INSTANCE);
            // 设置定位参数
            mLocationClient.setLocationOption(MapManager.getOnceLocationOption());
            // 设置定位监听
            mLocationClient.setLocationListener(this);
        }
        // 注册选择事件
        checkGroup.setOnCheckedChangeListener(this);
        // 默认选中眼镜店
        checkGroup.check(R.id.rb_glasses_shop);
    }

    /**
     * 监听是否刷新地图数据EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loadDatas(RefreshFreeFragmentEvent event) {
        // A null event, or one arriving before init created the client, is ignored; otherwise this
        // acts like onResume: it re-arms isUpdateData and relocates so the data reloads for the
        // current type.
        if (event != null && mLocationClient != null) {
            isUpdateData = true;
            mLocationClient.startLocation();
        }
    }

    /**
     * 网络请求 --  获取地图标记数据。
     */
    private void loadMeetingInfo(int type) {
        this.type = type;
        // Without a fix there are no coordinates; the next fix loads the stored category.
        if (mCurrentLocation == null) {
            return;
        }
        try {
            JSONObject params = new JSONObject();
            // Coordinates are sent as strings, e.g. latitude 31.2 goes as "31.2".
            params.put("type", type);
            params.put("latitude", latitude + "");
            params.put("longitude", longitude + "");
            ApiManager.getInstance().post("viewGuide", params, new BaseSubscriber() {
                @Override
                protected void onResult(JSONObject result) {
                    // Cleared before the response is checked, so a null result, a non-zero status
                    // or an empty data array leaves an empty list; addMarkToMap then removes the
                    // old markers and hides the bar.
                    datas.clear();
                    if (result != null) {
                        if (result.optInt("status") == 0) {
                            LogUtils.i(DressMapFragment.this.TAG, "meetingInfo() --> " + result);
                            JSONArray dataArray = result.optJSONArray("data");
                            if (dataArray != null && dataArray.length() > 0) {
                                // Gson yields a new list that replaces the field; a null from Gson
                                // becomes an empty list so addMarkToMap still clears the map.
                                datas = GsonUtils.getGson().fromJson(dataArray.toString(),
                                        new TypeToken<List<MeetingInfoModel>>() {
                                        }.getType());
                                if (datas == null) {
                                    datas = new ArrayList<>();
                                }
                            }
                        }
                    }
                    addMarkToMap(datas);
                }
            });
        } catch (JSONException e) {
            // A JSONException means the params could not be built; it is printed and no request is
            // sent.
            e.printStackTrace();
        }
    }

    /**
     * 往地图上添加标记
     *
     * @param datas 标记数据源
     */
    private void addMarkToMap(List<MeetingInfoModel> datas) {
        // Does nothing if the map is not set up; otherwise it first removes the existing markers
        // so only this response's places show.
        if (aMap != null && datas != null) {
            aMap.clear(true);
            int resId;
            // The icon is chosen from type when the markers are drawn, so it follows the category
            // of the latest loadMeetingInfo call.
            if (type == 1) {
                resId = R.drawable.ic_dress_map_type1;
            } else if (type == 2) {
                resId = R.drawable.ic_dress_map_type2;
            } else {
                resId = R.drawable.ic_dress_map_type3;
            }
            for (int i = 0; i < datas.size(); i++) {
                MeetingInfoModel meetingInfoModel = datas.get(i);
                MarkerOptions markerOption = new MarkerOptions();
                markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), resId)));
                // Coordinates arrive as strings; a value parseDouble rejects throws and stops the
                // remaining markers from being added.
                markerOption.position(new LatLng(Double.parseDouble(meetingInfoModel.getLatitude()), Double.parseDouble(meetingInfoModel.getLongitude())));
                markerOption.title(meetingInfoModel.getAddress());
                markerOption.infoWindowEnable(false);
                Marker marker = aMap.addMarker(markerOption);
                // The model travels with the marker so onMarkerClick can read the name and phone
                // from it.
                marker.setObject(meetingInfoModel);
            }
            // Any open detail bar refers to markers that were just removed, so it is hidden.
            rlBottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * 生命周期管理
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        if (mLocationClient != null) {
            // Arms a one-shot reload: the first good fix after this loads data, and later fixes
            // don't.
            isUpdateData = true;
            mLocationClient.startLocation();
        }
    }

    /**
     * 生命周期管理
     */
    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        // Until the next fix, radio changes only store the category and the location button does nothing.
        mCurrentLocation = null;
    }

    /**
     * 生命周期管理
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            // The map view saves its state into the same bundle that init later passes to
            // mMapView.onCreate.
            mMapView.onSaveInstanceState(outState);
        }
    }

    /**
     * 生命周期管理
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((ViewGroup) mRootView.getParent()).removeView(mRootView);
    }

    /**
     * 生命周期管理
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            // The map view and location client are released here, and EventBus is unregistered,
            // matching what init created and registered.
            mMapView.onDestroy();
        }
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 地图相关的点击事件
     */
    @OnClick({R.id.btn_location, R.id.btn_free_get})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_free_get:  // 跳转到免费领取
                // getActivity() is null while the fragment is detached, and the click is then
                // ignored; otherwise the activity is cast to MainActivity for jumpActivity.
                if (getActivity() != null) {
                    MainActivity activity = (MainActivity) getActivity();
                    if (StringUtils.isEmpty(UserInfo.getToken())) { // 用户登录判断
                        activity.jumpActivity(getContext(), RegistAndLoginActivity.class, null);
                    } else {
                        activity.jumpActivity(getContext(), FreeProductActivity.class, null);
                    }
                }
                break;
            case R.id.btn_location:  // 定位到我的地址
                if (aMap != null && mCurrentLocation != null) {
                    aMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.fromLatLngZoom(new LatLng(mCurrentLocation.getLatitude(),
                            mCurrentLocation.getLongitude()), 15f)));
                }
                break;
        }
    }

    /**
     * 定位回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Error code 0 marks a successful fix; any other code, or a null location, shows a failure
        // toast and leaves locating running.
        if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
            //定位成功回调信息，设置相关消息
            mCurrentLocation = aMapLocation;
            longitude = mCurrentLocation.getLongitude();
            latitude = mCurrentLocation.getLatitude();
            if (isUpdateData) {
                isUpdateData = false;
                loadMeetingInfo(type); // 获取数据
            }
            // Locating stops after the first good fix, so the coordinates aren't refreshed until
            // onResume or the refresh event starts it again.
            mLocationClient.stopLocation();
        } else {
            ToastUtils.shortToast("定位失败");
        }
    }

    /**
     * marker 点击事件监听 --> 主要维护底边详情框的显示
     *
     * @param marker 点击的marker
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        // Address and position come from the marker's options, which addMarkToMap set from the
        // model's address and coordinates.
        MarkerOptions options = marker.getOptions();
        LatLng position = options.getPosition();
        String title = options.getTitle();
        MeetingInfoModel model = (MeetingInfoModel) marker.getObject();
        // Distance is measured from the last fix's coordinates, e.g. 1532.8 m is truncated to
        // 1532.
        int distance = calculateDistance(new LatLng(latitude, longitude), position);
        showBottomBar(title, distance,model);
        return false;
    }

    /**
     * 距离计算
     *
     * @param lenMeter 距离 默认是米
     * @return 带单位的距离文字
     */
    public String getFriendlyLength(int lenMeter) {
        // The thresholds are strict, so exactly 10000 m or 1000 m falls into the next lower
        // branch.
        String s;
        if (lenMeter > 10000) // 10 km
        {
            // Integer division drops the fraction: 12345 m gives 12 kilometres.
            int dis = lenMeter / 1000;
            s = dis + "公里";
            return s;
        }

        if (lenMeter > 1000) // 1000m
        {
            // One decimal place is kept: 1500 m gives 1.5 and 10000 m gives 10.0 kilometres.
            float dis = lenMeter / 1000f;
            DecimalFormat fnum = new DecimalFormat("##0.0");
            String dstr = fnum.format(dis);
            s = dstr + "公里";
            return s;
        }

        if (lenMeter > 100) {
            // Rounds down to a multiple of 50: 237 m gives 200 m, and 1000 m stays 1000 m.
            int dis = lenMeter / 50 * 50;
            s = dis + "米";
            return s;
        }

        // Rounds down to a multiple of 10: 57 m gives 50 m, and anything under 10 m, including 0,
        // shows as 10 m.
        int dis = lenMeter / 10 * 10;
        if (dis == 0) {
            dis = 10;
        }

        s = dis + "米";
        return s;
    }

    /**
     * 高德计算当前位置和目标位置之间的距离
     *
     * @param currentLatLng 当前位置的坐标
     * @param targetLatLng  目标位置的坐标
     * @return 当前位置和目标位置之间距离, 单位米
     */
    private int calculateDistance(LatLng currentLatLng, LatLng targetLatLng) {
        float distance = AMapUtils.calculateLineDistance(currentLatLng, targetLatLng);
        // The float is truncated toward zero, not rounded.
        return (int) distance;
    }

    /**
     * 展示底部详情 ---> 根据传入数值显示
     *
     * @param title    展示的位置
     * @param distance 展示的距离
     * @param model    点击的标记数据
     */
    private void showBottomBar(String title, int distance, MeetingInfoModel model) {
        tvAddress.setText(title);
        tvDistance.setText("距您" + getFriendlyLength(distance));
        // The name comes from the tapped marker's own model.
        tvName.setText(model.getName());
        // Whether a phone is shown depends on the current type, not on a value stored with the
        // marker.
        if (type == MAP_SHOP || type == MAP_HOSPITAL) {
            String phone = model.getPhone();
            // TextUtils.isEmpty treats null and empty alike, and both hide the phone row.
            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setVisibility(View.VISIBLE);
                tvPhone.setText("电话: " + phone);
                // The listener is replaced on each marker tap, so it dials the phone of the place
                // tapped last.
                tvPhone.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils.callPhone(phone, getContext());
                    }
                });
            } else {
                tvPhone.setVisibility(View.GONE);
            }
        } else {
            tvPhone.setVisibility(View.GONE);
        }
        rlBottomBar.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏bottombar
     */
    private void dismissBottomBar() {
        rlBottomBar.setVisibility(View.GONE);
    }

    /**
     * These bodies are empty, so any POI search results are ignored.
     */
    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {

    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        dismissBottomBar();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Before a fix exists only the category is stored, since the request needs coordinates;
        // the next fix then loads it.
        switch (checkedId) {
            case R.id.rb_glasses_shop:
                loadMeetingInfo(MAP_SHOP);
                remarkLayout.setVisibility(View.GONE);
                break;
            case R.id.rb_ophthalmology_center:
                loadMeetingInfo(MAP_HOSPITAL);
                remarkLayout.setVisibility(View.GONE);
                break;
            // The remark row is visible only for the MAP_CAR category.
            case R.id.rb_optometrist:
                loadMeetingInfo(MAP_CAR);
                remarkLayout.setVisibility(View.VISIBLE);
                break;
        }
    }
}
