/*
 * Lists the car series of the brand saved in shared preferences, and lets the user pick one to
 * open CarAty. onCreate reads the brand name and id, sets the title and calls loadSeries. A
 * successful response replaces the adapter's rows with the returned series and attaches the
 * adapter to the RecyclerView. Tapping a row calls loadCarList with that row's series id. On
 * success it stores the car list in AppDataHolder, saves the series to preferences and starts
 * CarAty for a result. When CarAty answers RESULT_OK, this screen returns RESULT_OK and finishes
 * too, so the choice passes back up the chain.
 */
package com.rennoria.enzo.presenter.evaluation;

import android.app.Activity;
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
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.common.AppDataHolder;
import com.rennoria.enzo.data.bean.CarModelGsonBean;
import com.rennoria.enzo.data.bean.SeriesGsonBean;
import com.rennoria.enzo.data.entity.BrandCategory;
import com.rennoria.enzo.util.SharedPrefs;
import com.rennoria.enzo.utils.NetUtils;
import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ChooseModelAty extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.childbrand_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.user_back)
    TextView userBack;

    @BindView(R.id.text_toolbar_center)
    TextView toolbarTitle;

    private LinearLayoutManager layoutManager;

    private SeriesAdapter adapter;

    /**
     * Sent with the CarAty launch in loadCarList and matched in onActivityResult to recognise that
     * screen's answer.
     */
    private static final int REQUEST_CODE_CAR = 1;

    private BrandCategory brand;

    private String brandName;

    private int brandId;

    private List<BrandCategory> brandList;

    /**
     * Replaced wholesale by each successful series response; the adapter copies its entries into
     * its own row list rather than keeping this list.
     */
    private List<SeriesGsonBean.SeriesVO> seriesList;

    public ChooseModelAty() {
        super(R.layout.activity_choose_childbrand);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        bindListeners();

        // Brand name and id come from preferences under "brandInfo" and "brandId", not from the
        // Intent. If no id is stored, the default 0 is what loadSeries sends.
        brandName = SharedPrefs.getString(context,"brandInfo","");
        brandId = (int) SharedPrefs.get(context,"brandId",0);

        if(brandName != null) {
            toolbarTitle.setText(brandName);
        }

        brandList = new ArrayList<BrandCategory>();
        seriesList = new ArrayList<>();
        // Runs only after both lists exist, because the response callback writes seriesList.
        loadSeries();

    }

    private void bindListeners() {
        userBack.setOnClickListener(this);
    }


    /**
     * 品牌下搜索系列
     */
    private void loadSeries(){

        // The request is made only when the network state is not NETWORK_NONE; otherwise just a
        // network-problem toast appears and the list stays empty.
        if (NetUtils.getNetworkState(this) != NetUtils.NETWORK_NONE) {
            JSONObject params = new JSONObject();
            try {
                params.put("brandId",brandId);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            HttpClient.request(ApiEndpoint.GET_CAR_SERIES_LIST.getUrl(), "2", ApiEndpoint.GET_CAR_SERIES_LIST.getMethod(),
                    params, new HttpCallback() {
                        @Override
                        public void onSuccess(Object result) {
                            // The callback casts the result to SeriesGsonBean, the type it expects
                            // for this endpoint.
                            SeriesGsonBean gsonBean = (SeriesGsonBean) result;
                            onSeriesLoaded(gsonBean);
                        }

                        public void onSeriesLoaded(SeriesGsonBean gsonBean) {
                            // Only a success flag of 1 updates the list; any other value leaves
                            // the screen unchanged, with no message.
                            if (gsonBean.getSuccess() == 1) {
                                seriesList = gsonBean.getData();
                                // The first response creates the adapter and later ones reuse it.
                                // setLoadMoreEnabled(false) then empties its rows before
                                // appendSeries, so a reload replaces rows instead of adding to
                                // them. For example, 3 old rows and a response of 5 end with 5
                                // rows.
                                if (adapter == null) {
                                    adapter = new SeriesAdapter();
                                } else {
                                    adapter.notifyDataSetChanged();
                                }
                                adapter.setLoadMoreEnabled(false);
                                adapter.appendSeries(seriesList);
                                recyclerView.setAdapter(adapter);
                            }
                        }

                        @Override
                        public void onFailure() {
                            // onFailure toasts with this activity as context, while onError uses
                            // the application context; both show the same network message.
                            Toast.makeText(ChooseModelAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            Toast.makeText(MyApplication.getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                        }
                    });
        }else{
            Toast.makeText(this,"网络不给力",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initToolbar() {
        userBack.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initViews() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    protected void initListeners() {
    }

    // 车型选定后关闭本页并回传结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code other than RESULT_OK, such as a cancel, keeps this page open so another
        // series can be picked.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CAR) {
            if (resultCode == Activity.RESULT_OK) {
                setResult(Activity.RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back view is registered with this listener, in bindListeners; onBack comes from
        // BaseActivity.
        switch (v.getId()) {
            case R.id.user_back:
                onBack();
                break;
        }
    }

    /**
     * Each row is a SeriesItem pairing a view type with a series. Loading and footer rows carry a
     * null series, which is why binding looks at the type first.
     */
    private class SeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public class SeriesItem {
            int viewType;
            SeriesGsonBean.SeriesVO series;

            public SeriesItem(int viewType, SeriesGsonBean.SeriesVO series) {
                this.viewType = viewType;
                this.series = series;
            }
        }

        /**
         * These values are stored in each SeriesItem, returned by getItemViewType and switched on
         * when creating and binding holders.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_ITEM = 0x2000;
        private final int TYPE_LOADING = 0x3000;
        private final int TYPE_FOOTER = 0x4000;

        //显示FooterView标识，加载更多
        private boolean loadMoreEnabled = false;
        //标识FooterView被显示
        private boolean loadingShown = false;

        private ArrayList<SeriesItem> items;

        public SeriesAdapter() {
            items = new ArrayList<SeriesItem>();
        }

        /**
         * The old count is read before clearing, so the range-removed notice covers exactly the
         * rows that were shown. For example, 6 rows give notifyItemRangeRemoved(0, 6), leaving an
         * empty list ready for appendSeries.
         */
        public void setLoadMoreEnabled(boolean enabled) {
            //先删除之前的数据
            loadMoreEnabled = enabled;
            loadingShown = false;
            int count = items.size();
            items.clear();
            notifyItemRangeRemoved(0, count);
        }

        /**
         * Drops a shown loading row first, so new series land before it and it is re-added last.
         * For example, 4 series plus a loading row is size 5. The last row is removed (size 4), 3
         * series are inserted at 4, and with load-more on the loading row goes to index 7.
         */
        public void appendSeries(List<SeriesGsonBean.SeriesVO> seriesList) {
            int size = items.size();
            if (loadingShown) {
                items.remove(size - 1);
                notifyItemRemoved(size - 1);
                size--;
            }
            //加入数据
            int seriesSize = seriesList.size();
            for (int i = 0; i < seriesSize; i++) {
                items.add(new SeriesItem(TYPE_ITEM, seriesList.get(i)));
            }
            notifyItemRangeInserted(size, seriesSize);
            if (loadMoreEnabled) {
                items.add(new SeriesItem(TYPE_LOADING, null));
                notifyItemInserted(items.size() - 1);
                loadingShown = true;
            }
        }

        /**
         * Removes whatever row is last, so it needs a non-empty list with the footer last;
         * loadingShown is left as it was.
         */
        public void removeLoadingFooter() {
            int size = items.size();
            items.remove(size - 1);
            notifyItemRemoved(size - 1);
        }

        /**
         * Swaps a shown loading row for a TYPE_FOOTER row at the same end position; if no loading
         * row is shown, the footer is simply appended.
         */
        public void addLoadingFooter() {
            int size = items.size();
            if (loadingShown) {
                items.remove(size - 1);
                notifyItemRemoved(size - 1);
                size--;
            }
            items.add(new SeriesItem(TYPE_FOOTER, null));
            notifyItemRangeInserted(size, 1);
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).viewType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // A layout is inflated only for TYPE_ITEM, from layout_model_item.
            switch (viewType) {
                case TYPE_ITEM: {
                    View view = inflater.inflate(R.layout.layout_model_item, parent, false);
                    return new SeriesViewHolder(view);
                }
            }
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only TYPE_ITEM rows are bound with a series; other row types have a null series and
            // are not touched.
            switch (holder.getItemViewType()) {
                case TYPE_ITEM: {
                    SeriesViewHolder vh = (SeriesViewHolder) holder;
                    vh.bindSeries(items.get(position).series);
                    break;
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        private class LoadingViewHolder extends RecyclerView.ViewHolder {

            public LoadingViewHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Keeps the series last bound, so a click uses whatever series the recycled holder
         * currently shows.
         */
        private class SeriesViewHolder extends RecyclerView.ViewHolder {
            private TextView nameView;
            private SeriesGsonBean.SeriesVO series;

            public SeriesViewHolder(View itemView) {
                super(itemView);
                nameView = (TextView) itemView.findViewById(R.id.text_model);
                // The listener is set once when the holder is created and reads the series field
                // at click time, so rebinding changes what a click loads.
                itemView.setOnClickListener(new ItemClickListener());
            }

            public void bindSeries(SeriesGsonBean.SeriesVO series) {
                this.series = series;
                nameView.setText(series.getSeriesName());
            }

            private class ItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    loadCarList();
                }
            }

            private void loadCarList(){

                // The same network check as loadSeries. Without a network it shows the toast
                // through BaseActivity's showToast instead of sending anything.
                if (NetUtils.getNetworkState(ChooseModelAty.this) != NetUtils.NETWORK_NONE) {
                    JSONObject params = new JSONObject();
                    try {
                        params.put("seriesId",series.getSeriesId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    HttpClient.request(ApiEndpoint.GET_CAR_LIST.getUrl(), "2", ApiEndpoint.GET_CAR_LIST.getMethod(),
                            params, new HttpCallback() {
                                @Override
                                public void onSuccess(Object result) {
                                    CarModelGsonBean gsonBean = (CarModelGsonBean) result;
                                    onCarListLoaded(gsonBean);
                                }

                                public void onCarListLoaded(CarModelGsonBean gsonBean) {
                                    int success = gsonBean.getSuccess();
                                    Map<String,Object> extra = new HashMap<>();
                                    if (success == 1) {
                                        // The car list is stored in the shared AppDataHolder field
                                        // before CarAty is started.
                                        AppDataHolder.carModelList = gsonBean.getData();

                                        Intent intent = new Intent();
                                        // The chosen series name and id are saved under
                                        // "modelInfo" and "modelID" as the series is picked.
                                        SharedPrefs.put(ChooseModelAty.this.context,"modelInfo",series.getSeriesName());
                                        SharedPrefs.put(ChooseModelAty.this.context,"modelID",series.getSeriesId());
                                        intent.setClass(ChooseModelAty.this, CarAty.class);

                                        // Started for a result with REQUEST_CODE_CAR, so
                                        // onActivityResult can close this page once a car is
                                        // chosen; the transition slides the new screen in from the
                                        // right.
                                        startActivityForResult(intent, REQUEST_CODE_CAR);
                                        overridePendingTransition(R.anim.in_from_right, R.anim.no_move);
                                    }
                                }

                                @Override
                                public void onFailure() {
                                    Toast.makeText(ChooseModelAty.this, "网络不给力", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(Call call, Exception e) {
                                    Toast.makeText(MyApplication.getContext(), "网络不给力", Toast.LENGTH_SHORT).show();
                                }
                            });
                }else{
                    showToast("网络不给力",0);
                }
            }

        }


    }

}
