package com.alibaba.sdk.android.push;

import android.content.Context;

/**
 * Stand-in for Alibaba's cloud push service (not served by any registry): it gives this install a
 * device id, registers and binds an account locally, and reaches no push server.
 */
public interface CloudPushService {

    String getDeviceId();

    void register(Context context, CommonCallback callback);

    void bindAccount(String account);

    void unbindAccount();

    String getAccount();
}
