package com.aspsine.swipetoloadlayout;

/**
 * Stand-in for SwipeToLoadLayout's header/footer contract (the library is not served by any
 * registry). A header or footer view that implements it follows one swipe: onPrepare when the
 * drag starts, onMove with the content's offset in pixels (positive while pulled down for refresh,
 * negative while pushed up for load more; isComplete while it goes back after completion,
 * automatic when moved by code rather than by a finger), onRelease when let go past its trigger
 * point, onComplete when the work is done, onReset once back at rest.
 */
public interface SwipeTrigger {

    void onPrepare();

    void onMove(int y, boolean isComplete, boolean automatic);

    void onRelease();

    void onComplete();

    void onReset();
}
