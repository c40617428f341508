package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

/**
 * Stand-in for ShareSDK's QQ platform (ShareSDK is not served by any registry); see
 * {@link Platform}.
 */
public class QQ extends Platform {

    public static final String NAME = "QQ";

    public QQ() {
        super(NAME);
    }

    /** What to share to QQ. */
    public static class ShareParams extends Platform.ShareParams {
    }
}
