/*
 * Runs the store search entry screen, which collects a query and hands it to
 * StoreSearchResultActivity. initData reads the "branchId" and "QUERY_TEXT" extras, and initViews
 * needs those values already set so that it can prefill the search field. HistoryLoader reads the
 * saved history on a worker thread and sends historyLoadedWhat, and handleMessage then turns each
 * entry into a tappable chip. The keyboard search action and a chip tap both end in search, which
 * saves a non-empty key, opens the result screen and closes this one. The delete button asks for
 * confirmation before wiping both the stored and the shown history.
 */
package com.rennoria.enzo.presenter.store;

import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennoria.enzo.R;
import com.rennoria.enzo.base.BaseActivity;
import com.rennoria.enzo.util.CarModelCache;
import com.rennoria.enzo.view.ConfirmDialog;
import com.rennoria.enzo.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店搜索主页
 */
public class StoreSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.flow_layout_search)
    FlowLayout mFlowLayoutSearch;
    /**
     * Written by HistoryLoader in reversed order, read by handleMessage to build chips, and
     * emptied when the user confirms clearing.
     */
    List<String> historyList = new ArrayList<>();
    /**
     * Message code sent by HistoryLoader and matched in handleMessage; any other code falls
     * through to the default branch.
     */
    private final int historyLoadedWhat = 1000;
    private String queryText;
    /**
     * Carried unchanged into the result screen's intent; it stays -1 when the caller supplied no
     * "branchId" extra.
     */
    private long branchId;
    @BindView(R.id.ll_history_search)
    LinearLayout mLlHistorySearch;

    public StoreSearchActivity() {
        super(R.layout.activity_store_search);
    }

    @Override
    protected void initData() {
        super.initData();
        branchId = getIntent().getLongExtra("branchId", -1);
        queryText = getIntent().getStringExtra("QUERY_TEXT");

    }


    @Override
    protected void initViews() {
        super.initViews();
        // History is read on a separate thread. The chips and the history section's visibility are
        // set only when that thread's message reaches handleMessage.
        Thread t = new Thread(new HistoryLoader());
        t.start();
        // A null or empty query leaves the field as the layout defines it.
        if (!TextUtils.isEmpty(queryText)) {
            mEtSearch.setText(queryText);
        }
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Returning false for any action other than search leaves that action to the
                // editor's default handling.
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH)
                {
                    // Trimming turns a spaces-only entry into "", which search still submits but
                    // does not save to history.
                    String key = mEtSearch.getText().toString().trim();
                    search(key);
                    handled = true;
                }
                return handled;
            }
        });
    }

    @OnClick({R.id.btn_delete, R.id.btn_canel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_canel:
                finish();
                break;
            case R.id.btn_delete:
                ConfirmDialog dialog = new ConfirmDialog(this);
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.setTitle(getResources().getString(R.string.comm_prompt));
                dialog.setCancelText(getResources().getString(R.string.comm_cancel));
                dialog.setConfirmText(getResources().getString(R.string.comm_yes));
                dialog.setMessage(getResources().getString(R.string.clear_store_search_content));
                dialog.setConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
                    @Override
                    public void onConfirm(ConfirmDialog cd) {
                        // Clears the persisted history, the in-memory list and the chips together,
                        // so the screen matches the store without a reload.
                        CarModelCache.clearStoreSearchHistory(context);
                        historyList.clear();
                        mFlowLayoutSearch.removeAllViews();
                        mLlHistorySearch.setVisibility(View.GONE);
                        mFlowLayoutSearch.setVisibility(View.GONE);
                        cd.dismiss();
                    }

                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    class HistoryLoader implements Runnable {
        @Override
        public void run() {
            // The message below is sent even when nothing is stored, so handleMessage still runs
            // and hides both history sections; for stored [a, b, c] the list becomes [c, b, a].
            ArrayList<String> hs = CarModelCache.getStoreSearchHistory(context);
            if (hs != null && hs.size() > 0) {
                // show the stored history in reverse order
                for (int i = hs.size() - 1; i >= 0; i--) {
                    historyList.add(hs.get(i));
                }
            }
            // Sent through the inherited handler; the what code is the only thing handleMessage
            // checks.
            Message msg = new Message();
            msg.what = historyLoadedWhat;
            handler.sendMessage(msg);
        }
    }

    /**
     * Starts the result screen for any key, including "", but saves only non-empty keys; calling
     * finish means Back from the results does not return to this screen.
     */
    private void search(String searchKey) {
        if (!searchKey.equals("")) {
            CarModelCache.saveStoreSearchHistory(context, searchKey);
        }
        Intent in = new Intent();
        hideKeyboard();
        in.putExtra("QUERY_TEXT", searchKey);
        in.putExtra("branchId", branchId);
        in.setClass(context,StoreSearchResultActivity.class);
        startActivity(in);
        finish();
    }


    /**
     * The item is inflated with a null parent, so its size comes from the WRAP_CONTENT params
     * given to addView; a tap reads the chip's current text and runs search with it.
     */
    public void addHistoryChip(String itemName) {
        LayoutInflater inflater = LayoutInflater.from(this);
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.layout_label_item_no_delete, null);
        final TextView tv1 = (TextView) ll.findViewById(R.id.text_label_item_title);
        tv1.setText(itemName);
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchKey = tv1.getText().toString();
                search(searchKey);
            }
        });
        mFlowLayoutSearch.addView(ll, new LinearLayout.LayoutParams(

                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case historyLoadedWhat:
                // The chips are views, so they are added here on the main thread.
                for (String history : historyList) {
                    addHistoryChip(history);
                }
                // Visibility is derived from the list size, so an empty history (0 entries) hides
                // both the flow layout and its section.
                mFlowLayoutSearch.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
                mLlHistorySearch.setVisibility(historyList.size() > 0 ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
    }

}
