/*
 * Taps markers and bubbles on the map that the first fix loads, using real touch events on
 * LocationViewers.mapView, and checks the marker drawables, the bubble child view and the intents
 * that follow. The Before step starts the server, opens the activity at 45.52, -122.68 and keeps
 * the newest marker overlay, so every test works on the same loaded sites. tapMarker turns a
 * site's microdegree point into a pixel offset from the map center, and tap sends a down and an up
 * there, which the map treats as a tap for its overlays.
 */
package com.briveza.rvdump.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.TextView;

import com.briveza.rvdump.DetailActivity;
import com.briveza.rvdump.MainActivity;
import com.briveza.rvdump.R;
import com.briveza.rvdump.server.SiteServer;
import com.google.android.maps.GeoPoint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MarkerTapTest {
	private SiteServer server;
	private MainActivity activity;
	private MarkerItemizedOverlay sites;

	@Before
	public void openAtFix() throws Exception {
		server = new SiteServer(SiteServer.SITES);
		activity = StartApp.openAtFix(45.52, -122.68);
		sites = StartApp.newestSites();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** A tap, down and up in one place, this many pixels off the map's center. */
	private static void tap(float x, float y) {
		MyMapView map = LocationViewers.mapView;
		// Down and up share one position, so the map sees no movement past the touch slop and
		// treats the pair as a tap, not a drag; MotionEvent.obtain takes down time, event time,
		// action, x, y and meta state.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP })
			map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, map.getWidth() / 2f + x, map.getHeight() / 2f + y, 0));
		// Idling runs whatever the tap posted to the main looper, such as showing the bubble,
		// before the caller checks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A tap on the middle of the item's marker, which stands on its point. */
	private static void tapMarker(SiteOverlayItem item) {
		MyMapView map = LocationViewers.mapView;
		GeoPoint center = map.getMapCenter();
		// Width over longitude span is pixels per microdegree: at zoom 10 one pixel spans
		// 360E6/(256*1024), about 1373 microdegrees, so a site 13733 microdegrees east of center
		// sits 10 pixels right. The y term is reversed because latitude grows upward while pixels
		// grow downward. Subtracting 16 moves the tap up from the point into the marker, whose
		// bounds lie above its point; it lands in the middle only for a marker 32 pixels tall.
		tap((item.getPoint().getLongitudeE6() - center.getLongitudeE6()) * (float) map.getWidth() / map.getLongitudeSpan(),
				(center.getLatitudeE6() - item.getPoint().getLatitudeE6()) * (float) map.getHeight() / map.getLatitudeSpan() - 16);
	}

	@Test
	public void tapOnMarkerHighlightsItAndShowsBubbleAndTapElsewhereTakesThemAway() {
		// Item 1 is the second site of the load.
		SiteOverlayItem item = sites.createItem(1);
		tapMarker(item);
		assertEquals(R.drawable.bubblehighlight, shadowOf(item.getMarker(0)).getCreatedFromResId());
		// The bubble is added as the map's only child view, and its name field shows the tapped
		// site.
		assertEquals(1, LocationViewers.mapView.getChildCount());
		assertEquals("Columbia Dump Station", ((TextView) LocationViewers.mapView.findViewById(R.id.sclub_name)).getText().toString());

		// 150 pixels up and left of center is taken to be clear of every marker, so this tap hits
		// nothing and must take away the highlight and the bubble.
		tap(-150, -150);
		assertEquals(R.drawable.bubble, shadowOf(item.getMarker(0)).getCreatedFromResId());
		assertEquals(0, LocationViewers.mapView.getChildCount());
	}

	@Test
	public void tapAfterSitesAreRemovedResetsTheHighlightedOneOrNone() {
		SiteOverlayItem item = sites.createItem(1);
		tapMarker(item);
		// Removing another site while item 1 is highlighted must not stop the next empty tap from
		// resetting item 1.
		sites.removeOverlay(sites.createItem(0));
		tap(-150, -150);
		assertEquals(R.drawable.bubble, shadowOf(item.getMarker(0)).getCreatedFromResId());

		tapMarker(item);
		// After clear no site is left, yet the empty tap must still remove the bubble.
		sites.clear();
		tap(-150, -150);
		assertEquals(0, LocationViewers.mapView.getChildCount());
	}

	@Test
	public void bubbleOpensDetailsOfItsSite() {
		tapMarker(sites.createItem(0));
		// Child 0 is the bubble itself; clicking it starts DetailActivity.
		LocationViewers.mapView.getChildAt(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());
		// Building DetailActivity from the captured intent checks that the bubble passed extras it
		// can show.
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
		assertEquals("Riverside Travel Center", ((TextView) detail.findViewById(R.id.clubname)).getText().toString());
		assertEquals("100 River Rd, Portland, OR", ((TextView) detail.findViewById(R.id.address)).getText().toString());
	}

	@Test
	public void showDirectionsStartsTheMapsDirectionsInDegrees() {
		sites.showDirections(new GeoPoint(45523100, -122676500), "Riverside Travel Center");
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// 45523100 and -122676500 microdegrees appear as 45.5231 and -122.6765 degrees, that is,
		// divided by one million.
		assertEquals("http://maps.google.com/maps?f=d&daddr=45.5231,-122.6765+ (Riverside Travel Center)", intent.getDataString());
		assertEquals("com.google.android.maps.MapsActivity", intent.getComponent().getClassName());
	}
}
