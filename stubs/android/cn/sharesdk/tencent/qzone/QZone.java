package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's QQ Zone platform (ShareSDK is not served by any registry); see
 * {@link Platform}.
 */
public class QZone extends Platform {

    public static final String NAME = "QZone";

    public QZone() {
        super(NAME);
    }

    /** What to share to QQ Zone. */
    public static class ShareParams extends Platform.ShareParams {
    }
}
