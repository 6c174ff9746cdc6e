/*
 * Hooks into invalidate so that every redraw, moved or not, yields one listener call with the new
 * and previous center and zoom; the two snapshot fields hold what the previous call saw.
 */
package com.briveza.rvdump.view;

import android.content.Context;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

/**
 * A map view that tells its listener the new and old center and zoom level each time it is redrawn,
 * as it is after every move and zoom; the listener tells whether they changed.
 */
public class MyMapView extends MapView {
	public interface OnChangeListener {
		void onChange(MapView view, GeoPoint newCenter, GeoPoint oldCenter, int newZoom, int oldZoom);
	}

	private OnChangeListener listener;
	private GeoPoint lastCenter;
	private int lastZoom;

	public MyMapView(Context context, String apiKey) {
		super(context, apiKey);
	}

	public void setOnChangeListener(OnChangeListener l) {
		listener = l;
		// The baseline is taken at registration, so the first report compares with the map as it
		// stood then, not with an empty point.
		lastCenter = getMapCenter();
		lastZoom = getZoomLevel();
	}

	@Override
	public void invalidate() {
		super.invalidate();
		if (listener != null) {
			GeoPoint oldCenter = lastCenter;
			int oldZoom = lastZoom;
			lastCenter = getMapCenter();
			lastZoom = getZoomLevel();
			listener.onChange(this, lastCenter, oldCenter, lastZoom, oldZoom);
		}
	}
}
