package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's refresh callback (the library is not served by any registry):
 * told when the layout enters the refreshing state.
 */
public interface OnRefreshListener {

    void onRefresh();
}
