/*
 * Initialising never fails here and reports success on the main thread; until that posted step has
 * run, getService gives null, as it does for any type but CloudPushService.
 */
package com.alibaba.sdk.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.callback.InitResultCallback;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

import java.util.UUID;

/**
 * Stand-in for Alibaba OneSDK (not served by any registry): initialising succeeds on the main
 * thread, after which it hands out a local push service with a device id made once per process.
 */
public class AlibabaSDK {

    private static CloudPushService pushService;

    public static void asyncInit(Context context, final InitResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synchronized (AlibabaSDK.class) {
                    if (pushService == null) {
                        pushService = new LocalPushService();
                    }
                }
                callback.onSuccess();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> type) {
        return type == CloudPushService.class ? (T) pushService : null;
    }

    private static class LocalPushService implements CloudPushService {
        private final String deviceId = UUID.randomUUID().toString().replace("-", "");
        private String account;

        @Override
        public String getDeviceId() {
            return deviceId;
        }

        @Override
        public void register(Context context, CommonCallback callback) {
            callback.onSuccess();
        }

        @Override
        public void bindAccount(String account) {
            this.account = account;
        }

        @Override
        public void unbindAccount() {
            account = null;
        }

        @Override
        public String getAccount() {
            return account;
        }
    }
}
