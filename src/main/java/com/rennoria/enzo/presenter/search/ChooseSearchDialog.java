/*
 * Small dialog that lets the user pick a search type: the car button reports 0 and the store
 * button reports 1 through SearchTypeListener, then the dialog dismisses. onCreate sets the
 * layout, binds the two clicks and pins a wrap-content window near the top-start corner of the
 * screen.
 */
package com.rennoria.enzo.presenter.search;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.AppCompatDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rennoria.enzo.R;
import com.rennoria.enzo.application.MyApplication;
import com.rennoria.enzo.utils.DensityUtil;

/**
 * Description: 搜索类型选择弹窗
 */
public class ChooseSearchDialog extends AppCompatDialog {

    /**
     * May remain null; a button press then only dismisses the dialog.
     */
    private SearchTypeListener listener;

    /**
     * Constructors are protected, so only this package or a subclass can create the dialog.
     */
    protected ChooseSearchDialog(Context context) {
        super(context);
    }

    protected ChooseSearchDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected ChooseSearchDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setSearchTypeListener(SearchTypeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_search_type);
        // Bound after setContentView so the button ids can be found in the dialog's content.
        ButterKnife.bind(this);
        Window win = this.getWindow();
        if (win != null) {
            win.setGravity(Gravity.START | Gravity.TOP);
            // Clearing the decor view's padding keeps the window edge at the requested offset.
            win.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = win.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            // With START|TOP gravity, x and y are offsets from the left and top edges rather than
            // from the center.
            lp.x = DensityUtil.dip2px(MyApplication.getContext(), 15f);
            lp.y = DensityUtil.dip2px(MyApplication.getContext(), 30f);
            win.setAttributes(lp);
        }
    }

    @OnClick({R.id.btn_search_car, R.id.btn_search_store})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_search_car:
                if (listener != null) {
                    listener.onSearchTypeSelected(0);
                }
                dismiss();
                break;
            case R.id.btn_search_store:
                if (listener != null) {
                    listener.onSearchTypeSelected(1);
                }
                dismiss();
                break;
        }
    }

    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface SearchTypeListener {
        void onSearchTypeSelected(int type);
    }
}
