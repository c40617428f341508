/*
 * Lets the user pick a car brand from a server-loaded list grouped by initial letter, then moves
 * on to model selection. initViews wires the RecyclerView with BrandAdapter, sticky letter
 * headers, an item-click listener, a scroll listener and the side letter bar, and calls loadBrands
 * last. The response fills brands in sorted key order, and buildBrandIndex maps each initial to
 * its first row. The letter bar uses that map to scroll through scrollToLetter and the onScrolled
 * correction. A brand tap stores the name and id in SharedPrefs and opens ChooseModelAty for a
 * result; RESULT_OK from there is passed back and this screen closes.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.content.Context;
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

import com.rennoria.enzo.R;
import com.rennoria.enzo.adapter.BaseBrandAdapter;
import com.rennoria.enzo.adapter.BaseCategoryAdapter;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.AddressInfo;
import com.rennoria.enzo.data.bean.BrandGsonBean;
import com.rennoria.enzo.data.entity.BrandCategory;
import com.rennoria.enzo.data.entity.BrandVO;
import com.rennoria.enzo.util.Logger;
import com.rennoria.enzo.util.SharedPrefs;
import com.rennoria.enzo.view.CustomLetterListView;
import com.rennoria.enzo.view.RecyclerItemClickListener;
import com.rennoria.utils.PinyinUtil;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersTouchListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONObject;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;

public class ChooseBrandAty extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.provinceRecyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.provinceLetterView)
    CustomLetterListView letterListView;
    @BindView(R.id.selectIndexTxt)
    TextView selectText;

    @BindView(R.id.user_back)
    TextView userBack;
    @BindView(R.id.text_toolbar_center)
    TextView centerText;

    private LinearLayoutManager layoutManager;

    private CategoryAdapter categoryAdapter;
    private BrandAdapter brandAdapter;

    private ArrayList<String> letters;
    private AddressInfo addressInfo;
    private ArrayList<BrandCategory> categories;
    private ArrayList<BrandVO> brands;

    private HashMap<String, Integer> letterPositions;

    private HideLetterRunnable hideLetterRunnable;

    private static final int REQUEST_CODE = 1;

    public ChooseBrandAty() {
        super(R.layout.activity_choose_brand);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // bindListeners runs after super.onCreate because userBack must already be bound when it
        // is dereferenced.
        super.onCreate(savedInstanceState);
        bindListeners();
    }

    private void bindListeners() {
        userBack.setOnClickListener(this);
    }

    @Override
    protected void onSetupDone() {

    }

    @Override
    protected void initToolbar() {
        userBack.setVisibility(View.VISIBLE);
        centerText.setText("车型选择");
    }

    @Override
    protected void initViews() {
        // Created once here so the letter bar can cancel and repost the same instance.
        hideLetterRunnable = new HideLetterRunnable();


        addressInfo = new AddressInfo();
        selectText.setVisibility(View.GONE);

        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        categoryAdapter = new CategoryAdapter();
        brandAdapter = new BrandAdapter();
        // Only brandAdapter is attached; the sticky header decoration and the data observer below
        // are built on this same instance.
        recyclerView.setAdapter(brandAdapter);

        // Header ids come from BrandAdapter.getHeaderId, so rows with the same initial share one
        // pinned header.
        final StickyRecyclerHeadersDecoration headerDecoration = new StickyRecyclerHeadersDecoration(brandAdapter);
        recyclerView.addItemDecoration(headerDecoration);

        StickyRecyclerHeadersTouchListener touchListener = new StickyRecyclerHeadersTouchListener(recyclerView, headerDecoration);
        touchListener.setOnHeaderClickListener(new StickyRecyclerHeadersTouchListener.OnHeaderClickListener() {
            @Override
            public void onHeaderClick(View view, int position, long id) {

            }
        });
        recyclerView.addOnItemTouchListener(touchListener);

        // position indexes brands, the list passed to brandAdapter.setItems in handleBrands. The
        // brand name and id are saved to SharedPrefs before ChooseModelAty starts with tag 2 under
        // REQUEST_CODE.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                Intent intent=new Intent();
                intent.setClass(ChooseBrandAty.this,ChooseModelAty.class);
                intent.putExtra("tag",2);
                SharedPrefs.put((Context) context,"brandInfo",(Object) brands.get(position).getBrandName());
                SharedPrefs.put(context,"brandId",brands.get(position).getBrandId());
                startActivityForResult(intent,REQUEST_CODE);
                overridePendingTransition(R.anim.in_from_right,R.anim.no_move);


            }
        }));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Set by scrollToLetter when the target was below the screen. The scroll that
                // scrollToPosition triggers leaves the target laid out, so its offset can be read
                // now.
                if (pendingScroll) {
                    pendingScroll = false;
                    // n is targetPosition minus layoutManager.findFirstVisibleItemPosition(), the value scrollToLetter calls
                    // firstVisible. For example, 40 - 35 = 5 picks the sixth child. If n is out of
                    // range, no correction is made.
                    int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        // Scrolling by the child's top moves that row to the list's top edge; a
                        // top of 120 px means a 120 px scroll down.
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });

        // The notifyDataSetChanged in handleBrands reaches onChanged, which drops the decoration's
        // cached headers so they are rebuilt for the new rows.
        brandAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.invalidateHeaders();
            }
        });

        letterListView.setOnTouchingLetterChangedListener(new LetterTouchListener());

        // The request starts last, after every listener exists, so its callback can use the
        // adapter and build the letter index.
        loadBrands();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from ChooseModelAty is forwarded. This activity then reports
        // RESULT_OK to its own caller and closes, so a finished choice unwinds the chain of
        // choosers.
        if(requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            this.setResult(RESULT_OK);
            finish();
        }

    }

    private void loadBrands() {
        JSONObject params = new JSONObject();
        HttpClient.request(ApiEndpoint.GET_CAR_BRAND_LIST.getUrl(), "2", ApiEndpoint.GET_CAR_BRAND_LIST.getTag(), params, new HttpCallback() {

            @Override
            public void onSuccess(Object response) {
                handleBrands((BrandGsonBean) response);
            }

            public void handleBrands(BrandGsonBean brandGsonBean) {
                // The letter bar is shown on any successful response, even when data is null and
                // the list stays empty.
                letterListView.setVisibility(View.VISIBLE);
                Map<String, List<BrandVO>> listHashMap = new HashMap<>();
                listHashMap = brandGsonBean.data;
                brands = new ArrayList<>();
                if (listHashMap != null) {

                    // data maps a group key to its brands. Arrays.sort orders the keys as Strings,
                    // so keys B, A, C give rows from A, then B, then C, with each group keeping
                    // the response's order.
                    ArrayList<String> keyList = new ArrayList<>(listHashMap.keySet());
                    Object[] array = keyList.toArray();
                    Arrays.sort(array);
                    List<String> stringList = new ArrayList<>();
                    stringList = toStringList(array);
                    Logger.log("-------车品牌-----" + stringList);

                    for (int i = 0; i < stringList.size(); i++) {
                        List<BrandVO> brandVOList = listHashMap.get(stringList.get(i));

                        brands.addAll(brandVOList);
                    }


                    // brands becomes the adapter's items, and the letter index is rebuilt from the
                    // same list so both agree on row positions.
                    brandAdapter.setItems(brands);
                    brandAdapter.notifyDataSetChanged();
                    if (brands != null) {
                        buildBrandIndex();
                    }
                    Logger.log("城市列表" + brands.toString());
                }
            }


            // Both failure paths show the same toast and leave the list and letter index as they
            // were.
            @Override
            public void onFailure() {
                Toast.makeText(MyApplication.getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Call call, Exception e) {
                Toast.makeText(MyApplication.getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Casts each element to String, keeping their order; a null array gives an empty list.
     */
    public static List<String> toStringList(Object[] object) {
        ArrayList<String> stringList = new ArrayList<>();
        if (object != null) {
            for (int i = 0; i < object.length; i++) {
                String string = (String) object[i];
                stringList.add(string);
            }
        }
        return stringList;
    }

    private void buildCategoryIndex() {
        letterPositions = new HashMap<>();
        String lastLetter, curLetter;
        final int size = categories.size();

        for (int i = 0; i < size; ++i) {
            curLetter = PinyinUtil.getInitial(categories.get(i).getBrandCategoryName());
            if (categories.get(i).getBrandCategoryName().startsWith("长")) {
                curLetter = "C";
            }

            if (i - 1 >= 0) {
                lastLetter = PinyinUtil.getInitial(categories.get(i - 1).getBrandCategoryName());
            } else {
                lastLetter = " ";
            }

            if (i - 1 >= 0 && categories.get(i - 1).getBrandCategoryName().startsWith("长")) {
                lastLetter = "C";
            }

            if (!lastLetter.equals(curLetter)) {
                letterPositions.put(curLetter, i);
            }
        }
    }

    /**
     * Maps each initial letter to the first row of a run with that letter by comparing each row's
     * letter with the previous row's. Row 0 is compared with " ", so it always starts a run.
     * Example: initials A, A, B, B, C give {A=0, B=2, C=4}. If a letter reappears after another
     * one, put overwrites it with the later start.
     */
    private void buildBrandIndex() {
        letterPositions = new HashMap<>();
        String lastLetter, curLetter;
        final int size = brands.size();

        for (int i = 0; i < size; ++i) {
            curLetter = PinyinUtil.getInitial(brands.get(i).getBrandName());
            // Names starting with 长 are filed under C, the same rule getHeaderId and
            // onBindHeaderViewHolder use, so the index and the pinned headers agree.
            if (brands.get(i).getBrandName().startsWith("长")) {
                curLetter = "C";
            }

            if (i - 1 >= 0) {
                lastLetter = PinyinUtil.getInitial(brands.get(i - 1).getBrandName());
            } else {
                lastLetter = " ";
            }

            // The previous row's letter needs the same override, or a C brand following a 长 brand
            // would be counted as a new run.
            if (i - 1 >= 0 && brands.get(i - 1).getBrandName().startsWith("长")) {
                lastLetter = "C";
            }

            if (!lastLetter.equals(curLetter)) {
                letterPositions.put(curLetter, i);
            }
        }
    }

    /**
     * Only the back view is registered with this listener, and it calls onBack.
     */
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
     * scrollToLetter and the letter listener set these; the onScrolled listener consumes
     * pendingScroll once and reads targetPosition.
     */
    private int targetPosition;
    private boolean pendingScroll;

    private class LetterTouchListener implements CustomLetterListView.OnTouchingLetterChangedListener {
        @Override
        public void onTouchingLetterChanged(String s) {
            // letterPositions stays null until the first brand response is indexed, so touches
            // before then do nothing.
            if (letterPositions == null) {
                return;
            }

            if (letterPositions.get(s) != null) {
                targetPosition = letterPositions.get(s);

                // A jumps straight to row 0; other letters go through scrollToLetter for exact
                // alignment.
                if (s.equals("A")) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                } else {
                    if (recyclerView != null) {
                        scrollToLetter(targetPosition);
                    }
                }
                selectText.setText(s);
                selectText.setVisibility(View.VISIBLE);
                // Removing the pending hide before reposting keeps the bubble visible until 1500
                // ms after the last letter touched.
                handler.removeCallbacks(hideLetterRunnable);
                handler.postDelayed(hideLetterRunnable, 1500);
            } else {
                // A letter with no brands leaves the list where it is, except A, which still
                // scrolls to the top.
                if (s.equals("A")) {
                    if (recyclerView != null) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }
    }

    /**
     * Rows at or above firstVisible, and rows past lastVisible, are handed to recyclerView.scrollToPosition. Rows
     * already on screen move by their top offset; e.g. firstVisible 10 and position 15 take child
     * 5.
     */
    private void scrollToLetter(int position) {
        int firstVisible = layoutManager.findFirstVisibleItemPosition();
        int lastVisible = layoutManager.findLastVisibleItemPosition();

        if (position <= firstVisible) {
            recyclerView.scrollToPosition(position);
        } else if (position <= lastVisible) {
            // Subtracting firstVisible turns the adapter position into a child index, because
            // getChildAt counts from the first laid-out row.
            View child = recyclerView.getChildAt(position - firstVisible);
            int top = child.getTop();
            Logger.log("--------------top---------" + top);
            recyclerView.scrollBy(0, top);
        } else {
            // Target is below the visible range; finish aligning it in onScrolled
            recyclerView.scrollToPosition(position);
            pendingScroll = true;
        }
    }

    private class HideLetterRunnable implements Runnable {
        @Override
        public void run() {
            selectText.setVisibility(View.GONE);
        }
    }

    private class CategoryAdapter extends BaseCategoryAdapter<RecyclerView.ViewHolder> implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_city, parent, false);

            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.brandNameTextFromItem);
            textView.setText(getItem(position).getBrandCategoryName());
        }

        @Override
        public long getHeaderId(int position) {
            String letter = PinyinUtil.getInitial(getItem(position).getBrandCategoryName());
            if (getItem(position).getBrandCategoryName().startsWith("长")) {
                letter = "C";
            }
            return letter.charAt(0);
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
            String letter = PinyinUtil.getInitial(getItem(position).getBrandCategoryName());
            if (getItem(position).getBrandCategoryName().startsWith("长")) {
                letter = "C";
            }
            textView.setText(String.valueOf(letter));
        }
    }

    /**
     * Rows inflate item_choose_city and headers inflate item_pinned_head; the header letter uses
     * the same 长 to C rule as buildBrandIndex.
     */
    private class BrandAdapter extends BaseBrandAdapter<RecyclerView.ViewHolder> implements com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_city, parent, false);

            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView.findViewById(R.id.brandNameTextFromItem);
            textView.setText(getItem(position).getBrandName());
        }

        @Override
        public long getHeaderId(int position) {
            String letter = PinyinUtil.getInitial(getItem(position).getBrandName());
            if (getItem(position).getBrandName().startsWith("长")) {
                letter = "C";
            }
            // The header id is the letter's char code, so "A" gives 65, and consecutive rows with
            // the same initial share one header.
            return letter.charAt(0);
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
            String letter = PinyinUtil.getInitial(getItem(position).getBrandName());
            if (getItem(position).getBrandName().startsWith("长")) {
                letter = "C";
            }
            textView.setText(String.valueOf(letter));
        }
    }
}
