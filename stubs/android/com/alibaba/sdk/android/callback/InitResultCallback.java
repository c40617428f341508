package com.alibaba.sdk.android.callback;

/**
 * Stand-in for Alibaba OneSDK's init callback (OneSDK is not served by any registry).
 */
public interface InitResultCallback {
    void onSuccess();

    void onFailure(int code, String message);
}
