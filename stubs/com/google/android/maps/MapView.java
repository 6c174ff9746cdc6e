// Stand-in for the Google Maps add-on, which no registry serves. It draws no tiles: it keeps a center
// and a zoom level, maps points to pixels linearly (256 << zoom pixels span 360 degrees), moves on a
// drag, hands a tap to its overlays and lays out child views at their points.
package com.google.android.maps;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {
	private final MapController controller = new MapController(this);
	private final List<Overlay> overlays = new ArrayList<Overlay>();
	private final int touchSlop;
	private GeoPoint center = new GeoPoint(0, 0);
	private int zoomLevel = 1;
	private float downX, downY, lastX, lastY;
	private boolean dragging;

	/**
	 * The apiKey argument is ignored here; the add-on's MapView uses it to fetch map tiles.
	 */
	public MapView(Context context, String apiKey) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Zoom buttons are the renderer's part; the zoom level changes through the controller. */
	public void setBuiltInZoomControls(boolean on) {
	}

	public MapController getController() {
		return controller;
	}

	public List<Overlay> getOverlays() {
		return overlays;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public int getZoomLevel() {
		return zoomLevel;
	}

	public int getLatitudeSpan() {
		return (int) (getHeight() * microdegreesPerPixel());
	}

	public int getLongitudeSpan() {
		return (int) (getWidth() * microdegreesPerPixel());
	}

	private double microdegreesPerPixel() {
		return 360E6 / (256.0 * (1L << zoomLevel));
	}

	void moveTo(GeoPoint newCenter, int newZoom) {
		center = newCenter;
		zoomLevel = newZoom;
		requestLayout();
		invalidate();
	}

	Point toPixels(GeoPoint p) {
		double scale = microdegreesPerPixel();
		return new Point(getWidth() / 2 + (int) Math.round((p.getLongitudeE6() - center.getLongitudeE6()) / scale),
				getHeight() / 2 - (int) Math.round((p.getLatitudeE6() - center.getLatitudeE6()) / scale));
	}

	private GeoPoint fromPixels(float x, float y) {
		double scale = microdegreesPerPixel();
		return new GeoPoint(center.getLatitudeE6() + (int) ((getHeight() / 2 - y) * scale),
				center.getLongitudeE6() + (int) ((x - getWidth() / 2) * scale));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			dragging |= Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop;
			if (dragging) {
				GeoPoint from = fromPixels(lastX, lastY), to = fromPixels(event.getX(), event.getY());
				moveTo(new GeoPoint(center.getLatitudeE6() + from.getLatitudeE6() - to.getLatitudeE6(),
						center.getLongitudeE6() + from.getLongitudeE6() - to.getLongitudeE6()), zoomLevel);
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (!dragging) {
				GeoPoint p = fromPixels(event.getX(), event.getY());
				for (int i = overlays.size() - 1; i >= 0 && !overlays.get(i).onTap(p, this); i--) {
				}
			}
			break;
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChildren(widthMeasureSpec, heightMeasureSpec);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			Point p = toPixels(lp.point);
			int x = p.x + lp.x, y = p.y + lp.y;
			// Only BOTTOM_CENTER shifts the child off its point; any other alignment puts its top
			// left there, where the add-on honors each alignment constant.
			if (lp.alignment == LayoutParams.BOTTOM_CENTER) {
				x -= child.getMeasuredWidth() / 2;
				y -= child.getMeasuredHeight();
			}
			child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
		}
	}

	public static class LayoutParams extends ViewGroup.LayoutParams {
		public static final int BOTTOM_CENTER = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		public GeoPoint point;
		public int x;
		public int y;
		public int alignment;

		public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
			super(width, height);
			this.point = point;
			this.x = x;
			this.y = y;
			this.alignment = alignment;
		}
	}
}
