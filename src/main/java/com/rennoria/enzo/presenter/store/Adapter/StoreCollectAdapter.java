/*
 * Lists a user's collected stores (BranchDetailBean) and lets the user open or uncollect each one.
 * onBindViewHolder fills in the logo, name and rating. A tap on the row or on the logo opens
 * StoreDetailActivity, and a long press on either opens a confirmation dialog. Confirming posts a
 * cancel-collection request, and the response handler shows a toast with the outcome and, on
 * success, asks the hosting MyCollectStoreActivity to refresh. The stores list and context come
 * from the constructor and are read when rows are bound, tapped or confirmed.
 */
package com.rennoria.enzo.presenter.store.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.data.bean.BranchDetailBean;
import com.rennoria.enzo.data.bean.CancelGsonBean;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.presenter.store.MyCollectStoreActivity;
import com.rennoria.enzo.presenter.store.StoreDetailActivity;
import com.rennoria.enzo.view.ConfirmDialog;
import com.rennoria.enzo.view.image.ImageLoader;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class StoreCollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener, View.OnLongClickListener {
	private List<BranchDetailBean> stores;
	private Context context;
	/**
	 * These listeners are used by the adapter's own onClick and onLongClick, which pass on the
	 * tapped view and its tag; either listener may be null.
	 */
	private OnItemClickListener itemClickListener;
	private OnItemLongClickListener itemLongClickListener;

	public StoreCollectAdapter(Context context, List<BranchDetailBean> stores) {
		this.stores = stores;
		this.context = context;
	}

	/**
	 * 点击事件
	 *
	 * @param itemClickListener
	 */
	public void setOnItemClickListener(OnItemClickListener itemClickListener) {
		this.itemClickListener = itemClickListener;
	}

	/**
	 * 长按事件
	 *
	 * @param itemLongClickListener
	 */
	public void setOnItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
		this.itemLongClickListener = itemLongClickListener;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_my_collect, parent, false);
		ViewHolder holder = new ViewHolder(view);
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final ViewHolder viewHolder = (ViewHolder) holder;
		// A missing or empty logo URL uses the default store icon directly; otherwise the same
		// icon serves as the placeholder and error image while the logo loads.
		if (TextUtils.isEmpty(stores.get(position).getBranchLogoUrl())) {
			viewHolder.mIvStoreAvatar.setImageResource(R.mipmap.icon_default_store);
		} else {
			ImageLoader.load(viewHolder.mIvStoreAvatar, stores.get(position).getBranchLogoUrl(), R.mipmap.icon_default_store, R.mipmap.icon_default_store);
		}

		viewHolder.mTvStoreName.setText(stores.get(position).getBranchName());
		// The evaluation text is parsed as a float for the stars, so it must be empty or numeric;
		// empty gives zero stars and an empty rate label.
		viewHolder.mRbEvaluate.setRating(TextUtils.isEmpty(stores.get(position).getEvaluation()) ? 0f : Float.parseFloat(stores.get(position).getEvaluation()));
		viewHolder.mTvRate.setText(stores.get(position).getEvaluation());
		viewHolder.mLlStoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, StoreDetailActivity.class);
				intent.putExtra("branchId", stores.get(position).getBranchId());
				context.startActivity(intent);
			}
		});
		viewHolder.mLlStoreView.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showCancelDialog(position);
				// Returning true consumes the long press, so lifting the finger does not also open
				// the store.
				return true;
			}
		});
		// The logo gets the same tap and long-press handling as the row, so both targets behave
		// alike.
		viewHolder.mIvStoreAvatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, StoreDetailActivity.class);
				intent.putExtra("branchId", stores.get(position).getBranchId());
				context.startActivity(intent);
			}
		});
		viewHolder.mIvStoreAvatar.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				showCancelDialog(position);
				return true;
			}
		});
	}

	/**
	 * Back or an outside touch closes the dialog without sending anything; only the confirm button
	 * triggers cancelCollect for the store at the bound position.
	 */
	private void showCancelDialog(final int position) {
		ConfirmDialog dialog = new ConfirmDialog(context);
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(context.getString(R.string.cancel_collect));
		dialog.setCancelText(context.getString(R.string.comm_cancel));
		dialog.setConfirmText(context.getString(R.string.comm_yes));
		dialog.setMessage("是否取消收藏该店铺");
		dialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
			@Override
			public void onConfirm(ConfirmDialog dialog) {
				TCAgent.onEvent(context, "收藏车辆内取消收藏", "收藏车辆内取消收藏");
				// The store is looked up at confirm time, using the position captured when the row
				// was bound.
				cancelCollect(stores.get(position).getBranchId());
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	private void cancelCollect(long branchId) {
		JSONObject object = new JSONObject();
		try {
			// branchId is sent as text rather than as a number; if put throws, the error is only
			// logged and the request still goes out with the fields added so far.
			object.put("branchId", branchId + "");
			object.put("status", 20);//取消收藏的状态是 20
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpClient.post(ApiEndpoint.STORE_COLLECT.getUrl(), "2", ApiEndpoint.STORE_COLLECT.getMethod(), object, new HttpCallback() {

			@Override
			public void onSuccess(Object o) {
				// The payload is cast directly, so the HTTP layer must deliver a CancelGsonBean
				// for this endpoint.
				CancelGsonBean cancelGsonBean = (CancelGsonBean) o;
				handleCancelResponse(cancelGsonBean);
			}

			// A failure callback shows nothing; only onError shows the network message.
			@Override
			public void onFailure() {
			}

			// success 1 with data true refreshes the host screen and reports success; success 1
			// with data false reports failure; any other success value reports failure only for
			// error codes 50000 and 50501 and shows nothing for other codes.
			public void handleCancelResponse(CancelGsonBean cancelGsonBean) {
				int success = cancelGsonBean.getSuccess();
				int errorCode = cancelGsonBean.getErrorCode();
				boolean data = cancelGsonBean.isData();
				if (success == 1) {//取消收藏成功 success 是 1
					// The context is cast to MyCollectStoreActivity here, so this adapter must be
					// hosted by that activity; updating the list is left to its refresh method.
					if (data) {
						((MyCollectStoreActivity) context).refresh();
						ToastUtil.show("取消收藏成功");
					} else {
						ToastUtil.show("取消收藏失败");
					}
				} else {
					if (errorCode == 50000) {
						ToastUtil.show("取消收藏失败");
					} else if (errorCode == 50501) {
						ToastUtil.show("取消收藏失败");
					}
				}
			}

			@Override
			public void onError(Call call, Exception e) {
				ToastUtil.show("网络不给力");
			}
		});
	}

	@Override
	public int getItemCount() {
		return stores.size();
	}

	@Override
	public void onClick(View v) {
		if (itemClickListener != null) {
			// The cast requires the view's tag to hold a BranchDetailBean.
			itemClickListener.onItemClick(v, (BranchDetailBean) v.getTag());
		}
	}

	@Override
	public boolean onLongClick(View v) {
		if (itemLongClickListener != null) {
			itemLongClickListener.onItemLongClick(v, (BranchDetailBean) v.getTag());
		}
		// Returning false leaves the long press unconsumed, so normal click handling can still
		// follow it.
		return false;
	}

	class ViewHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.iv_store_avatar)
		ImageView mIvStoreAvatar;
		@BindView(R.id.tv_store_name)
		TextView mTvStoreName;
		@BindView(R.id.rb_evaluate)
		RatingBar mRbEvaluate;
		@BindView(R.id.tv_rate)
		TextView mTvRate;
		@BindView(R.id.ll_store_view)
		LinearLayout mLlStoreView;

		public ViewHolder(View v) {
			super(v);
			ButterKnife.bind(this, v);
		}
	}

	public interface OnItemClickListener {
		void onItemClick(View view, BranchDetailBean branchDetailBean);
	}

	public interface OnItemLongClickListener {
		void onItemLongClick(View view, BranchDetailBean branchDetailBean);
	}
}
