package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Stand-in for SwipeToLoadLayout (com.aspsine.swipetoloadlayout, not served by any registry),
 * written from the app's calls. It holds three children found by the ids swipe_refresh_header,
 * swipe_target and swipe_load_more_footer (looked up by name in the app's resources): the header
 * sits above the target and the footer below it, both out of sight until the target is moved.
 * Dragging down while the target is at its top pulls the header in, and letting go once it is
 * fully shown starts a refresh; dragging up at the target's bottom, or scrolling the target to
 * its bottom, starts loading more. setRefreshing(false) and setLoadingMore(false) end the work
 * and put the target back. Header and footer views that implement {@link SwipeTrigger},
 * {@link SwipeRefreshTrigger} and {@link SwipeLoadMoreTrigger} are told each step.
 */
public class SwipeToLoadLayout extends ViewGroup {

    private static final int STATUS_DEFAULT = 0;
    private static final int STATUS_SWIPING_TO_REFRESH = 1;
    private static final int STATUS_REFRESHING = 2;
    private static final int STATUS_SWIPING_TO_LOAD_MORE = 3;
    private static final int STATUS_LOADING_MORE = 4;

    /** Trigger distance used when the header or footer has no height (or is missing). */
    private static final int DEFAULT_TRIGGER_DP = 64;

    private View mHeaderView;
    private View mTargetView;
    private View mFooterView;

    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;

    private boolean mRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private float mDragRatio = 0.5f;

    private int mStatus = STATUS_DEFAULT;
    /** How far the target is moved: down (positive) for refresh, up (negative) for load more. */
    private int mTargetOffset;

    private final int mTouchSlop;
    private final int mDefaultTriggerOffset;
    private float mInitDownY;
    private float mDragStartY;
    private boolean mDragging;

    public SwipeToLoadLayout(Context context) {
        this(context, null);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLoadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTriggerOffset = (int) (DEFAULT_TRIGGER_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    /** Picks the header, target and footer out of the direct children by their ids. */
    private void findChildren() {
        int headerId = idOf("swipe_refresh_header");
        int targetId = idOf("swipe_target");
        int footerId = idOf("swipe_load_more_footer");
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int id = child.getId();
            if (id == View.NO_ID || id == 0) {
                continue;
            }
            if (id == headerId && mHeaderView == null) {
                mHeaderView = child;
            } else if (id == targetId && mTargetView == null) {
                setTargetView(child);
            } else if (id == footerId && mFooterView == null) {
                mFooterView = child;
            }
        }
    }

    private int idOf(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    /** Watches the target's scrolling so that reaching its bottom loads more. */
    private void setTargetView(View target) {
        mTargetView = target;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Only a target that has been scrolled (it can go back up) and can go no
                    // further down counts as scrolled to the bottom; a short list that fits on
                    // screen does not load more by itself.
                    if (mStatus == STATUS_DEFAULT && mLoadMoreEnabled && !mDragging
                            && mTargetView.canScrollVertically(-1) && !mTargetView.canScrollVertically(1)) {
                        setLoadingMore(true);
                    }
                }
            });
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        mRefreshEnabled = enabled;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
    }

    /** Sets how far the content moves per pixel the finger moves (0.5 by default). */
    public void setDragRatio(float dragRatio) {
        mDragRatio = dragRatio;
    }

    /** Uses the given view as the header, in place of the one found by id. */
    public void setRefreshHeaderView(View view) {
        if (view == mHeaderView) {
            return;
        }
        if (mHeaderView != null) {
            removeView(mHeaderView);
        }
        mHeaderView = view;
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    /** Uses the given view as the footer, in place of the one found by id. */
    public void setLoadMoreFooterView(View view) {
        if (view == mFooterView) {
            return;
        }
        if (mFooterView != null) {
            removeView(mFooterView);
        }
        mFooterView = view;
        if (view != null && view.getParent() == null) {
            addView(view);
        }
    }

    public boolean isRefreshing() {
        return mStatus == STATUS_REFRESHING;
    }

    /**
     * true shows the header and starts a refresh (the header's and the listener's onRefresh), when
     * refreshing is enabled and nothing else is going on; false ends a refresh and puts the target
     * back.
     */
    public void setRefreshing(boolean refreshing) {
        if (refreshing) {
            if (!mRefreshEnabled || mStatus != STATUS_DEFAULT) {
                return;
            }
            if (mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onPrepare();
            }
            moveTarget(refreshTriggerOffset(), false, true);
            startRefresh();
        } else {
            if (mStatus != STATUS_REFRESHING) {
                return;
            }
            if (mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onComplete();
            }
            backToRest(mHeaderView, true);
        }
    }

    /**
     * true shows the footer and starts loading more (the footer's and the listener's onLoadMore),
     * when loading more is enabled and nothing else is going on; false ends it and puts the target
     * back.
     */
    public void setLoadingMore(boolean loadingMore) {
        if (loadingMore) {
            if (!mLoadMoreEnabled || mStatus != STATUS_DEFAULT) {
                return;
            }
            if (mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onPrepare();
            }
            moveTarget(-loadMoreTriggerOffset(), false, true);
            startLoadMore();
        } else {
            if (mStatus != STATUS_LOADING_MORE) {
                return;
            }
            if (mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onComplete();
            }
            backToRest(mFooterView, true);
        }
    }

    // The status is set before the listeners run, so a listener that calls setRefreshing(true)
    // or setLoadingMore(true) again does not start a second round.
    private void startRefresh() {
        mStatus = STATUS_REFRESHING;
        if (mHeaderView instanceof SwipeTrigger) {
            ((SwipeTrigger) mHeaderView).onRelease();
        }
        if (mHeaderView instanceof SwipeRefreshTrigger) {
            ((SwipeRefreshTrigger) mHeaderView).onRefresh();
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mStatus = STATUS_LOADING_MORE;
        if (mFooterView instanceof SwipeTrigger) {
            ((SwipeTrigger) mFooterView).onRelease();
        }
        if (mFooterView instanceof SwipeLoadMoreTrigger) {
            ((SwipeLoadMoreTrigger) mFooterView).onLoadMore();
        }
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore();
        }
    }

    /** Moves the target back to rest and tells the given header or footer it has been reset. */
    private void backToRest(View trigger, boolean complete) {
        mStatus = STATUS_DEFAULT;
        setTargetOffset(0);
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onMove(0, complete, true);
            ((SwipeTrigger) trigger).onReset();
        }
    }

    private int refreshTriggerOffset() {
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0
                ? mHeaderView.getMeasuredHeight() : mDefaultTriggerOffset;
    }

    private int loadMoreTriggerOffset() {
        return mFooterView != null && mFooterView.getMeasuredHeight() > 0
                ? mFooterView.getMeasuredHeight() : mDefaultTriggerOffset;
    }

    private void moveTarget(int offset, boolean complete, boolean automatic) {
        setTargetOffset(offset);
        View trigger = offset >= 0 ? mHeaderView : mFooterView;
        if (trigger instanceof SwipeTrigger) {
            ((SwipeTrigger) trigger).onMove(offset, complete, automatic);
        }
    }

    private void setTargetOffset(int offset) {
        int delta = offset - mTargetOffset;
        if (delta == 0) {
            return;
        }
        mTargetOffset = offset;
        for (View child : new View[]{mHeaderView, mTargetView, mFooterView}) {
            if (child != null) {
                child.offsetTopAndBottom(delta);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mTargetView == null) {
            findChildren();
        }
        int horizontalPadding = getPaddingLeft() + getPaddingRight();
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int width = 0;
        int height = 0;
        if (mTargetView != null) {
            measureChild(mTargetView, widthMeasureSpec, heightMeasureSpec);
            width = mTargetView.getMeasuredWidth() + horizontalPadding;
            height = mTargetView.getMeasuredHeight() + verticalPadding;
        }
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
        int innerWidth = getMeasuredWidth() - horizontalPadding;
        int innerHeight = getMeasuredHeight() - verticalPadding;
        if (mTargetView != null) {
            // The target always fills the layout.
            mTargetView.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (mHeaderView != null) {
            measureChild(mHeaderView, childWidthSpec, childHeightSpec);
        }
        if (mFooterView != null) {
            measureChild(mFooterView, childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mTargetOffset;
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        if (mTargetView != null) {
            mTargetView.layout(left, top, left + mTargetView.getMeasuredWidth(),
                    top + mTargetView.getMeasuredHeight());
        }
        if (mHeaderView != null) {
            mHeaderView.layout(left, top - mHeaderView.getMeasuredHeight(),
                    left + mHeaderView.getMeasuredWidth(), top);
        }
        if (mFooterView != null) {
            int footerTop = top + innerHeight;
            mFooterView.layout(left, footerTop, left + mFooterView.getMeasuredWidth(),
                    footerTop + mFooterView.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitDownY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Taken so that the following moves come here when no child wants them.
                mInitDownY = ev.getY();
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    tryStartDrag(ev.getY());
                }
                if (mDragging) {
                    int offset = (int) ((ev.getY() - mDragStartY) * mDragRatio);
                    if (mStatus == STATUS_SWIPING_TO_REFRESH) {
                        moveTarget(Math.max(0, offset), false, false);
                    } else {
                        moveTarget(Math.min(0, offset), false, false);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    finishDrag();
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /** Starts a drag once the finger has moved past the touch slop in a direction that applies. */
    private void tryStartDrag(float y) {
        if (mStatus != STATUS_DEFAULT || mTargetView == null) {
            return;
        }
        float dy = y - mInitDownY;
        if (dy > mTouchSlop && mRefreshEnabled && !mTargetView.canScrollVertically(-1)) {
            mStatus = STATUS_SWIPING_TO_REFRESH;
            if (mHeaderView instanceof SwipeTrigger) {
                ((SwipeTrigger) mHeaderView).onPrepare();
            }
        } else if (dy < -mTouchSlop && mLoadMoreEnabled && !mTargetView.canScrollVertically(1)) {
            mStatus = STATUS_SWIPING_TO_LOAD_MORE;
            if (mFooterView instanceof SwipeTrigger) {
                ((SwipeTrigger) mFooterView).onPrepare();
            }
        } else {
            return;
        }
        mDragging = true;
        mDragStartY = y;
        getParent().requestDisallowInterceptTouchEvent(true);
    }

    /** On release: past the trigger point the work starts, short of it the target goes back. */
    private void finishDrag() {
        if (mStatus == STATUS_SWIPING_TO_REFRESH) {
            if (mTargetOffset >= refreshTriggerOffset()) {
                moveTarget(refreshTriggerOffset(), false, true);
                startRefresh();
            } else {
                backToRest(mHeaderView, false);
            }
        } else if (mStatus == STATUS_SWIPING_TO_LOAD_MORE) {
            if (-mTargetOffset >= loadMoreTriggerOffset()) {
                moveTarget(-loadMoreTriggerOffset(), false, true);
                startLoadMore();
            } else {
                backToRest(mFooterView, false);
            }
        }
    }
}
