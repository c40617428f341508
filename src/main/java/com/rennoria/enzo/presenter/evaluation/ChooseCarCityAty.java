/*
 * Shows the evaluation cities as a scrolling list grouped under sticky letter headers, with a side
 * letter bar for fast jumps, and saves the tapped city before closing. initViews builds the list,
 * its header decoration and its listeners, then calls loadEvaluationCities. That call fetches a
 * map from letter to cities, sorts the letters, joins the groups into cityList in that order and
 * fills cityAdapter. buildLetterIndex then records where each letter's group starts in
 * letterPositions, which LetterTouchListener reads to scroll. A jump to a row below the visible
 * range takes two steps: scrollToPosition sets pendingScroll and targetPosition, and the scroll
 * listener finishes the alignment.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.R;
import com.rennoria.enzo.adapter.BaseHeaderAdapter;
import com.rennoria.enzo.adapter.BaseSectionAdapter;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.AddressInfo;
import com.rennoria.enzo.data.bean.CityListJsonBean;
import com.rennoria.enzo.data.bean.EvaCityListBean;
import com.rennoria.enzo.data.entity.CarCityInfo;
import com.rennoria.enzo.data.entity.RegionInfo;
import com.rennoria.enzo.utils.CommCache;
import com.rennoria.enzo.util.Logger;
import com.rennoria.enzo.util.SharedPrefs;
import com.rennoria.enzo.view.CustomLetterListView;
import com.rennoria.enzo.view.RecyclerItemClickListener;
import com.rennoria.enzo.utils.NetUtils;
import com.rennoria.utils.PinyinUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

public class ChooseCarCityAty extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.provinceRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.provinceLetterView)
    CustomLetterListView letterListView;

    @BindView(R.id.selectIndexTxt)
    TextView selectText;

    @BindView(R.id.user_back)
    TextView userBack;

    @BindView(R.id.text_toolbar_center)
    TextView centerView;

    /**
     * Sorted keys of the last successful response; both loaders assign it, so whichever finishes
     * last owns it.
     */
    private ArrayList<String> letterList;
    private LinearLayoutManager layoutManager;
    /**
     * Set by scrollToPosition when the target row is below the visible rows; the next onScrolled
     * uses it once and clears it.
     */
    private boolean pendingScroll;
    private int targetPosition;
    private CityListAdapter cityAdapter;
    private LetterHeaderAdapter regionAdapter;
    /**
     * Posted with a 1500 ms delay to hide the letter overlay; removing and reposting restarts the
     * delay.
     */
    private HideLetterTask hideLetterTask;
    private AddressInfo addressInfo;

    private ArrayList<CarCityInfo> cityList;
    private ArrayList<RegionInfo> regionList;
    /**
     * Maps a letter to the adapter index where its group begins. It stays empty until the
     * evaluation cities load, so until then letter taps only act for A.
     */
    private HashMap<String, Integer> letterPositions;

    public ChooseCarCityAty() {
        super(R.layout.activity_choose_car_city);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initBackButton();
    }

    private void initBackButton() {
        userBack.setVisibility(View.VISIBLE);
        userBack.setOnClickListener(this);
    }

    @Override
    protected void initToolbar() {
        centerView.setText("所在城市");
    }

    @Override
    protected void initViews() {
        hideLetterTask = new HideLetterTask();
        addressInfo = new AddressInfo();
        // The large letter overlay starts hidden and appears only while the side bar is touched.
        selectText.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        regionAdapter = new LetterHeaderAdapter();
        cityAdapter = new CityListAdapter();
        recyclerView.setAdapter(cityAdapter);
        // The decoration draws sticky headers from cityAdapter's getHeaderId and caches them, so
        // the observer below invalidates them whenever the data changes.
        final StickyRecyclerHeadersDecoration decor = new StickyRecyclerHeadersDecoration(cityAdapter);
        recyclerView.addItemDecoration(decor);
        final StickyRecyclerHeadersTouchListener headerTouchListener = new StickyRecyclerHeadersTouchListener(recyclerView, decor);
        // Header taps are consumed with no action.
        headerTouchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View header, int position, long headerId) {
            }
        });
        recyclerView.addOnItemTouchListener(headerTouchListener);
        // 选中城市后保存并返回
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter, which holds this same cityList, so it can index
                // cityList directly.
                Intent intent = new Intent();
                intent.putExtra("cityNameEva", (cityList.get(position).getCityName()));
                // The chosen name and id are stored under cityNameEva and cityIDEva before the
                // screen closes with RESULT_OK.
                SharedPrefs.put(ChooseCarCityAty.this.context, "cityNameEva", (Object) (cityList.get(position).getCityName()));
                SharedPrefs.put(ChooseCarCityAty.this.context, "cityIDEva", (cityList.get(position).getCityId()));
                ChooseCarCityAty.this.setResult(RESULT_OK);
                ChooseCarCityAty.this.finish();
            }
        }));

        cityAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decor.invalidateHeaders();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The flag is cleared first, so the onScrolled caused by the scrollBy below does
                // not adjust again.
                if (pendingScroll) {
                    pendingScroll = false;
                    // Example: target 40 with first visible row 32 gives child 8; scrolling by
                    // that child's top lifts row 40 to the top. If the row is not an attached
                    // child, nothing more happens.
                    int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });
        letterListView
                .setOnTouchingLetterChangedListener(new LetterTouchListener());
        // Created before the load starts, so the success callback can fill it.
        letterPositions = new HashMap<>();
        loadEvaluationCities();
    }

    /**
     * 获取评估所在城市信息
     */
    private void loadEvaluationCities() {
        // When offline, only a toast appears and the list stays empty.
        if (NetUtils.getNetworkState(this) != NetUtils.NETWORK_NONE) {
            JSONObject jsonObject = new JSONObject();
            // Sends an empty JSON object as the request body; the response is parsed as
            // EvaCityListBean.
            HttpClient.post(ApiEndpoint.GET_EVALUATION_CITY.getUrl(), "2", ApiEndpoint.GET_EVALUATION_CITY.getTag(), jsonObject, new HttpCallback<EvaCityListBean>() {
                @Override
                public void onSuccess(EvaCityListBean response) {
                    // response.data maps each initial letter to its cities. A null map leaves
                    // cityList empty and the adapter untouched.
                    HashMap<String, ArrayList<CarCityInfo>> map = new HashMap<>();
                    map = response.data;
                    cityList = new ArrayList<CarCityInfo>();
                    if (map != null) {
                        letterList = new ArrayList(map.keySet());
                        Object[] names = letterList.toArray();
                        // Keys are sorted in natural String order, e.g. C, A, B becomes A, B, C;
                        // toStringList casts them back to strings.
                        Arrays.sort(names);
                        letterList = (ArrayList<String>) toStringList(names);

                        Logger.log("城市字母列表" + String.valueOf(letterList));
                        // Caches the sorted letters through CommCache.
                        CommCache.saveCharacter(context, letterList);
                        // Joining the groups in sorted key order keeps each letter's cities next
                        // to each other, which both the sticky headers and letterPositions depend
                        // on.
                        for (int i = 0; i < letterList.size(); i++) {
                            cityList.addAll(map.get(letterList.get(i)));
                        }
                        // notifyDataSetChanged reaches the observer registered in initViews, which
                        // invalidates the cached headers.
                        cityAdapter.setData(cityList);
                        cityAdapter.notifyDataSetChanged();
                        if (cityList != null) {
                            buildLetterIndex();
                        }
                        Logger.log("城市列表" + cityList.toString());
                    }

                }

                @Override
                public void onError(Call call, Exception e) {
                    // Errors and failures show the same toast and leave the current list as it is.
                    showToast("网络不给力", Toast.LENGTH_SHORT);
                }

                @Override
                public void onFailure() {
                    showToast("网络不给力", Toast.LENGTH_SHORT);
                }
            });
        } else {
            Toast.makeText(MyApplication.getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取所在城市信息
     */
    private void loadCities() {
        // Fetches the general city list into regionList and regionAdapter, and caches the letters
        // and regions through CommCache.
        if (NetUtils.getNetworkState(this) != NetUtils.NETWORK_NONE) {
            JSONObject jsonObject = new JSONObject();
            // Same flow as loadEvaluationCities, but it parses CityListJsonBean and fills
            // regionList and regionAdapter.
            HttpClient.post(ApiEndpoint.CHOOSE_CITY.getUrl(), "2", ApiEndpoint.CHOOSE_CITY.getTag(), jsonObject, new HttpCallback<CityListJsonBean>() {
                @Override
                public void onSuccess(CityListJsonBean response) {
                    HashMap<String, List<RegionInfo>> map = new HashMap<>();
                    map = response.data;
                    regionList = new ArrayList<RegionInfo>();
                    if (map != null) {
                        letterList = new ArrayList(map.keySet());
                        Object[] names = letterList.toArray();
                        Arrays.sort(names);
                        letterList = (ArrayList<String>) toStringList(names);

                        Logger.log("城市字母列表" + String.valueOf(letterList));
                        CommCache.saveCharacter(context, letterList);
                        for (int i = 0; i < letterList.size(); i++) {
                            regionList.addAll(map.get(letterList.get(i)));
                        }
                        regionAdapter.setData(regionList);
                        regionAdapter.notifyDataSetChanged();
                        if (regionList != null) {
                            // The regions are cached through CommCache before the letter index is
                            // built.
                            CommCache.saveCity(context, regionList);
                            buildLetterIndex();
                        }
                        Logger.log("城市列表" + regionList.toString().toString());
                    }

                }

                @Override
                public void onError(Call call, Exception e) {
                    showToast("网络不给力", Toast.LENGTH_SHORT);
                }

                @Override
                public void onFailure() {
                    showToast("网络不给力", Toast.LENGTH_SHORT);
                }
            });
        } else {
            Toast.makeText(this, "网络不给力", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Casts each element to String, so a non-String element throws ClassCastException. A null
     * array gives an empty list, and null elements are kept.
     */
    public static List<String> toStringList(Object[] obj) {
        List<String> stringList = new ArrayList<>();
        if (obj != null) {
            for (int i = 0; i < obj.length; i++) {
                stringList.add((String) obj[i]);
            }
        }
        return stringList;
    }

    /**
     * 构造字母索引
     */
    private void buildLetterIndex() {
        // Each name's initial is overridden to C for names that start with either of the first two
        // listed characters and to X for the third, matching CityListAdapter.getHeaderId. An index
        // is stored whenever the initial differs from the previous row's; initials A, B, B, C give
        // A→0, B→1, C→3. put overwrites, so a letter that reappears later maps to its later start.
        int size = cityList.size();
        for (int i = 0; i < size; i++) {
            String letter = PinyinUtil.getInitial(cityList.get(i).getCityName());
            if (cityList.get(i).getCityName().startsWith("长") || cityList.get(i).getCityName().startsWith("重")) {
                letter = "C";
            }
            if (cityList.get(i).getCityName().startsWith("厦")) {
                letter = "X";
            }
            String previousLetter;
            // For row 0 the previous initial is a single space, so row 0 starts a group whenever
            // its own initial differs from a space.
            if (i - 1 < 0) {
                previousLetter = " ";
            } else {
                previousLetter = PinyinUtil.getInitial(cityList.get(i - 1).getCityName());
            }
            if (!previousLetter.equals(letter)) {
                letterPositions.put(letter, i);
            }
        }
    }

    @Override
    protected void onSetupDone() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.user_back:
                onBack();
                break;
            default:
                break;
        }
    }

    /**
     * There are three cases. A target at or above the first visible row uses a plain
     * scrollToPosition, which brings it to the top. A visible target scrolls by its child's top;
     * with f=10 and n=14, child 4 at top 320 scrolls 320 pixels. A target below only becomes
     * visible at the bottom, so pendingScroll lets onScrolled finish the job.
     */
    private void scrollToPosition(int n) {
        int f = layoutManager.findFirstVisibleItemPosition();
        int l = layoutManager.findLastVisibleItemPosition();
        if (n <= f) {
            recyclerView.scrollToPosition(n);
        } else if (n <= l) {
            int top = recyclerView.getChildAt(n - f).getTop();
            Logger.log("--------------top---------" + top);
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(n);
            pendingScroll = true;
        }
    }

    private class HideLetterTask implements Runnable {

        @Override
        public void run() {
            // Runs on the handler after the delay posted by LetterTouchListener.
            selectText.setVisibility(View.GONE);
        }
    }

    /**
     * 城市条目适配器
     */
    private class LetterHeaderAdapter extends
            BaseSectionAdapter<RecyclerView.ViewHolder> implements
            StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        /**
         * Lists RegionInfo rows with the same row layout as the city list; only loadCities fills
         * it.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

            View itemView = LayoutInflater.from(parent
                    .getContext()).inflate(R.layout.item_choose_city, parent,
                    false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            TextView textView = (TextView) holder.itemView
                    .findViewById(R.id.brandNameTextFromItem);

            textView.setText(getItem(position).getRegionName());
        }

        @Override
        public long getHeaderId(int position) {
            //用position的首字母作为headeid
            char headerid = getItem(position).getFirstLetter().charAt(0);
            // The character code is the id, e.g. 'B' gives 66; neighbouring rows with equal ids
            // share one sticky header.
            return (long) headerid;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinned_head, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView
                    .findViewById(R.id.pinnealphaText);
            // The header shows the whole getFirstLetter string, while the id uses only its first
            // character.
            textView.setText(String.valueOf(getItem(position).getFirstLetter()));

        }

    }

    /**
     * 城市条目适配器
     */
    private class CityListAdapter extends
            BaseHeaderAdapter<RecyclerView.ViewHolder> implements
            StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int position) {

            View itemView = LayoutInflater.from(parent
                    .getContext()).inflate(R.layout.item_choose_city, parent,
                    false);
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder,
                                     int position) {
            TextView textView = (TextView) holder.itemView
                    .findViewById(R.id.brandNameTextFromItem);

            textView.setText(getItem(position).getCityName());
        }

        /**
         * Must apply the same overrides as buildLetterIndex, or letter jumps would land away from
         * header boundaries.
         */
        @Override
        public long getHeaderId(int position) {
            //用position的首字母作为headeid
            String letter = PinyinUtil.getInitial(getItem(position).getCityName());
            if (getItem(position).getCityName().startsWith("长") || getItem(position).getCityName().startsWith("重")) {
                letter = "C";
            }
            if (getItem(position).getCityName().startsWith("厦")) {
                letter = "X";
            }
            // The first character's code becomes the header id, so all cities with the same
            // overridden initial share one header.
            char headerid = letter.charAt(0);
            return (long) headerid;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinned_head, parent, false);
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView
                    .findViewById(R.id.pinnealphaText);
            // The label is computed with the same rules as getHeaderId, so the text matches the
            // group.
            String letter = PinyinUtil.getInitial(getItem(position).getCityName());
            if (getItem(position).getCityName().startsWith("长") || getItem(position).getCityName().startsWith("重")) {
                letter = "C";
            }
            if (getItem(position).getCityName().startsWith("厦")) {
                letter = "X";
            }
            textView.setText(String.valueOf(letter));

        }

    }

    /**
     * 绑定快速滚动字母的监听，实现滚动效果
     */
    private class LetterTouchListener implements CustomLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String letter) {
            // Only letters present in letterPositions scroll and show the overlay. A is special:
            // it always jumps to row 0, even when A has no entry, but then no overlay appears.
            if (letterPositions.get(letter) != null) {
                targetPosition = letterPositions.get(letter);
                Logger.log("---------Cityposition----" + targetPosition);
                if (letter.equals("A")) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }

                } else {
                    if (recyclerView != null) {
                        scrollToPosition(targetPosition);
                    }
                }
                selectText.setText(letter);
                selectText.setVisibility(View.VISIBLE);
                // Removing before posting keeps the overlay visible until 1500 ms after the last
                // letter touched during a fast drag.
                handler.removeCallbacks(hideLetterTask);
                handler.postDelayed(hideLetterTask, 1500);
            } else if (letter.equals("A")) {
                if (recyclerView != null) {
                    recyclerView.scrollToPosition(0);
                }
            }
        }
    }


}
