/*
 * Shows one shop's page: a header row with the shop name and logo taken from the starting Intent,
 * followed by a paged list of that shop's cars fetched from the server. onCreate reads the Intent
 * extras, sizes the image requests, wires the swipe layout and requests page one. Pull-to-refresh
 * resets pageNum to 1, pull-up increments it, and both call getShopList, whose callbacks merge
 * each page into itemSummaryVOList and rebuild the adapter's rows from that whole list.
 * MyRecyclerAdapter keeps a flat row list with the header always first, and tapping a car opens
 * its detail screen.
 */
package com.rennoria.enzo.presenter.shop;

import android.content.Context;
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
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.Glide;
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.ShopListBean;
import com.rennoria.enzo.data.entity.ItemSummaryVO;
import com.rennoria.enzo.data.entity.ShopListVO;
import com.rennoria.enzo.http.HTTP_REQUEST;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺主页
 */
public class ShopListAty extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.swipe_target)  RecyclerView shopRecycler;
    @BindView(R.id.user_back)  TextView userBack;
    @BindView(R.id.swipeToLoadLayout) SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer) ClassicLoadMoreFooterView loadmoreFooter;
    @BindView(R.id.swipe_refresh_header) TwitterRefreshHeaderView refreshHeader;
    @BindView(R.id.empty_view) LinearLayout emptyView;
    private LinearLayoutManager layoutManager;
    private MyRecyclerAdapter myAdapter;
    /**
     * Holds only the latest page returned by the server and is replaced on every successful
     * response.
     */
    private List<ItemSummaryVO> shopList;
    private ShopListVO shopBean;
    /**
     * Holds every item loaded since the last page-one response; the adapter's rows are rebuilt
     * from this whole list, not just from the newest page.
     */
    private List<ItemSummaryVO> itemSummaryVOList;
    //传递过来的id;
    private int branchId;
    private String shopNameStr;
    private String shopLogoStr;
    private int urlWidth;
    private int urlHeight;
    /**
     * pageNum counts from 1 and is sent with each request; the failure callbacks step it back so a
     * failed page is requested again next time.
     */
    private int pageSize = 10, pageNum = 1;
    public ShopListAty() {
        // The layout resource is handed to the base class rather than set here.
        super(R.layout.activity_shop_list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        //接收传递过来的数据
        branchId = this.getIntent().getIntExtra("branchId",0);
        shopNameStr = this.getIntent().getStringExtra("shopName");
        shopLogoStr = this.getIntent().getStringExtra("shopLogo");
        LogUtil.d("-----店铺id-----"+branchId);
        //根据分辨率获得相应的数据
        DeviceInfo info= new DeviceInfo(mContext);
        float numd = info.getDisplayParametersD();
        // The base sizes of 200 by 150 are scaled by one plus the device factor; a factor of 2
        // gives 600 by 450, which goes into every item image URL.
        urlWidth = (int)(200*(1+numd));
        urlHeight = (int)(150*(1+numd));
        // Must exist before getShopList runs, since every callback adds to or clears this list.
        itemSummaryVOList = new ArrayList<ItemSummaryVO>();

        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        shopRecycler.setLayoutManager(layoutManager);

        initListener();

        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);//底部刷新的view
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);//顶部刷新的view
        swipeToLoadLayout.setRefreshEnabled(true);//设置下拉刷新可以使用
        swipeToLoadLayout.setLoadMoreEnabled(true);//设置上拉加载可以使用
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page one makes the success callback clear the accumulated list, so
                // a refresh replaces rows instead of appending them.
                pageNum = 1;
                getShopList();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; onFailure and onError undo it if the page does
                // not arrive.
                pageNum ++;
                getShopList();
            }
        });
        // show() is matched by the dismiss() at the start of each of the three callbacks.
        show();
        //获取接口
        getShopList();
    }

    private void getShopList() {
        // The body carries the shop id plus the current page number and page size.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("shopId", branchId);
            jsonObject.put("pageNum", pageNum);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance().postAsync(HTTP_REQUEST.SHOP_INFO.getApiName(), "2", HTTP_REQUEST.SHOP_INFO.getApiMethod(), jsonObject, new ModelCallBack<ShopListBean>() {
            @Override
            public void onSuccess(ShopListBean o) {
                // Both spinners stop on every response, even when the success code is not 1.
                dismiss();
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                int success = o.getSuccess();
                // Any other success code leaves the list, the adapter and pageNum as they were.
                if(success == 1){
                    shopBean = o.getData();
                    shopList = shopBean.getData();
                    if(pageNum == 1){
                        itemSummaryVOList.clear();
                    }
                    //判断首次加载，请求到的数据大于0的情况
                    if(shopList.size()>0 && itemSummaryVOList.size()<=0){
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        itemSummaryVOList.addAll(shopList);
                        if(myAdapter == null){
                            myAdapter = new MyRecyclerAdapter();
                        }else{
                            // When the adapter already exists, it is reset by initData and then
                            // attached again through setAdapter below.
                            myAdapter.notifyDataSetChanged();
                        }
                        // Every call in this file passes false, so hasFooter stays false and no
                        // footer row is ever added.
                        myAdapter.initData(false);
                        myAdapter.appendData(itemSummaryVOList);
                        shopRecycler.setAdapter(myAdapter);
                        //判断第二次请求到的数据大于0,总的预约列表数量大于0的情况
                    }else if (shopList.size()>0 && itemSummaryVOList.size()>0){
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        itemSummaryVOList.addAll(shopList);
                        LogUtil.d("总预约列表"+itemSummaryVOList.toString().toString());
                        // Rebuilds the rows from the full list rather than appending only the new
                        // page: with 20 cars this gives 21 rows, the header plus 20 items.
                        myAdapter.initData(false);
                        myAdapter.appendData(itemSummaryVOList);
                        myAdapter.notifyDataSetChanged();
                        //判断第二次请求的数据为0，但是总预约列表大于0的情况
                    }else if(shopList.size()<=0 && itemSummaryVOList.size()>0){
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        Toast.makeText(mContext,"已无更多数据",Toast.LENGTH_SHORT).show();
                    }else{
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        itemSummaryVOList.clear();
                        if(myAdapter == null){
                            myAdapter = new MyRecyclerAdapter();
                        }else{
                            myAdapter.notifyDataSetChanged();
                        }
                        myAdapter.initData(false);
                        myAdapter.appendData(itemSummaryVOList);
                        shopRecycler.setAdapter(myAdapter);
                    }
                }
            }

            @Override
            public void onFailure() {
                dismiss();
                // Example: a failed request for page 3 returns pageNum to 2, so the next pull-up
                // asks for page 3 again; page one is never decremented.
                if(pageNum > 1){
                    pageNum--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                dismiss();
                if(pageNum > 1){
                    pageNum--;
                }
                swipeToLoadLayout.setRefreshing(false);
                swipeToLoadLayout.setLoadingMore(false);
                // Unlike onFailure, an error also discards every loaded car and leaves only the
                // header row; the next successful page then goes through the first-load branch.
                itemSummaryVOList.clear();
                if(myAdapter == null){
                    myAdapter = new MyRecyclerAdapter();
                }else{
                    myAdapter.notifyDataSetChanged();
                }
                myAdapter.initData(false);
                myAdapter.appendData(itemSummaryVOList);
                shopRecycler.setAdapter(myAdapter);
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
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

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener; it hands off to the base class's
        // onBack.
        switch (v.getId()){
            case R.id.user_back:
                onBack(v);
                break;
            default:
                break;
        }
    }

    //根据多布局适配器的适配器
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * These codes are stored in each row and returned by getItemViewType, which is how
         * onCreateViewHolder picks a layout.
         */
        private final int TYPE_HEADER = 0x1000;
        private final int TYPE_NORMAL = 0x2000;//普通类型
        private final int TYPE_FOOTER = 0x3000;//尾部类型
        private final int TYPE_EMPTY = 0x4000;
        /**
         * Nothing in this file assigns this field, so the header holder always receives null.
         */
        private ShopListVO itemInVO;//店铺头部的对象

        // 是否需要尾部
        private boolean needFooter = false;
        private boolean hasFooter = false;
        private boolean isFirst = true;
        /**
         * The flat list of rows shown by the RecyclerView; position 0 is always the header after
         * initData.
         */
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<MyItemInfo>();
        private List<String> localImages;


        /**
         * Removes every row with a single range notification, for example removed(0, 21), and then
         * inserts the header back at position 0.
         */
        public void initData(boolean needFooter) {
            this.needFooter = needFooter;
            hasFooter = false;
            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
            itemInfos.add(new MyItemInfo(TYPE_HEADER, null));
            notifyItemInserted(0);
        }



        /**
         * A trailing footer is taken off first, so new items follow directly after the last item.
         * Example: with only the header present, 10 cars are inserted as the range (1, 10), giving
         * 11 rows.
         */
        public void appendData(List<ItemSummaryVO> itemInfoVOs) {
            int oldCount = itemInfos.size();
            if (hasFooter) {
                itemInfos.remove(oldCount - 1);
                notifyItemRemoved(oldCount - 1);
                oldCount--;
            }
            int size = itemInfoVOs.size();
            for (int i = 0; i < size; i++) {
                itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
            }
            notifyItemRangeInserted(oldCount, size);
            if (needFooter) {
                itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
                notifyItemInserted(itemInfos.size() - 1);
                hasFooter = true;
            }
        }

        public void removeFooter() {
            final int i = itemInfos.size();
            itemInfos.remove(i - 1);
            notifyItemRemoved(i - 1);
        }
        /**
         * Like appendData, this drops a trailing footer first so the empty row takes its position
         * at the end.
         */
        public void appendEmptyView(){
            //添加空视图
            int size = itemInfos.size();
            if(hasFooter){
                itemInfos.remove(size -1);
                notifyItemRemoved(size - 1);
                size--;
            }
            itemInfos.add(new MyItemInfo(TYPE_EMPTY,null));
            notifyItemRangeInserted(size,1);
        }

        /**
         * Pairs a row type with its car; the car is null for header, footer and empty rows.
         */
        public class MyItemInfo {
            int type;
            ItemSummaryVO itemPic;
            public MyItemInfo(int type, ItemSummaryVO itemInfoVO) {
                this.type = type;
                this.itemPic = itemInfoVO;
            }
        }

        @Override
        public int getItemViewType(int position) {
            //返回position位置相应的item类型
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //无论几种type都是调用这个方法只是在这里判断下
            RecyclerView.ViewHolder holder = null;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());//父视图的上下文
            View view = null;
            // Only header and normal rows get a holder with an inflated layout; empty and footer
            // types fall through and return null.
            switch (viewType) {
                case TYPE_HEADER:
                    view = inflater.inflate(R.layout.layout_shop_head, parent, false);
                    holder = new MyHeaderItemHolder(view,ShopListAty.this);
                    break;
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_shop_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                case TYPE_EMPTY:
                case TYPE_FOOTER:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            switch (viewHolder.getItemViewType()) {
                case TYPE_HEADER:
                    final MyHeaderItemHolder headerViewHolder = (MyHeaderItemHolder) viewHolder;
                    headerViewHolder.setContent(itemInVO);
                    break;
                case TYPE_NORMAL:
                    final NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    // i indexes itemInfos directly, so because the header sits at 0 the first car
                    // is at position 1.
                    normalViewHolder.setContent(itemInfos.get(i).itemPic);
                    break;
                case TYPE_EMPTY:
                    break;
                case TYPE_FOOTER:
                    break;
            }
        }
        @Override
        public int getItemCount() {
            return itemInfos.size();
        }




        private class FooterViewHolder extends RecyclerView.ViewHolder {

            public FooterViewHolder(View itemView) {
                super(itemView);
            }

        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {

            public EmptyItemHolder(View itemView) {
                super(itemView);

            }
        }
        private class MyHeaderItemHolder extends RecyclerView.ViewHolder{
            private CircleImageView shopPic;
            private TextView shopName;
            private  Context context;
            public MyHeaderItemHolder(View view, Context context) {
                super(view);
                this.context = context;
                shopPic = (CircleImageView)view.findViewById(R.id.shop_pic);
                shopName = (TextView)view.findViewById(R.id.shop_name);
            }

            /**
             * Ignores its argument and shows the name and logo that came in the starting Intent.
             */
            public void setContent(ShopListVO itemInfoVO) {

                if(shopName != null){
                    shopName.setText(shopNameStr);
                }
                if(shopLogoStr != null){
                    // A logo that fails to load falls back to the same default image that is used
                    // when no logo was passed.
                    Glide.with(mContext)
                            .load(shopLogoStr)
                            .error(R.mipmap.shop_empty_logo)
                            .into(shopPic);
                }else{
                    shopPic.setImageResource(R.mipmap.shop_empty_logo);
                }
            }
        }
        private class  NormalViewHolder extends RecyclerView.ViewHolder{
            private ImageView imageView;
            private TextView title,carDate,carMiles,carPrice;
            private ItemSummaryVO itemPic;
            public NormalViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.img_shop_item);
                title = (TextView)itemView.findViewById(R.id.text_shop_item_title);
                carDate = (TextView)itemView.findViewById(R.id.text_shop_item_date);
                carMiles = (TextView)itemView.findViewById(R.id.text_shop_item_miles);
                carPrice = (TextView)itemView.findViewById(R.id.text_shop_item_price);
                // The listener is created once per holder and reads itemPic only when clicked, so
                // it always opens the car this recycled holder was most recently bound to.
                itemView.setOnClickListener(new OnItemClickListener());


            }
            public void setContent(ItemSummaryVO itemPic){
                this.itemPic = itemPic;
                // With the 600 by 450 example, the requested URL is the picture URL followed by
                // "@600w_450h_60q".
                if(itemPic.getSummaryPicture()!=null&&itemPic.getSummaryPicture().getPictureUrl()!=null){
                    Glide.with(mContext)
                            .load(itemPic.getSummaryPicture().getPictureUrl()+"@"+urlWidth+"w"+"_"+urlHeight+"h_60q")
                            .placeholder(R.mipmap.image_empty)
                            .error(R.mipmap.image_empty)
                            .into(imageView);
                }else {
                    imageView.setImageResource(R.mipmap.image_empty);
                }

                // The title is written only when all four parts exist; otherwise the text view is
                // cleared.
                if(this.itemPic.getBrand()!=null  &&this.itemPic.getSeries()!=null  &&this.itemPic.getYear()!=null&&this.itemPic.getModel()!=null){
                    title.setText(this.itemPic.getBrand().getBrandCategoryName() +" " + this.itemPic.getSeries().getBrandCategoryName() + " " +
                            this.itemPic.getYear().getBrandCategoryName() + " " + this.itemPic.getModel().getBrandCategoryName());
                }else{
                    title.setText("");
                }

                double price = 0;
                if(this.itemPic.getPrice() != null){
                    // intValue drops any fraction before the price is divided by 10000; for
                    // example 156800 is shown as "15.68万", and a missing price shows "0.00万".
                    price = this.itemPic.getPrice().intValue()/10000.0;
                    LogUtil.d("价格"+price);
                }
                carPrice.setText(String.format("%.2f",price )+"万");

                double miles = 0;
                if(this.itemPic.getCurrentMileage()!=null) {
                    miles = this.itemPic.getCurrentMileage().intValue()/10000.0;
                }
                // Only an exact zero, including a missing mileage, is raised to 0.01. A mileage of
                // 40 gives 0.004, which is not zero and is printed as "0.00".
                if(miles == 0){
                    miles = 0.01;
                }
                carMiles.setText(String.format("%.2f",miles )+"万公里");

                String date = "未知";
                if(this.itemPic.getFirstRegisterDate()!=null){
                    // Keeps the first eight characters of the formatted date, so the formatted
                    // string must be at least that long for substring to succeed.
                    date = DateUtils.date2StringBy(this.itemPic.getFirstRegisterDate()).substring(0,8);
                }
                carDate.setText(date+"上牌");
            }
            private class OnItemClickListener implements View.OnClickListener{
                @Override
                public void onClick(View v) {
                    // Logs an analytics event through TCAgent before the detail screen is opened.
                    TCAgent.onEvent(mContext, "从店铺页进入车辆详情", "从店铺页进入车辆详情");
                    Intent intent = new Intent();
                    intent.setClass(ShopListAty.this, CarDetailsAty.class);
                    // CarDetailsAty receives the car's id under the "ITEM_ID" key.
                    intent.putExtra("ITEM_ID",itemPic.getItemId());
                    LogUtil.d("--------itemid----"+itemPic.getItemId());
                    startActivity(intent);

                }
            }
        }
    }
}
