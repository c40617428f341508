package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's WeChat friends platform (ShareSDK is not served by any registry); see
 * {@link Platform}.
 */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME);
    }

    /** What to share to WeChat friends. */
    public static class ShareParams extends Platform.ShareParams {
    }
}
