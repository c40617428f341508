/*
 * Shows a paged list of system notices with pull-to-refresh and load-more. onCreate sets the
 * paging state (group 1, page 1, 10 per page), wires the swipe layout's two listeners and requests
 * the first page. Refresh resets pageNum to 1 and load-more advances it; getSysNoticeList then
 * posts the current page and its callback merges the reply into itemSummaryList, rebuilds the
 * adapter rows from that list and moves pageNum back when a request fails. The inner adapter keeps
 * a flat list of typed rows, and only notice rows get a view holder.
 */
package com.rennoria.enzo.presenter.message;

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
import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.PromotionGsonBean;
import com.rennoria.enzo.data.entity.PromotionListVO;
import com.rennoria.enzo.data.entity.PromotionVO;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class SysNoticeAty extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.user_back)
    TextView userBack;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_load_more_footer)
    ClassicLoadMoreFooterView loadmoreFooter;
    @BindView(R.id.swipe_refresh_header)
    TwitterRefreshHeaderView refreshHeader;
    @BindView(R.id.swipe_target)
    RecyclerView sysnoticeRecycler;
    // 网络请求参数
    private int groupId;
    /**
     * One-based page index sent with each request; it is changed before the request and moved back
     * on failure, so the next load-more asks for the same page again.
     */
    private int pageNum;
    private int pageSize;
    /**
     * Items from the most recent successful reply only.
     */
    private List<PromotionListVO> promotionListVO;
    /**
     * All notices loaded so far across pages; emptied whenever a successful reply arrives for page
     * 1.
     */
    private List<PromotionListVO> itemSummaryList;
    private LinearLayoutManager layoutManager;
    /**
     * Created lazily on the first reply that carries items, so it is null until then.
     */
    private MyRecyclerAdapter appointAdapter;

    public SysNoticeAty(){
        super(R.layout.activity_sysnotice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowsConroller.setTranslucentWindows(this);
        groupId = 1;
        pageNum = 1;
        pageSize = 10;
        itemSummaryList = new ArrayList<>();
        layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        sysnoticeRecycler.setLayoutManager(layoutManager);
        initListener();
        swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
        swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
        swipeToLoadLayout.setRefreshEnabled(true);
        swipeToLoadLayout.setLoadMoreEnabled(true);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes the success handler clear the accumulated list, so a
                // refresh replaces rows instead of adding to them.
                pageNum = 1;
                getSysNoticeList();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before the request; for example, if loading page 3 fails, the
                // failure paths set pageNum back to 2 and the next load-more requests page 3
                // again.
                pageNum++;
                getSysNoticeList();
            }
        });
        // First load, with pageNum still 1.
        getSysNoticeList();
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
        switch (v.getId()) {
            case R.id.user_back:
                onBack(v);
                break;
            default:
                break;
        }
    }

    /**
     * 请求系统公告列表
     */
    private void getSysNoticeList() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Each value is sent as a string; a JSONException is only printed, and the request is
            // still sent with whatever fields were added.
            jsonObject.put("groupId", groupId + "");
            jsonObject.put("pageNum", pageNum + "");
            jsonObject.put("pageSize", pageSize + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.getInstance();
        // The response body is parsed into a PromotionGsonBean and delivered to one of the three
        // callbacks below.
        OkHttpUtils.postAsync("com.caogen.infinit.gateway.notices.page", "2", "GET", jsonObject, new ModelCallBack<PromotionGsonBean>() {

            @Override
            public void onSuccess(PromotionGsonBean gsonBean) {
                // Both the load-more and refresh indicators are stopped on every outcome, so the
                // layout does not stay in a loading state.
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                int success = gsonBean.success;
                // Only a success code of 1 is handled as data; any other code leaves the list
                // unchanged and just moves the page back.
                if (success == 1) {
                    PromotionVO promotionVO = gsonBean.data;
                    promotionListVO = promotionVO.getData();
                    if (pageNum == 1) {
                        itemSummaryList.clear();
                    }
                    // 返回数据不为空且当前列表为空
                    if (promotionListVO.size() > 0 && itemSummaryList.size() <= 0) {
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        itemSummaryList.addAll(promotionListVO);
                        LogUtil.d("------促销信息----" + promotionListVO.toString().toString());
                        if (appointAdapter == null) {
                            appointAdapter = new MyRecyclerAdapter();
                        } else {
                            appointAdapter.notifyDataSetChanged();
                        }
                        // initData(false) removes every row and appendData then adds the whole
                        // accumulated list, so the adapter always mirrors itemSummaryList and no
                        // footer row is added.
                        appointAdapter.initData(false);
                        appointAdapter.appendData(itemSummaryList);
                        sysnoticeRecycler.setAdapter(appointAdapter);
                    } else if (promotionListVO.size() > 0 && itemSummaryList.size() > 0) {
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(true);
                        itemSummaryList.addAll(promotionListVO);
                        LogUtil.d("总预约列表" + itemSummaryList.toString().toString());
                        // The rows are rebuilt from the full list rather than just appended; for
                        // example, after page 2 of 10 the adapter is cleared and 20 rows are
                        // inserted.
                        appointAdapter.initData(false);
                        appointAdapter.appendData(itemSummaryList);
                        appointAdapter.notifyDataSetChanged();
                    } else if (promotionListVO.size() <= 0 && itemSummaryList.size() > 0) {
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        Toast.makeText(mContext, "已无更多数据", Toast.LENGTH_SHORT).show();
                    } else {
                        swipeToLoadLayout.setRefreshEnabled(true);
                        swipeToLoadLayout.setLoadMoreEnabled(false);
                        if (appointAdapter != null) {
                            appointAdapter.initData(false);
                        }
                    }
                } else if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onFailure() {
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                if (pageNum > 1) {
                    pageNum--;
                }
            }

            @Override
            public void onError(Call call, Exception e) {
                swipeToLoadLayout.setLoadingMore(false);
                swipeToLoadLayout.setRefreshing(false);
                if (pageNum > 1) {
                    pageNum--;
                }
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * Holds the rows as MyItemInfo entries, each tagged with a view type; needFooter asks for a
     * trailing footer row and hasFooter records whether one is currently at the end.
     */
    private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private boolean needFooter = false;
        private boolean hasFooter = false;
        /**
         * The four type constants only need to be distinct from one another; onCreateViewHolder
         * and onBindViewHolder handle TYPE_NORMAL alone.
         */
        private final int TYPE_HEADER = 0b001000000000000;
        private final int TYPE_NORMAL = 0b010000000000000;
        private final int TYPE_FOOTER = 0b011000000000000;
        private final int TYPE_EMPTY = 0b100000000000000;
        private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

        public MyRecyclerAdapter() {
        }


        /**
         * Sets the footer mode for later appends and removes all rows, reporting the removal of
         * the old count so the RecyclerView drops them.
         */
        public void initData(boolean needFooter) {

            this.needFooter = needFooter;
            hasFooter = false;

            int oldCount = itemInfos.size();
            itemInfos.clear();
            notifyItemRangeRemoved(0, oldCount);
        }

        /**
         * Takes off a trailing footer if one is present, appends one notice row per item and adds
         * a footer again when needFooter is set; for example, 10 rows plus a footer with 10 more
         * items gives the footer removed at 10, rows inserted at 10 to 19 and a new footer at 20.
         */
        public void appendData(List<PromotionListVO> itemInfoVOs) {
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

        /**
         * Removes the last row whatever its type; the list must not be empty, because remove(-1)
         * throws.
         */
        public void removeFooter() {
            int oldCount = itemInfos.size();
            itemInfos.remove(oldCount - 1);
            notifyItemRemoved(oldCount - 1);
        }

        /**
         * Replaces a trailing footer, if present, with a single empty-state row at the end.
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
            // The view type comes from the stored row, so it follows whatever order the rows were
            // added in.
            return itemInfos.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            View view;
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_NORMAL:
                    view = inflater.inflate(R.layout.layout_sysnotice_item, parent, false);
                    holder = new NormalViewHolder(view);
                    break;
                default:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Binding depends on the holder's type; rows of any other type are left unbound.
            switch (viewHolder.getItemViewType()) {
                case TYPE_NORMAL:
                    NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
                    normalViewHolder.setContent(itemInfos.get(position).itemInVO);
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return itemInfos.size();
        }

        private class EmptyItemHolder extends RecyclerView.ViewHolder {

            public EmptyItemHolder(View itemView) {
                super(itemView);
            }
        }

        /**
         * Caches the item's text views and detail container once per inflated view so that binding
         * does not look them up again.
         */
        private class NormalViewHolder extends RecyclerView.ViewHolder {
            private TextView promotionTime;
            private TextView promotionTitle;
            private TextView promotionContent;
            private LinearLayout toDetails;
            private PromotionListVO itemInfoVO;

            public NormalViewHolder(View itemView) {
                super(itemView);
                promotionTime = (TextView) itemView.findViewById(R.id.promotion_time);
                promotionTitle = (TextView) itemView.findViewById(R.id.promotion_title);
                promotionContent = (TextView) itemView.findViewById(R.id.promotion_content);
                toDetails = (LinearLayout) itemView.findViewById(R.id.layout_details);
            }

            /**
             * Null title or content is shown as empty text so that a recycled view does not keep
             * the previous notice's text; the row is clickable only when the operation type is 3.
             */
            public void setContent(PromotionListVO itemInfoVO) {
                this.itemInfoVO = itemInfoVO;
                if (itemInfoVO.getTitle() != null) {
                    promotionTitle.setText(itemInfoVO.getTitle());
                } else {
                    promotionTitle.setText("");
                }
                if (itemInfoVO.getContent() != null) {
                    promotionContent.setText(itemInfoVO.getContent());
                } else {
                    promotionContent.setText("");
                }
                if (itemInfoVO.getOperationType() == 3) {
                    itemView.setClickable(true);
                } else {
                    itemView.setClickable(false);
                }
            }
        }

        /**
         * Pairs a view type with its notice; the notice is null for footer and empty rows.
         */
        public class MyItemInfo {
            int type;
            PromotionListVO itemInVO;

            public MyItemInfo(int type, PromotionListVO itemInVO) {
                this.type = type;
                this.itemInVO = itemInVO;
            }
        }
    }
}
