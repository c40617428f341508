/*
 * Shows the signed-in user's appointments as a paged list with pull-to-refresh and load-more, and
 * opens an appointment's details on tap. onCreate sets up the list and the swipe layout, then
 * calls getAppointList, which posts the current pageNum and merges each returned page into
 * itemSummaryList. The adapter is then refilled with that whole list. The pull-to-refresh,
 * load-more and activity-result paths all change pageNum before calling getAppointList again, so
 * pageNum is the shared state that decides whether a response replaces the list or extends it.
 */
package com.rennoria.enzo.presenter.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.MyAppointGsonBean;
import com.rennoria.enzo.data.entity.AppointListVO;
import com.rennoria.enzo.data.entity.AppointSummaryVO;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import de.hdodenhof.circleimageview.CircleImageView;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.DividerItemDecoration;
import com.rennoria.enzo.view.RecyclerItemClickListener;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UserAppointAty extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult tells the login return apart from
     * the appointment-details return by these values.
     */
    private final static int GO_TO_LOGIN = 1;
    private final static int TO_DETAILS = 2;
    @BindView(R.id.swipe_target)
    RecyclerView appointRecycler;
    private LinearLayoutManager layoutManager;
    private MyRecyclerAdapter appointAdapter;
    /**
     * Only the page from the latest response, replaced on every success; the running list across
     * pages is itemSummaryList.
     */
    private List<AppointSummaryVO> appointBeansList;
    private Context mContext;
    @BindView(R.id.user_back)
    TextView userBack;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @BindView(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    /**
     * Page to request next: set to 1 by refresh and by a return from details, and increased by
     * load-more, before each call to getAppointList.
     */
    private int pageNum = 1;//加载第一页开始
    private int urlWidth;
    private int urlHeight;
    /**
     * Grows by one page per successful load and is cleared only when a page-1 response arrives;
     * its size tells the success handler whether this is a first fill or an append.
     */
    private List<AppointSummaryVO> itemSummaryList = new ArrayList<AppointSummaryVO>();//来往总预约列表

    public UserAppointAty() {
        // The layout id goes to BaseActivity, which this class relies on to provide the content
        // view.
        super(R.layout.activity_my_appoint);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        mContext = this;
        // The scale is the device value plus one. For example, a value of 2.0 gives 3.0, so
        // urlWidth becomes 600 and urlHeight 450, and those numbers are later put into every
        // thumbnail URL.
        float density = new DeviceInfo(mContext).getDisplayParametersD() + 1;
        urlWidth = (int) ((200.0F) * density);//动态url宽/高参数，根据机型不同而不同
        urlHeight = (int) ((150.0F) * density);
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appointRecycler.setLayoutManager(layoutManager);
        appointRecycler.addItemDecoration(new DividerItemDecoration(mContext,
                LinearLayoutManager.VERTICAL, R.drawable.devide_line_gray_new, 0));
        // The back button must get its listener here, because onClick only handles R.id.user_back.
        initListener();
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        // A refresh restarts at page 1, so the success handler clears itemSummaryList before
        // adding the new page.
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getAppointList();
            }
        });
        // pageNum is raised before the request, so the next call fetches the following page of
        // ten.
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                pageNum++;
                getAppointList();
            }
        });
        // Shows the loading state for the first request; each callback path calls dismiss() to end
        // it.
        show();
        getAppointList();
    }

    private void initListener() {
        userBack.setOnClickListener(this);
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
     * @Title: getAppointList
     * @Description: 获取全部预约列表
     */
    public void getAppointList() {
        // The list is made visible before every request, so an earlier empty view does not cover
        // the results while loading; the failure paths may turn the empty view on again.
        setEmptyView(false);
        // Final because the anonymous callback below reuses this intent when it has to open the
        // login screen.
        final Intent mIntent = new Intent();
        JSONObject jsonObject = new JSONObject();
        try {
            // Both paging values are sent as strings; pageSize is fixed at 10 items per request.
            jsonObject.put("pageNum", "" + pageNum);
            jsonObject.put("pageSize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        // Posts the paging JSON to the named gateway method; the callback receives the response
        // already parsed into MyAppointGsonBean.
        OkHttpUtils.postAsync("com.caogen.infinit.gateway.appointments.page", "2",
                "GET", jsonObject, new ModelCallBack<MyAppointGsonBean>() {

                    @Override
                    public void onSuccess(MyAppointGsonBean o) {
                        dismiss();
                        // Both swipe indicators are stopped whichever gesture started the request,
                        // because the handler does not track which one did.
                        swipeToLoadLayout.setLoadingMore(false);
                        swipeToLoadLayout.setRefreshing(false);
                        LogUtil.d("-----------------" + o.toString());
                        // An error code of "1005" opens the login screen for GO_TO_LOGIN and skips
                        // all list handling; onActivityResult reloads the list once login returns
                        // RESULT_OK.
                        if (o.getErrorCode().equals("1005")) {
                            mIntent.setClass(UserAppointAty.this, UserLoginAty.class);
                            mIntent.putExtra("fromAppoint", true);
                            startActivityForResult(mIntent, GO_TO_LOGIN);
                            overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                            return;
                        }
                        AppointListVO appointBeans = o.data;
                        appointBeansList = appointBeans.getData();
                        LogUtil.d("预约列表" + appointBeansList.toString().toString());
                        // Page 1 clears the running list, so a refresh replaces the old items
                        // instead of adding a duplicate copy of page 1.
                        if (pageNum == 1) {
                            //重新加载数据，因为有可能是刷新
                            itemSummaryList.clear();
                        }
                        // Chooses one of four cases from the new page size and the running list
                        // size. For example, page 1 with 10 items and an empty list takes this
                        // branch, page 2 with 10 items appends to the 10 already held, and an
                        // empty page after 20 items only shows the done message.
                        if (appointBeansList.size() > 0 && itemSummaryList.size() <= 0) {
                            //有数据
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            itemSummaryList.addAll(appointBeansList);
                            if (appointAdapter == null) {
                                // The adapter is created on the first non-empty result and reused
                                // afterwards.
                                appointAdapter = new MyRecyclerAdapter();
                            } else {
                                //刷新数据在原来基础上
                                appointAdapter.notifyDataSetChanged();
                            }
                            // initData empties the adapter and appendData then adds the whole
                            // running list, so the adapter always mirrors itemSummaryList rather
                            // than receiving only the new page. Every call here passes false, so
                            // no footer row is added.
                            appointAdapter.initData(false);
                            appointAdapter.appendData(itemSummaryList);
                            // The adapter is set on the RecyclerView again on every first fill,
                            // including after a refresh that reuses the existing adapter.
                            appointRecycler.setAdapter(appointAdapter);
                        } else if (appointBeansList.size() > 0
                                && itemSummaryList.size() > 0) {
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            // Adds the new page to the running list; the adapter is then cleared
                            // and refilled from the full list.
                            itemSummaryList.addAll(appointBeansList);
                            LogUtil.d("总预约列表" + itemSummaryList.toString().toString());
                            appointAdapter.initData(false);
                            appointAdapter.appendData(itemSummaryList);
                            appointAdapter.notifyDataSetChanged();
                        } else if (appointBeansList.size() <= 0
                                && itemSummaryList.size() > 0) {
                            // An empty page after earlier items marks the end of the data:
                            // load-more is turned off until a later non-empty result turns it back
                            // on.
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Toast.makeText(mContext, "已经全部加载完毕", Toast.LENGTH_SHORT)
                                    .show();
                        } else {
                            // No items at all: the empty view replaces the list, and only refresh
                            // stays available.
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            setEmptyView(true);
                        }
                    }

                    @Override
                    public void onFailure() {
                        dismiss();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                setEmptyView(true);
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }

                    @Override
                    public void onError(Call call, Exception e) {
                        dismiss();
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                setEmptyView(true);
                        showToast("网络不给力", Toast.LENGTH_SHORT);
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After login the list reloads with the current pageNum, with no reset to page 1.
        if (requestCode == GO_TO_LOGIN && resultCode == Activity.RESULT_OK) {
            //登陆帮助后该界面显示情况
            getAppointList();
        }
        // Coming back from appointment details with RESULT_OK restarts from page 1, so the whole
        // list is rebuilt from fresh data.
        if (requestCode == TO_DETAILS && resultCode == Activity.RESULT_OK) {
            //从预约详情返回
            pageNum = 1;
            getAppointList();
        }
    }

    /**
     * @Title: clickListener
     * @Description: 将ID传到CarDetailsAty
     */
    public void clickListener() {
        // Registers a touch listener that opens CarDetailsAty with an item id. The position is
        // looked up in appointBeansList, the list from the latest response.
        appointRecycler
                .addOnItemTouchListener(new RecyclerItemClickListener(mContext,
                        new RecyclerItemClickListener.OnItemClickListener() {

                            @Override
                            public void onItemClick(View view, int position) {
                                Long itemID = appointBeansList.get(position).getItemSummary().getItemId();
                                Intent mIntent = new Intent();
                                mIntent.setClass(mContext, CarDetailsAty.class);
                                mIntent.putExtra("ITEM_ID", itemID);
                                LogUtil.d("------------------------预约itemid---" + itemID);
                                startActivity(mIntent);
                            }
                        }));
    }

    /**
     * Returns without doing anything if either view has not been bound yet. Otherwise it toggles
     * between the empty view and the swipe layout, so exactly one of them is visible.
     */
    private void setEmptyView(boolean isVisible) {
        if (emptyView == null || swipeToLoadLayout == null)
            return;
        if (isVisible) {
            emptyView.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.INVISIBLE);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks on any other view id fall through to default.
        switch (v.getId()) {
            case R.id.user_back:
                onBack(v);
                break;

            default:
                break;
        }
    }

    /**
     * Adapter holding an ordered list of typed rows (MyItemInfo). Normal rows carry an
     * appointment, while footer and empty rows carry null, and getItemViewType returns the stored
     * type so that rows and views stay matched by position.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * View type ids are distinct multiples of 4096; TYPE_EMPTY is 4 << 12, which is 16384.
         */
        private final int TYPE_HEADER = 4096;
        private final int TYPE_NORMAL = 8192;
        private final int TYPE_FOOTER = 12288;
        private final int TYPE_EMPTY = 4 << 12;
        /**
         * needFooter asks for a footer row after each append, and hasFooter records whether that
         * row is currently last in itemInfos, so it can be removed before the next append.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;

        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        public MyRecyclerAdapter() {
        }

        /**
         * Removes every row and tells RecyclerView about the full old range. It also stores the
         * footer request for the following appendData calls.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            this.hasFooter = false;
            int oldCount = this.itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Any footer is removed first, so new rows go directly after the last data row. For
         * example, with 10 rows plus a footer, the footer at index 10 is removed and 5 new rows
         * are inserted at 10 to 14.
         */
        public void appendData(List<AppointSummaryVO> itemInfoVOs) {
            int oldCount = this.itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                this.notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int count = itemInfoVOs.size();
            for (int i = 0; i < count; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }
            // One range notification for all added rows, starting at the old data count.
            this.notifyItemRangeInserted(oldCount, count);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                this.notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Drops the last row whatever its type; the caller must make sure the list is not empty
         * and that the last row is the footer.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            this.notifyItemRemoved(oldCount - 1);
        }

        /**
         * Puts a single TYPE_EMPTY row where the footer was, or at the end if there is no footer.
         */
        public void appendEmptyView() {
            int oldCount = this.itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                this.notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            this.notifyItemRangeInserted(oldCount, 1);
        }

        @Override
        public int getItemViewType(int position) {
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Only TYPE_NORMAL rows are inflated, using the appointment item layout.
            switch (viewType) {
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_appoint_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
            }
            return holder;
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // Dispatches on the holder's view type, so only normal rows are filled from their
            // AppointSummaryVO.
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).itemInVO);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * One row entry: its view type and the appointment it shows, or null for footer and empty
         * rows.
         */
        public class MyItemInfo {
            int type;
            AppointSummaryVO itemInVO;

            public MyItemInfo(int type, AppointSummaryVO itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }
        }

        /**
         * Binds one appointment row. It keeps the bound appointment so that the row's click
         * listener opens the matching appointment.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private AppointSummaryVO itemInfoVO;
            private TextView agencyName;//预约申请经销商
            private TextView appointStatus;//预约状态：通过，等待，失败
            private CircleImageView appointPic;//车图片
            private TextView carInfo;//车信息
            private TextView carYear;//车上牌信息
            private TextView carPrice;//车该价格


            public NormalViewHolder(View itemView) {
                super(itemView);
                agencyName = (TextView) itemView.findViewById(R.id.text_agency);
                appointStatus = (TextView) itemView.findViewById(R.id.text_status);
                appointPic = (CircleImageView) itemView.findViewById(R.id.img_car);
                carInfo = (TextView) itemView.findViewById(R.id.text_carinfo);
                carYear = (TextView) itemView.findViewById(R.id.text_car_year);
                carPrice = (TextView) itemView.findViewById(R.id.text_car_price);
                // The listener is created once per holder and reads itemInfoVO when clicked, so
                // after recycling it uses whichever appointment was bound most recently.
                itemView.setOnClickListener(new OnItemClickListener());
            }

            public void setContent(AppointSummaryVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                // The agency name is set only when both the item summary and its agency are
                // present.
                if (this.itemInfoVO.getItemSummary() != null && this.itemInfoVO.getItemSummary().getAgency() != null) {
                    String currentAgency = this.itemInfoVO.getItemSummary().getAgency().getAgencyName();
                    agencyName.setText(currentAgency);
                }
                if (this.itemInfoVO.getAppointmentStatus().getStatusName() != null) {
                    appointStatus.setText(this.itemInfoVO.getAppointmentStatus().getStatusName());
                }
                // Car info is set only when all four name parts are present. Otherwise it is
                // cleared.
                if (this.itemInfoVO.getItemSummary() != null &&
                        this.itemInfoVO.getItemSummary().getBrand() != null &&
                        this.itemInfoVO.getItemSummary().getSeries() != null &&
                        this.itemInfoVO.getItemSummary().getYear() != null &&
                        this.itemInfoVO.getItemSummary().getModel() != null) {
                    carInfo.setText(this.itemInfoVO.getItemSummary().getBrand().getBrandCategoryName() + " " + this.itemInfoVO.getItemSummary().getSeries().getBrandCategoryName() + " " + this.itemInfoVO.getItemSummary().getYear().getBrandCategoryName() + " " + this.itemInfoVO.getItemSummary().getModel().getBrandCategoryName());

                } else {
                    carInfo.setText("");
                }
                double newCarPrice = 0;
                if (this.itemInfoVO.getItemSummary() != null && this.itemInfoVO.getItemSummary().getPrice() != null) {
                    // The raw price is cut to a whole number and divided by 10000 to show units of
                    // 万. For example, 158000 becomes 15.8 and is shown as "15.80万".
                    newCarPrice = this.itemInfoVO.getItemSummary().getPrice().intValue() / 10000.0;
                    LogUtil.d("价格" + newCarPrice);
                }
                String newPrice = String.format("%.2f", newCarPrice);
                carPrice.setText(newPrice + "万");
                double newMileage = 0;
                if (this.itemInfoVO.getItemSummary() != null && this.itemInfoVO.getItemSummary().getCurrentMileage() != null) {
                    // Mileage is scaled the same way. For example, 35000 becomes 3.50 in 万公里.
                    newMileage = this.itemInfoVO.getItemSummary().getCurrentMileage().intValue() / 10000.0;
                }
                // A zero or missing mileage is shown as 0.01 instead of 0.00.
                if (newMileage == 0) {
                    newMileage = 0.01;
                }
                String carFirstDate;
                if (this.itemInfoVO.getItemSummary() != null && this.itemInfoVO.getItemSummary().getFirstRegisterDate() != null) {
                    // Keeps the first eight characters of the formatted first-registration date,
                    // then adds "上牌/" and the mileage.
                    carFirstDate = DateUtils.date2StringBy(this.itemInfoVO.getItemSummary().getFirstRegisterDate()).substring(0, 8);
                } else {
                    carFirstDate = "未知";
                }
                String mileageString = String.format("%.2f", newMileage);
                carYear.setText(carFirstDate + "上牌/" + mileageString + "万公里");

                if (this.itemInfoVO.getItemSummary() != null && this.itemInfoVO.getItemSummary().getSummaryPicture() != null) {//按尺寸和质量参数加载缩略图
                    // Asks for a scaled thumbnail by adding "@{width}w_{height}h_60q" to the
                    // picture URL, using the sizes from onCreate, for example "@600w_450h_60q". On
                    // a load error Glide shows the placeholder image.
                    Glide.with(mContext)
                            .load(this.itemInfoVO.getItemSummary().getSummaryPicture().getPictureUrl() + "@" + urlWidth + "w_" + urlHeight + "h_60q")
                            .centerCrop()
                            .error(R.mipmap.image_empty)
                            .into(appointPic);
                } else {
                    // With no picture, the placeholder is set directly, so a recycled row does not
                    // keep the previous car's image.
                    appointPic.setImageResource(R.mipmap.image_empty);
                }
            }

            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {
                    //跳到预约单片详情+id
                    Intent intent = new Intent(UserAppointAty.this, AppointDetailAty.class);
                    intent.putExtra("APPOINTMENT_ID", itemInfoVO.getAppointmentId());
                    // Started for TO_DETAILS, so a RESULT_OK return reloads the list from page 1.
                    startActivityForResult(intent, TO_DETAILS);
                }
            }
        }

        /**
         * Holder with no bound content, only passing the row view to RecyclerView.ViewHolder.
         */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
