/*
 * Shows the cars saved for comparison and lets the user pick exactly two to compare. The saved ids
 * live in the PREF_CONTRAST_DATA preference as "id/" entries. loadContrastList sends that string
 * to the CONTRAST_LIST endpoint, and the returned items replace the contents of contrastItems, a
 * list shared with ContrastListAdapter. A row click toggles that item's selection, and
 * updateContrastButton then counts the selections and sets the button text and grey flags. With
 * two cars selected it also rebuilds selectedIds, which the contrast button passes to
 * ContrastDetailActivity. A confirmed long click removes an item from both the list and the
 * preference.
 */
package com.rennoria.enzo.presenter.contrast;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennoria.enzo.R;
import com.rennoria.enzo.api.ApiEndpoint;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.data.bean.CarListNoPageGsonBean;
import com.rennoria.enzo.data.entity.ItemInfoVO;
import com.rennoria.enzo.presenter.contrast.adapter.ContrastListAdapter;
import com.rennoria.enzo.util.ToastUtil;
import com.rennoria.enzo.view.ConfirmDialog;
import com.rennoria.enzo.utils.NetUtils;
import com.network.http.HttpClient;
import com.network.http.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 对比列表
 */

public class ContrastListActivity extends BaseActivity {
    /**
     * 最多对比2个
     */
    private static final int MAX_CONTRAST_SELECTED = 2;
    /**
     * 不选任何车源提示
     */
    private static final String LABEL_CONTRAST_PROMPT = "请选择2辆车进行对比";
    /**
     * 只选一辆车源提示
     */
    private static final String LABEL_CONTRAST_PROMPT_ONE = "请选择1辆车进行对比";
    /**
     * ContrastListActivity_ViewBinding assigns these four views from the layout, and setViewState
     * shows or hides them.
     */
    @BindView(R.id.btn_contrast)
    TextView mBtnContrast;
    @BindView(R.id.recycler_contrast)
    RecyclerView mRecyclerContrast;
    @BindView(R.id.empty_view)
    LinearLayout mEmptyView;
    @BindView(R.id.no_network_view)
    LinearLayout mNoNetworkView;
    /**
     * 对比车源列表
     */
    private List<ItemInfoVO> contrastItems = new ArrayList<>();
    /**
     * Created in initViews over this same contrastItems instance, so the list is changed in place
     * and followed by notifyDataSetChanged rather than being reassigned.
     */
    private ContrastListAdapter adapter;

    /**
     * Ids of the two selected cars joined as "id/" entries, e.g. "7/9/". It is rebuilt only when
     * exactly two cars are selected, which is also the only state in which the contrast button is
     * clickable.
     */
    private StringBuilder selectedIds = new StringBuilder();

    public ContrastListActivity() {
        super(R.layout.activity_contrast_list);
    }

    @Override
    protected void initViews() {
        super.initViews();
        adapter = new ContrastListAdapter(this, contrastItems);
        mRecyclerContrast.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerContrast.setAdapter(adapter);
        // The listeners are set on the adapter, so they can only be attached after it is created.
        setupListeners();
        if (NetUtils.getNetworkState(this) == NetUtils.NETWORK_NONE) {
            setViewState(false, false, true);
        } else {
            loadContrastList();
        }
    }

    /**
     * 设置监听
     */
    private void setupListeners() {
        adapter.setOnItemClickListener(new ContrastListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(ContrastListAdapter.ContrastListViewHolder holder, ItemInfoVO item, int position) {
                // Toggles the flag in the shared list at the position captured when the row was
                // bound. It then recomputes the button and grey flags before redrawing, so the
                // radio icons and overlays match the new count.
                contrastItems.get(position).setContrastSelected(!contrastItems.get(position).isContrastSelected());
                updateContrastButton(contrastItems);
                adapter.notifyDataSetChanged();
            }
        });
        adapter.setOnItemLongClickListener(new ContrastListAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(ContrastListAdapter.ContrastListViewHolder holder, final ItemInfoVO item, final int position) {
                // Deletion happens only in the confirm callback; cancelling or touching outside
                // just closes the dialog.
                ConfirmDialog confirmDialog = new ConfirmDialog(mContext);
                confirmDialog.setCancelable(true);
                confirmDialog.setCanceledOnTouchOutside(true);
                confirmDialog.setTitle(getResources().getString(R.string.comm_prompt));
                confirmDialog.setConfirmText(getResources().getString(R.string.loginout_yes));
                confirmDialog.setCancelText(getResources().getString(R.string.loginout_no));
                confirmDialog.setMessage(getResources().getString(R.string.delete_one_contrast));
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog confirmDialog) {
                        confirmDialog.dismiss();
                        // After removal the button is recomputed from the remaining items, and the
                        // empty view replaces the list once nothing is left.
                        removeContrastItem(item.getItemId(), position);
                        updateContrastButton(contrastItems);
                        if (contrastItems.size() > 0) {
                            setViewState(true, false, false);
                        } else {
                            setViewState(false, true, false);
                        }
                    }
                });
                confirmDialog.show();
            }
        });
    }

    /**
     * 从pref和list中删除一个对比车源
     * @param id
     */
    private void removeContrastItem(long id, int position) {
        // Removes the row by its bound position and then the preference entry by id, so the list
        // and the saved id string stay in step.
        contrastItems.remove(contrastItems.get(position));
        adapter.notifyDataSetChanged();
        // 删除"id/"这个样的item
        String pref = mPreferences.getString("PREF_CONTRAST_DATA", "");
        // The pref is a string of "id/" entries. For example, removing 34 from "134/34/" leaves
        // "134/".
        pref = ("/" + pref).replace("/" + id + "/", "/").substring(1);
        mPreferences.putString("PREF_CONTRAST_DATA", pref);
    }

    /**
     * 所有被选中的车源数量
     */
    private int countSelected(List<ItemInfoVO> items) {
        int count = 0;
        for (ItemInfoVO item : items) {
            count = item.isContrastSelected() ? count + 1 : count;
        }
        return count;
    }

    /**
     * 根据已选车源数量(列表)刷新对比按钮状态
     */
    private void updateContrastButton(List<ItemInfoVO> items) {
        // Only counts 0, 1 and 2 change anything; a larger count falls to default and leaves the
        // button and grey flags as they were.
        switch (countSelected(items)) {
            case 0:
                // 没有被选中的车源
                mBtnContrast.setText(LABEL_CONTRAST_PROMPT);
                setContrastButtonEnabled(false);
                updateSelectionState(false, items);
                break;

            case 1:
                // 用户选择了一辆车
                mBtnContrast.setText(LABEL_CONTRAST_PROMPT_ONE);
                setContrastButtonEnabled(false);
                updateSelectionState(false, items);
                break;

            case MAX_CONTRAST_SELECTED:
                // 用户选择了两辆车源,其他车源变成灰色
                mBtnContrast.setText("开始对比");
                setContrastButtonEnabled(true);
                updateSelectionState(true, items);
                break;

            default:
                break;
        }
    }

    /**
     * 更新车源选中状态
     * @param shouldGrey 是否为灰色
     * @param items 车源列表
     */
    private void updateSelectionState(boolean shouldGrey, List<ItemInfoVO> items) {
        // With two cars selected, every unselected item is flagged grey and selectedIds is rebuilt
        // in list order; e.g. selected ids 7 and 9 give "7/9/". The adapter then makes grey rows
        // unclickable, so a third car cannot be picked.
        if (shouldGrey) {
            selectedIds.delete(0, selectedIds.length());
            for (ItemInfoVO item : items) {
                // 默认为灰色
                item.setGrey(true);
                if (item.isContrastSelected()) {
                    // 选中车源不变灰
                    item.setGrey(false);
                    selectedIds.append(item.getItemId()).append("/");
                }
            }
        } else {
            // Below two selections nothing is grey, so any row can be picked again.
            for (ItemInfoVO item : items) {
                item.setGrey(false);
            }
        }
    }

    /**
     * 设置对比按钮可用/不可用
     */
    private void setContrastButtonEnabled(boolean enabled) {
        // Clickability, not the enabled state, decides whether a click reaches onClick. The colors
        // swap between base text on the filter background when off and white text on base when on.
        mBtnContrast.setClickable(enabled);
        mBtnContrast.setBackgroundColor(ContextCompat.getColor(MyApplication.getContext(),
                enabled ? R.color.base : R.color.bg_filtrate));
        mBtnContrast.setTextColor(ContextCompat.getColor(MyApplication.getContext(),
                enabled ? R.color.white : R.color.base));
    }

    /**
     * 恢复网络请求时车辆的选择状态
     */
    private List<ItemInfoVO> mergeSelection(List<ItemInfoVO> olds, List<ItemInfoVO> news) {
        // For each previous item, the first new item with an equal id (compared with equals) takes
        // its selection flag. New items with no match keep the flag the response gave them, and
        // previous items missing from the response are dropped.
        for (ItemInfoVO old : olds) {
            for (ItemInfoVO item : news) {
                if (old.getItemId().equals(item.getItemId())) {
                    item.setContrastSelected(old.isContrastSelected());
                    break;
                }
            }
        }
        // The new list is modified in place and returned.
        return news;
    }

    @OnClick({R.id.user_back, R.id.btn_contrast, R.id.btn_refresh})
    public void onClick(View view) {
        switch (view.getId()) {
            // selectedIds is current here because the button becomes clickable only in the
            // two-selected case, and that case rebuilds it.
            case R.id.btn_contrast:
                startActivity(new Intent(this, ContrastDetailActivity.class)
                        .putExtra("TWO_CONTRAST_DATA", selectedIds.toString()));
                break;

            case R.id.user_back:
                finish();
                break;

            case R.id.btn_refresh:
                loadContrastList();
                break;

            default:
                break;
        }
    }

    /**
     * 对比车源列表
     */
    public void loadContrastList() {
        // No request is made offline; the current views stay as they are and only a toast appears.
        if (NetUtils.getNetworkState(this) == NetUtils.NETWORK_NONE) {
            ToastUtil.show("网络不给力");
            return;
        }
        String data = mPreferences.getString("PREF_CONTRAST_DATA", "");
        // An empty preference means nothing is saved, so the empty view is shown without a
        // request.
        if (TextUtils.isEmpty(data)) {
            setViewState(false, true, false);
        } else {
            // The list and button are shown before the request returns; the callbacks later switch
            // to the empty or no-network view if needed.
            setViewState(true, false, false);
            JSONObject jsonObject = new JSONObject();
            try {
                // The whole "id/" string is sent as one itemIds value. The JSONException catch
                // only logs, leaving the object without the key.
                jsonObject.put("itemIds", data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpClient.request(ApiEndpoint.CONTRAST_LIST.getUrl(), "2", ApiEndpoint.CONTRAST_LIST.getTag(),
                    jsonObject, new HttpCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // The result is cast to CarListNoPageGsonBean, so any other type would
                            // throw ClassCastException here.
                            onDataLoaded((CarListNoPageGsonBean) o);
                        }

                        public void onDataLoaded(CarListNoPageGsonBean response) {
                            // Only success == 1 counts as success; any other value shows the
                            // server's error message and the empty view.
                            if (response.success == 1) {
                                List<ItemInfoVO> items = response.data;
                                if (items != null) {
                                    // 恢复用户当前选中状态
                                    if (contrastItems.size() > 0) {
                                        // Keeps the user's selection across reloads such as
                                        // onResume. The button is then recomputed from these
                                        // items before they replace contrastItems.
                                        items = mergeSelection(contrastItems, items);
                                    }
                                    // 重置Aty按钮状态
                                    updateContrastButton(items);
                                    // Cleared and refilled rather than reassigned because the
                                    // adapter holds this same list instance.
                                    contrastItems.clear();
                                    contrastItems.addAll(items);
                                    adapter.notifyDataSetChanged();
                                    // An empty data list switches to the empty view, replacing the
                                    // list shown before the request.
                                    if (contrastItems.isEmpty()) {
                                        setViewState(false, true, false);
                                    }
                                } else {
                                    setViewState(false, true, false);
                                }
                            } else {
                                // 请求失败
                                ToastUtil.show(response.getErrorMessage());
                                setViewState(false, true, false);
                            }
                        }

                        @Override
                        public void onFailure() {
                            // Both failure callbacks show the no-network view with a short toast.
                            setViewState(false, false, true);
                            showToast("网络不给力", 0);
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // 网络请求错误
                            setViewState(false, false, true);
                            showToast("网络不给力", 0);
                        }
                    });
        }
    }

    /**
     * 根据不同情况显示不同的view
     * @param isListOk
     * @param isEmpty
     * @param isNoNetwork
     */
    private void setViewState(boolean isListOk, boolean isEmpty, boolean isNoNetwork) {
        // The contrast button and the list share the first flag, so they always appear or hide
        // together. Every caller passes exactly one true flag, so exactly one state is visible.
        mBtnContrast.setVisibility(isListOk ? View.VISIBLE : View.GONE);
        mRecyclerContrast.setVisibility(isListOk ? View.VISIBLE : View.GONE);
        mEmptyView.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        mNoNetworkView.setVisibility(isNoNetwork ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume re-reads the preference and requests the list again.
        loadContrastList();
    }
}
