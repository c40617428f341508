package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's refresh-header contract (the library is not served by any
 * registry): the header is told when refreshing starts.
 */
public interface SwipeRefreshTrigger {

    void onRefresh();
}
