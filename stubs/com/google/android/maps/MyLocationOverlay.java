// Stand-in for the Google Maps add-on, which no registry serves: the user's location, taken from the
// platform's LocationManager once enabled.
package com.google.android.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixes come from every enabled provider once enableMyLocation runs; unlike the Google Maps class,
 * this stub draws no location dot or compass.
 */
public class MyLocationOverlay extends Overlay implements LocationListener {
	private final LocationManager locationManager;
	private final List<Runnable> firstFixRunnables = new ArrayList<Runnable>();
	private GeoPoint myLocation;

	public MyLocationOverlay(Context context, MapView mapView) {
		locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	/** The compass is the device's part and is not drawn here. */
	public void enableCompass() {
	}

	public void enableMyLocation() {
		for (String provider : locationManager.getProviders(true)) {
			locationManager.requestLocationUpdates(provider, 0, 0, this, Looper.getMainLooper());
		}
	}

	public void disableCompass() {
	}

	public void disableMyLocation() {
		locationManager.removeUpdates(this);
	}

	public GeoPoint getMyLocation() {
		return myLocation;
	}

	public boolean runOnFirstFix(Runnable runnable) {
		if (myLocation != null) {
			runnable.run();
			return true;
		}
		firstFixRunnables.add(runnable);
		return false;
	}

	@Override
	public void onLocationChanged(Location location) {
		myLocation = new GeoPoint((int) (location.getLatitude() * 1E6), (int) (location.getLongitude() * 1E6));
		List<Runnable> waiting = new ArrayList<Runnable>(firstFixRunnables);
		firstFixRunnables.clear();
		for (Runnable runnable : waiting) {
			runnable.run();
		}
	}
}
