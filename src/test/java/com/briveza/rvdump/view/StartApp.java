/*
 * Holds, besides the printing run, the helpers the other view tests share: openAtFix brings
 * MainActivity to its first loaded fix, awaitLoad and waitUntil wait out work done off the main
 * thread, and newestSites and siteNames read the last overlay of the static map view. Robolectric
 * advances the main looper only when told to, so every wait alternates real sleeps, which let
 * background threads run, with idle calls, which deliver their posted results. print walks the
 * visible view tree depth first.
 */
package com.briveza.rvdump.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.briveza.rvdump.MainActivity;
import com.briveza.rvdump.R;
import com.briveza.rvdump.server.SiteServer;
import com.google.android.maps.MapView;
import com.google.android.maps.Overlay;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command of the README, left out of the test run: starts the server stand-in, opens
 * MainActivity under Robolectric as a user does (created, resumed, visible, with window focus), hands
 * it one location fix (-Dfix=lat,lng) and prints what its screen and options menu show and the
 * sites on the map.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		SiteServer server = new SiteServer(SiteServer.SITES);
		try {
			// Without -Dfix the run uses 45.52,-122.68; a value must hold two comma-separated
			// numbers, as -Dfix=47.6,-122.3 gives the parts 47.6 and -122.3, or the parsing below
			// throws.
			String[] fix = System.getProperty("fix", "45.52,-122.68").split(",");
			Activity activity = openAtFix(Double.parseDouble(fix[0]), Double.parseDouble(fix[1]));
			// android.R.id.content is the root that setContentView fills, so the print covers the
			// activity's own views only.
			print(activity.findViewById(android.R.id.content), "");
			Menu menu = new RoboMenu(activity);
			activity.onCreateOptionsMenu(menu);
			for (int i = 0; i < menu.size(); i++)
				System.out.println("Menu item: " + menu.getItem(i).getTitle());
			// The latest dialog may be null or already dismissed; only a showing AlertDialog is
			// printed.
			Dialog dialog = ShadowDialog.getLatestDialog();
			if (dialog instanceof AlertDialog && dialog.isShowing())
				System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " - " + shadowOf((AlertDialog) dialog).getMessage());
			System.out.println("Sites on the map: " + siteNames());
		} finally {
			// Stopping the server in finally frees port 80 even when the activity fails.
			server.stop();
		}
	}

	/**
	 * Opens MainActivity as a user does (created, resumed, visible, with window focus), hands it one
	 * GPS fix, the device's part, and waits for the sites that the fix loads.
	 */
	public static MainActivity openAtFix(double lat, double lng) throws InterruptedException {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
		Location location = new Location(LocationManager.GPS_PROVIDER);
		location.setLatitude(lat);
		location.setLongitude(lng);
		location.setTime(System.currentTimeMillis());
		// simulateLocation hands the fix to every listener registered with the LocationManager;
		// idling then runs the work those callbacks posted.
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
		shadowOf(Looper.getMainLooper()).idle();
		awaitLoad(activity);
		return activity;
	}

	/** Lets the map's 100 ms poll run, then waits until the load that is showing the progress bar is done. */
	public static void awaitLoad(Activity activity) throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		// The progress view is looked up once and then polled; if no load is showing it, the wait
		// ends at once, which is why the poll time is advanced first.
		View progress = activity.findViewById(R.id.marker_progress);
		waitUntil(() -> progress.getVisibility() != View.VISIBLE);
	}

	/** Runs the main looper every 10 ms, for up to 5 s, until a background thread's work is done. */
	public static void waitUntil(BooleanSupplier done) throws InterruptedException {
		// 500 rounds of 10 ms make the 5 s limit; running out returns normally, leaving the
		// caller's assertions to fail.
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** The markers that the newest load put on the map, or null before any. */
	public static MarkerItemizedOverlay newestSites() {
		List<Overlay> overlays = LocationViewers.mapView.getOverlays();
		// Only the last overlay is looked at, and null means it is of another type; the list must
		// not be empty here.
		Overlay newest = overlays.get(overlays.size() - 1);
		return newest instanceof MarkerItemizedOverlay ? (MarkerItemizedOverlay) newest : null;
	}

	/** The names of the sites that the newest load put on the map. */
	public static List<String> siteNames() {
		List<String> names = new ArrayList<String>();
		MarkerItemizedOverlay sites = newestSites();
		// A null overlay leaves the loop unrun and the list empty, as after a failed load.
		for (int i = 0; sites != null && i < sites.size(); i++)
			names.add(sites.createItem(i).getName());
		return names;
	}

	private static void print(View view, String indent) {
		// GONE and INVISIBLE views are skipped along with their whole subtree.
		if (view.getVisibility() != View.VISIBLE)
			return;
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		if (view instanceof TextView)
			line.append(" \"").append(((TextView) view).getText()).append('"');
		Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
		if (image != null)
			line.append(" [").append(view.getResources().getResourceEntryName(shadowOf(image).getCreatedFromResId())).append(']');
		if (view instanceof MapView) {
			MapView map = (MapView) view;
			// Microdegrees are divided by 1E6 for degrees, so 45520000 prints as 45.52.
			line.append(" center ").append(map.getMapCenter().getLatitudeE6() / 1E6).append(',')
					.append(map.getMapCenter().getLongitudeE6() / 1E6).append(" zoom ").append(map.getZoomLevel());
		}
		System.out.println(line);
		// Children print depth first, two more spaces of indent per level.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
