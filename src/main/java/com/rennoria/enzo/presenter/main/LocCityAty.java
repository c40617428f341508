/*
 * Lets the user pick a city from a letter-grouped list, a hot-city grid, or the current city
 * reported by the Baidu location client, then opens HomeAty with that choice and finishes.
 * onCreate starts location first, and initView then loads regions from CommCache or, when nothing
 * is cached, fetches them through getCityList, which sorts the letter groups, caches them and
 * calls initDate. initDate builds alphaIndexer and the per-section counts, and the side letter bar
 * uses alphaIndexer to scroll the RecyclerView. The tap paths shown here all end in choosed, which
 * writes the city to shared preferences before navigating.
 */
package com.rennoria.enzo.presenter.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
import com.rennoria.enzo.adapter.AnimalsAdapter;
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
import com.rennoria.enzo.view.DividerDecoration;
import com.rennoria.enzo.view.MyGridView;
import com.rennoria.enzo.view.RecyclerItemClickListener;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;
import com.tumblr.bookends.Bookends;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

@SuppressLint("DefaultLocale")
public class LocCityAty extends BaseActivity implements View.OnClickListener {
	private final static String TAG = "chooseAddr";
	/**
	 * Extra key under which choosed puts the AddressInfo holding the chosen city name.
	 */
	public static String INTENT_KEY_INTO_CHOSEDCITYINFO = "CHOSEDCITYINFO";
	private LocCityAty activityThis;
	private TextView titleName,selectIndexTxt, showbaiduCurPosition;
	private LinearLayout backBtn;
	private RecyclerView provinceListView;
	private ListView cityListView;
	private CustomLetterListView provinceLetterListView;
	private MyGridView hotCityGrid;
	private ProvinceAdapter provinceAdapter;
	private RegionInfo mProvinceInfo;
	private AddressInfo addressInfo = new AddressInfo();
	private String cityname, selectProvice;
	private Animation inAnimation;
	private Animation outAnimation;
	private ArrayList<String> list;
	private ArrayList<String> listTag;

	public LocCityAty() {
		super(R.layout.loc_city_view);
	}

	private Handler myHandler;
	private ProvinceSectionIndexer mIndexer;
	/**
	 * Same characters in the same order as ALL_CHARACTER, so an index found in that string is also
	 * a slot in the counts array sized from this one.
	 */
	private String[] sections = { "热", "A", "B", "C", "D", "E", "F", "G", "H",
			"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V",
			"W", "X", "Y", "Z" };
	/*** 索引字符顺序：热门标识加大写拼音首字母 */
	private String ALL_CHARACTER = "热ABCDEFGHJKLMNOPQRSTUVWXYZ";
	private HashMap<String, Integer> alphaIndexer;// 存放存在的汉语拼音首字母和与之对应的列表位置
	private ArrayList<RegionInfo> regionInfos;
	private OverlayThread overlayThread;
	private boolean isCityUnlimited = true; // 城市是否不限
	private boolean hasCountry = false; // 选择城市页面是否含有国家
	// 定位都要通过LocationClient类来实现
	public LocationClient mLocationClient = null;
	private LocationClient mLocClient;
	public BDLocationListener myListener = new MyLocationListener();
	private boolean isGetLocation = false;// 定位成功前点击当前位置不选城市
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsConroller.setTranslucentWindows(this);
		activityThis = this;
		// Starting value for location permission, taken from the application;
		// onRequestPermissionsResult overwrites it.
		isGps = MyApplication.getApplicationInstance().isGetLocation();
		LogUtil.d("定位权限" + isGps);
		showbaiduCurPosition = (TextView) findViewById(R.id.showbaiduCurPosition);
		mLocClient = new LocationClient(getApplicationContext());
		mLocClient.registerLocationListener(myListener);
		setLocationOption();
		// showbaiduCurPosition has to be found before start, because the location listener writes
		// its result into that view.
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
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering before stopping means no further fixes reach the listener once the
		// activity is destroyed.
		mLocClient.unRegisterLocationListener(myListener);
		mLocClient.stop();
	}

    private StickyAdapter adapter;
    private Bookends<StickyAdapter> mBookends;
    private LinearLayoutManager layoutManager ;

	public void initView() {

        // Inflated with no parent because it becomes a Bookends header, which sits at position 0
        // ahead of every city row.
        View hotView = LayoutInflater.from(activityThis).inflate(R.layout.layout_hot_city, null, false);
        hotCityGrid = (MyGridView) hotView.findViewById(R.id.hotCityGrid);
        hotCityGrid.setAdapter(new CityHotAdapter(activityThis));

        provinceListView = (RecyclerView) findViewById(R.id.provinceListView );

        adapter = new StickyAdapter();
        mBookends = new Bookends<>(adapter);

        mBookends.addHeader(hotView);
         layoutManager = new LinearLayoutManager(mContext);
         layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        provinceListView.setLayoutManager(layoutManager);
        provinceListView.setAdapter(mBookends);


        // The decoration is built on the inner adapter, but the list reports positions of the
        // Bookends wrapper, one higher per row; getHeaderId and onBindHeaderViewHolder subtract
        // one for that reason.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(adapter);
        provinceListView.addItemDecoration(headersDecor);
        provinceListView.addItemDecoration(new DividerDecoration(this));

        final StickyRecyclerHeadersTouchListener touchListener =
                new StickyRecyclerHeadersTouchListener(provinceListView, headersDecor);
        // Tapping a sticky header does nothing, but the listener still has to be added for the
        // decoration's header touches.
        touchListener.setOnHeaderClickListener(
                new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(View header, int position, long headerId) {
                    }
                });
        provinceListView.addOnItemTouchListener(touchListener);

        provinceListView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override public void onItemClick(View view, int position) {
            }
        }));

        // Makes the decoration drop its cached header views whenever the inner adapter reports a
        // full change, so headers match the new rows.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headersDecor.invalidateHeaders();
            }
        });

		provinceLetterListView = (CustomLetterListView) findViewById(R.id.provinceLetterListView);
		selectIndexTxt = (TextView) findViewById(R.id.selectIndexTxt);
		
		selectIndexTxt.setVisibility(View.INVISIBLE);
		regionInfos = CommCache.getCity(mContext);
		// With no cache the list stays empty until the network reply arrives, and initDate runs
		// only from that success callback.
		if(regionInfos==null){
			getCityList();
		}else {
            adapter.addAll(regionInfos);
            mBookends.notifyDataSetChanged();
			LogUtil.d("------缓存城市-----" + regionInfos.toString().toString());
			initDate();
		}
	}

	public void setListener() {
		showbaiduCurPosition.setOnClickListener(this);
		hotCityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Grid items are city-name strings, so the item is passed straight to choosed.
				String cityname = (String) parent.getItemAtPosition(position);
				choosed(cityname);
			}
		});
	}

	private ArrayList<String> alphaList;

	/**
	 * 获取城市列表
	 */
	private void getCityList() {
		
		JSONObject jsonObject = new JSONObject();
		OkHttpUtils.getInstance();
		// Asynchronous call: onError and onFailure only show a toast and leave the list,
		// alphaIndexer and the letter bar unset.
		OkHttpUtils.postAsync("com.caogen.infinit.gateway.regions.cities.firstLetter","2","GET",jsonObject,new ModelCallBack<CityListJsonBean>() {
			@Override
			public void onError(Call call, Exception e){
				showToast("网络不给力",Toast.LENGTH_SHORT);
			}
			@Override
			public void onSuccess(CityListJsonBean bean) {
		        Map<String, List<RegionInfo>> map = new HashMap<String, List<RegionInfo>>();
				 map = bean.data;
				 regionInfos = new ArrayList<RegionInfo>();
				 
					if(map!=null){
						/**对字母的顺序重新排序*/
						List<String> stringList1 = new ArrayList<String>(map.keySet());
						Object[] obj = stringList1.toArray();
						// Arrays.sort orders the String keys naturally, so keys B, A, C become A,
						// B, C; appending each group in that order keeps regionInfos grouped by
						// letter, as initDate's indexer requires.
						Arrays.sort(obj);

						alphaList = (ArrayList<String>) toList(obj);
						LogUtil.d("城市字母列表"+String.valueOf(alphaList));
						
						 for (int i = 0; i < alphaList.size(); i++) {
							 regionInfos.addAll(map.get(alphaList.get(i)));
						}
                        adapter.addAll(regionInfos);
                        mBookends.notifyDataSetChanged();
						if(regionInfos!=null){
						    /**将城市列表缓存到本地*/
							CommCache.saveCity(mContext, regionInfos);
						    /**初始化数据*/
						    initDate();
						}
						LogUtil.d("城市列表"+regionInfos.toString().toString());
					}
			}

			@Override
			public void onFailure() {
				showToast("网络不给力",Toast.LENGTH_SHORT);
			}
		});
	}

	 /**
     * 数组转化为list
     * @param array
     * @return
     */
    public static List<String> toList(Object[] array) {
        // Each element is cast to String, so a non-String element throws ClassCastException; a
        // null array yields an empty list.
        List<String> list = new ArrayList<String>();
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                list.add((String) array[i]);
            }
        }
        return list;
    }
    


	/**
	 * 初始化数据
	 */
	private void initDate() {
		// A new handler and overlay runnable are made here, and the letter listener posts the
		// runnable on this handler.
		myHandler = new MyHandler();
		overlayThread = new OverlayThread();
		mProvinceInfo = new RegionInfo();
		addressInfo = new AddressInfo();
		CommCache.getCharacter(activityThis);
		
		// One counter per section, filled with the number of regions whose first letter maps to
		// it.
		int counts[] = new int[sections.length];
        alphaIndexer = new HashMap<String, Integer>();
		int len = regionInfos.size();
		for (int i = 0; i < len; i++) {
			String firstCharacter =regionInfos.get(i).getFirstLetter();
			LogUtil.d("-------------first-----------"+firstCharacter);
			String currentStr =regionInfos.get(i).getFirstLetter();
			// The " " sentinel always differs from a real letter, so item 0 always gets an entry.
			// After that, an entry is added only where the letter changes, which assumes
			// regionInfos is grouped by letter. Positions count the hot-city header row, so for
			// A, A, B the map becomes A→1, B→3.
			String previewStr = (i - 1) >= 0 ? regionInfos.get(i - 1).getFirstLetter() : " ";
			if (!previewStr.equals(currentStr)) {
				String name =currentStr  ;
				alphaIndexer.put(name, i + 1);
			}
			// A region starting with B gives index 2, so counts[2] grows, the slot of section B.
			int index = ALL_CHARACTER.indexOf(firstCharacter);
			LogUtil.d("----------------index-----------"+index);
			counts[index]++;
		}

		// The indexer gets the section names with their row counts, built from the same
		// regionInfos the adapter below shows.
		mIndexer = new ProvinceSectionIndexer(sections, counts);
		provinceLetterListView.setOnTouchingLetterChangedListener(new LetterListViewListener());
		provinceAdapter = new ProvinceAdapter(activityThis, regionInfos,mIndexer);
	}
	
	private void setLocationOption(){

        LocationClientOption option = new LocationClientOption();
        // Battery-saving mode; GPS and network fixes are both handled by the listener below.
        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式
        option.setCoorType("bd009ll");
        // Without address data the fix carries no city, and getCity would give nothing to show.
        option.setIsNeedAddress(true);//返回的定位结果包含地址信息
        mLocClient.setLocOption(option);
	}

	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// Cleared on every callback so that only this fix's city can be displayed or chosen.
			cityname = "";
			LogUtil.d("--BaiduLocationApiDem-城市定位-" +location);
			if(location != null){
				if (location.getLocType() == BDLocation.TypeGpsLocation) {
					cityname  = location.getCity();
					LogUtil.d("--BaiduLocationApiDem-城市定位-" +cityname);
					location.getProvince();
					if (cityname!=null&&!cityname.equals("")) {
						// replace removes every occurrence of that character in the name, not only
						// a trailing one.
						cityname = cityname.replace("市", "");
						isGetLocation = true;
					}else {
						isGetLocation = false;
					}
				} else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
					cityname  = location.getCity();
					LogUtil.d("--BaiduLocationApiDem-城市定位-" +cityname);
					location.getProvince();
					if (cityname!=null&&!cityname.equals("")) {
						cityname = cityname.replace("市", "");
						isGetLocation = true;
					}else {
						isGetLocation = false;
					}
				}else if (location.getLocType() == BDLocation.TypeServerError) {
					isGetLocation = false;
                }else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                	isGetLocation = false;
                }else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                	isGetLocation = false;
                }
				LogUtil.d("定位状态码"+location.getLocType());
				LogUtil.d("定位城市"+cityname+MyApplication.getApplicationInstance().isGetLocation());
				// On success only the text changes; on failure the view is also made unclickable,
				// and nothing in this listener makes it clickable again.
				if (isGetLocation) {
					if (cityname!=null&&!cityname.equals("")) {
						showbaiduCurPosition.setText(cityname);
					}else {
						showbaiduCurPosition.setText(getResources().getString(R.string.loc_fail));
						showbaiduCurPosition.setClickable(false);
					}
				}else {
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
			// Taps before a successful fix are ignored, so an empty or stale name is never chosen.
			if (isGetLocation) {
				choosed(cityname);
			}
			break;
		default:
			break;
		}
	}

	private void choosed(String name) {
		Intent mIntent = new Intent();
		// A null name skips the preferences and navigation, but the activity still finishes.
		if (name != null) {
			addressInfo.setCityName(name);
			// Two flags set to 1 plus the city name are stored, after which HomeAty is started
			// with the AddressInfo and a GOTO_SEARCH extra of 6.
			SharedPreferencesUtil.saveData(activityThis, "SHAREKEY_HOME_CITY_CHANGE_FLAGE", 1);
			SharedPreferencesUtil.saveData(activityThis, "CITY_CHANGE", 1);
			SharedPreferencesUtil.saveData(activityThis, "CHOOSE_CITY", name);
			mIntent.putExtra(INTENT_KEY_INTO_CHOSEDCITYINFO, addressInfo);
			mIntent.putExtra("GOTO_SEARCH", 6);
			mIntent.setClass(activityThis, HomeAty.class);
			startActivity(mIntent);
			LogUtil.d("-------------选择城市---" + name);
		}
		finish();
	}

	private class LetterListViewListener implements
			CustomLetterListView.OnTouchingLetterChangedListener {
		@Override
		public void onTouchingLetterChanged(String s) {
			// Only letters that have at least one region have an entry, so an unknown letter does
			// nothing except the hot mark handled in the else branch.
			if (alphaIndexer.get(s) != null) {
				int position = alphaIndexer.get(s);
				// The hot mark always scrolls to position 0, the hot-city header, whether or not
				// it has an entry.
				if(s.equals("热")){
					if (provinceListView != null) {
                        provinceListView.smoothScrollToPosition(0);
					}

				}else {
					if (provinceListView != null) {
                        provinceListView.smoothScrollToPosition(position);
					}
				}
				selectIndexTxt.setText(s);
				selectIndexTxt.setVisibility(View.VISIBLE);
				// Cancelling the pending hide first means the overlay disappears 1.5 seconds after
				// the last letter change, not after the first.
				myHandler.removeCallbacks(overlayThread);
				// 延迟1.5秒后执行，让overlay为不可见
				myHandler.postDelayed(overlayThread, 1500);
			} else {
				if(s.equals("热")){
					if (provinceListView != null) {
						provinceListView.smoothScrollToPosition(0);
					}
				}
			}
		}

	}

	// 设置overlay不可见
	private class OverlayThread implements Runnable {

		@Override
		public void run() {
			selectIndexTxt.setVisibility(View.GONE);
		}

	}

	class CityOnItemClickListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			RegionInfo regionInfo = (RegionInfo) parent.getItemAtPosition(position);
			// Marks the tapped row selected in provinceAdapter before the refresh redraws it.
			provinceAdapter.setSelectPosition(position);
			// 数据刷新
			provinceAdapter.notifyDataSetChanged();

			// A null item leaves the page open; a null name reaches choosed, which then only
			// finishes.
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

	class MyHandler extends Handler {

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
		}
	}

	private boolean isGps;

	private static final int SDK_PERMISSION_REQUEST = 1;

	@TargetApi(23)
	private void getPersimmions() {
		// Runtime location permissions exist from API 23; below that nothing is requested here.
		if (android.os.Build.VERSION.SDK_INT >= 23) {
			ArrayList<String> permissions = new ArrayList<String>();
			// 定位精确位置
			if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
			}
			if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
				permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
			}

			// A request is made only when at least one permission is missing, and its answer
			// arrives in onRequestPermissionsResult under SDK_PERMISSION_REQUEST.
			if (permissions.size() > 0) {
				requestPermissions(permissions.toArray(new String[permissions.size()]),
						SDK_PERMISSION_REQUEST);
			}
		}
	}

	@TargetApi(23)
	private boolean addPermission(ArrayList<String> permissionsList, String permission) {
		// Returns true when the permission is already held or a rationale should be shown;
		// otherwise it adds it to the list and returns false.
		boolean b = true;
		// 未获得权限且无需说明理由时,添加到列表中,准备批量申请
		if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
				&& !shouldShowRequestPermissionRationale(permission)) {
			permissionsList.add(permission);
			b = false;
		}
		return b;
	}

	@TargetApi(23)
	@Override
	public void onRequestPermissionsResult(int requestCode,
	        String[] permissions, int[] grantResults) {
		switch (requestCode) {
			case SDK_PERMISSION_REQUEST:
				// 定位权限获取
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					isGps = true; // 定位权限请求成功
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
     * City rows wrapped by Bookends; it gives each row its region name and groups rows under a
     * sticky header per first letter.
     */
    private class StickyAdapter extends AnimalsAdapter<RecyclerView.ViewHolder>
            implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View
                    view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_loc_city, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Shows the region name of the item bound at this position.
            TextView textView = (TextView) holder.itemView.findViewById(R.id.brandNameTextFromItem);
            textView.setText(getItem(position).getRegionName());
        }

        @Override
        public long getHeaderId(int position) {
            // Position 0 is the hot-city header, and a negative id makes the sticky decoration
            // draw no header for it.
            if (position==0)
                return -1;
            // The id is the first letter's char code, so every row starting with A gets 65 and
            // shares one header.
            return getItem(position - 1).getFirstLetter().charAt(0);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinned_head, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.pinnealphaText);
            // Uses the same one-row offset as getHeaderId, so the header text is the letter of the
            // row it sits above.
            textView.setText(String.valueOf(getItem(position - 1).getFirstLetter()));
        }
    }
}
