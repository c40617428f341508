/*
 * Shows one store's details and its position on an embedded Baidu map, puts the user's own
 * position on the same map, and lets the user call the store. The store data arrives as a
 * BranchDetailBean posted over EventBus. onMessage keeps it in branchDetail, which the call
 * button, the permission callback and the map click all read later, and each of them checks it for
 * null. The location client is set up and started in initView, delivers fixes to
 * MyLocationListener, and is stopped in onDestroyView together with the EventBus unregistration.
 * The fragment forwards its resume, pause and destroy calls to the map view.
 */
package com.rennoria.enzo.presenter.store;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseFragment;
import com.rennoria.enzo.data.bean.BranchDetailBean;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.utils.NetUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 1.展示店铺详情及位置
 * 2.拨打电话
 * 3.点击地图跳转
 */
public class StoreInfoFragment extends BaseFragment {
    @BindView(R.id.tv_rate) TextView mTvRate;
    @BindView(R.id.tv_open_time) TextView mTvOpenTime;
    @BindView(R.id.tv_phone) TextView mTvPhone;
    @BindView(R.id.tv_branch_address) TextView mTvBranchAddress;
    @BindView(R.id.map_View) TextureMapView mMapView;
    @BindView(R.id.tv_branch_type) TextView mTvBranchType;
    @BindView(R.id.iv_branch_type) ImageView mIvBranchType;
    @BindView(R.id.sl_store_info) NestedScrollView mSlStoreInfo;
    /**
     * Latest branch detail from onMessage; it stays null until the first event arrives, so every
     * reader checks it.
     */
    private BranchDetailBean branchDetail;
    /**
     * Request code that ties the CALL_PHONE request made in dialPhone to its result in
     * onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 1000;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    /**
     * First child of the map view, the surface that receives touches; it is set in initView and
     * initListener attaches the touch handler to it, so initListener depends on initView having
     * set it.
     */
    private View mapChildView;

    public StoreInfoFragment() {
        super(R.layout.fragment_store_info);
    }

    @Override protected void initData() {
        super.initData();
        // Registers for the BranchDetailBean event handled by onMessage; the matching unregister
        // is in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override protected void initView() {
        super.initView();
        //隐藏缩放控件
        mMapView.showZoomControls(false);
        //隐藏比例尺
        mMapView.showScaleControl(false);
        mapChildView = mMapView.getChildAt(0);
        baiduMap = mMapView.getMap();
        //显示我的位置
        baiduMap.setMyLocationEnabled(true);
        //初始化百度地图定位
        locationClient = new LocationClient(getActivity().getApplicationContext());
        // The listener and the options are set before start(), and the first request is issued
        // only after the client has started.
        locationClient.registerLocationListener(new MyLocationListener());
        setLocationOption();
        locationClient.start();
        requestLocation();
    }

    @Override protected void initListener() {
        super.initListener();
        //触摸地图时禁止外层滚动控件拦截事件
        mapChildView.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                // While a finger is down or moving, the outer scroll view may not take the
                // gesture, so the map can pan; lifting the finger hands interception back.
                // Returning false leaves the event for the map to handle as usual.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    mSlStoreInfo.requestDisallowInterceptTouchEvent(false);
                } else {
                    mSlStoreInfo.requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        //点击地图跳转到店铺地址地图页面
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override public void onMapClick(LatLng latLng) {
                Intent intent = new Intent(getActivity(),StoreAddressMapActivity.class);
                // Each coordinate falls back to 0, and the address to an empty string, when the
                // detail or that coordinate has not arrived yet, so the map page still opens.
                intent.putExtra("latitude",branchDetail != null && branchDetail.getLatitude() != null ? branchDetail.getLatitude() : 0);
                intent.putExtra("longitude",branchDetail != null && branchDetail.getLongitude() != null ? branchDetail.getLongitude() : 0);
                intent.putExtra("address",branchDetail != null? branchDetail.getAddress() : "");
                startActivity(intent);
            }

            @Override public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }
        });
    }

    /**
     * 设置定位参数：定位模式、返回坐标类型、是否返回地址信息、是否允许GPS定位等
     */
    private void setLocationOption() {
        // The coordinate type bd09ll returns fixes in the same BD-09 system the Baidu map draws
        // in, so no conversion is needed before showing them; the options take effect through
        // setLocOption, which initView calls before start().
        LocationClientOption locationClientOption = new LocationClientOption();
        //高精度定位模式
        locationClientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //返回百度经纬度坐标
        locationClientOption.setCoorType("bd09ll");
        //需要地址信息
        locationClientOption.setIsNeedAddress(true);
        //开启GPS定位
        locationClientOption.setOpenGps(true);
        //需要位置描述信息
        locationClientOption.setIsNeedLocationDescribe(true);
        locationClientOption.setIgnoreKillProcess(false);
        locationClientOption.SetIgnoreCacheException(false);
        //不允许模拟GPS
        locationClientOption.setEnableSimulateGps(false);
        locationClient.setLocOption(locationClientOption);
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        //根据是否有网络切换不同的代码，没网络使用离线定位，有网的使用网络定位
        if (NetUtils.getNetworkState(getActivity().getApplicationContext()) == NetUtils.NETWORK_NONE) {
            //离线定位
            locationClient.requestOfflineLocation();
        } else {
            //网络定位
            locationClient.requestLocation();
        }
    }

    /**
     * The ViewBinding routes both ids here through a debounced listener. The phone button needs a
     * non-empty phone in branchDetail; otherwise it only shows a toast.
     */
    @OnClick({ R.id.iv_call, R.id.ll_address_map }) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_call:
                if (branchDetail != null && !TextUtils.isEmpty(branchDetail.getPhone())) {
                    dialPhone(branchDetail.getPhone());
                } else {
                    ToastUtil.show("暂无服务电话");
                }
                break;
            case R.id.ll_address_map:
                break;
        }
    }

    /**
     * 拨打电话
     *
     * @param phone 电话
     */
    private void dialPhone(String phone) {
        //检查拨打电话权限
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            //申请拨打电话权限
            requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, permissionRequestCode);
        } else {
            //已有权限，直接拨打电话
            startCall(phone);
        }
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer, which is why CALL_PHONE
     * must be granted first; for example, phone 12345 gives the URI tel:12345.
     */
    private void startCall(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        //处理权限回调
        if (requestCode == permissionRequestCode) {
            // Only the first result is checked because only CALL_PHONE was requested. On a grant
            // the number is read again from branchDetail rather than carried through the request,
            // and a denial does nothing.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (branchDetail != null) {
                    startCall(branchDetail.getPhone());
                }
            }
        } else {
            // Other request codes are left to the base class.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * 显示当前位置
     *
     * @param location 定位结果
     */
    private void updateMyLocation(BDLocation location) {
        // Called on each fix from MyLocationListener. The radius feeds the accuracy circle and the
        // direction feeds the heading; the coordinates are already bd09ll, so they go to the map
        // unchanged.
        baiduMap.setMyLocationEnabled(true);
        MyLocationData myLocationData = new MyLocationData.Builder()
                //定位精度
                .accuracy(location.getRadius())
                //方向
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        baiduMap.setMyLocationData(myLocationData);

        // NORMAL mode draws the position without moving the map, so the centring done by moveMapTo
        // is kept; true turns on direction display, and null passes no custom icon.
        MyLocationConfiguration locationConfiguration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true,
                null);
        baiduMap.setMyLocationConfigeration(locationConfiguration);
    }

    /**
     * 移动地图到指定位置
     *
     * @param latitude  latitude
     * @param longitude longitude
     */
    private void moveMapTo(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // Moves only the centre to the point, with animation; the zoom level is unchanged.
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
    }

    /**
     * 添加覆盖物
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    private void addMarker(double latitude, double longitude) {
        LatLng latLng = new LatLng(latitude, longitude);
        // The marker is the small address icon, placed at the store position.
        BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.mipmap.icon_small_address);
        MarkerOptions option = new MarkerOptions().position(latLng).icon(bitmap);
        baiduMap.addOverlay(option);
    }

    /**
     * 打开百度地图导航
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param oName     起点名称（未使用，起点固定为“我的位置”）
     * @param eName     终点名称
     */
    private void openBaiduMap(double latitude, double longitude, String oName, String eName) {
        // Builds a Baidu Maps direction URI in driving mode, with eName as the destination label,
        // and parses it with Intent.getIntent. The activity starts only when isAppInstalled finds
        // the package; otherwise only a log line is written. Parse and launch exceptions are
        // caught and printed, so no failure reaches the caller.
        try {
            //百度地图定位
            Intent intent = Intent.getIntent(
                    "intent://map/direction?origin=latlng:" + longitude + "," + latitude + "|name:我的位置&destination=latlng:"
                            + longitude + "," + latitude + "|name:" + eName + "&mode=driving&referer=Autohome|GasStation#Intent;scheme"
                            + "=bdapp;package=com.baidu.BaiduMap;end");

            if (isAppInstalled("com.baidu.BaiduMap")) {
                startActivity(intent);// 启动调用
                Log.e("GasStation", "百度地图客户端已经安装");
            } else {
                Log.e("GasStation", "没有安装百度地图客户端");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开高德地图
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param oName     起点名称（未使用）
     * @param eName     终点名称
     */
    private void openAmapNavigation(double latitude, double longitude, String oName, String eName) {
        // Converts the BD-09 point with bd09ToGcj02 before building the androidamap viewMap URI,
        // with eName as the POI label. Any exception, including no app handling the URI, is caught
        // and printed.
        try {
            //高德地图定位(由百度转火星坐标系)
            double[] mars = bd09ToGcj02(latitude, longitude);
            StringBuilder loc = new StringBuilder();
            loc.append("androidamap://viewMap?");
            loc.append("sourceApplication=").append("XX");
            loc.append("&poiname=").append(eName);
            loc.append("&lat=").append(mars[0]);
            loc.append("&lon=").append(mars[1]);
            loc.append("&dev=").append(0);

            Intent intent = Intent.getIntent(loc.toString());
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Treats an app as installed when the directory /data/data/ plus its package name exists; for
     * example, com.baidu.BaiduMap checks /data/data/com.baidu.BaiduMap.
     */
    private boolean isAppInstalled(String appPkg) {
        String defaultPkg = "/data/data/";
        String packageForeName;
        packageForeName = defaultPkg + appPkg;
        File file = new File(packageForeName);
        return file.exists();
    }

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return [经度, 纬度]
     */
    private double[] bd09ToGcj02(double latitude, double longitude) {
        // Removes the BD-09 offsets (0.0065 from longitude, 0.006 from latitude), converts to
        // polar form, takes out small radius and angle corrections scaled by x_pi (π·3000/180,
        // about 52.36), and converts back. Index 0 holds longitude and index 1 latitude. Example:
        // lat 0.006, lon 0.0065 give x = y = 0 and z = 0, so both outputs are 0.
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = longitude - 0.0065;
        double y = latitude - 0.006;
        double z = Math.sqrt( x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
        double lng = z * Math.cos(theta);
        double lat = z * Math.sin(theta);
        double[] doubles = new double[2];
        doubles[0] = lng;
        doubles[1] = lat;
        return doubles;
    }

    /**
     * Mirror of bd09ToGcj02: it adds the corrections instead of subtracting them, then adds the
     * 0.0065 and 0.006 offsets, putting the value named lng at index 0 and lat at index 1.
     * Example: inputs 0 and 0 give z = 0, so the result is [0.0065, 0.006].
     */
    private double[] gcj02ToBd09(double latitude, double longitude) {
        double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
        double x = latitude;
        double y = longitude;
        double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * x_pi);
        double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * x_pi);
        double lng = z * Math.cos(theta) + 0.0065;
        double lat = z * Math.sin(theta) + 0.006;
        double[] doubles = new double[2];
        doubles[0] = lng;
        doubles[1] = lat;
        return doubles;
    }
    /**
     * Runs on the main thread because it updates views. As a non-sticky subscriber it gets only
     * events posted after the registration in initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(BranchDetailBean bean){
        branchDetail = bean;
        showBranchDetail(bean);
    }
    /**
     * 展示店铺详情
     *
     * @param bean 店铺详情
     */
    private void showBranchDetail(BranchDetailBean bean) {
        // The rate is shown with a percent sign, so 95 becomes 95%.
        mTvRate.setText(bean.getRate() + "%");
        mTvOpenTime.setText(bean.getOpenTime());
        mTvPhone.setText(bean.getPhone());
        mTvBranchAddress.setText(bean.getAddress());

        // Types 2 and 1 each get a label and a badge icon; any other value, 0 included, shows the
        // ordinary label and takes the icon out of the layout with GONE.
        if (bean.getBranchType() == 2) {
            mTvBranchType.setText("优质商家");
            mIvBranchType.setImageResource(R.mipmap.icon_high_quality_merchant);
            mIvBranchType.setVisibility(View.VISIBLE);
        } else if (bean.getBranchType() == 1) {
            mTvBranchType.setText("认证商家");
            mIvBranchType.setImageResource(R.mipmap.icon_auth_merchant);
            mIvBranchType.setVisibility(View.VISIBLE);
        } else {
            mTvBranchType.setText("普通商家");
            mIvBranchType.setVisibility(View.GONE);
        }

        // The map is moved and marked only when both coordinates are present, and they are used as
        // BD-09 without conversion.
        if (bean.getLatitude() != null && bean.getLongitude() != null) {
            moveMapTo(bean.getLatitude(), bean.getLongitude());
            addMarker(bean.getLatitude(), bean.getLongitude());
        }
    }

    @Override public void onResume() {
        super.onResume();
        // The map view has its own lifecycle, so the fragment passes resume and pause on to it.
        mMapView.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with initData. Stopping the client ends location callbacks that
        // would otherwise reach updateMyLocation after the views are gone.
        EventBus.getDefault().unregister(this);
        locationClient.stop();
    }

    @Override public void onDestroy() {
        super.onDestroy();
        // unbind in the ViewBinding sets mMapView to null, and this check covers the case where
        // that has already happened.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
    }

    /**
     * Declared as an inner class so it can call updateMyLocation on this fragment.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override public void onReceiveLocation(BDLocation bdLocation) {
            updateMyLocation(bdLocation);
        }
    }
}
