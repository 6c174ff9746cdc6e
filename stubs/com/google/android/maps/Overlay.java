// Stand-in for the Google Maps add-on, which no registry serves: a layer of the map that may take taps.
package com.google.android.maps;

/**
 * Unlike the Google Maps class, this stub has no draw methods.
 */
public abstract class Overlay {
	public boolean onTap(GeoPoint p, MapView mapView) {
		return false;
	}
}
