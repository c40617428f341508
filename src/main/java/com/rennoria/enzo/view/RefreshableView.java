/*
 * Pull-to-refresh container: touch moves scroll this layout's own content, and release starts a
 * Scroller animation that computeScroll plays. Pulling down past the header height parks the
 * header in view and calls onRefresh. The caller must then call stopRefresh, which scrolls the
 * header away and makes the next layout recompute the scroll range. Pushing past the bottom limit
 * by at least the footer height plus 100 pixels calls onPullFuction. Interception claims mostly
 * vertical moves and hands its last Y to onTouchEvent through lastY.
 */
package com.rennoria.enzo.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;
import android.widget.Toast;

import com.rennoria.enzo.R;

/**
 * LinearLayout that scrolls its own content. A negative scrollY reveals the header child at index
 * 0, whose title and progress bar carry the ids refresh_header_title and refresh_header_progress.
 * Scrolling past maxScrollY reveals the footer, which is appended as the last child at first
 * layout.
 */
@TargetApi(11)
public class RefreshableView extends LinearLayout {
	
	private static final int VELOCITY_UNIT=1000;
	/**
	 * Fling speed, in pixels per second, above which release keeps the content moving.
	 */
	private static final int Y_VELOCITY_THRESHOLD = 1000;
	
	private View headerView;
	private View bottomView;
	private Scroller scroller;
	private int lastY;
	private VelocityTracker velocityTracker;
	
	private int screenWidth;
	private int headerHeight;
	private TextView textViewHeaderTitle;
	private ProgressBar progressBarHeader;
	
	
	private boolean  canRefresh=true;
	private boolean  refreshed=false;
	private OnRefreshListener onRefreshListener;
	private int lastXIntercepted;
    private int lastYIntercepted;
    /**
     * Header setup and footer insertion happen only in the first layout that reports a change.
     */
    private boolean firstOnLayout=true;
    private int heightOfTheWholeViewOfScreen;//整个视图的高
    private int maxScrollY;//整个视图最后一个item底部距离整个视图最顶部的距离
    private int totalHeightWithoutHeader;//所有子视图的高度（不包括头部和底部）
	private int bottomHeight;
	private Handler handler;
    
    
    
    public void setOnRefreshListener(
			OnRefreshListener onRefreshListener) {
		this.onRefreshListener = onRefreshListener;
	}

	
	public interface OnRefreshListener{
		public void onRefresh();
		/** 上拉更多功能  */
		public void onPullFuction();
	}
	
	
	
	
	private void notifyRefresh(){
		if(onRefreshListener!=null){
			onRefreshListener.onRefresh();
		}
	}
	private void notifyPullFunction(){
		if(onRefreshListener!=null){
			onRefreshListener.onPullFuction();
		}
	}

	public RefreshableView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public RefreshableView(Context context) {
		this(context, null);
	}

	public RefreshableView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	private void init() {
		// obtain screen
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		
		scroller = new Scroller(getContext());
		// A single tracker serves all gestures; it is recycled on detach and obtained again on
		// reattach.
		velocityTracker=VelocityTracker.obtain();
		
		screenWidth=dm.widthPixels;
		
		handler=new Handler();
		
		initBottomView();
	}
	
	@SuppressLint("InflateParams")
	private void initBottomView(){
		bottomView=LayoutInflater.from(getContext()).inflate(R.layout.item_foot_load, null, true);
		// Two zero specs mean UNSPECIFIED, which gives the footer's natural height before it has a
		// parent.
		bottomView.measure(0, 0);
		bottomHeight=bottomView.getMeasuredHeight();
	}
	
	//控制是否需要下拉刷新功能
	public void setCanRefresh(boolean canRefresh){
		this.canRefresh=canRefresh;
	}
	
	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		
		if(changed&&firstOnLayout){
			
			headerView=getChildAt(0);
			textViewHeaderTitle=(TextView) headerView.findViewById(R.id.refresh_header_title);
			progressBarHeader=(ProgressBar) headerView.findViewById(R.id.refresh_header_progress);
			headerHeight=headerView.getHeight();
			MarginLayoutParams marginParams=(MarginLayoutParams) headerView.getLayoutParams();
			// A negative top margin equal to the header's height hides it above the top at scrollY
			// 0. The addView below requests another layout, in which the new margins take effect.
			marginParams.topMargin=-headerHeight;
			
			// This height is captured once, before the footer is added, and every later maxScrollY
			// uses it.
			heightOfTheWholeViewOfScreen=getHeight();
			addView(bottomView,new LayoutParams(screenWidth, bottomHeight));
			MarginLayoutParams marginParams2=(MarginLayoutParams) bottomView.getLayoutParams();
			marginParams2.bottomMargin=-bottomHeight;
			
			layoutInit();
			firstOnLayout=false;
		}
		if(refreshed){
			layoutInit();
			refreshed=false;
		}
		
	}

	private void layoutInit(){
		totalHeightWithoutHeader=0; 
		// Only children between index 0 and the last are summed. Example: middle children of 400
		// and 600 in an 800 pixel view give maxScrollY 200, and content shorter than the view
		// gives 0.
		for(int i=1,count=getChildCount();i<count-1;i++){//刨除header和bottom
			totalHeightWithoutHeader+=getChildAt(i).getMeasuredHeight();
		}
		maxScrollY=totalHeightWithoutHeader-heightOfTheWholeViewOfScreen;
		if(maxScrollY<0)maxScrollY=0;
	}
	
	public void requireBottomFunction(boolean isNeed){
		// INVISIBLE keeps the footer's space, so the scroll limits do not change.
		if(isNeed)
			bottomView.setVisibility(View.VISIBLE);
		else
			bottomView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		boolean intercepted = false;

        int action = ev.getAction();
        
        int nowX = (int) ev.getX();
        int nowY = (int) ev.getY();
        
        switch (action) {

	        case MotionEvent.ACTION_DOWN:
	        	intercepted = false;
	        	// A down during a running animation stops it and claims the gesture, so the
	        	// content can be caught mid-fling.
	        	if (!scroller.isFinished()) {
	        		scroller.abortAnimation();
		            intercepted = true;
	        	}
	        	break;
	        	
	        case MotionEvent.ACTION_MOVE:
		         int deltaX = nowX - lastXIntercepted;
		         int deltaY = nowY - lastYIntercepted;
		         // Moves with more vertical than horizontal travel are claimed; ties go to the
		         // child.
		         if (Math.abs(deltaY) > Math.abs(deltaX)) {
		        	 intercepted = true;
		         } else {
		        	 intercepted = false;
		         }

		         break;
	            
	        case MotionEvent.ACTION_UP:
	        	intercepted = false;
	        
	       default:break;
        }
        
        lastXIntercepted=nowX;
        lastYIntercepted=nowY;
        
        // Handing lastY over lets the first move in onTouchEvent measure from the last intercepted
        // point.
        lastY = nowY;
        return intercepted;
	}
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent ev) {   
		velocityTracker.addMovement(ev);
		int action = ev.getAction(); 
        int nowY = (int) ev.getY();
        
        switch(action) {
	        case MotionEvent.ACTION_DOWN:
	        	if (!scroller.isFinished()) {
	        		scroller.abortAnimation();
		        }
	          	break;

	        case MotionEvent.ACTION_MOVE:
		        int dy = nowY - lastY;
		        if (canRefresh) {
			         // A positive value is how far the header has been pulled into view.
			         int scrollY = -getScrollY();
			        
			         // With a 150 pixel header, pulls of 50 to 99, 100 to 149, and 150 or more
			         // select the three prompts.
			         if (scrollY >= (headerHeight/3) && scrollY < (headerHeight/3*2)) {
						textViewHeaderTitle.setText("继续拉");
					 }
			         if (scrollY >= (headerHeight/3*2) && scrollY < headerHeight) {
						textViewHeaderTitle.setText("再继续拉");
					 }
			         if (scrollY >= headerHeight) {
						textViewHeaderTitle.setText("骚年，可以了...");
					 }
			         // dy is positive for a downward finger, which lowers scrollY and reveals the
			         // header.
			         scrollBy(0, -dy);
		        } else {//保证只有在滑动到顶部或者底部时，才可能有overscroll效果。
		        	// Without refresh, a downward step larger than the current scrollY stops at 0,
		        	// so the header cannot be pulled into view; upward steps are not limited here.
		        	if(dy>getScrollY()){
			        	scrollBy(0, -getScrollY());
			        	break;
		        	}
		        	scrollBy(0, -dy);
		        }
	          	 break;
	          	 
	        case MotionEvent.ACTION_UP:
	        	velocityTracker.computeCurrentVelocity(VELOCITY_UNIT);
	        	int yVelocity = (int)velocityTracker.getYVelocity();
	            int scrollYEnd = getScrollY();
	            int yToScroll=0;
	            // On release above the top, a header pulled no further than its height is hidden
	            // again. A deeper pull scrolls back to -headerHeight and leaves the header showing
	            // while refreshing. Example with a 150 pixel header: release at -200 scrolls 50,
	            // to -150, and refreshes.
	            if(scrollYEnd<0){
	            	if(scrollYEnd>=-headerHeight){
	            		yToScroll=-scrollYEnd;
	            		giveUpRefresh();
	            	}else{
	            		yToScroll=-scrollYEnd-headerHeight;
	            		doRefresh();
	            	}
	    			
	            }else if(scrollYEnd>=maxScrollY){
	            	yToScroll=-(scrollYEnd-maxScrollY);
	            	if(-yToScroll>=bottomHeight+100){
	            		doPullFunction();
	            	}
	            	
	            }else{
	            	
	            	
	            	
	            	// An upward fling moves on by a tenth of its speed and stops at maxScrollY; a
	            	// downward one likewise stops at 0. Example: speed -3000 at scrollY 50 with
	            	// maxScrollY 200 gives 300, capped to 150.
	            	if (yVelocity < -Y_VELOCITY_THRESHOLD) {		               
		               	yToScroll=-(yVelocity/10);
		               	if(yToScroll>=maxScrollY-scrollYEnd){
		               		yToScroll=maxScrollY-scrollYEnd;
		               	}
		        	}
		        	if (yVelocity > Y_VELOCITY_THRESHOLD) {        
		                yToScroll=-(yVelocity/10);
		                if(-yToScroll>scrollYEnd){
		               		yToScroll=-scrollYEnd;
		               	}
		            }
	            }
	            Log.e("RefreshableView","Velocity -> "+yVelocity);
	            Log.e("RefreshableView", "SY -> "+scrollYEnd);
	            Log.e("RefreshableView", "yToScroll -> "+yToScroll);
	            
	        	// No duration is passed, so the Scroller uses its default.
	        	scroller.startScroll(0, scrollYEnd, 0, yToScroll);
				invalidate();
				// The single tracker is reused for every gesture, so its samples are
				// cleared here.
				velocityTracker.clear();
	            break;
	           default: break;
        }
   
        lastY = nowY;
		// Returning true keeps the whole gesture here.
		return true;
	}
	
	private void giveUpRefresh(){
		resetHeaderTitle();
	}
	private void doRefresh(){
		textViewHeaderTitle.setText("正在刷新...");
		progressBarHeader.setVisibility(View.VISIBLE);
		notifyRefresh();
	}
	private void doPullFunction(){
		notifyPullFunction();
	}
	
	public void stopRefresh(){
		Toast.makeText(getContext(), "refresh finished", Toast.LENGTH_SHORT).show();
		progressBarHeader.setVisibility(View.GONE);
		resetHeaderTitle();
		// Scrolling by +headerHeight takes the content from -headerHeight, where doRefresh left
		// it, back to 0.
		scroller.startScroll(0, getScrollY(), 0, headerHeight);
		invalidate();
		// refreshed makes the layout pass requested next call layoutInit, so maxScrollY follows
		// any content the refresh changed.
		refreshed=true;
		requestLayout();
	}
	
	private void resetHeaderTitle(){
		// The prompt is reset 50 ms later through the Handler created in init.
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// 延时0.05秒
				textViewHeaderTitle.setText("下拉刷新");
			}
		}, 50);
	}

	
	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Applies the scroller's position on each frame until the animation finishes.
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if(velocityTracker==null){
			velocityTracker=VelocityTracker.obtain();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// onAttachedToWindow obtains a new tracker to replace the one released here.
		velocityTracker.recycle();
		velocityTracker=null;
		super.onDetachedFromWindow();
	}
	
	
	
	
}
