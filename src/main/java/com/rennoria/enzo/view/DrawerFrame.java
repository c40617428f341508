/*
 * Frame that slides a drawer child in from the right screen edge over a content child. After
 * inflation, children are sorted by their layout gravity. onLayout places the drawer just past the
 * screen edge, or flush with it once open. Interception starts a drag after the touch slop, and
 * onTouchEvent moves the drawer by each finger step. On release it starts a Scroller animation
 * chosen by fling speed or by how far the drawer is out. computeScroll plays that animation and,
 * when it ends, flips isDrawerOpen and notifies the DrawerListener. openDrawer and closeDrawer
 * start the same kind of animation directly.
 */
package com.rennoria.enzo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.rennoria.enzo.utils.LogUtil;

/**
 * 内容视图不设置gravity，抽屉视图的gravity为left或right
 */
public class DrawerFrame extends FrameLayout {

	private DrawerListener mListener;
	private View mContentView;
	private View mLeftDrawer;
	private View mRightDrawer;
	
	private int mScreenWidth;
	private int mScreenHeight;
	
	/**
	 * Last X used to compute each move step; it is updated after every move.
	 */
	private float mSrcX;
	private float mDownX;// ACTION_DOWN时的最初X坐标
	
	private int mTouchSlop;
	private Scroller mScroller;
	private VelocityTracker velocityTracker;
	/**
	 * Set when a drag passes the touch slop or an animation starts, and cleared when computeScroll
	 * finds the animation finished; while it is set, interception takes every event except
	 * ACTION_DOWN.
	 */
	private boolean isSliding = false;//是否滑动
	
	private boolean mSlidable = true;
	private boolean isDrawerOpen = false;
	/**
	 * Measured width of the drawer, refreshed in every onLayout; it bounds the drag and scales the
	 * settle durations.
	 */
	private int mRightDrawerWidth;
	private float speed;// 滑动速度
	/**
	 * Fling speed, in pixels per second, beyond which the release direction alone decides whether
	 * the drawer opens or closes.
	 */
	private static final float MIN_VELOCITY = 1000f;
	
	public DrawerFrame(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(attrs, defStyle);
	}
	
	public DrawerFrame(Context context) {
		this(context,null);
	}
	
	public DrawerFrame(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	private void init(AttributeSet attrs, int defStyle) {
		mScroller = new Scroller(getContext(), sInterpolator);
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		
		// obtain screen width
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		// Screen pixels, not this view's width, fix the drawer's open and closed positions.
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
	
	}
	
	public void setDrawerListener(DrawerListener listener) {
		this.mListener = listener;
	}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        final int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (isContentView(child)) {
                mContentView = child;
            } else if (isDrawerView(child)) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // A drawer whose gravity is exactly Gravity.LEFT is kept as the left drawer; any
                // other drawer gravity, which can only be Gravity.RIGHT here, becomes the right
                // drawer.
                if (lp.gravity == Gravity.LEFT) {
                    mLeftDrawer = child;
                } else {
                    mRightDrawer = child;
                }
            }
        }
    }
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		
		if (!mSlidable) {
			log("onInterceptTouchEvent !mSlidable:false");
			return false;
		}
		
		int action = ev.getAction();
		// Once a drag is under way, every later move, up or cancel goes straight to onTouchEvent.
		if ((action != MotionEvent.ACTION_DOWN) && isSliding) {
			log("onInterceptTouchEvent action != MotionEvent.ACTION_DOWN && isSliding:true");
			return true;
		}
		boolean result = false;
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				isSliding = false;
				mSrcX = ev.getX();
				mDownX = ev.getX();
				result = false;
				// The tracker is created on the first gesture and cleared on later ones;
				// onTouchEvent recycles it on release.
				if(velocityTracker == null) {
					velocityTracker = VelocityTracker.obtain();
				} else {
					velocityTracker.clear();
				}
				velocityTracker.addMovement(ev);
				break;
				
			case MotionEvent.ACTION_MOVE:
				float x = ev.getX();
				if (Math.abs(x - mSrcX) > mTouchSlop) {
					// Resetting mSrcX when the slop is passed means the first step in onTouchEvent
					// does not include the slop distance.
					mSrcX = ev.getX();
					isSliding = true;
					result = true;
				}
				break;
				
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				log("onInterceptTouchEvent MotionEvent.ACTION_UP:false");
				// Up and cancel are never intercepted, so a tap still reaches the child.
				return false;
		}
		log("onInterceptTouchEvent result:"+result);
		return result;
	}
	
	public void setSlidable(boolean enable) {
		mSlidable = enable;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				log("MotionEvent.ACTION_DOWN");
				mDownX = event.getX();
				mSrcX = event.getX();
				break;
				
			case MotionEvent.ACTION_MOVE:
				log("MotionEvent.ACTION_MOVE");

				isSliding = true;
				
				// Velocity is recomputed on every move, so speed holds the latest rate when the
				// finger lifts; a positive value means rightward.
				if(velocityTracker != null) {
					velocityTracker.addMovement(event);
					// 1000 provides pixels per second
					velocityTracker.computeCurrentVelocity(1000);
					speed = velocityTracker.getXVelocity();
				}
				float dx = event.getX() - mSrcX;
				int right = mRightDrawer.getRight();
				// ACTION_MOVE滑动距离距离超过抽屉宽度时，侧滑不移动抽屉View
				if(Math.abs(event.getX() - mDownX) > mRightDrawerWidth) {
				} else {
					// 左滑  right > screen 时可滑动；右滑 right < screen+rightWidth 时可滑动
					if(dx < 0 && right > mScreenWidth || dx > 0 && right < mScreenWidth+mRightDrawerWidth) {
						// Example with a 1080 pixel screen and a 300 pixel drawer: the closed
						// right edge is 1380 and the open one is 1080. Leftward steps move the
						// drawer only while right is over 1080, and rightward steps only while
						// right is under 1380.
						mRightDrawer.offsetLeftAndRight((int) (dx));
					}
					
				}

				mSrcX = event.getX();
				invalidate();// onDraw
				break;
				
			// ACTION_UP has no break, so it shares the settling code with ACTION_CANCEL.
			case MotionEvent.ACTION_UP:
				log("MotionEvent.ACTION_UP");
			case MotionEvent.ACTION_CANCEL:
				log("MotionEvent.ACTION_CANCEL");
				
				right = mRightDrawer.getRight();

				// A rightward fling closes the drawer and a leftward one opens it. Each duration
				// is the remaining distance as a share of the drawer width, times 1000 ms.
				if(speed > MIN_VELOCITY) {
					log("end close drawer");
					int duration = (int) (Math.abs(mScreenWidth + mRightDrawerWidth - right + 0.5f) / mRightDrawerWidth * 1000);
					mScroller.startScroll(right, 0, mScreenWidth + mRightDrawerWidth - right, 0, duration);
				} else if(speed < -MIN_VELOCITY){
					log("end open drawer");
					int duration = (int) (Math.abs(right - mScreenWidth + 0.5f) / mRightDrawerWidth * 1000);
					mScroller.startScroll(right, 0, mScreenWidth - right, 0, duration);
				} else {
					// Example with a 1080 pixel screen, a 300 pixel drawer and no fling: released
					// at right 1200, the 120 offset is under 150, so the drawer opens by -120 over
					// (120.5/300)*1000 = 401 ms. Released at 1250, it closes by 130 over 435 ms.
					if (right-mScreenWidth >= mRightDrawerWidth/2) {// 偏移过半，闭合drawer
						log("end close drawer");
						int duration = (int) (Math.abs(mScreenWidth + mRightDrawerWidth - right + 0.5f) / mRightDrawerWidth * 1000);
						mScroller.startScroll(right, 0, mScreenWidth + mRightDrawerWidth - right, 0, duration);
					} else {
						log("end open drawer");
						int duration = (int) (Math.abs(right - mScreenWidth + 0.5f) / mRightDrawerWidth * 1000);
						mScroller.startScroll(right, 0, mScreenWidth - right, 0, duration);
					}
				}
				invalidate();
				// Clearing speed stops one gesture's fling from deciding the next release.
				speed = 0f;
				if(velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				break;
			}
		// Consuming every event keeps the rest of the gesture coming here even when no child took
		// the down event.
		return true;
	}

	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		log("DrawerFrame onlayout");
		
		final int count = getChildCount();
		for(int i=0; i<count; ++i) {
			final View child = getChildAt(i);
			
			if(child.getVisibility() == GONE) continue;
			
			final LayoutParams lp = (LayoutParams) child.getLayoutParams();
			
			if(isDrawerView(child)) {
				final int childWidth = child.getMeasuredWidth();
				final int childHeight = child.getMeasuredHeight();
				// With more than one drawer child, the last one laid out sets the width.
				mRightDrawerWidth = childWidth;
				// isDrawerOpen changes only in computeScroll.
				if(isDrawerOpen) {
					log(String.format("child.layout(%d, %d, %d, %d)", mScreenWidth-childWidth, lp.topMargin, mScreenWidth, lp.topMargin + childHeight));
					child.layout(mScreenWidth-childWidth, lp.topMargin, mScreenWidth, lp.topMargin + childHeight);
				} else {
					log(String.format("child.layout(%d, %d, %d, %d)", mScreenWidth, lp.topMargin, mScreenWidth+childWidth, lp.topMargin + childHeight));
					child.layout(mScreenWidth, lp.topMargin, mScreenWidth+childWidth, lp.topMargin + childHeight);
				}
			} else if(isContentView(child)) {
				// The content child is placed at its own margins.
				child.layout(lp.leftMargin, lp.topMargin, lp.leftMargin + child.getMeasuredWidth(), lp.topMargin + child.getMeasuredHeight());
			}
		}
	}

	private void toOpen() {
	}

	private void toClose() {
	}
	
	// 未设置gravity（-1）的子视图为内容视图
	boolean isContentView(View child) {
		return ((LayoutParams) child.getLayoutParams()).gravity == -1;
	}
	
	boolean isDrawerView(View child) {
        final int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        final int absGravity = gravity;
        // Only the exact LEFT or RIGHT values count, so combined gravities such as RIGHT|TOP make
        // a child neither drawer nor content, and onLayout does not place it.
        return (absGravity == Gravity.LEFT) || (absGravity == Gravity.RIGHT);
    }
	
	public void openDrawer() {
		log("open drawer");
		// Acts only while the drawer is not fully in; it animates the right edge to the screen
		// edge over 800 ms.
		if (mRightDrawer.getRight() > mScreenWidth) {
			isSliding = true;
			mScroller.startScroll(mRightDrawer.getRight(), 0, mScreenWidth - mRightDrawer.getRight(), 0, 800);
			invalidate();
		}
	}

	public void closeDrawer() {
		log("close drawer");
		if (mRightDrawer.getLeft() < mScreenWidth) {
			isSliding = true;
			// The distance is taken from the left edge, so the right edge ends one drawer width
			// past the screen, where computeScroll recognises the closed state.
			mScroller.startScroll(mRightDrawer.getRight(), 0, mScreenWidth - mRightDrawer.getLeft(), 0, 800);
			invalidate();
		}
	}
	
	public void setMenuView(View view) {
		// If the drawer is not a ViewGroup, the call has no effect.
		if(mRightDrawer instanceof ViewGroup) {
			((ViewGroup) mRightDrawer).removeAllViews();
			((ViewGroup) mRightDrawer).addView(view);
			requestLayout();
		}
	}
	
	public void setContentView(View view) {
		if(mContentView instanceof ViewGroup) {
			((ViewGroup) mContentView).removeAllViews();
			((ViewGroup) mContentView).addView(view);
			requestLayout();
		}
	}

    public interface DrawerListener {
        void onDrawerOpened();
        void onDrawerClosed();
    }

	/**
	 * Quintic ease-out: 1+(t-1)^5 gives 0.96875 at t=0.5, so the drawer covers most of the way
	 * early and slows into place.
	 */
	private static final Interpolator sInterpolator = new Interpolator() {
		@Override
		public float getInterpolation(float t) {
			return (float) (Math.pow(t - 1.0, 5.0) + 1.0);
		}
	};
	
	@Override
	public void computeScroll() {
		if (mScroller.computeScrollOffset()) {
			log(String.format("mLeftView.offsetLeftAndRight(%d-%d)", mScroller.getCurrX(), mRightDrawer.getRight()));
			// Each frame shifts the drawer so its right edge equals the scroller's current X, then
			// asks for another frame.
			mRightDrawer.offsetLeftAndRight(mScroller.getCurrX() - mRightDrawer.getRight());
			invalidate();
		} else {
			log("!mScroller.computeScrollOffset()");
			isSliding = false;
			mScroller.abortAnimation();
			// The open state changes only when the drawer rests exactly at a target edge, so a
			// drawer that stops between the edges notifies nobody.
			if (!isDrawerOpen && mRightDrawer.getRight() == mScreenWidth) {
				isDrawerOpen = true;
				if (mListener != null) {
					mListener.onDrawerOpened();
				}
			} else if (isDrawerOpen && mRightDrawer.getLeft() == mScreenWidth) {
				isDrawerOpen = false;
				if (mListener != null) {
					mListener.onDrawerClosed();
				}
			}
		}

	}
		
	private void log(String log) {
		// Messages are written only while LogUtil.isDebug is set.
		if(LogUtil.isDebug)
			Log.d("DrawerFrame", log);
	}
}
