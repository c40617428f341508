/*
 * Lists the user's subscriptions; tapping one opens it in SubscribeMoreDetailActivity, and a long
 * press deletes it after confirmation. The list is fetched on every onResume, on the refresh
 * button, after a successful delete and when an EventBus message with code 2010 arrives. A
 * successful fetch with data replaces the contents of subscribeList, the list handed to
 * SubscribeListAdapter, and then notifies the adapter. updateViewVisibility switches between the
 * list, the empty view and the no-network view. EventBus registration happens in initData and is
 * undone in onDestroy.
 */
package com.rennoria.enzo.presenter.subscribe;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;
import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.CommonGsonBean;
import com.rennoria.enzo.data.bean.SubscribeBean;
import com.rennoria.enzo.data.bean.SubscribeListGsonBean;
import com.rennoria.enzo.event.EventMessage;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.presenter.main.HomeAty;
import com.rennoria.enzo.presenter.my.UserLoginAty;
import com.rennoria.enzo.presenter.subscribe.adapter.SubscribeListAdapter;
import com.rennoria.enzo.view.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MySubscribeActivity extends BaseActivity {

    @BindView(R.id.swipe_target)
    RecyclerView mSwipeTarget;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.no_network_view)
    LinearLayout mNoNetworkView;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    /**
     * Handed to subscribeAdapter in initViews; it is only changed in place with clear and addAll
     * and is never reassigned.
     */
    private List<SubscribeBean> subscribeList = new ArrayList<>();
    private SubscribeListAdapter subscribeAdapter;

    @OnClick({R.id.user_back, R.id.layout_goto_buy, R.id.btn_refresh})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.user_back:
                finish();
                break;
            case R.id.layout_goto_buy:
                intent = new Intent(mContext, HomeAty.class);
                intent.putExtra("GOTO_SEARCH", 5);
                startActivity(intent);
                break;
            case R.id.btn_refresh:
                loadSubscribeList();
                break;
        }
    }

    public MySubscribeActivity() {
        super(R.layout.activity_my_subscribe);
    }


    @Override
    protected void initData() {
        super.initData();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The adapter must exist before setupListeners and any loadSubscribeList call, since both
        // use subscribeAdapter directly.
        subscribeAdapter = new SubscribeListAdapter(this, subscribeList);
        mSwipeTarget.setLayoutManager(new LinearLayoutManager(this));
        mSwipeTarget.setAdapter(subscribeAdapter);

        setupListeners();
    }

    private void setupListeners() {
        // The tapped SubscribeBean is sent as the serializable extra "subscribe", which
        // SubscribeMoreDetailActivity reads back with getSerializableExtra.
        subscribeAdapter.setOnItemClickListener(new SubscribeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SubscribeBean subscribe, int position) {
                // 跳转订阅详情
                startActivity(new Intent(MySubscribeActivity.this, SubscribeMoreDetailActivity.class).putExtra("subscribe", subscribe));
            }
        });
        subscribeAdapter.setOnItemLongClickListener(new SubscribeListAdapter.OnItemLongClickListener() {
            @Override
            public void onItemLongClick(final SubscribeBean subscribe, int position) {
                // 删除当前订阅
                ConfirmDialog confirmDeleteDialog = new ConfirmDialog(mContext);
                // The dialog can be closed with back or an outside touch; only the confirm button
                // leads to a delete.
                confirmDeleteDialog.setCancelable(true);
                confirmDeleteDialog.setCanceledOnTouchOutside(true);
                confirmDeleteDialog.setTitle(getResources().getString(R.string.comm_prompt));
                confirmDeleteDialog.setConfirmText(getResources().getString(R.string.loginout_yes));
                confirmDeleteDialog.setCancelText(getResources().getString(R.string.loginout_no));
                confirmDeleteDialog.setMessage(getResources().getString(R.string.delete_subscribe));
                confirmDeleteDialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog dialog) {
                        // The dialog closes before the request starts; the list refreshes only
                        // later, from the delete callback.
                        dialog.dismiss();
                        // delete subscribe
                        deleteSubscribe(subscribe.getItemSubscribeId());
                    }
                });
                confirmDeleteDialog.show();
            }
        });
    }

    public void loadSubscribeList() {
        // Shows the list area first, so an earlier empty or no-network view disappears while the
        // request runs; the callback then decides the final state.
        updateViewVisibility(true, false, false);
        JSONObject params = new JSONObject();
        HttpClient.post(ApiEndpoint.SUBSCRIBE_LIST.getUrl(), "2", ApiEndpoint.SUBSCRIBE_LIST.getTag(), params, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleSubscribeList((SubscribeListGsonBean) o);
            }

            public void handleSubscribeList(SubscribeListGsonBean gsonBean) {
                // success equal to 1 with a non-empty data list replaces subscribeList and
                // notifies the adapter, leaving the list visible; a null or empty list shows the
                // empty view and leaves subscribeList as it was.
                if (gsonBean.success == 1) {
                    List<SubscribeBean> data = gsonBean.data;
                    if (data != null && data.size() > 0) {
                        subscribeList.clear();
                        subscribeList.addAll(data);
                        subscribeAdapter.notifyDataSetChanged();
                    } else {
                        updateViewVisibility(false, true, false);
                    }
                } else {
                    // Error code 1005 opens UserLoginAty with WEB_FROM set to FROM_MY_SUBSCRIBE
                    // and a fade-in transition; the view state set at the start of the load is
                    // left as it is.
                    if (gsonBean.getErrorCode() == 1005) {
                        Intent intent = new Intent(MySubscribeActivity.this, UserLoginAty.class);
                        intent.putExtra("WEB_FROM", "FROM_MY_SUBSCRIBE");
                        startActivity(intent);
                        overridePendingTransition(R.anim.alpha_fade_in_new, R.anim.no_move);
                    } else {
                        // Any other error shows the server's message and falls back to the empty
                        // view.
                        ToastUtil.show(gsonBean.getErrorMessage());
                        updateViewVisibility(false, true, false);
                    }
                }
            }

            @Override
            public void onFailure() {
                // Both transport failure paths show the no-network view, whose refresh button
                // calls loadSubscribeList again.
                updateViewVisibility(false, false, true);
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                updateViewVisibility(false, false, true);
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    public void deleteSubscribe(long itemSubscribeId) {
        JSONObject params = new JSONObject();
        // A JSONException is only printed, and the request is still sent with whatever params
        // holds.
        try {
            params.put("itemSubscribeId", itemSubscribeId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpClient.post(ApiEndpoint.DELETE_SUBSCRIBE.getUrl(), "2", ApiEndpoint.DELETE_SUBSCRIBE.getTag(), params, new HttpCallback() {
            @Override
            public void onSuccess(Object o) {
                handleDeleteResult((CommonGsonBean) o);
            }

            public void handleDeleteResult(CommonGsonBean gsonBean) {
                if (gsonBean.success == 1) {
                    String isDeleted = gsonBean.data;
                    // The data string must equal "true" exactly; a success response with any other
                    // data shows nothing and does not reload.
                    if (TextUtils.equals(isDeleted, "true")) {
                        ToastUtil.show("删除成功");
                        // Reloading fetches the whole list from the server again rather than
                        // removing the row locally.
                        loadSubscribeList();
                    }
                } else {
                    ToastUtil.show(gsonBean.getErrorMessage());
                }
            }

            @Override
            public void onFailure() {
                // Network failures on delete only show a toast; the list and its visibility stay
                // as they are.
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }

            @Override
            public void onError(Call call, Exception e) {
                showToast("网络不给力", Toast.LENGTH_SHORT);
            }
        });
    }

    /**
     * The tip text shares the list's flag; every call in this class passes exactly one true flag,
     * so one of the three areas is visible at a time.
     */
    private void updateViewVisibility(boolean showList, boolean showEmpty, boolean showNoNetwork) {
        mTvTip.setVisibility(showList ? View.VISIBLE : View.GONE);
        mSwipeTarget.setVisibility(showList ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(showEmpty ? View.VISIBLE : View.GONE);
        mNoNetworkView.setVisibility(showNoNetwork ? View.VISIBLE : View.GONE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(EventMessage message) {
        // Code 2010 reloads and 2011 closes the screen; other codes are ignored. ThreadMode.MAIN
        // delivers on the main thread, so the view updates made in loadSubscribeList happen there.
        if (message.getCode() == 2010) {
            loadSubscribeList();
        } else if (message.getCode() == 2011) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume also refreshes the list after returning from the detail or
        // login screen.
        loadSubscribeList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the destroyed activity no longer receives
        // messages.
        EventBus.getDefault().unregister(this);
    }
}
