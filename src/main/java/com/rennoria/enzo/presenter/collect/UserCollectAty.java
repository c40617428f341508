/*
 * An Android screen that shows the signed-in user's favorited cars as a paged list and lets the
 * user open or un-favorite each one. getCollectList posts the page request through OkHttpUtils,
 * and its callback either opens the login screen or merges the page into itemSummaryList. On page
 * 1 it first clears that list, and it then rebuilds the inner adapter's rows from the whole list.
 * Load-more raises pageNum, onResume resets it to 1, and a successful login result triggers a
 * reload. A long press asks for confirmation and sends a cancel request, and on success the row is
 * dropped from itemSummaryList and the adapter is refilled. Row taps open CarDetailsAty with the
 * item id.
 */
package com.rennoria.enzo.presenter.collect;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.CancelGsonBean;
import com.rennoria.enzo.data.bean.CollectListGsonBean;
import com.rennoria.enzo.data.entity.CollectListVO;
import com.rennoria.enzo.data.entity.CollectVO;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.CustomDialog;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的收藏
 */

public class UserCollectAty extends BaseActivity implements View.OnClickListener {
    /**
     * Scroll target of the SwipeToLoadLayout, so load-more fires when this list reaches its end.
     */
    @BindView(R.id.swipe_target)//SwipeToLoadLayout下拉刷新
    RecyclerView appointRecycler;
    @BindView(R.id.user_back)
    TextView userBack;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    /**
     * Shown and hidden by setEmptyView together with swipeToLoadLayout, so at most one of the two
     * is visible at a time.
     */
    @BindView(R.id.empty_view)//空布局
    LinearLayout emptyView;
    @BindView(R.id.layout_goto_buy)
    LinearLayout gotoBuy;

    /**
     * Only the most recent page returned by the server; it is replaced on every successful
     * response.
     */
    private ArrayList<CollectVO> collectList;
    /**
     * All rows loaded so far across pages, in display order. It feeds the adapter and the position
     * lookup in cancelCollect.
     */
    private ArrayList<CollectVO> itemSummaryList;
    private LinearLayoutManager layoutManager;
    private MyRecyclerAdapter appointAdapter;
    /**
     * Pixel size computed in onCreate and appended to each picture URL when loading row images.
     */
    private int urlWidth;
    private int urlHeight;
    /**
     * 1-based page index sent to the server; load-more raises it and onResume sets it back to 1.
     */
    private int pageNum = 1;//默认页数
    /**
     * Sent as a string with every page request and never changed here.
     */
    private int pageSize = 10;//默认请求条数

    //----------------------->>>
    private static final int GO_TO_LOGIN = 1;//登录
    private static final int GO_TO_COLLECT_DETAILS = 2;//收藏详情

    /**
     * Hands the layout to BaseActivity; the bound fields are used right after super.onCreate, so
     * they must be bound by then.
     */
    public UserCollectAty() {
        super(R.layout.activity_my_collect);
    }

    /**
     * 初始化标题布局
     */
    @Override
    protected void initHead() {
    }

    /**
     * 初始化内容布局
     */
    @Override
    protected void initContent() {
    }

    @Override
    protected void initLogic() {
    }

    /**
     * 业务逻辑代码
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so that the layout and bound views exist before the steps below use them.
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);

        // Must exist before any response arrives, since onSuccess clears and appends to it.
        itemSummaryList = new ArrayList<>();

        //------------------初始化列表------------>>>
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        appointRecycler.setLayoutManager(layoutManager);

        // Image size is 200 by 150 units scaled by getDisplayParametersD() plus one; if that
        // returned 2.0, density would be 3.0 and the size 600 by 450.
        DeviceInfo deviceInformation = new DeviceInfo(mContext);
        float density = deviceInformation.getDisplayParametersD() + 1;
        urlWidth = (int) (200 * density);
        urlHeight = (int) (150 * density);

        //初始化监听器
        initListener();

        //------------------初始化SwipeToLoadLayout------------>>>
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        // Pull-to-refresh starts disabled and load-more enabled; each later response sets both
        // flags according to whether rows and new data exist.
        swipeToLoadLayout.setRefreshEnabled(false);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Raised before the request, so the request asks for the next page and onSuccess
                // appends rather than clears.
                pageNum++;
                getCollectList();
            }
        });

        //请求加载效果
        show();
        //我的收藏列表
        getCollectList();
    }

    @Override
    protected void onResume() {
        // Because onResume also runs right after onCreate, the first page is requested from both
        // on start. A page-1 response clears itemSummaryList before adding, so rows are not
        // doubled.
        pageNum = 1;//只要重新刷新我的收藏，都是第一页
        getCollectList();
        // Page-start analytics event; onPause sends the matching page-end event.
        TCAgent.onPageStart(getApplicationContext(), "进入我的收藏");
        super.onResume();
    }

    @Override
    protected void onPause() {
        TCAgent.onPageEnd(getApplicationContext(), "离开我的收藏");
        super.onPause();
    }

    /**
     * 获取收藏列表
     */
    private void getCollectList() {
        // Created before the async call and declared final so the callback can fill it when it has
        // to send the user to login.
        final Intent mIntent = new Intent();
        //请求前隐藏空布局
        setEmptyView(false);
        // Builds the request body with paging parameters as strings, for example pageNum "2" and
        // pageSize "10".
        JSONObject jsonObject = new JSONObject();
        //请求参数
        try {
            jsonObject.put("pageNum", "" + pageNum);
            jsonObject.put("pageSize", "" + pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        // Async request to the favorites page endpoint. The response is parsed into
        // CollectListGsonBean, and the anonymous callback drives all list updates.
        OkHttpUtils.postAsync("com.caogen.infinit.gateway.favorites.page", "2", "GET", jsonObject, new ModelCallBack<CollectListGsonBean>() {
            @Override
            public void onSuccess(CollectListGsonBean bean) {

                // Hides the loading indicator shown in onCreate and stops the footer's load-more
                // state before the result is handled.
                UserCollectAty.this.dismiss();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                int errorCode = bean.errorCode;
                LogUtil.d("-------errorcode-----" + errorCode);

                // The not-logged-in case opens UserLoginAty with a fromCollect flag;
                // onActivityResult reloads only if login returns RESULT_OK.
                if (errorCode == 1005) {//未登录
                    mIntent.setClass(UserCollectAty.this, UserLoginAty.class);
                    mIntent.putExtra("fromCollect", true);
                    startActivityForResult(mIntent, GO_TO_LOGIN);
                    overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                } else {
                    CollectListVO collectListVO = bean.data;
                    //获取我的收藏信息集合
                    collectList = (ArrayList<CollectVO>) collectListVO.getData();
                    LogUtil.d("收藏列表" + collectList.toString().toString());

                    // A first-page response starts the accumulated list afresh, so a reload from
                    // onResume replaces rows rather than duplicating them.
                    if (pageNum == 1) {
                        itemSummaryList.clear();
                    }
                    // There are four cases: a non-empty page after earlier rows appends it, and a
                    // non-empty page with no rows is the first fill. An empty page after rows
                    // means the end was reached, and an empty page with no rows shows the empty
                    // view.
                    if (collectList.size() > 0) {//获得的列表数据有值
                        if (itemSummaryList.size() > 0) {//整体的列表数据有值--加载更多
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            //总数据集合追加数据集合
                            itemSummaryList.addAll(collectList);
                            // The adapter is cleared and refilled from the whole accumulated list,
                            // not only the new page. For example, page 2 of 10 after page 1's 10
                            // gives 20 rows re-added.
                            LogUtil.d("总预约列表" + itemSummaryList.toString().toString());
                            //初始化数据
                            appointAdapter.initData(false);
                            //数据填充
                            appointAdapter.appendData(itemSummaryList);
                            //更新
                            appointAdapter.notifyDataSetChanged();
                        } else {//整体的列表数据无值--初次加载
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(true);
                            //总数据集合追加数据集合
                            itemSummaryList.addAll(collectList);
                            // The adapter is created on the first non-empty response and reused
                            // after later page-1 reloads.
                            if (appointAdapter == null) {
                                appointAdapter = new MyRecyclerAdapter();
                            } else {
                                appointAdapter.notifyDataSetChanged();
                            }
                            //初始化数据
                            appointAdapter.initData(false);
                            //数据填充
                            appointAdapter.appendData(itemSummaryList);

                            // The adapter is attached only after it holds the rows, and it is
                            // re-set on each first-load response.
                            appointRecycler.setAdapter(appointAdapter);
                        }

                    } else {//列表已经全部加载完毕
                        // Load-more is turned off here and only turned back on by a later
                        // non-empty response, such as the page-1 reload in onResume.
                        if (itemSummaryList.size() > 0) {
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                            Toast.makeText(mContext, "已经全部加载完毕", Toast.LENGTH_SHORT).show();
                        } else {
                            // Nothing was ever loaded, so the empty layout replaces the list.
                            setEmptyView(true);
                            swipeToLoadLayout.setRefreshEnabled(true);
                            swipeToLoadLayout.setLoadMoreEnabled(false);
                        }
                    }
                }
            }

            @Override
            public void onFailure() {
                // Failure and error are handled the same way, and the empty layout hides the list
                // even when rows were already loaded.
                UserCollectAty.this.dismiss();
                showToast("网络不给力", Toast.LENGTH_SHORT);
                setEmptyView(true);
            }

            @Override
            public void onError(Call call, Exception e) {
                UserCollectAty.this.dismiss();
                showToast("网络不给力", Toast.LENGTH_SHORT);
                setEmptyView(true);
            }
        });
    }

    /**
     * 设置空布局的显示
     */
    private void setEmptyView(boolean show) {
        // The null check lets a response that arrives without bound views skip the toggle.
        // INVISIBLE keeps the hidden view's layout space.
        if (emptyView != null && swipeToLoadLayout != null) {
            if (show) {
                emptyView.setVisibility(View.VISIBLE);
                swipeToLoadLayout.setVisibility(View.INVISIBLE);
            } else {
                emptyView.setVisibility(View.INVISIBLE);
                swipeToLoadLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化监听器
     */
    private void initListener() {
        userBack.setOnClickListener(this);
        gotoBuy.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // onActivityResult runs before onResume, so after a successful login this reload is
        // followed by onResume's page-1 reload.
        if (requestCode == GO_TO_LOGIN && resultCode == RESULT_OK) {
            getCollectList();
        }
    }

    /**
     * 单击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        Intent mIntent = new Intent();
        switch (v.getId()) {
            case R.id.user_back:
                // Back navigation is handled by the onBack method.
                onBack(v);
                break;
            case R.id.layout_goto_buy://默认启动时候选择“买车”
                mIntent.putExtra("GOTO_SEARCH", 5);
                // Opens HomeAty with the GOTO_SEARCH extra that the existing comment ties to the
                // buy-car choice.
                mIntent.setClass(mContext, HomeAty.class);
                startActivity(mIntent);
                break;
            default:
                break;
        }
    }


    /**
     * 自定义适配器
     */
    public class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Row view types stored per row in MyItemInfo. Only TYPE_NORMAL rows get a holder in
         * onCreateViewHolder, and this activity always calls initData with false, so no footer row
         * is added.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;
        private final int TYPE_FOOTER = 0x3000;
        private final int TYPE_EMPTY = 0x4000;
        /**
         * needFooter asks appendData to end the rows with a footer; hasFooter records that the
         * last row currently is that footer.
         */
        private boolean needFooter = false;
        private boolean hasFooter = false;
        /**
         * The adapter's own row list, separate from itemSummaryList; adapter positions index into
         * it.
         */
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        /**
         * Resets the footer flags and empties the rows. Callers use it before appendData to
         * rebuild the adapter from a full list.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            this.hasFooter = false;

            int oldCount = itemInfos.size();
            itemInfos.clear();
            // Uses the count from before clearing so the removal range matches what the view was
            // showing.
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Drops a trailing footer, adds one TYPE_NORMAL row per item, then re-adds the footer if
         * wanted. For example, 10 rows plus a footer with 5 appended gives rows 10 to 14 inserted
         * and the footer moved to 15.
         */
        public void appendData(List<CollectVO> itemInfoVOs) {
            int oldCount = itemInfos.size();
            //加载了页脚上去删除
            if (hasFooter) {
                //删除之前的脚
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }

            //更新和插入新数据数据
            int size = itemInfoVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }
            // The insert range starts at the count after any footer removal, so positions line up
            // with the new rows.
            notifyItemRangeInserted(oldCount, size);

            //重新一个脚上去
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        /**
         * Removes whatever row is last and leaves hasFooter unchanged, so callers must know the
         * last row is the footer. On an empty list the index is -1 and remove throws.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces any trailing footer with a single TYPE_EMPTY row appended after the data rows.
         */
        public void appendEmptyView() {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
            notifyItemRangeInserted(oldCount, 1);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type comes straight from the row list, so it must stay in step with
            // itemInfos.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Only the normal type inflates a layout; the other types leave holder null.
            NormalViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    View view = inflater.inflate(R.layout.layout_collect_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_EMPTY:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            // The type is taken from the holder, and the position i is used to read the matching
            // row from itemInfos.
            int type = viewHolder.getItemViewType();
            switch (type) {
                case TYPE_HEADER:
                    break;
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(i).itemInVO);
                    break;
                case TYPE_FOOTER:
                    break;
                case TYPE_EMPTY:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        /**
         * 正常的收藏列表项视图控制
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {

            /**
             * itemInfoVO is the item last bound to this holder; the click listeners read it when
             * they fire, so they follow rebinding.
             */
            private ImageView imageView;
            private TextView titleView;
            private TextView dateView;
            private TextView priceView;
            private TextView courseView;
            private ImageView saleStatus;//出售状态
            private CollectVO itemInfoVO;

            /**
             * Views are looked up once per holder, and both listeners are attached here rather
             * than on each bind.
             */
            public NormalViewHolder(View itemView) {
                super(itemView);

                imageView = (ImageView) itemView.findViewById(R.id.img_buycar_show_item);
                titleView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_title);
                dateView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_date);
                priceView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_price);
                courseView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_course);
                saleStatus = (ImageView) itemView.findViewById(R.id.img_sale_status);

                //设置监听器
                itemView.setOnClickListener(new OnItemClickListener());
                itemView.setOnLongClickListener(new LongClickListener());
            }

            public void setContent(CollectVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;

                //出售状态
                int status = this.itemInfoVO.getItemSummary().getStatus();
                // Status 12 and status 50 each show their own small sale icon; any other status
                // hides it.
                if (status == 12) {
                    saleStatus.setVisibility(View.VISIBLE);
                    saleStatus.setImageResource(R.mipmap.sale_no_little);
                } else if (status == 50) {
                    saleStatus.setVisibility(View.VISIBLE);
                    saleStatus.setImageResource(R.mipmap.sale_yes_little);
                } else {
                    saleStatus.setVisibility(View.GONE);
                }

                LogUtil.d("itemid-----------" + this.itemInfoVO.getItemSummary().getItemId());
                //标题
                if (this.itemInfoVO.getItemSummary() != null
                        && this.itemInfoVO.getItemSummary().getBrand() != null
                        && this.itemInfoVO.getItemSummary().getSeries() != null
                        && this.itemInfoVO.getItemSummary().getYear() != null
                        && this.itemInfoVO.getItemSummary().getModel() != null) {
                    // The title is the four names joined by spaces. It is set only when all four
                    // are present; otherwise it is cleared.
                    titleView.setText(this.itemInfoVO.getItemSummary().getBrand().getBrandCategoryName() + " " +
                            this.itemInfoVO.getItemSummary().getSeries().getBrandCategoryName() + " " +
                            this.itemInfoVO.getItemSummary().getYear().getBrandCategoryName() + " " +
                            this.itemInfoVO.getItemSummary().getModel().getBrandCategoryName());
                } else {
                    titleView.setText("");
                }
                //价格
                double price = 0;
                // The price's integer value is divided by 10000; for example, 123456 becomes
                // 12.3456 and is shown as "12.35万". A missing price shows "0.00万".
                if (this.itemInfoVO.getItemSummary().getPrice() != null) {
                    price = this.itemInfoVO.getItemSummary().getPrice().intValue() / 10000d;
                    LogUtil.d("价格" + price);
                }
                // String.format uses the default locale, so the decimal separator can differ
                // between devices.
                priceView.setText(String.format("%.2f", price) + "万");

                String miles = "";
                double mileage = 0;
                if (this.itemInfoVO.getItemSummary().getCurrentMileage() != null) {
                    // Mileage is shown in units of 10000 km, so 35000 gives "3.50万公里".
                    mileage = this.itemInfoVO.getItemSummary().getCurrentMileage().intValue() / 10000d;
                }
                // A missing or zero mileage is shown as 0.01 rather than 0.00.
                if (mileage == 0) {
                    mileage = 0.01;
                }
                miles = String.format("%.2f", mileage);
                courseView.setText(miles + "万公里");

                //上牌日期
                String dateText = "";
                if (this.itemInfoVO.getItemSummary().getFirstRegisterDate() != null) {
                    //获取日期字符串
                    dateText = DateUtils.date2StringBy(this.itemInfoVO.getItemSummary().getFirstRegisterDate());
                    // Keeps only the first 8 characters of the DateUtils string, so that string
                    // must be at least 8 long or substring throws.
                    dateText = dateText.substring(0, 8);
                } else {
                    dateText = "未知";
                }
                dateView.setText(dateText + "上牌");
                //图片
                if (this.itemInfoVO.getItemSummary().getSummaryPicture() != null) {
                    // The URL gets an "@<width>w_<height>h_60q" suffix built from urlWidth and
                    // urlHeight, for example "@600w_450h_60q". The placeholder image covers both
                    // loading and error.
                    String path = this.itemInfoVO.getItemSummary().getSummaryPicture().getPictureUrl();
                    Glide.with(mContext).load(path + "@" + urlWidth + "w_" + urlHeight + "h_60q").centerCrop().placeholder(R.mipmap.image_empty).error(R.mipmap.image_empty).into(imageView);
                } else {
                    // Setting the placeholder directly keeps a recycled holder from showing the
                    // previous row's picture.
                    imageView.setImageResource(R.mipmap.image_empty);
                }
            }

            /**
             * 列表子项点击监听器
             */
            private class OnItemClickListener implements View.OnClickListener {
                @Override
                public void onClick(View v) {

                    TCAgent.onEvent(mContext, "从我的收藏进入车辆详情", "从我的收藏进入车辆详情");

                    // Opens details for the item bound when the tap happens, passing its id as
                    // ITEM_ID.
                    Intent intent = new Intent(UserCollectAty.this,
                            CarDetailsAty.class);
                    intent.putExtra("ITEM_ID", itemInfoVO.getItemSummary().getItemId());
                    startActivity(intent);
                }
            }

            /**
             * 长按监听器
             */
            private class LongClickListener implements View.OnLongClickListener {
                @Override
                public boolean onLongClick(View v) {
                    LogUtil.d("----------长按-------------");
                    // The row pressed, kept: a reload while the dialog is open rebinds this holder.
                    final CollectVO pressed = itemInfoVO;
                    // The dialog can be dismissed by back or an outside touch. Only the right
                    // button has a listener set here, and it triggers the cancel.
                    final CustomDialog cancelDialog = new CustomDialog(mContext);
                    cancelDialog.setCancelable(true);
                    cancelDialog.setCanceledOnTouchOutside(true);
                    cancelDialog.setTitleText(getResources().getString(R.string.cancel_collect));
                    cancelDialog.setLeftText(getResources().getString(R.string.comm_cancel));
                    cancelDialog.setRightText(getResources().getString(R.string.comm_yes));
                    cancelDialog.setContentText("是否取消收藏该车辆");
                    cancelDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {

                        @Override
                        public void onClick(CustomDialog customDialog) {
                            TCAgent.onEvent(mContext, "我的收藏内取消收藏", "我的收藏内取消收藏");
                            // Sends the cancel for the item that was pressed, then closes the
                            // dialog right away; the request result is handled asynchronously.
                            cancelCollect(pressed.getItemSummary().getItemId().toString());
                            customDialog.dismiss();
                        }
                    });
                    cancelDialog.show();
                    // Returning true consumes the long press, so the row's click listener does not
                    // also open details.
                    return true;
                }
            }

            /**
             * 取消收藏
             */
            private void cancelCollect(String itemid) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("itemId", itemid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                OkHttpUtils.getInstance();
                // POST to the favorites cancel endpoint with the item id; the callback updates the
                // list only when the server reports success.
                OkHttpUtils.postAsync("com.caogen.infinit.gateway.favorites.cancel", "2", "POST", jsonObject, new ModelCallBack<CancelGsonBean>() {
                    @Override
                    public void onSuccess(CancelGsonBean bean) {
                        int success = bean.getSuccess();
                        int errorCode = bean.getErrorCode();
                        boolean data = bean.isData();

                        // Rows are removed only when success is 1 and data is true; a false data
                        // value shows a failure toast.
                        if (success == 1) {//取消成功
                            if (data) {
                                // The index in itemSummaryList equals the adapter position,
                                // because the adapter was filled from this list and has no header.
                                // It is looked up by item id, as a reload replaces the list's entries.
                                int position = -1;
                                // The loop does not stop at a match, so if an id appears twice the
                                // last index is used.
                                for (int i = 0; i < itemSummaryList.size(); i++) {
                                    if (itemid.equals(String.valueOf(itemSummaryList.get(i).getItemSummary().getItemId()))) {
                                        position = i;
                                    }
                                }
                                LogUtil.d("删除id------------" + position);
                                // When the id is no longer in the list, nothing is removed, but
                                // the adapter is still rebuilt below.
                                if (position >= 0) {
                                    //更新适配器
                                    appointAdapter.notifyItemRemoved(position);
                                    //删除集合里面的信息
                                    itemSummaryList.remove(position);
                                }
                                //判断集合是否为空，空的话，显示空布局
                                if (itemSummaryList.size() <= 0) {
                                    // An emptied list switches to the empty layout; otherwise the
                                    // list stays visible.
                                    setEmptyView(true);
                                } else {
                                    setEmptyView(false);
                                }
                                // Records in shared preferences that a cancel succeeded.
                                SharedPreferencesUtil.saveData(mContext, "CANCEL_COLLECT_SCCESS", 1);
                                //初始化数据
                                appointAdapter.initData(false);
                                //数据填充
                                appointAdapter.appendData(itemSummaryList);
                                //更新
                                appointAdapter.notifyDataSetChanged();

                            } else {
                                Toast.makeText(mContext, "取消收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Error codes 50000 and 50501 show the same toast; any other code is
                            // silent.
                            if (errorCode == 50000) {
                                Toast.makeText(mContext, "取消收藏失败", Toast.LENGTH_SHORT).show();
                            } else if (errorCode == 50501) {
                                Toast.makeText(mContext, "取消收藏失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    // Network failure and error are ignored here: no toast, and the row stays in
                    // place.
                    @Override
                    public void onFailure() {

                    }

                    @Override
                    public void onError(Call call, Exception e) {
                    }
                });
            }
        }


        /**
         * 空布局ViewHolder
         */
        private class EmptyItemHolder extends RecyclerView.ViewHolder {
            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Pairs a row view type with its item; itemInVO is null for footer and empty rows.
         */
        public class MyItemInfo {
            int type;
            CollectVO itemInVO;

            public MyItemInfo(int type, CollectVO itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }
        }
    }
}
