/*
 * Bottom-anchored share sheet wrapping an AlertDialog that is shown as soon as it is built. The
 * constructor installs the layout_share content, sizes the window to the screen width, then finds
 * seven rows and wires six of them to one ShareClickListener, each passing a fixed code from 0 to
 * 5. The cancel row does nothing until setCancleLayoutOnClickListener gives it a handler, and
 * dismiss closes the dialog.
 */
package com.rennoria.enzo.presenter.details;

import android.app.AlertDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.rennoria.enzo.R;

/**
 * 分享弹窗
 */
public class ShareDialog{

    private AlertDialog dialog;
    private Window window;
    private RelativeLayout cancleLayout;
    private ShareClickListener listener;

    private RelativeLayout wxLayout;
    private RelativeLayout circleLayout;
    private RelativeLayout sinaLayout;
    private RelativeLayout qqLayout;
    private RelativeLayout qzoneLayout;
    private RelativeLayout copyLayout;


    public void setOnShareClickListener(ShareClickListener listener){
        this.listener=listener;
    }

    public ShareDialog(Context context){
        dialog=new AlertDialog.Builder(context).create();
        // show() comes first because AlertDialog builds its own content when first shown, which
        // would replace a content view set earlier.
        dialog.show();
        window=dialog.getWindow();
        window.setContentView(R.layout.layout_share);
        // Edits to these attributes apply only through setAttributes below; width becomes the
        // display width in pixels and BOTTOM pins the sheet to the lower edge.
        WindowManager.LayoutParams lp=window.getAttributes();
        lp.windowAnimations = R.style.DialogWindowAnim;
        DisplayMetrics dm=context.getResources().getDisplayMetrics();
        lp.width=dm.widthPixels;
        lp.gravity= Gravity.BOTTOM;
        window.setAttributes(lp);
        // initViews must run first, because initListener dereferences the row fields it fills.
        initViews();
        initListener();
    }

    private void initViews(){
        cancleLayout=(RelativeLayout)window.findViewById(R.id.layout_share_cancle);
        wxLayout=(RelativeLayout)window.findViewById(R.id.layout_wx_friend);
        circleLayout=(RelativeLayout)window.findViewById(R.id.layout_wx_circle);
        sinaLayout=(RelativeLayout)window.findViewById(R.id.layout_sina);
        qqLayout=(RelativeLayout)window.findViewById(R.id.layout_qq);
        qzoneLayout=(RelativeLayout)window.findViewById(R.id.layout_qzone);
        copyLayout=(RelativeLayout)window.findViewById(R.id.layout_copy);
    }

    private void initListener(){
        // Each row calls listener without a null check, so setOnShareClickListener must be called
        // before the user taps; codes 0 to 5 follow the row order here.
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信好友
                listener.click(0);
            }
        });

        circleLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //微信朋友圈
                listener.click(1);
            }
        });

        sinaLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //新浪微博
                listener.click(2);
            }
        });

        qqLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //qq好友
                listener.click(3);
            }
        });

        qzoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //qq空间
                listener.click(4);
            }
        });

        copyLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //复制链接
                listener.click(5);
            }
        });
    }

    /**
     * Works only after construction, which has already filled cancleLayout; this is the cancel
     * row's only handler.
     */
    public void setCancleLayoutOnClickListener(View.OnClickListener listener){
        cancleLayout.setOnClickListener(listener);
    }

    public void dismiss(){
        dialog.dismiss();
    }

    public interface ShareClickListener{
        void click(Integer type);
    }
}
