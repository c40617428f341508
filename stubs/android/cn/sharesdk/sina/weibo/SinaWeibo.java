package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's Sina Weibo platform (ShareSDK is not served by any registry); see
 * {@link Platform}.
 */
public class SinaWeibo extends Platform {

    public static final String NAME = "SinaWeibo";

    public SinaWeibo() {
        super(NAME);
    }

    /** What to share to Sina Weibo. */
    public static class ShareParams extends Platform.ShareParams {
    }
}
