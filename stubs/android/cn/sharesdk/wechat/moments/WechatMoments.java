package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's WeChat Moments platform (ShareSDK is not served by any registry); see
 * {@link Platform}.
 */
public class WechatMoments extends Platform {

    public static final String NAME = "WechatMoments";

    public WechatMoments() {
        super(NAME);
    }

    /** What to share to WeChat Moments. */
    public static class ShareParams extends Platform.ShareParams {
    }
}
