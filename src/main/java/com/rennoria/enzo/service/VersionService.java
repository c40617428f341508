/*
 * Shows and updates an ongoing download-progress notification by polling a static progress field
 * owned by one of two activities. Which activity is read depends on the "witchActivity"
 * preference. onCreate stores the instance in a static field and queues the first poll. Each poll
 * reads the progress, redraws the notification only if the value rose, and has a new thread queue
 * the next poll. Once progress passes 99, the notification is cancelled and the service stops
 * itself.
 */
package com.rennoria.enzo.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.RemoteViews;

import com.rennoria.enzo.EntranceActivity;
import com.rennoria.enzo.R;
import com.rennoria.enzo.presenter.my.UserSetAty;
import com.rennoria.enzo.utils.LogUtil;
import com.rennoria.enzo.utils.SharedPreferencesUtil;

/**
 * 下载服务
 */
public class VersionService extends Service {

    /**
     * Set in onCreate and never cleared here. Before the first start the getter returns null;
     * after the service stops it returns the last instance.
     */
    public static VersionService mVersionService ;
    public static VersionService getVersionServiceInstance(){
        return mVersionService;
    }

    private int old_process = 0;
    private NotificationManager notificationMrg;
    private MyHandler myHandler;
    private boolean isFirstStart = false;
    /**
     * Chooses the progress source: 1 reads UserSetAty and 0 reads EntranceActivity. In the
     * handler, any other value leaves tempPro unchanged, while displayNotificationMessage treats
     * it like 0.
     */
    private int witchActivity = 0;
    private int tempPro = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mVersionService=this;
        isFirstStart = true;
        notificationMrg = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Created on the main thread, so messages are handled on the main looper after onCreate
        // returns.
        myHandler = new MyHandler();
        sendMsg(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Falls back to 2 when the preference is missing. The cast assumes the stored value is an
        // Integer.
        witchActivity = (int) SharedPreferencesUtil.getData(getApplicationContext(), "witchActivity", 2);
        return super.onStartCommand(intent, flags, startId);
    }

    //发送消息
    private void sendMsg(int flag) {
        Message msg = new Message();
        msg.what = flag;
        myHandler.sendMessage(msg);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    private void displayNotificationMessage(int percent) {

        Intent notificationIntent1 = new Intent(this, getClass());
        notificationIntent1.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        PendingIntent contentIntent1 = PendingIntent.getActivity(this, 0, notificationIntent1, 0);
        Notification notification = new Notification(R.mipmap.icon, "开始下载", System.currentTimeMillis());
        // Reads again from the same source the handler just read, so the above-97 check below uses
        // current progress.
        if (witchActivity == 1) {
            tempPro = UserSetAty.loading_process;
        } else {
            tempPro = EntranceActivity.loading_process;
        }

        // isFirstStart is cleared by the first poll's thread. Later updates are therefore silent
        // until progress exceeds 97, e.g. 98 sounds and vibrates again.
        if (isFirstStart || tempPro > 97) {
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
        }
        // 设置通知常驻
        notification.flags |= Notification.FLAG_ONGOING_EVENT;
        //用RemoteViews创建一个视图
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.downnotification);
        contentView.setImageViewResource(R.id.downAPKIcon, R.mipmap.icon);
        // The maximum is 100, so percent maps straight onto the bar; 42 fills 42 percent.
        contentView.setProgressBar(R.id.downAPKProgress, 100, percent, false);
        contentView.setTextViewText(R.id.downAPKText, "正在下载  剩余" + percent + "%");
        notification.contentView = contentView;
        notification.contentIntent = contentIntent1;
        // Id 0 makes each update replace the previous notification, and the handler cancels that
        // same id when finished.
        notificationMrg.notify(0, notification);

    }

    @SuppressLint("HandlerLeak")
    class MyHandler extends Handler {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case 1:
                    if (witchActivity == 1) {
                        tempPro = UserSetAty.loading_process;
                    } else if (witchActivity == 0) {
                        tempPro = EntranceActivity.loading_process;
                    }
                    LogUtil.d("---------有-更新------99???-----" + tempPro);
                    // A value above 99 ends polling. For example, 100 cancels the notification and
                    // stops the service without queuing another message.
                    if (tempPro > 99) {
                        notificationMrg.cancel(0);
                        stopSelf();
                        return;
                    }
                    // Redraws only when the value rises, so repeated or falling readings do not
                    // notify again.
                    if (tempPro > old_process) {
                        displayNotificationMessage(tempPro);
                    }
                    old_process = tempPro;
                    // The thread only posts the next message, with no delay, so reads repeat
                    // back-to-back on the main looper.
                    new Thread() {
                        public void run() {
                            isFirstStart = false;
                            // old_process is at most 99 here, because larger values returned
                            // above, so another poll is queued.
                            if (old_process <= 99) {
                                sendMsg(1);
                            }
                        }

                        ;
                    }.start();

                    break;
            }
        }
    }
}
