/*
 * Shows one store on a Baidu map and offers driving directions in an installed map app. initData
 * reads latitude, longitude and address from the launching intent. initViews centers the map there
 * and adds a marker with an info window; the window's button opens a chooser for the Baidu or Amap
 * client. Both navigation paths build an intent URI from the same coordinates, and the Amap path
 * first converts them with bdToGcj. The MapView gets the activity's resume, pause and destroy
 * calls, and LocationReceiver updates the my-location dot and recenters the map on each fix.
 */
package com.rennoria.enzo.presenter.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.utils.DensityUtil;
import com.rennoria.enzo.util.ToastUtil;


public class StoreAddressMapActivity extends BaseActivity {
    @BindView(R.id.map_View)
    MapView mMapView;
    /**
     * Taken from the MapView in initViews; every map helper below uses it, so they all depend on
     * initViews having run.
     */
    private BaiduMap baiduMap;

    private LocationClient locationClient;

    /**
     * Store position and name from the intent, used for the marker, the recenter button and both
     * navigation intents.
     */
    private double latitude;
    private double longitude;
    private String address;

    // 地图停止移动后输出视图中心点对应的坐标
    private BaiduMap.OnMapStatusChangeListener mapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus status) {}

        @Override
        public void onMapStatusChange(MapStatus status) {}

        @Override
        public void onMapStatusChangeFinish(MapStatus status) {
            // The center point is the view's top-left corner on screen plus half its size. For
            // example, a view at (0, 200) that is 1080 by 1600 gives (540, 1000).
            int[] screenLocation = new int[2];
            mMapView.getLocationOnScreen(screenLocation);
            Point center = new Point(screenLocation[0] + mMapView.getWidth() / 2,
                    screenLocation[1] + mMapView.getHeight() / 2);
            // Converts that screen point back to a map coordinate and logs it.
            Log.i("location", baiduMap.getProjection().fromScreenLocation(center).toString());
        }
    };

    public StoreAddressMapActivity() {
        super(R.layout.activity_store_address_map);
    }

    @Override
    protected void initData() {
        super.initData();
        // Missing extras give 0 for both coordinates and a null address.
        latitude = getIntent().getDoubleExtra("latitude", 0);
        longitude = getIntent().getDoubleExtra("longitude", 0);
        address = getIntent().getStringExtra("address");
    }

    @Override
    protected void initViews() {
        super.initViews();

        mMapView.showZoomControls(false);
        mMapView.showScaleControl(false);

        baiduMap = mMapView.getMap();
        baiduMap.setMyLocationEnabled(true);

        // The listener is registered now; startLocation is where the client gets its options and
        // is started.
        locationClient = new LocationClient(getApplicationContext());
        locationClient.registerLocationListener(new LocationReceiver());

        // initViews reads the coordinates that initData stored.
        moveMapTo(latitude, longitude);
        showMarker(latitude, longitude,address);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The Baidu MapView must receive the activity's resume, pause and destroy calls, so each
        // one is forwarded after super.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    private void startLocation(){
        LocationClientOption clientOption = new LocationClientOption();
        // Asks for high-accuracy fixes in bd09ll coordinates, with an address and location
        // description, allowing GPS and refusing simulated GPS. Options are set before start so
        // that they apply from the first fix.
        clientOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

        clientOption.setCoorType("bd09ll");
        clientOption.setIsNeedAddress(true);
        clientOption.setOpenGps(true);
        clientOption.setIsNeedLocationDescribe(true);

        clientOption.setIgnoreKillProcess(false);
        clientOption.SetIgnoreCacheException(false);

        clientOption.setEnableSimulateGps(false);

        locationClient.setLocOption(clientOption);
        locationClient.start();
    }

    @OnClick({R.id.user_back,R.id.iv_navigation})
    public void onClick(View view){
        switch(view.getId()){
            case R.id.user_back:
                finish();
                break;
            case R.id.iv_navigation:
                // Recenters on the store, not on the user's position.
                moveMapTo(latitude, longitude);
        }
    }

    private void showNavigationDialog(){
        //百度地图客户端
        boolean baiduMapAvilible = isAppInstalled("com.baidu.BaiduMap");
        //高德地图客户端
        boolean gaodeMapAvilible = isAppInstalled("com.autonavi.minimap");

        // With neither client installed, only a toast is shown and no dialog is built.
        if(!gaodeMapAvilible && !baiduMapAvilible){
            ToastUtil.show("请先安装地图软件");
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_navigation,null);
        builder.setView(dialogView);
        TextView baiduTextView = (TextView) dialogView.findViewById(R.id.tv_baidu_map);
        TextView gaodeTextView = (TextView) dialogView.findViewById(R.id.tv_amap);
        View line = dialogView.findViewById(R.id.line);

        // Example: with only Amap installed, the Baidu entry and the divider line are hidden,
        // leaving one choice.
        baiduTextView.setVisibility(baiduMapAvilible ? View.VISIBLE : View.GONE);
        gaodeTextView.setVisibility(gaodeMapAvilible ? View.VISIBLE : View.GONE);
        line.setVisibility(baiduMapAvilible && gaodeMapAvilible ? View.VISIBLE : View.GONE);

        baiduTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Longitude comes first here, to match the parameter order of
                // navigateWithBaiduMap.
                navigateWithBaiduMap(longitude,latitude,address);
            }
        });

        gaodeTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateWithAmap(longitude,latitude,address);
            }
        });

        AlertDialog alertDialog = builder.create();
        Window dialogWindow = alertDialog.getWindow();
        // getWindow can return null, so the dialog is placed at the bottom, raised by 40dp
        // converted to pixels, only when a window exists.
        if(dialogWindow != null){
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
            layoutParams.y = DensityUtil.dip2px(MyApplication.getContext(),40.0F);
            dialogWindow.setAttributes(layoutParams);
        }

        alertDialog.show();

    }

    /**
     * 刷新位置标注
     */
    private void updateLocation(BDLocation bdLocation){

        baiduMap.setMyLocationEnabled(true);
        // Builds the dot's data from the fix's accuracy radius, direction and coordinates.
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(bdLocation.getRadius())
                .direction(bdLocation.getDirection())
                .latitude(bdLocation.getLatitude())
                .longitude(bdLocation.getLongitude())
                .build();

        baiduMap.setMyLocationData(locationData);

        //设置地图定位的模式
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL,
                true,
                null);
        //设置地图定位的图标
        baiduMap.setMyLocationConfigeration(configuration);
    }

    /**
     * 移动地图到指定的位置
     */
    private void moveMapTo(double latitude, double longitude){
        LatLng target = new LatLng(latitude, longitude);
        // newLatLng changes only the center, keeping the current zoom, and animateMapStatus moves
        // there smoothly.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(target);
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    private void showMarker(double latitude, double longitude,String address){
        LatLng latLng = new LatLng(latitude, longitude);
        BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.mipmap.icon_overlay);
        OverlayOptions options = new MarkerOptions().position(latLng).icon(descriptor).title("搜索搜索");
        // The marker is a static overlay at the store point, added once from initViews.
        baiduMap.addOverlay(options);

        View windowView = LayoutInflater.from(this).inflate(R.layout.layout_map_info_window,null);

        TextView addressTV = ButterKnife.findById(windowView,R.id.tv_address);
        View btnNavigation = ButterKnife.findById(windowView,R.id.btn_navigation);
        // The address may be null when the intent has no address extra.
        addressTV.setText(address);

        btnNavigation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNavigationDialog();
            }
        });

        // The info window is anchored at the same point with a vertical offset of -145, and
        // showInfoWindow displays it without needing a tap on the marker.
        InfoWindow infoWindow = new InfoWindow(windowView,latLng,-145);
        baiduMap.showInfoWindow(infoWindow);
    }


    private void navigateWithBaiduMap(double longitude,double latitude,String address){
        try {
            // Intent.getIntent parses the intent: URI. Any exception here is only printed, and the
            // activity starts only when the client is found. Without an origin the client routes
            // from the phone's own location.
            Intent intent = Intent.getIntent("intent://map/direction?"
                    +"destination=latlng:"
                    +latitude+","+longitude
                    +"|name:"+address
                    +"&mode=driving&referer=Autohome|GasStation#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");

            // Checks again at launch time that the client is installed before the intent is
            // started.
            boolean baiduMapAvilible = isAppInstalled("com.baidu.BaiduMap");
            if(baiduMapAvilible){
                startActivity(intent);
                Log.e("GasStation", "百度地图客户端已经安装");
            }else{
                Log.e("GasStation", "没有安装百度地图客户端");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void navigateWithAmap(double longitude, double latitude, String address){
        try {
            // bdToGcj returns longitude at index 0 and latitude at index 1, which is why the
            // indices below appear swapped.
            double[] gcjPoints = bdToGcj(latitude, longitude);
            Intent intent = Intent.getIntent("androidamap://viewMap?sourceApplication="+"XX"
                    +"&poiname="+address
                    +"&lat="+gcjPoints[1] + "&lon="+gcjPoints[0]
                    +"&dev=0"
             );

            // With no app to handle the scheme, startActivity throws ActivityNotFoundException;
            // the catch below only prints it.
            startActivity(intent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Asks the package manager whether the package is installed (another app's /data/data
     * directory cannot be seen by this one).
     */
    private boolean isAppInstalled(String uri){
        try {
            // Flag 0 asks for no extra package details; a missing package throws
            // NameNotFoundException, which becomes false.
            return getPackageManager().getPackageInfo(uri, 0) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Subtracts fixed offsets from the point, turns it into a radius and an angle, adjusts each by
     * a small sine or cosine term, and converts back. The result is longitude at index 0 and
     * latitude at index 1.
     */
    private double[] bdToGcj(double latitude, double longitude){
        double resultPoint[] = new double[2];
        double x = longitude - 0.0065, y = latitude - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * 52.35987755982988);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * 52.35987755982988);
        resultPoint[0] = z * Math.cos(theta);
        resultPoint[1] = z * Math.sin(theta);
        return resultPoint;
    }

    /**
     * Runs the steps of bdToGcj in reverse: a polar adjustment with the opposite signs, then the
     * fixed offsets are added back. The first parameter becomes the cosine component, at index 0
     * of the result.
     */
    private double[] gcjToBd(double latitude, double longitude){
        double resultPoint[] = new double[2];
        double z = Math.sqrt(latitude * latitude + longitude * longitude) + 0.00002 * Math.sin(longitude * 52.35987755982988);
        double theta = Math.atan2(longitude, latitude) + 0.000003 * Math.cos(latitude * 52.35987755982988);
        resultPoint[0] = z * Math.cos(theta) + 0.0065;
        resultPoint[1] = z * Math.sin(theta) + 0.006;
        return resultPoint;
    }

    /**
     * Gets fixes from locationClient; each one first updates the my-location dot and then pans the
     * map to it.
     */
    public class LocationReceiver implements BDLocationListener{
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            updateLocation(bdLocation);
            moveMapTo(bdLocation.getLatitude(),bdLocation.getLongitude());

        }
    }
}
