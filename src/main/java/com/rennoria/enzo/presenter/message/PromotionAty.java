/*
 * Shows a paged list of promotion notices for one notice group, which is passed in as the groupId
 * intent extra. On creation it sets up the RecyclerView inside a SwipeToLoadLayout, marks the
 * group as read on the server and requests page 1. Pull to refresh resets pageNum to 1, and load
 * more increments it, before issuing the same getPromotionList request. Each successful page is
 * added to itemSummaryList, and the inner adapter is cleared and refilled from that whole list.
 * Rows whose operationType is 3 open the item's target in ComWebActivity.
 */
package com.rennoria.enzo.presenter.message;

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
import com.rennoria.enzo.data.bean.MarkNoticeGsonBean;
import com.rennoria.enzo.data.bean.PromotionGsonBean;
import com.rennoria.enzo.data.entity.PromotionListVO;
import com.rennoria.enzo.data.entity.PromotionVO;
import com.rennoria.enzo.presenter.my.ComWebActivity;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.TwitterRefreshHeaderView;
import com.cymelio.cgtzhttp.OkHttpUtils;
import com.cymelio.cgtzhttp.callback.ModelCallBack;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 功能描述： 促销优惠
 */
public class PromotionAty extends BaseActivity implements View.OnClickListener{
	
	@BindView(R.id.user_back)
	TextView userBack;
	/**
	 * The page to request next, starting at 1. It is raised before a load-more request and lowered
	 * again when that request fails, so a failed page is asked for again on the next load more.
	 */
	private int pageNum;
	/**
	 * Holds every row loaded so far across pages; whenever a page brings rows, the adapter is
	 * rebuilt from this list rather than from the latest page alone.
	 */
	private List<PromotionListVO> itemSummaryList;
	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;
	@BindView(R.id.swipe_load_more_footer)
	ClassicLoadMoreFooterView loadmoreFooter;
	@BindView(R.id.swipe_refresh_header)
	TwitterRefreshHeaderView refreshHeader;
	@BindView(R.id.swipe_target)
	RecyclerView promotionRecycler;
	private LinearLayoutManager layoutManager;
	private MyRecyclerAdapter appointAdapter;
	/**
	 * Holds the rows from the most recent successful response only.
	 */
	private List<PromotionListVO> promotionListVO;
	private int pageSize = 10;
	private int groupId;
	/**
	 * Today's formatted date, taken once in onCreate and compared with each row's send date to
	 * decide how much of that date to show.
	 */
	private String currentDateString;

	/**
	 * The image size requested through the picture URL, scaled from the device value in onCreate.
	 */
	private int urlWidth;
	private int urlHeight;

	public PromotionAty() {
		super(R.layout.activity_promotion);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsConroller.setTranslucentWindows(this);

		// Defaults to 0 when the extra is absent, and is sent as a string in both requests.
		groupId = getIntent().getIntExtra("groupId",0);
		LogUtil.d("----groupid---"+groupId);
		initListener();

		currentDateString = DateUtils.getLongToDate(System.currentTimeMillis());

		// The device value is offset by one before scaling, so a value of 2.0 becomes 3.0 and
		// requests 1200 by 900; a value of 0 still yields 400 by 300.
		float density = new DeviceInfo(mContext).getDisplayParametersD();
		density = (float) (1.0 + density);
		urlWidth = (int)(400 * density);
		urlHeight = (int)(300 * density);

		// Set before the listeners and the first request so that page 1 is fetched first.
		pageNum = 1;
		itemSummaryList = new ArrayList<>();
		layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		promotionRecycler.setLayoutManager(layoutManager);

		initListener();
		swipeToLoadLayout.setRefreshHeaderView(refreshHeader);
		swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
		swipeToLoadLayout.setRefreshEnabled(true);
		swipeToLoadLayout.setLoadMoreEnabled(true);

		swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Restarting from page 1 makes the success handler clear itemSummaryList, so old
				// rows are replaced rather than duplicated.
				pageNum = 1;
				getPromotionList();
			}
		});
		swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// Increment first so the request asks for the next page; the callbacks undo this
				// on failure, on error, or when success is not 1.
				pageNum += 1;
				getPromotionList();
			}
		});

		// The mark-as-read result is ignored, and the list request starts without waiting for it.
		readNotice();
		getPromotionList();
	}

	private void readNotice() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("groupId",groupId+"");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// Every callback body is empty, so a failed mark-as-read leaves nothing on screen.
		OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.notices.markGroupAsRead", "2", "POST",
				jsonObject, new ModelCallBack<MarkNoticeGsonBean>() {
					@Override
					public void onSuccess(MarkNoticeGsonBean object) {

					}

					@Override
					public void onFailure() {

					}

					@Override
					public void onError(Call call, Exception e) {

					}
				});
	}

	// 促销列表
	private void getPromotionList() {
		// All three parameters are sent as strings.
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("groupId", groupId + "");
			jsonObject.put("pageNum", pageNum + "");
			jsonObject.put("pageSize", pageSize + "");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		OkHttpUtils.getInstance().postAsync("com.caogen.infinit.gateway.notices.page", "2", "GET", jsonObject, new ModelCallBack<PromotionGsonBean>() {
			@Override
			public void onSuccess(PromotionGsonBean promotionGsonBean) {
				// Both indicators stop before anything else, so the spinner ends even when success
				// is not 1 or the page is empty.
				swipeToLoadLayout.setLoadingMore(false);
				swipeToLoadLayout.setRefreshing(false);
				int success = promotionGsonBean.success;
				// A rejected page rolls pageNum back, but page 1 is never lowered to 0.
				if (success != 1 && pageNum > 1) {
					pageNum -= 1;
				}
				if (success == 1) {
					PromotionVO promotionVO = promotionGsonBean.data;
					promotionListVO = promotionVO.getData();
					// A page-1 response replaces the list, which is what lets refresh discard old
					// rows.
					if (pageNum == 1) {
						itemSummaryList.clear();
					}

					// First page with rows: the list is empty here, so the adapter is created at
					// most once and then attached.
					if(promotionListVO.size() > 0 && itemSummaryList.size() <= 0){
						swipeToLoadLayout.setRefreshEnabled(true);
						swipeToLoadLayout.setLoadMoreEnabled(true);
						itemSummaryList.addAll(promotionListVO);
						LogUtil.d("------促销信息----" + promotionListVO.toString().toString());
						if(appointAdapter == null){
							appointAdapter = new MyRecyclerAdapter();
						}else{
							appointAdapter.notifyDataSetChanged();
						}
						// The adapter is emptied and refilled with the whole accumulated list, not
						// just the new page, and needFooter false means no footer entry is added.
						appointAdapter.initData(false);
						appointAdapter.appendData(itemSummaryList);
						promotionRecycler.setAdapter(appointAdapter);
					}else if(promotionListVO.size() > 0 && itemSummaryList.size() > 0){
						//有更多数据
						swipeToLoadLayout.setRefreshEnabled(true);
						swipeToLoadLayout.setLoadMoreEnabled(true);
						// Later page with rows: for example, 10 rows held plus 5 new rows gives
						// 15, and the adapter is emptied and refilled with all 15.
						itemSummaryList.addAll(promotionListVO);
						LogUtil.d("总预约列表"+ itemSummaryList.toString().toString());
						appointAdapter.initData(false);
						appointAdapter.appendData(itemSummaryList);
						appointAdapter.notifyDataSetChanged();
					}else if(promotionListVO.size() <= 0 && itemSummaryList.size() > 0){
						// Empty page after earlier rows: load more is switched off, and pageNum
						// keeps the empty page's number until a refresh resets it to 1.
						swipeToLoadLayout.setRefreshEnabled(true);
						swipeToLoadLayout.setLoadMoreEnabled(false);
						Toast.makeText(mContext, "已无更多数据", Toast.LENGTH_SHORT).show();
					}else{
						// No rows at all: the adapter, if one exists, is emptied and only refresh
						// stays enabled.
						swipeToLoadLayout.setRefreshEnabled(true);
						swipeToLoadLayout.setLoadMoreEnabled(false);
						if (appointAdapter != null) {
							appointAdapter.initData(false);
						}
					}
				}
			}

			@Override
			public void onFailure() {
				// Roll back the page that failed so the next load more asks for it again; page 1
				// stays at 1.
				if (pageNum > 1) {
					pageNum -= 1;
				}
				swipeToLoadLayout.setLoadingMore(false);
				swipeToLoadLayout.setRefreshing(false);
			}

			@Override
			public void onError(Call call, Exception e) {
				swipeToLoadLayout.setLoadingMore(false);
				swipeToLoadLayout.setRefreshing(false);
				// Same rollback as onFailure, plus a toast, because this path carries an exception
				// from the call.
				if (pageNum > 1) {
					pageNum -= 1;
				}
				showToast("网络不给力", Toast.LENGTH_SHORT);
			}
		});
	}


	@Override
	protected void initHead() {

	}

	@Override
	protected void initContent() {

	}
	
	private void initListener() {
		// Only the back view gets the activity as its click listener, and onClick dispatches by
		// view id.
		userBack.setOnClickListener(this);
	}

	@Override
	protected void initLogic() {
		
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause, so both events carry the same page.
		TCAgent.onPageStart(getApplicationContext(), "进入促销优惠");
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		TCAgent.onPageEnd(getApplicationContext(), "进入促销优惠");
	}
	
	@Override
	public void onClick(View v) {
		// The back view is the only one routed here, so every other id falls through.
		switch (v.getId()) {
		case R.id.user_back:
			onBack(v);
			break;
		default:
			break;
		}
	}

	/**
	 * Wraps each row in a MyItemInfo tagged with a view type. hasFooter records whether the last
	 * entry is a footer, so appendData and appendEmptyView can drop it before adding; the activity
	 * always passes needFooter as false.
	 */
	private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		private final int TYPE_HEADER = 0x1000;
		private final int TYPE_NORMAL = 0x2000;
		private final int TYPE_FOOTER = 0x3000;
		private final int TYPE_EMPTY = 0x4000;

		private boolean needFooter = false;
		private boolean hasFooter = false;

		public class MyItemInfo{
			int type;
			PromotionListVO itemInVO;

			public MyItemInfo(int type, PromotionListVO itemInVO){
				this.type = type;
				this.itemInVO = itemInVO;
			}
		}
		private ArrayList<MyItemInfo> itemInfos = new ArrayList<>();

		public MyRecyclerAdapter() {
		}

		// 初始化数据
		public void initData(boolean needFooter){
			// Clears every entry and reports the removal before any append, so the RecyclerView's
			// count stays equal to itemInfos.size().
			this.needFooter = needFooter;
			hasFooter = false;

			int oldCount = itemInfos.size();
			itemInfos.clear();
			notifyItemRangeRemoved(0, oldCount);
		}

		// 追加数据列表
		public void appendData(List<PromotionListVO> itemInfoVOs){
			int oldCount = itemInfos.size(); // 使用hasFooter来判断新添加脚视图是否需要删除

			// A trailing footer is removed first so new rows land before it; with 11 entries
			// including a footer, rows are inserted from position 10.
			if(hasFooter){
				itemInfos.remove(oldCount - 1);
				notifyItemRemoved(oldCount - 1);
				oldCount--;
			}


			int size = itemInfoVOs.size();
			for(int i = 0; i < size; i++){
				itemInfos.add(new MyItemInfo(TYPE_NORMAL, itemInfoVOs.get(i)));
			}
			// Reported as one range starting at the old end; a size of 0 reports nothing.
			notifyItemRangeInserted(oldCount, size);

			if(needFooter){
				itemInfos.add(new MyItemInfo(TYPE_FOOTER, null));
				notifyItemInserted(itemInfos.size() - 1);
				hasFooter = true;
			}
		}

		// 移除脚视图
		public void removeFooter(){
			int oldCount = itemInfos.size();
			itemInfos.remove(oldCount - 1);
			notifyItemRemoved(oldCount - 1);
		}

		// 添加空视图
		public void appendEmptyView(){
			int oldCount = itemInfos.size();

			if(hasFooter){
				itemInfos.remove(oldCount - 1);
				notifyItemRemoved(oldCount - 1);
				oldCount--;
			}

			// The empty entry replaces any footer and always goes last.
			itemInfos.add(new MyItemInfo(TYPE_EMPTY, null));
			notifyItemRangeInserted(oldCount, 1);
		}

		//设置多种type可以用switch
		@Override
		public int getItemViewType(int position) {
			// The stored type selects the layout in onCreateViewHolder and the branch in
			// onBindViewHolder.
			MyItemInfo itemInfo = itemInfos.get(position);
			return itemInfo.type;//重点这个，这个是判断的关键
		}

		// 创建新View，被LayoutManager所调用
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
			RecyclerView.ViewHolder holder = null;
			LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

			// 根据不容的布局来创建不同的holder
			switch (viewType){
				// Only normal rows get an inflated layout here; their holder fills itself in
				// setContent.
				case TYPE_NORMAL:
					View view = inflater.inflate(R.layout.layout_promotion_item, viewGroup, false);
					holder = new NormalViewHolder(view);

					break;
				default:
					break;
			}

			return holder;
		}

		// 重用View，在这做UI刷新的动作，被LayoutManager所调用
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
			switch (viewHolder.getItemViewType()){
				case TYPE_NORMAL:
					NormalViewHolder normalViewHolder = (NormalViewHolder)viewHolder;
					normalViewHolder.setContent(itemInfos.get(position).itemInVO);
					break;
				default:
					break;
			}
		}

		// 获取数据的数量
		@Override
		public int getItemCount() {
			return itemInfos.size();
		}


		//-----------------------------------------------------------------------------------------------
		private class NormalViewHolder extends RecyclerView.ViewHolder {

			private PromotionListVO itemInfoVO;
			private TextView promotionTime;
			private ImageView promotionImage;
			private TextView promotionContent;
			private TextView promotionTitle;
			private LinearLayout toDetails;

			public NormalViewHolder(View itemView) {
				super(itemView);
				promotionTime = (TextView) itemView.findViewById(R.id.promotion_time);
				promotionTitle = (TextView) itemView.findViewById(R.id.promotion_title);
				promotionImage = (ImageView) itemView.findViewById(R.id.promotion_image);
				promotionContent = (TextView) itemView.findViewById(R.id.promotion_content);
				toDetails = (LinearLayout) itemView.findViewById(R.id.layout_details);

				itemView.setOnClickListener(new OnItemClickListener());
			}

			public void setContent(PromotionListVO itemInfoVO){

				// Every bind stores the first row's send time under PROMOTION_LAST_NOTICE_TIME,
				// whichever row is actually being bound.
				String lastSendTime = String.valueOf(itemInfos.get(0).itemInVO.getSendTime());
				if(lastSendTime != null) {
					SharedPreferencesUtil.saveData(mContext,
							"PROMOTION_LAST_NOTICE_TIME",
							itemInfos.get(0).itemInVO.getSendTime());
					LogUtil.d("------促销时间---" + itemInfos.get(0).itemInVO.getSendTime());
				}

				this.itemInfoVO = itemInfoVO;

				if(String.valueOf(itemInfoVO.getSendTime()) != null){

					String dateStringNew = DateUtils.getLongToDate(itemInfoVO.getSendTime());
					// When the first six characters of the two formatted dates match, only
					// characters 7 to 11 of the item's date are shown; otherwise the full
					// formatted date is shown.
					if(currentDateString.substring(0, 6).equals(dateStringNew.substring(0, 6))) {
						promotionTime.setText(DateUtils.getLongToDate(itemInfoVO.getSendTime()).substring(7, 12));
					}else {
						promotionTime.setText(DateUtils.getLongToDate(itemInfoVO.getSendTime()));
					}
				}

				if(itemInfoVO.getTitle() != null){
					promotionTitle.setText(itemInfoVO.getTitle());
				}

				if(itemInfoVO.getPicUrl() != null){
					// Appends the requested width, height and a quality of 80 to the picture URL,
					// for example @1200w_900h_80q for a device value of 2.0.
					String userHeadUrl = itemInfoVO.getPicUrl() + "@" + urlWidth + "w_" +urlHeight + "h_80q";
					Glide.with(mContext)
							.load(userHeadUrl)
							.centerCrop()
							.placeholder(R.mipmap.default_big)
							.error(R.mipmap.default_big)
							.dontAnimate()
							.into(promotionImage);
				}

				if(itemInfoVO.getContent() != null){
					promotionContent.setText(itemInfoVO.getContent());
				}

				// Clickability is set on every bind because holders are reused; without the else,
				// a recycled row could stay clickable for an item whose type is not 3.
				if(itemInfoVO.getOperationType() == 3){
					itemView.setClickable(true);
				}else {
					itemView.setClickable(false);
				}
			}

			private class OnItemClickListener implements View.OnClickListener {

				@Override
				public void onClick(View v) {
					// itemInfoVO is read at click time, so the click uses whichever item was last
					// bound to this holder.
					TCAgent.onEvent(mContext, "进入优惠详情", "进入优惠详情");
					Intent promotionDetailsIntent = new Intent(PromotionAty.this, ComWebActivity.class);
					promotionDetailsIntent.putExtra("INTENT_KEY_HTML_URL", itemInfoVO.getOperationTarget());
					promotionDetailsIntent.putExtra("INTENT_KEY_HTML_TITLE", itemInfoVO.getTitle());
					startActivity(promotionDetailsIntent);
				}
			}
		}


		private class EmptyItemHolder extends RecyclerView.ViewHolder{
			public EmptyItemHolder(View itemView) {
				super(itemView);
			}
		}

	}
}
