/*
 * Checks which sites the map shows after the first location fix and after moves, and what happens
 * when the site request fails. Each test opens MainActivity through StartApp.openAtFix at 45.52,
 * -122.68, with a server built from the given data file, or with no server at all for a null file,
 * so the request to port 80 fails. Site names are read from the newest marker overlay on the
 * static map view.
 */
package com.briveza.rvdump.view;

import static com.briveza.rvdump.view.StartApp.awaitLoad;
import static com.briveza.rvdump.view.StartApp.siteNames;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.location.LocationManager;

import com.briveza.rvdump.MainActivity;
import com.briveza.rvdump.server.SiteServer;
import com.google.android.maps.GeoPoint;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MapSitesTest {
	private SiteServer server;

	@After
	public void stopServer() {
		// A test run without a server leaves the field null, hence the check.
		if (server != null)
			server.stop();
	}

	private MainActivity openAtFix(File sites) throws Exception {
		if (sites != null)
			server = new SiteServer(sites);
		return StartApp.openAtFix(45.52, -122.68);
	}

	@Test
	public void firstFixCentersTheMapAndMarksOnlyTheVisibleSites() throws Exception {
		openAtFix(SiteServer.SITES);
		// 45.52 and -122.68 become 45520000 and -122680000 microdegrees: the first fix puts the
		// map center exactly on it.
		assertEquals(new GeoPoint(45520000, -122680000), LocationViewers.mapView.getMapCenter());
		// Only the file's entries inside the map's visible box come back from the server's bounds
		// check, in file order.
		assertEquals(Arrays.asList("Riverside Travel Center", "Columbia Dump Station", "Molalla Rest Area", "Capitol RV Park"), siteNames());
	}

	@Test
	public void failedRequestShowsTheConnectionErrorDialog() throws Exception {
		openAtFix(null);
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Connection Error!", shadowOf(alert).getTitle().toString());
		assertTrue(alert.isShowing());
		// With no server no marker overlay is added, so siteNames gives an empty list.
		assertEquals(Arrays.asList(), siteNames());
	}

	@Test
	public void entryWithoutAddressEndsTheList() throws Exception {
		File sites = File.createTempFile("sites", ".tsv");
		sites.deleteOnExit();
		// The middle line has three fields, so its server entry has a name but no loca; expecting
		// First alone means loading stops at that entry rather than skipping it.
		Files.write(sites.toPath(), Arrays.asList("45.5\t-122.6\tFirst\tOne Rd", "45.6\t-122.6\tNo address", "45.4\t-122.6\tThird\tThree Rd"));
		openAtFix(sites);
		assertEquals(Arrays.asList("First"), siteNames());
	}

	@Test
	public void movingTheMapLoadsTheNewAreaAndOnlyTheNewestLoadCounts() throws Exception {
		MainActivity activity = openAtFix(SiteServer.SITES);
		// Two moves in a row: the second starts before anything is awaited, so the first one's
		// load is still under way.
		LocationViewers.mapView.getController().animateTo(new GeoPoint(47606200, -122332100));
		LocationViewers.mapView.getController().animateTo(new GeoPoint(44058200, -121315300));
		// Only one awaitLoad follows both moves, so the result must come from the second position.
		awaitLoad(activity);
		assertEquals(Arrays.asList("High Desert Dump Station"), siteNames());
		// The Seattle load was cancelled by the Bend one: it added no overlay of its own.
		assertEquals(3, LocationViewers.mapView.getOverlays().size());
	}

	@Test
	public void closingTheMapScreenStopsLocationUpdates() {
		LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Setup registers at least one location listener with the LocationManager; destroy must
		// remove every one.
		assertFalse(shadowOf(locations).getLocationUpdateListeners().isEmpty());
		// pause, stop and destroy follow the order a closing screen goes through.
		controller.pause().stop().destroy();
		assertTrue(shadowOf(locations).getLocationUpdateListeners().isEmpty());
	}
}
