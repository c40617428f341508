/*
 * Receives callbacks from the Alibaba push SDK. When the user taps a notification whose extras
 * carry openType "3", it opens the in-app web page named by openTarget, then passes the event on
 * to the SDK's default handling. The other callbacks only delegate to the superclass.
 */
package com.rennoria.enzo.receiver;

import android.content.Context;
import android.content.Intent;

import com.alibaba.sdk.android.push.MessageReceiver;
import com.alibaba.sdk.android.push.notification.CPushMessage;
import com.rennoria.enzo.presenter.my.ComWebActivity;
import com.rennoria.enzo.utils.LogUtil;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收阿里推送消息接收
 */
public class PushReceiver extends MessageReceiver {

    //通知栏点击
    @Override
    protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
        String myUrl = null;
        String openType = null;
        if (extraMap != null && !extraMap.equals("")) {
            LogUtil.d("-----extraMap----" + extraMap);
            try {
                JSONObject jsonObject = new JSONObject(extraMap);
                // getString throws if its key is absent. A payload without openTarget therefore
                // leaves openType null too, and no page is opened.
                myUrl = jsonObject.getString("openTarget");
                openType = jsonObject.getString("openType");
                LogUtil.d("---url---" + myUrl + "-----urltitle---");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Putting the constant first keeps this false when openType is null, as happens for an
        // empty, null or unparseable extraMap.
        if ("3".equals(openType)) {
            Intent mIntent = new Intent();
            mIntent.setClass(context, ComWebActivity.class);
            mIntent.putExtra("INTENT_KEY_HTML_URL", myUrl);
            mIntent.putExtra("INTENT_KEY_HTML_TITLE", "车到山前");
            // A receiver's context is not an activity, so the new-task flag is needed to start an
            // activity from it.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(mIntent);
        }
        // Runs on every tap, whether or not a page was launched.
        super.onNotificationOpened(context, title, summary, extraMap);
    }

    //通知移除
    @Override
    protected void onNotificationRemoved(Context context, String messageId) {
        super.onNotificationRemoved(context, messageId);
    }

    @Override
    protected void onMessage(Context context, CPushMessage cPushMessage) {
        super.onMessage(context, cPushMessage);
    }

    @Override
    protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
        super.onNotification(context, title, summary, extraMap);
    }
}
