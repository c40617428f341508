/*
 * Shows the browsing history held by CommCache as a paged, load-more RecyclerView list. getBrowHis
 * reads the cached map, puts its keys in reversed iteration order into keyList, and runs
 * LoadDataTask for the current page. Each task slices keyList through getCacheByPostion, adds
 * those entries to displayList, and on the main thread rebuilds the adapter from the whole of
 * displayList. Swiping up for more increments page and starts another task, while clearing the
 * history empties the cache and reloads it through getBrowHis. Tapping a row opens CarDetailsAty
 * with that entry's item id.
 */
package com.rennoria.enzo.presenter.my;

import android.content.Intent;
import android.os.AsyncTask;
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
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.data.entity.ItemPictureVO;
import com.rennoria.enzo.presenter.details.CarDetailsAty;
import com.rennoria.enzo.utils.CommCache;
import com.rennoria.enzo.utils.DateUtils;
import com.rennoria.enzo.utils.DeviceInfo;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.WindowsConroller;
import com.rennoria.enzo.view.ClassicLoadMoreFooterView;
import com.rennoria.enzo.view.CustomDialog;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 浏览记录界面
 * 
 */
public class BrowHisAty extends BaseActivity implements View.OnClickListener {


	@BindView(R.id.swipe_target)
	RecyclerView hisRecycler;

	@BindView(R.id.user_back)
	TextView userBack;

	@BindView(R.id.swipeToLoadLayout)
	SwipeToLoadLayout swipeToLoadLayout;

	@BindView(R.id.swipe_load_more_footer)
	ClassicLoadMoreFooterView loadmoreFooter;

	private LinearLayoutManager layoutManager;

	@BindView(R.id.empty_view)
	LinearLayout emptyView;

	@BindView(R.id.clean_his)
	TextView cleanHis;

	/**
	 * Cached history entries keyed by string; keyList gives them a fixed order so pages can be cut
	 * by index.
	 */
	private HashMap<String,ItemInfoVO> hisMap;
	private int urlWidth;
	private int urlHeight;
	private ArrayList<String> keyList;



	private MyRecyclerAdapter myRecyclerAdapter;
	private ArrayList<ItemInfoVO> displayList;
	/**
	 * Zero-based index of the last page requested; the load-more listener raises it before each
	 * new task.
	 */
	private int page = 0;

	private int PAGE_SIZE = 10;
	private boolean isShow;

	private int itemId;

	public BrowHisAty() {
		super(R.layout.activity_brow_his);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WindowsConroller.setTranslucentWindows(this);
		float density=new DeviceInfo(mContext).getDisplayParametersD();
		// Thumbnail size sent with image URLs grows with screen density: at density 2.0 the width
		// is 200*3=600 and the height is 150*3=450.
		urlWidth= (int) ((40*5)*(1+density));
		urlHeight= (int) ((30*5)*(1+density));
		initView();
		show();
		getBrowHis();
	}

	private void getBrowHis() {
		hisMap = CommCache.getBrowSingHis(mContext);
		// A null or empty cache skips loading and shows the empty view, and the clear button is
		// hidden since there is nothing to remove.
		if(hisMap!=null&&hisMap.size()>0){
			keyList = new ArrayList<String>();
			Set<String> strings = hisMap.keySet();
			Iterator<String> iterator = strings.iterator();
			while (iterator.hasNext()){
				keyList.add(iterator.next());
			}
			// Reversing only flips the order the key set iterates in; paging then follows this
			// reversed list.
			Collections.reverse(keyList);
			LogUtil.d("------浏览记录----" + keyList.toString().toString());

			new LoadDataTask().execute(page);
		}else{
			dismiss();
			setEmptyView(true);
			cleanHis.setVisibility(View.INVISIBLE);
			LogUtil.d("------浏览记录----" + hisMap);
		}



	}

	@Override
	protected void onResume() {
		TCAgent.onPageStart(mContext,"进入浏览记录");
		super.onResume();
	}

	private void initView() {
		layoutManager = new LinearLayoutManager(mContext);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		hisRecycler.setLayoutManager(layoutManager);
		initListener();
		swipeToLoadLayout.setLoadMoreFooterView(loadmoreFooter);
		swipeToLoadLayout.setRefreshEnabled(false);
		swipeToLoadLayout.setLoadMoreEnabled(true);
		swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
			@Override
			public void onLoadMore() {
				// The page counter is advanced before the task runs, so the task and onPostExecute
				// both see the new page number.
				page = page + 1;
				new LoadDataTask().execute(page);
			}
		});


		displayList = new ArrayList<ItemInfoVO>();
		myRecyclerAdapter = new MyRecyclerAdapter();
		// Footers are turned off, so the adapter holds only TYPE_NORMAL rows, starting from the
		// still-empty displayList.
		myRecyclerAdapter.initData(false);
		myRecyclerAdapter.appendData(displayList);
		hisRecycler.setAdapter(myRecyclerAdapter);

	}

	private void initListener() {
		userBack.setOnClickListener(this);
		cleanHis.setOnClickListener(this);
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
			case R.id.clean_his://清除浏览数据
				CustomDialog cleanDialog = new CustomDialog(mContext);
				cleanDialog.setCancelable(true);
				cleanDialog.setCanceledOnTouchOutside(true);
				cleanDialog.setTitleText(getResources().getString(R.string.comm_prompt));
				cleanDialog.setRightText(getResources().getString(R.string.loginout_yes));
				cleanDialog.setLeftText(getResources().getString(R.string.loginout_no));
				cleanDialog.setContentText(getResources().getString(R.string.cleanhis_tips));
				cleanDialog.setRightClickListener(new CustomDialog.OnCustomDialogClickListener() {
					@Override
					public void onClick(CustomDialog customDialog) {
						customDialog.dismiss();
						TCAgent.onEvent(BrowHisAty.this,"成功清空浏览记录","成功清空浏览记录");
						// After the cache is emptied, getBrowHis reloads it and decides again
						// between the list and the empty view.
						CommCache.removeAllBrowSingHis(mContext);
						getBrowHis();
					}
				});
				cleanDialog.show();
				break;
			default:
				break;
		}
	}

	/**
	 * Returns up to PAGE_SIZE history entries for the page. With 23 keys, page 2 gives idx0=20 and
	 * idx1=30; since 30>23, idx1 becomes 20+23%10=23, so three entries are returned. Page 3 gives
	 * idx0=30>=23, so an empty list comes back.
	 */
	private List<ItemInfoVO> getCacheByPostion(int position) {
		List<ItemInfoVO> resultList = new ArrayList<ItemInfoVO>();
		int idx0 = position * PAGE_SIZE;
		int idx1 = idx0 + PAGE_SIZE;
		int hisSize=keyList.size();
		if (idx1 > hisSize) {
			if (idx0 >= hisSize) {
				return resultList;
			}
			// This branch is reached only on the last, partly filled page, where hisSize%PAGE_SIZE
			// is exactly the number of entries left.
			idx1 = idx0 + hisSize % PAGE_SIZE;
		}
		for (int i = idx0; i < idx1; i++) {
			resultList.add(hisMap.get(keyList.get(i)));
		}
		return resultList;
	}

	private void setEmptyView(boolean isOn) {
		// The views may not be bound yet, in which case nothing is changed.
		if (emptyView == null || swipeToLoadLayout == null) {
			return;
		}

		if (isOn) {
			emptyView.setVisibility(View.VISIBLE);
			swipeToLoadLayout.setVisibility(View.INVISIBLE);
		} else {
			emptyView.setVisibility(View.INVISIBLE);
			swipeToLoadLayout.setVisibility(View.VISIBLE);
		}
	}

	class LoadDataTask extends AsyncTask<Integer, String, Integer> {
	
		@Override
		protected Integer doInBackground(Integer... params) {
			// A request for page 0 empties displayList first, so a reload does not pile up copies
			// of the same entries.
			int idx = params[0];
			if (idx == 0) {
				displayList.clear();
			}
			try {
				// The page is read only after a one-second pause.
				Thread.sleep(1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			List<ItemInfoVO> result = getCacheByPostion(idx);
			if (result != null) {
				int size = result.size();
				if (size > 0) {
					displayList.addAll(result);
					dismiss();
					return size;
				}
			}

			// dismiss() runs whether or not the page had entries, so the same call is made on both
			// return paths.
			dismiss();
			// Returning 0 tells onPostExecute that this page was empty.
			return 0;
		}

	
		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			swipeToLoadLayout.setLoadingMore(false);
			// With 23 entries the pages return 10, 10, 3 and then 0; only the empty result on a
			// later page shows the all-loaded toast and disables load-more. A short first page
			// keeps load-more enabled.
			if (result < PAGE_SIZE) {
				if (page > 0) {
					if (result <= 0) {
						Toast.makeText(mContext, "已经全部加载完毕", Toast.LENGTH_LONG)
								.show();
						swipeToLoadLayout.setRefreshEnabled(false);
						swipeToLoadLayout.setLoadMoreEnabled(false);
					}
				} else {
					swipeToLoadLayout.setRefreshEnabled(false);
					swipeToLoadLayout.setLoadMoreEnabled(true);
				}
			} else {
				swipeToLoadLayout.setRefreshEnabled(false);
				swipeToLoadLayout.setLoadMoreEnabled(true);
			}

			// The adapter is cleared and refilled from the full displayList each time, rather than
			// getting only the new page.
			myRecyclerAdapter.initData(false);
			myRecyclerAdapter.appendData(displayList);
			myRecyclerAdapter.notifyDataSetChanged();
		}
	}

	private class MyRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		
		/**
		 * View type codes are multiples of 0x1000: normal 0x2000, footer 0x3000 and empty 0x4000.
		 */
		private final int TYPE_HEADER = 0x1000;
		private final int TYPE_NORMAL = TYPE_HEADER * 2;
		private final int TYPE_FOOTER = TYPE_HEADER * 3;
		private final int TYPE_EMPTY = TYPE_HEADER * 4;

		private boolean needFooter = false;
		private boolean hasFooter = false;

		/**
		 * Adapter rows, each tagged with its view type; a footer, when present, is always the last
		 * row.
		 */
		private ArrayList<MyItemInfo> itemInfos = new ArrayList<MyItemInfo>();

		public class MyItemInfo {
			int type;
			ItemInfoVO itemInVO;

			public MyItemInfo(int type, ItemInfoVO itemInVO) {
				this.type = type;
				this.itemInVO = itemInVO;
			}
		}

	
		/**
		 * Clears every row and records whether later appends should add a footer.
		 */
		public void initData(boolean needFooter) {
			this.needFooter = needFooter;
			hasFooter = false;
			int oldCount = itemInfos.size();
			itemInfos.clear();
			notifyItemRangeRemoved(0, oldCount);
		}


		/**
		 * Any trailing footer is removed before the new rows are added and then added again after
		 * them, so it stays last.
		 */
		public void appendData(List<ItemInfoVO> itemInfoVOs) {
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
		 * Takes off the last row without checking its type or updating hasFooter.
		 */
		public void removeFooter() {
			int oldCount = itemInfos.size();
			itemInfos.remove(oldCount - 1);
			notifyItemRemoved(oldCount - 1);
		}


		/**
		 * Adds one TYPE_EMPTY row in place of any footer.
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
			return itemInfos.get(position).type;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			RecyclerView.ViewHolder holder = null;
			View tempView = null;
			LayoutInflater inflater = LayoutInflater.from(parent.getContext());
			// Only TYPE_NORMAL gets an inflated layout and holder here.
			switch (viewType) {
				case TYPE_NORMAL: {
					tempView = inflater.inflate(R.layout.layout_browhis_item, parent, false);
					holder = new NormalViewHolder(tempView);
					break;
				}
				
				default:
					break;
			}
			return holder;
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
			switch (viewHolder.getItemViewType()) {
				case TYPE_NORMAL: {
					NormalViewHolder normalViewHolder = (NormalViewHolder) viewHolder;
					normalViewHolder.setContent(itemInfos.get(i).itemInVO);
					break;
				}
				
				default:
					break;
			}

		}

		@Override
		public int getItemCount() {
			return itemInfos.size();
		}

		private class NormalViewHolder extends RecyclerView.ViewHolder {
			private ImageView imageView;
			private TextView titleView;

			private TextView dateView;

			private TextView priceView;

			private TextView courseView;
			private ItemInfoVO itemInfoVO;

			public NormalViewHolder(View itemView) {
				super(itemView);
				imageView = (ImageView) itemView.findViewById(R.id.img_buycar_show_item);
				titleView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_title);
				dateView= (TextView) itemView.findViewById(R.id.text_buycar_show_item_date);
				priceView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_price);
				courseView = (TextView) itemView.findViewById(R.id.text_buycar_show_item_course);
				// The listener is attached once per holder and reads itemInfoVO when clicked, so
				// after recycling it opens the item most recently bound.
				itemView.setOnClickListener(new OnItemClickListener());

			}


			public void setContent(ItemInfoVO itemInfoVO) {
				this.itemInfoVO = itemInfoVO;
				// The title is set only when brand, series, year and model are all present; otherwise it is cleared.
				if(this.itemInfoVO.getBrand()!=null&&this.itemInfoVO.getSeries()!=null&&this.itemInfoVO.getYear()!=null&&this.itemInfoVO.getModel()!=null){
					titleView.setText(this.itemInfoVO.getBrand().getBrandCategoryName()+" "+this.itemInfoVO.getSeries().getBrandCategoryName()+" "+this.itemInfoVO.getYear().getBrandCategoryName()+" "+this.itemInfoVO.getModel().getBrandCategoryName());
				} else {
					titleView.setText("");
				}
				double prices=0.00;
				if(this.itemInfoVO.getPrice()!=null){
					// Price is shown in units of ten thousand: 125000 becomes 12.50 with the 万
					// suffix, and a missing price shows 0.00.
					prices=(this.itemInfoVO.getPrice()/10000.0);
					LogUtil.d("价格"+prices);
				}
				priceView.setText(String.format("%.2f",prices) + "万");
				double courses=0.00;
				if(this.itemInfoVO.getCurrentMileage()!=null){
					courses=(this.itemInfoVO.getCurrentMileage()/10000.0);
				}
				// A missing or zero mileage is shown as 0.01 instead of 0.00.
				if(courses==0.00){
					courses=0.01;
				}
				courseView.setText(String.format("%.2f",courses) + "万公里");


				String date="";

				if(this.itemInfoVO.getFirstRegisterDate()!=null){

					// Only the first eight characters of the formatted registration date are kept;
					// with no date, the text for unknown is used.
					date=DateUtils.date2StringBy(this.itemInfoVO.getFirstRegisterDate()).substring(0,8);
				}else{
					date="未知";
				}
				dateView.setText(date+"上牌");



				// getPictures() must not be null. If it is empty, imageView shows image_empty.
				if (this.itemInfoVO.getPictures().size() > 0) {
					if (((ItemPictureVO) this.itemInfoVO.getPictures().get(0)).getPictureUrl() != null) {

						// The first picture's URL gets a size suffix built from urlWidth and
						// urlHeight, for example "@600w_450h_60q" at density 2.0, and image_empty
						// is used while it loads or if it fails.
						Glide.with(mContext)
								.load(((ItemPictureVO) this.itemInfoVO.getPictures()
										.get(0)).getPictureUrl()+"@"+urlWidth+"w_"+urlHeight+"h_60q")
								.centerCrop().placeholder(R.mipmap.image_empty)
								.error(R.mipmap.image_empty).into(imageView);
					} else {
						imageView.setImageResource(R.mipmap.image_empty);
					}
				} else {
					imageView.setImageResource(R.mipmap.image_empty);
				}


			}


			private class OnItemClickListener implements View.OnClickListener {
				@Override
				public void onClick(View v) {
					TCAgent.onEvent(mContext,"从浏览记录列表进入车辆详情"," 从浏览记录列表进入车辆详情");
					Intent intent = new Intent();

					intent.setClass(BrowHisAty.this, CarDetailsAty.class);
					// The detail screen receives the item id under the extra key "ITEM_ID".
					intent.putExtra("ITEM_ID", NormalViewHolder.this.itemInfoVO.getItemId());
					startActivity(intent);
				}
			}
		}

	


		private class EmptyItemHolder extends RecyclerView.ViewHolder {

			public EmptyItemHolder(View itemView) {
				super(itemView);
				
			}
		}


	
	}
}
