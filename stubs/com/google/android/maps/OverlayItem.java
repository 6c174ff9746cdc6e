// Stand-in for the Google Maps add-on, which no registry serves: one marked point of an ItemizedOverlay.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {
	private final GeoPoint point;
	private Drawable marker;

	/**
	 * Title and snippet are dropped here, while the Google Maps class keeps them.
	 */
	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
	}

	public GeoPoint getPoint() {
		return point;
	}

	public void setMarker(Drawable marker) {
		this.marker = marker;
	}

	/** The marker that setMarker gave, or null for the overlay's default one. */
	public Drawable getMarker(int stateBitset) {
		return marker;
	}
}
