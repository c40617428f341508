package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for Baidu map's map view (the Baidu map SDK is not served by any registry; no tiles are
 * drawn): a FrameLayout whose first child is a plain map-coloured surface that takes the touches
 * (a drag pans the map, a tap is reported to the map's click listener), with the markers and info
 * window of its {@link BaiduMap} laid over it at their points. The zoom and scale control settings
 * are only recorded.
 */
public class MapView extends FrameLayout {

    private final BaiduMap map;
    private boolean zoomControlsShown = true;
    private boolean scaleControlShown = true;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        addView(new MapSurface(context), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void showScaleControl(boolean show) {
        scaleControlShown = show;
    }

    public boolean isZoomControlsShown() {
        return zoomControlsShown;
    }

    public boolean isScaleControlShown() {
        return scaleControlShown;
    }

    // The host forwards its lifecycle; the stand-in has no map engine to start or stop.
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    void addPinned(View view, LatLng position, int yOffset) {
        PinnedParams params = new PinnedParams(position, yOffset);
        ViewGroup.LayoutParams own = view.getLayoutParams();
        if (own != null) {
            params.width = own.width;
            params.height = own.height;
        }
        addView(view, params);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Projection projection = map.getProjection();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof PinnedParams) {
                PinnedParams params = (PinnedParams) child.getLayoutParams();
                Point point = projection.toScreenLocation(params.position);
                int childLeft = point.x - child.getMeasuredWidth() / 2;
                int childBottom = point.y + params.yOffset;
                child.layout(childLeft, childBottom - child.getMeasuredHeight(),
                        childLeft + child.getMeasuredWidth(), childBottom);
            }
        }
    }

    /** Layout params of a view pinned by its bottom centre to a point of the map. */
    static class PinnedParams extends LayoutParams {

        final LatLng position;
        final int yOffset;

        PinnedParams(LatLng position, int yOffset) {
            super(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.position = position;
            this.yOffset = yOffset;
        }
    }

    /** The map's ground: takes drags and taps. */
    private class MapSurface extends View {

        private final int touchSlop;
        private float downX;
        private float downY;
        private float lastX;
        private float lastY;
        private boolean moved;

        MapSurface(Context context) {
            super(context);
            setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = event.getX();
                    downY = lastY = event.getY();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (!moved && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        map.onDrag((int) (event.getX() - lastX), (int) (event.getY() - lastY));
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved) {
                        map.onTap((int) event.getX(), (int) event.getY());
                    }
                    return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
