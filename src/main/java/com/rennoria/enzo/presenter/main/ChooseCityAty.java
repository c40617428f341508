/*
 * An Android screen where the user picks a city from one of three sources: a list of cities
 * grouped by first letter with a letter sidebar, a grid of hot cities shown as the list's header
 * row, or the city reported by Baidu location. onCreate starts the LocationClient, whose listener
 * fills the current-position text and sets isGetLocation. initView then loads cities from
 * CommCache, or fetches them over the network when none are cached; both paths end in initDate,
 * which builds the letter index, the per-section counts and the list adapter. Every selection goes
 * through choosed, which saves preference values, opens HomeAty with an AddressInfo extra and
 * finishes this screen. provinceAdapter, alphaIndexer and myHandler are assigned only in initDate,
 * which the scroll and sidebar listeners rely on.
 */
package com.rennoria.enzo.presenter.main;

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
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.rennoria.enzo.R;
import com.rennoria.enzo.adapter.CityHotAdapter;
import com.rennoria.enzo.adapter.ProvinceAdapter;
import com.rennoria.enzo.adapter.ProvinceSectionIndexer;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.AddressInfo;
import com.rennoria.enzo.data.bean.CityListJsonBean;
import com.rennoria.enzo.data.entity.RegionInfo;
import com.rennoria.enzo.utils.CommCache;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.CustomLetterListView;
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

/**
 * 城市控制页面
 */
@SuppressLint("DefaultLocale") public class ChooseCityAty extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "chooseAddr";

    private Handler myHandler;
    private ChooseCityAty activityThis;
    private RegionInfo mProvinceInfo;
    private PinnedHeaderListView provinceListView;
    private ProvinceAdapter provinceAdapter;

    private MyGridView hotCityGrid;
    private ListView cityListView;

    private LinearLayout backBtn;

    private OverlayThread overlayThread;
    private TextView selectIndexTxt;
    private CustomLetterListView provinceLetterListView;

    private ProvinceSectionIndexer mIndexer;
    /**
     * Same letters in the same order as ALL_CHARACTER, so an index found in that string is also
     * this array's index in the counts passed to ProvinceSectionIndexer; "热" sits at index 0 for
     * the hot-city section.
     */
    private String[] sections = {"热", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
            "Y", "Z"};
    // Made here, as a city can be chosen before the list has come in.
    private AddressInfo addressInfo = new AddressInfo();
    /**
     * The sections array written as one string, so initDate can turn a first letter into a counts
     * index with indexOf; for example "A" gives 1, because "热" takes 0.
     */
    private String ALL_CHARACTER = "热ABCDEFGHJKLMNOPQRSTUVWXYZ";
    private boolean isCityUnlimited = true;
    private boolean hasCountry = false;
    private ArrayList<RegionInfo> regionInfos;
    /**
     * First letter mapped to the index in regionInfos where that letter's cities begin, filled in
     * initDate and read by the letter sidebar.
     */
    private HashMap<String, Integer> alphaIndexer;
    private ArrayList<String> alphaList;
    public static String INTENT_KEY_INTO_CHOSEDCITYINFO = "CHOSEDCITYINFO";

    private TextView titleName;
    private ArrayList<String> list;
    private ArrayList<String> listTag;

    private Animation inAnimation;
    private Animation outAnimation;

    private String selectProvice;
    private String cityname;
    private TextView showbaiduCurPosition;// 百度当前位置显示框

    private LocationClient mLocClient;

    public ChooseCityAty() {
        super(R.layout.choose_city_view);
    }





    /**
     * Options and the listener are set before start so the first fix already carries an address.
     * initView must run before setListener, because setListener attaches listeners to the views
     * that initView finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        activityThis = this;
        isGps = MyApplication.getApplicationInstance().isGetLocation();
        LogUtil.d("定位权限" + isGps);
        showbaiduCurPosition = (TextView) findViewById(R.id.showbaiduCurPosition);

        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(myListener);
        setLocationOption();
        mLocClient.start();
        initView();
        setListener();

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

    private boolean isGetLocation = false;// 定位成功前点击当前位置不选城市

    /**
     * The listener is unregistered with the same myListener instance that onCreate registered, and
     * the client is stopped so no callback reaches the destroyed screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mLocClient.unRegisterLocationListener(myListener);
        mLocClient.stop();
    }

    /**
     * The hot-city grid is inflated on its own and added as the list's header, so row 0 of the
     * list is the grid and every city row sits one header further down. With a cache hit initDate
     * runs at once; otherwise it runs later, inside the network callback.
     */
    public void initView() {

        View hotView = LayoutInflater.from(activityThis).inflate(R.layout.layout_hot_city, null, false);

        hotCityGrid = (MyGridView) hotView.findViewById(R.id.hotCityGrid);
        hotCityGrid.setAdapter(new CityHotAdapter(activityThis));
        provinceListView = (PinnedHeaderListView) findViewById(R.id.provinceListView);
        provinceListView.setDividerHeight(0);
        // The header is added here, before initDate sets the adapter on this list.
        provinceListView.addHeaderView(hotView);
        provinceLetterListView = (CustomLetterListView) findViewById(R.id.provinceLetterListView);
        selectIndexTxt = (TextView) findViewById(R.id.selectIndexTxt);
        selectIndexTxt.setVisibility(View.INVISIBLE);
        regionInfos = CommCache.getCity(mContext);
        if (regionInfos == null) {
            getCityList();
        } else {
            LogUtil.d("------缓存城市-----" + regionInfos.toString().toString());
            initDate();
        }

    }

    public void setListener() {

        showbaiduCurPosition.setOnClickListener(this);
        provinceListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                Log.d(TAG, "----onScrollStateChanged----");
                // A finger-driven scroll clears the highlighted row; -1 means no row is selected.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    provinceAdapter.setSelectPosition(-1);
                    provinceAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // The pinned letter header is recomputed from the first visible row on every
                // scroll step.
                if (view instanceof PinnedHeaderListView) {
                    ((PinnedHeaderListView) view).configureHeaderView(firstVisibleItem);
                }
            }
        });

        hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Grid items are plain city-name strings, so they go straight to choosed.
                String cityname = (String) parent.getItemAtPosition(position);
                choosed(cityname);

            }
        });

    }

    /**
     * 获取按首字母分组的城市列表
     */
    private void getCityList() {
        // Empty JSON body, sent with method "GET" through the gateway's postAsync call.
        JSONObject jsonObject = new JSONObject();
        /**
         * 异步请求
         */
        OkHttpUtils.getInstance()
                .postAsync("com.caogen.infinit.gateway.regions.cities.firstLetter", "2", "GET", jsonObject, new ModelCallBack<CityListJsonBean>() {
                    @Override
                    public void onError(Call call, Exception e) {
                        // Both failure callbacks only show a toast: the list stays empty and no
                        // retry is made.
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onSuccess(CityListJsonBean cityListBean) {
                        // The response maps each first letter to that letter's cities.
                        Map<String, List<RegionInfo>> map = new HashMap<String, List<RegionInfo>>();
                        map = cityListBean.data;
                        regionInfos = new ArrayList<RegionInfo>();
                        if (map != null) {

                            List<String> keys = new ArrayList<String>(
                                map.keySet());
                            Object[] temArray = keys.toArray();
                            // Sorting the keys makes regionInfos hold each letter's cities as one
                            // contiguous block in letter order. For example, keys {"B","A"} give
                            // A's cities first and then B's. initDate depends on this when it
                            // records only where a letter first appears.
                            Arrays.sort(temArray);// 按首字母排序
                            alphaList = ((ArrayList<String>) toList(temArray));
                            LogUtil.d("城市字母列表" + alphaList);
                            for (int i = 0; i < alphaList.size(); i++) {
                                regionInfos.addAll(map.get(alphaList.get(i)));
                            }
                            if (regionInfos != null) {
                                CommCache.saveCity(mContext, regionInfos);
                                initDate();
                            }
                            LogUtil.d("城市列表" + regionInfos.toString().toString());
                        }

                    }



                    @Override
                    public void onFailure() {
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });

    }

    /**
     * Each element is cast to String; a null array gives an empty list instead of failing.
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
     * Walks regionInfos once to record where each letter starts and how many rows it has. Example:
     * letters [A, A, B] give alphaIndexer {A:0, B:2}, counts[1] = 2 and counts[2] = 1. It then
     * hooks the sidebar, the adapter, the item clicks and the pinned header to the list.
     */
    private void initDate() {

        myHandler = new MyHandler();
        overlayThread = new OverlayThread();
        mProvinceInfo = new RegionInfo();
        // A fresh AddressInfo replaces the one made at field setup, so choosed fills a new object.
        addressInfo = new AddressInfo();
        CommCache.getCharacter(activityThis);
        int[] counts = new int[sections.length];
        alphaIndexer = new HashMap<>();
        int len = regionInfos.size();
        for (int i = 0; i < len; i++) {
            String firstCharacter = regionInfos.get(i).getFirstLetter();
            LogUtil.d("-------------first-----------" + firstCharacter);
            String currentStr = regionInfos.get(i).getFirstLetter();
            // Row 0 is compared with " ", which no first letter equals, so the first row always
            // records its letter.
            String previewStr = ((i - 1) >= 0) ? regionInfos.get(i - 1).getFirstLetter() : " "; // 而且以" "比"a"更小
            // 记录每个首字母第一次出现的位置
            if (!previewStr.equals(currentStr)) {
                String currentname = currentStr;
                alphaIndexer.put(currentname, i);

            }
            int index = ALL_CHARACTER.indexOf(firstCharacter);
            LogUtil.d("----------------index-----------" + index);
            counts[index] += 1;
        }

        // Sections and counts go together to the indexer the adapter uses to draw its section
        // headers.
        mIndexer = new ProvinceSectionIndexer(sections, counts);

        // 设置字母索引触摸监听器
        provinceLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
        provinceAdapter = new ProvinceAdapter(activityThis, regionInfos, mIndexer);
        provinceListView.setAdapter(provinceAdapter);
        provinceListView.setOnItemClickListener(new CityOnItemClickListener());
        // The pinned header is inflated with the list as parent for its layout params, but it is
        // not attached to the list.
        provinceListView
                .setPinnedHeaderView(LayoutInflater.from(activityThis).inflate(R.layout.item_pinned_head, provinceListView, false));

    }

    /**
     * 配置百度定位信息
     */
    private void setLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);// 设置定位模式
        option.setCoorType("bd009ll");// 设置返回的坐标类型
        option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
    }

    /**
     * 实现实位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        /**
         * cityname is reset to "" on each callback. GPS and network fixes take the city with every
         * 市 removed, so "北京市" becomes "北京", and set isGetLocation to whether that name is
         * non-empty. The three listed error types set it false; any other type leaves it as it
         * was.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Receive Location
            cityname = "";
            LogUtil.d("--BaiduLocationApiDem-城市定位-" + location);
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

                // isGetLocation can still be true from an earlier fix when this callback's type
                // matches no branch, while cityname was reset to ""; the inner check then shows
                // the failure text.
                if (isGetLocation) {
                    if (cityname != null && !cityname.equals("")) {
                        showbaiduCurPosition.setText(cityname);
                    } else {
                        showbaiduCurPosition.setText(getResources().getString(R.string.loc_fail));
                        showbaiduCurPosition.setClickable(false);
                    }
                } else {
                    showbaiduCurPosition.setText(getResources().getString(R.string.loc_fail));
                    showbaiduCurPosition.setClickable(false);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.showbaiduCurPosition:
                if (isGetLocation) {
                    choosed(cityname); /* 如果已经定位成功直接返回，不用进入选择区域*/
                }

                break;

            default:
                break;
        }
    }

    private boolean isGps; // 定位权限
    public LocationClient mLocationClient = null;
    /**
     * Created at field setup so onCreate can register it, and kept so onDestroy can unregister the
     * same instance.
     */
    public BDLocationListener myListener = new MyLocationListener();

    /**
     * A null name skips the preferences and HomeAty, yet the screen still finishes. Otherwise the
     * two change flags are set to 1 and the name is stored before HomeAty opens with the
     * AddressInfo, which carries only the city name set here.
     */
    private void choosed(String cityname) {
        Intent mIntent = new Intent();
        /**
         * 将选中的城市信息封装到AddressInfo中
         */
        if (cityname != null) {
            addressInfo.setCityName(cityname);
            SharedPreferencesUtil.saveData(activityThis, "SHAREKEY_HOME_CITY_CHANGE_FLAGE", 1);
            SharedPreferencesUtil.saveData(activityThis, "CITY_CHANGE", 1);
            SharedPreferencesUtil.saveData(activityThis, "CHOOSE_CITY", cityname);
            mIntent.putExtra(INTENT_KEY_INTO_CHOSEDCITYINFO, addressInfo);
            mIntent.putExtra("GOTO_SEARCH", 6);
            mIntent.setClass(activityThis, HomeAty.class);
            startActivity(mIntent);

            LogUtil.d("-------------选择城市---" + cityname);
        }
        finish();

    }

    /**
     * A Runnable, not a thread, posted on myHandler to hide the large letter overlay.
     */
    private class OverlayThread implements Runnable {

        @Override
        public void run() {
            selectIndexTxt.setVisibility(View.GONE);
        }

    }

    /**
     * 字母索引滑动监听
     */
    private class LetterListViewListener implements CustomLetterListView.OnTouchingLetterChangedListener {

        @Override
        public void onTouchingLetterChanged(String letter) {
            if (alphaIndexer.get(letter) != null) {
                int position = alphaIndexer.get(letter);
                if (letter.equals("热")) {
                    if (provinceListView != null) {
                        provinceListView.setSelection(0);
                    }
                } else {
                    if (provinceListView != null) {
                        // The hot-city header is row 0 of the list, so the cities start one row
                        // further down than their place in regionInfos.
                        provinceListView.setSelection(position + provinceListView.getHeaderViewsCount());
                    }
                }
                selectIndexTxt.setText(letter);
                selectIndexTxt.setVisibility(View.VISIBLE);
                // Removing the pending hide before posting again restarts the 1.5 s timer, so the
                // overlay stays visible while the finger keeps moving.
                myHandler.removeCallbacks(overlayThread);
                myHandler.postDelayed(overlayThread, 1500);
            } else {
                if (letter.equals("热")) {
                    if (provinceListView != null) {
                        provinceListView.setSelection(0);
                    }
                }
            }
        }
    }

    /**
     * 城市列表一项点击事件
     */
    class CityOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            RegionInfo regionInfo = (RegionInfo) parent.getItemAtPosition(position);
            provinceAdapter.setSelectPosition(position);
            provinceAdapter.notifyDataSetChanged();
            if (regionInfo != null) {
                String name = regionInfo.getRegionName();

                if (name != null) {
                    choosed(name);
                } else {
                    choosed(regionInfo.getRegionName());
                }
            }
        }

    }

    /**
     * Adds nothing to the default dispatch; it is used only to post and cancel overlayThread.
     */
    class MyHandler extends Handler {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);

        }
    }

    /**
     * Collects the fine and coarse location permissions that are not yet granted and asks for them
     * in one request under SDK_PERMISSION_REQUEST; nothing is requested when both are granted or
     * below API 23.
     */
    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            // 定位精确位置
            if (checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }

    /**
     * Returns true when the permission is granted or a rationale should be shown. It adds the
     * permission to the list and returns false only when the permission is missing and no
     * rationale applies.
     */
    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) { // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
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
     * Only the first result is read, so a denied fine permission with a granted coarse one still
     * sets isGps false.
     */
    @TargetApi(23)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        switch (requestCode) {
            case SDK_PERMISSION_REQUEST:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    isGps = true;
                } else {
                    isGps = false;
                }
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Request code shared by getPersimmions and the switch in onRequestPermissionsResult.
     */
    private static final int SDK_PERMISSION_REQUEST = 1;

}
