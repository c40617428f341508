package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Stand-in for PullToRefresh's web view form (com.handmark.pulltorefresh.library, not served by
 * any registry): a {@link PullToRefreshBase} around a WebView, ready for a pull while the page is
 * scrolled to its top.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

    public PullToRefreshWebView(Context context) {
        super(context, null);
    }

    public PullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected WebView createRefreshableView(Context context, AttributeSet attrs) {
        return new WebView(context);
    }

    @Override
    protected boolean isReadyForPull() {
        return getRefreshableView().getScrollY() == 0;
    }
}
