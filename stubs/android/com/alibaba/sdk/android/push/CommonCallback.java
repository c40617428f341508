package com.alibaba.sdk.android.push;

/**
 * Stand-in for Alibaba push's result callback (the push SDK is not served by any registry).
 */
public interface CommonCallback {
    void onSuccess();

    void onFailed(String errorCode, String errorMessage);
}
