package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's load-more callback (the library is not served by any
 * registry): told when the layout enters the loading-more state.
 */
public interface OnLoadMoreListener {

    void onLoadMore();
}
