// Stand-in for the Google Maps add-on, which no registry serves: moves and zooms its MapView at once.
package com.google.android.maps;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	public void animateTo(GeoPoint point) {
		mapView.moveTo(point, mapView.getZoomLevel());
	}

	public void stopAnimation(boolean jumpToFinish) {
	}

	/**
	 * Unlike the add-on's setZoom, which clamps the level and returns it, any level is taken as
	 * is.
	 */
	public void setZoom(int zoomLevel) {
		mapView.moveTo(mapView.getMapCenter(), zoomLevel);
	}
}
