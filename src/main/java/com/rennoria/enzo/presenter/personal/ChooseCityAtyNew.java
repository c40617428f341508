/*
 * Activity that lets the user pick a city from a letter-grouped list and return it to the caller,
 * while a Baidu location client shows the detected current city. onCreate starts the location
 * client, then loads regions from CommCache or, if none are cached, from a gateway request. Either
 * path ends in initDate, which builds a letter-to-position index and per-letter counts and binds
 * the adapter and letter side bar. Touching a letter scrolls the list and briefly shows that
 * letter through myHandler and OverlayThread. Tapping a row sends the region's name and id back as
 * the activity result; the permission result updates isGps, which decides whether a located city
 * is shown.
 */
package com.rennoria.enzo.presenter.personal;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.rennoria.enzo.R;
import com.rennoria.enzo.adapter.CityAdapter;
import com.rennoria.enzo.adapter.CityLetterAdapter;
import com.rennoria.enzo.adapter.ProvinceAdapter;
import com.rennoria.enzo.adapter.ProvinceSectionIndexer;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.AddressInfo;
import com.rennoria.enzo.data.bean.CityListJsonBean;
import com.rennoria.enzo.data.entity.RegionInfo;
import com.rennoria.enzo.utils.CommCache;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.CustomLetterListViewNew;
import com.rennoria.enzo.view.MyGridView;
import com.rennoria.enzo.view.PinnedHeaderListView;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class ChooseCityAtyNew extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "chooseAddr";
    private PinnedHeaderListView provinceListView;
    /**
     * Extra key under which choosed puts the AddressInfo in the result intent.
     */
    public static String INTENT_KEY_INTO_CHOSEDCITYINFONEW = "CHOSEDCITYINFONEW";// 用于返回选择的城市信息
    private static final int SDK_PERMISSION_REQUEST = 1;
    private ProvinceAdapter provinceAdapter;
    private CityAdapter cityAdapter;
    private ArrayList<String> list;
    private ArrayList<String> listTag;
    private OverlayThread overlayThread;// 充当一个弹窗调用者
    /**
     * First letter mapped to the list index of the first region with that letter; filled in
     * initDate and read by LetterListViewListener.
     */
    private HashMap<String, Integer> alphaIndexer;
    private ProvinceSectionIndexer mIndexer;
    /**
     * Sorted first-letter keys from the server response; only assigned in getCityList's success
     * path, so on the cached path it is still null when handed to CityLetterAdapter.
     */
    private ArrayList<String> alphaList;
    /**
     * The 26 section titles; counts in initDate uses the same index order, so the two arrays must
     * stay parallel.
     */
    private String[] sections = {"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
            "W", "X", "Y", "Z"};
    /**
     * Lookup string that turns a first letter into its counts index via indexOf, e.g. "C" gives 2.
     */
    private String ALL_CHARACTER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private ListView cityListView;
    private CustomLetterListViewNew provinceLetterListView;
    private CityLetterAdapter cityLetterAdapter;
    private AddressInfo addressInfo;
    private ChooseCityAtyNew activityThis;
    private Handler myHandler;
    private TextView selectIndexTxt;
    private boolean isCityUnlimited = true;
    private boolean hasCountry = false;
    //按区域定位Txt
    private TextView showbaiduCurPosition;
    public LocationClient mLocationClient = null;
    private String cityname;
    /**
     * Copied from the application at create time and overwritten by onRequestPermissionsResult;
     * when false the location listener always shows loc_fail.
     */
    private boolean isGps;
    //百度
    private LocationClient mLocClient;
    public BDLocationListener myListener = new MyLocationListener();
    /**
     * Starts true and is only changed by recognised location types, so an unrecognised type keeps
     * the previous value.
     */
    private boolean isGetLocation = true;

    private LinearLayout backBtn;
    private TextView titleName;

    private MyGridView hotCityGrid;
    private String selectProvice;
    private Animation inAnimation;
    private Animation outAnimation;
    private RegionInfo mProvinceInfo;
    private ArrayList<RegionInfo> regionInfos;

    /**
     * BaseActivity receives the layout id here rather than through setContentView in onCreate.
     */
    public ChooseCityAtyNew() {
        super(R.layout.choose_city_view_new);
    }

    /**
     * showbaiduCurPosition is looked up before the client starts because the listener writes into
     * it, and the listener and options are set before start so the first fix is delivered with
     * address data.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        activityThis = ChooseCityAtyNew.this;
        show();
        isGps = MyApplication.getApplicationInstance().isGetLocation();
        LogUtil.d("定位权限" + isGps);
        showbaiduCurPosition = (TextView) findViewById(R.id.showbaiduCurPosition);
        //百度定位配置
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        setLocationOption();
        mLocClient.start();
        initView();
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Unregistering and stopping the client keeps location callbacks from writing to views of
        // a destroyed activity.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(myListener);
            mLocClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected void initHead() {

    }

    @Override
    protected void initContent() {

    }

    @Override
    protected void initLogic() {

    }

    /**
     * A non-null cache skips the network and builds the list at once; a null cache defers initDate
     * to the request's success callback.
     */
    public void initView() {
        provinceListView = (PinnedHeaderListView) findViewById(R.id.provinceListView);
        provinceListView.setDividerHeight(0);
        provinceLetterListView = (CustomLetterListViewNew) findViewById(R.id.provinceLetterListView);
        selectIndexTxt = (TextView) findViewById(R.id.selectIndexTxt);
        // Stays hidden until a letter is touched on the side bar.
        selectIndexTxt.setVisibility(View.INVISIBLE);
        regionInfos = CommCache.getCity(activityThis);
        if (regionInfos == null) {
            getCityList();
        } else {
            initDate();
        }

    }

    /**
     * 为控件设置监听实践
     */
    public void setListener() {
        showbaiduCurPosition.setOnClickListener(this);
        provinceListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                Log.d("chooseAddr", "----onScrollStateChanged----");
                // When the user starts dragging, the highlighted row is cleared by setting the
                // selection to -1.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    provinceAdapter.setSelectPosition(-1);
                    provinceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                // Passing the first visible position lets the pinned header show the section of
                // the top row.
                if (view instanceof PinnedHeaderListView) {
                    ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
                }

            }
        });
    }

    /**
     * Sends an empty JSON body to the gateway; the response data maps each first letter to its
     * regions.
     */
    private void getCityList() {

        JSONObject jsonObject = new JSONObject();

        OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.regions.cities.firstLetter", "2", "GET", jsonObject
                , new ModelCallBack<CityListJsonBean>() {

                    @Override
                    public void onError(Call call, Exception e) {
                        showToast("网络不给力", 0);
                        dismiss();
                    }

                    @Override
                    public void onSuccess(CityListJsonBean o) {
                        dismiss();
                        HashMap<String, List<RegionInfo>> listMap = new HashMap<>();
                        Map<String, List<RegionInfo>> map = o.data;
                        regionInfos = new ArrayList<RegionInfo>();
                        if (map != null) {
                            //排序
                            List<String> keys = new ArrayList<String>(map.keySet());
                            Object[] objects = keys.toArray();
                            Arrays.sort(objects);
                            alphaList = (ArrayList<String>) toList(objects);
                            LogUtil.d("城市字母列表" + alphaList);
                            //集合整合
                            for (int i = 0; i < alphaList.size(); i++) {
                                regionInfos.addAll(map.get(alphaList.get(i)));
                            }
                            //加载数据
                            if (regionInfos != null) {
                                initDate();
                            }
                            LogUtil.d("城市列表" + regionInfos.toString().toString());
                        }
                    }

                    @Override
                    public void onFailure() {
                        showToast("网络不给力", 0);
                        dismiss();
                    }
                });
    }


    /**
     * 将数组元素逐个拷贝到 list 集合中
     */
    public static List<String> toList(Object[] array) {
        ArrayList<String> list = new ArrayList<String>();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                list.add((String) array[i]);
            }
        }
        return list;
    }

    /**
     * 初始化数据源
     */
    private void initDate() {
        dismiss();

        myHandler = new MyHandler();
        overlayThread = new OverlayThread();
        mProvinceInfo = new RegionInfo();
        addressInfo = new AddressInfo();
        CommCache.getCharacter(activityThis);
        // 数组中存放了26个字母各自的数量
        int[] counts = new int[sections.length];

        alphaIndexer = new HashMap<String, Integer>();
        int len = regionInfos.size();
        for (int i = 0; i < len; i++) {
            String firstCharacter = regionInfos.get(i).getFirstLetter();
            LogUtil.d("-------------first-----------" + firstCharacter);
            // 当前汉语拼音首字母
            String currentStr = regionInfos.get(i).getFirstLetter();
            // 上一个汉语拼音首字母，如果不存在为" "
            String previewStr = (i - 1) >= 0 ? regionInfos.get(i - 1).getFirstLetter()
                    : " ";
            String currentname = currentStr;
            if (!previewStr.equals(currentStr)) {
                alphaIndexer.put(currentname, i);
            }
            // First letters must be uppercase A to Z; a value not found gives -1 and counts[-1]
            // throws ArrayIndexOutOfBoundsException.
            int index = ALL_CHARACTER.indexOf(firstCharacter);
            LogUtil.d("----------------index-----------" + index);
            counts[index]++;
        }
        mIndexer = new ProvinceSectionIndexer(sections, counts);
        cityLetterAdapter = new CityLetterAdapter(activityThis, alphaList);
        // The letter listener is attached only here, after alphaIndexer and myHandler exist, so
        // touches before data loads never reach a null index.
        provinceLetterListView
                .setOnTouchingLetterChangedListener(new LetterListViewListener());
        provinceAdapter = new ProvinceAdapter(activityThis, regionInfos, mIndexer);
        cityAdapter = new CityAdapter(activityThis, list, listTag);
        provinceListView.setAdapter(provinceAdapter);// 设置省份Adapter
        provinceListView.setOnItemClickListener(new CityOnItemClickListener());
        // The header is inflated with the list as parent only for its layout params and is not
        // attached to it.
        provinceListView.setPinnedHeaderView(LayoutInflater.from(activityThis).inflate(
                R.layout.item_pinned_head, provinceListView, false));
    }

    // 百度定位
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);
        option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度，默认值gcj02
        option.setIsNeedAddress(true);

        mLocClient.setLocOption(option);
    }

    /**
     * Runnable posted to myHandler 1500 ms after a letter touch; it runs on the looper myHandler
     * was created on and hides the overlay letter.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            // 移除显示的字母
            selectIndexTxt.setVisibility(View.GONE);

        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * With a name, fills addressInfo with the name and the id as a string and sets result -1
     * (Activity.RESULT_OK); with a null name it only finishes, so the caller gets the default
     * result.
     */
    private void choosed(String name, int cityid) {
        Intent mIntent = new Intent();
        if (name != null) {
            addressInfo.setCityName(name);
            addressInfo.setCityId(String.valueOf(cityid));
            mIntent.putExtra(INTENT_KEY_INTO_CHOSEDCITYINFONEW, addressInfo);
            LogUtil.d("-------------选择城市---" + name);
            // 设置结果，并进行传送
            this.setResult(-1, mIntent);
            finish();
        }
        finish();
    }

    /**
     * Each callback resets cityname to "", so a failed or unrecognised fix never shows an earlier
     * city.
     */
    public class MyLocationListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            cityname = "";
            LogUtil.d("--BaiduLocationApiDem-城市定位-" + location);
            // GPS and network fixes take the city and drop the character 市 from it; server,
            // network and criteria errors mark the fix as failed.
            if (isGps) {
                // A null location leaves the text as it was.
                if (location != null) {
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {
                        cityname = location.getCity();
                        LogUtil.d("--BaiduLocationApiDem-城市定位-" + cityname);
                        location.getProvince();
                        if (cityname != null && !cityname.equals("")) {
                            cityname = cityname.replace("市", "");
                            isGetLocation = true;
                        } else {
                            isGetLocation = false;
                        }
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        cityname = location.getCity();
                        LogUtil.d("--BaiduLocationApiDem-城市定位-" + cityname);
                        location.getProvince();
                        if (cityname != null && !cityname.equals("")) {
                            cityname = cityname.replace("市", "");
                            isGetLocation = true;
                        } else {
                            isGetLocation = false;
                        }
                    } else if (location.getLocType() == BDLocation.TypeServerError) {
                        isGetLocation = false;
                    } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                        isGetLocation = false;
                    } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                        isGetLocation = false;
                    }
                    LogUtil.d("定位状态码" + location.getLocType());
                    LogUtil.d("定位城市" + cityname + MyApplication.getApplicationInstance().isGetLocation());
                    // Even when isGetLocation is still true from an earlier fix, an empty cityname
                    // here shows loc_fail instead of a blank label.
                    if (isGetLocation) {
                        if (cityname != null && !cityname.equals("")) {
                            showbaiduCurPosition.setText(cityname);
                        } else {
                            showbaiduCurPosition.setText(getResources().getString(
                                    R.string.loc_fail));
                        }
                    } else {
                        showbaiduCurPosition.setText(getResources().getString(
                                R.string.loc_fail));
                    }
                }
            } else {
                showbaiduCurPosition.setText(getResources().getString(
                        R.string.loc_fail));
            }

        }


    }

    /**
     * Scrolls the province list to the first row of the touched letter and shows that letter in
     * the overlay.
     */
    private class LetterListViewListener implements
            CustomLetterListViewNew.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String s) {
            if (alphaIndexer.get(s) != null) {
                int position = alphaIndexer.get(s);

                // "A" always scrolls to the top, even when no region starts with A.
                if (s.equals("A")) {
                    if (provinceListView != null) {
                        provinceListView.setSelection(0);
                    }
                } else {
                    if (provinceListView != null) {
                        provinceListView.setSelection(position);
                    }
                }
                selectIndexTxt.setText(s);
                selectIndexTxt.setVisibility(View.VISIBLE);
                // Removing the pending hide first restarts the 1500 ms timer, so rapid touches
                // keep the letter visible until 1.5 s after the last one.
                myHandler.removeCallbacks(overlayThread);
                myHandler.postDelayed(overlayThread, 1500);
            } else {
                if (s.equals("A")) {
                    if (provinceListView != null) {
                        provinceListView.setSelection(0);
                    }
                }
            }
        }
    }

    /**
     * Highlights the tapped row, then returns that region's name and id through choosed.
     */
    class CityOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            Object object = parent.getItemAtPosition(position);// 区域对象

            RegionInfo regionInfo = (RegionInfo) object;
            provinceAdapter.setSelectPosition(position);
            provinceAdapter.notifyDataSetChanged();

            if (regionInfo != null) {
                String name = null;
                int cityID = 0;
                name = regionInfo.getRegionName();
                cityID = regionInfo.getRegionId();
                // Both branches pass the same values; with a null name either one ends in choosed
                // finishing without a result.
                if (name != null) {
                    choosed(name, cityID);

                } else {
                    choosed(regionInfo.getRegionName(), regionInfo.getRegionId());
                }
            }
        }
    }


    /**
     * Uses the default dispatch; it serves only to post and cancel OverlayThread.
     */
    class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);


        }
    }

    /**
     * On API 23 and above, collects whichever of fine and coarse location is not granted and
     * requests them together under SDK_PERMISSION_REQUEST, handled in onRequestPermissionsResult.
     */
    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Returns true when the permission is granted or a rationale should be shown; otherwise adds
     * it to the list and returns false.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,往后逐一弹窗询问授权
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        } else {
            return true;
        }
    }

    /**
     * Only the first grant result decides isGps; when both were requested fine location comes
     * first, so fine denied with coarse granted still sets isGps to false.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Permission Granted
                    isGps = true;
                } else {
                    isGps = false;
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
