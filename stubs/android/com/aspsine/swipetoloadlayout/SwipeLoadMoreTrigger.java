package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's load-more-footer contract (the library is not served by any
 * registry): the footer is told when loading more starts.
 */
public interface SwipeLoadMoreTrigger {

    void onLoadMore();
}
