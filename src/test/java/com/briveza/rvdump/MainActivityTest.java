/*
 * Drives MainActivity under Robolectric through its action bar, its startup without a network,
 * search intents and its options menu, checking the intents it starts and the dialogs and views it
 * shows. Geocoding goes through the KnownPlaces shadow named in the class's Config, so only the
 * query Seattle resolves and every other query finds nothing. Each test builds a fresh activity
 * with setup, which takes it through create, start and resume. The search test reads the map
 * through the static LocationViewers.mapView field rather than through the activity.
 */
package com.briveza.rvdump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.briveza.rvdump.view.LocationViewers;
import com.google.android.maps.GeoPoint;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Config replaces Geocoder with KnownPlaces for every test in the class, not just the search one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.KnownPlaces.class)
public class MainActivityTest {

	/** The geocoding service is the host's part: this one knows Seattle only. */
	@Implements(Geocoder.class)
	public static class KnownPlaces {
		@Implementation
		protected List<Address> getFromLocationName(String name, int maxResults) {
			// Any other name, Atlantis included, returns this empty list, which is the no-match
			// case of the search test; maxResults is never consulted, since at most one address
			// exists.
			List<Address> found = new ArrayList<Address>();
			if (name.equals("Seattle")) {
				Address address = new Address(Locale.US);
				address.setLatitude(47.6062098);
				address.setLongitude(-122.3320708);
				found.add(address);
			}
			return found;
		}
	}

	@Test
	public void mapScreenShowsTitleAndActionsThatStartShareAndReport() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Child order matters: 0 is the title, 2 the share action and 3 the report action; the
		// four-child count guards those indexes.
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.actionbar);
		assertEquals("RV Dump Stations Locator", ((TextView) bar.getChildAt(0)).getText().toString());
		assertEquals(4, bar.getChildCount());
		// With a network, setup ends with the progress bar gone and the map shown.
		assertEquals(View.GONE, activity.findViewById(R.id.marker_progress).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.map).getVisibility());

		bar.getChildAt(2).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The share tap goes through a chooser, which carries the actual send intent under
		// EXTRA_INTENT, so type and text are read from that inner intent.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("Shared from RV Dump Stations Android App.", send.getStringExtra(Intent.EXTRA_TEXT));

		bar.getChildAt(3).performClick();
		// Only the started class is checked here; the options-menu test checks the myid extra.
		assertEquals(SubmitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkOnlyTheFailureDialogShows() {
		Context context = RuntimeEnvironment.getApplication();
		// The missing network must be set before the activity is built, since the dialog is
		// already up once setup returns.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Connection Failed", shadowOf(dialog).getTitle().toString());
		assertEquals(true, dialog.isShowing());
		// A null action bar shows the failure path never puts up the map screen's layout, so only
		// the dialog is on screen.
		assertNull(activity.findViewById(R.id.actionbar));
	}

	@Test
	public void searchMovesTheMapToTheFirstMatchAndNoMatchLeavesIt() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// newIntent hands the search to the already running activity, as a second search would
		// arrive.
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Seattle"));
		// 47.6062098 times 1E6 is 47606209.8 and -122.3320708 gives -122332070.8; the expected
		// point holds 47606209 and -122332070, so the conversion truncates toward zero rather than
		// rounding.
		assertEquals(new GeoPoint(47606209, -122332070), LocationViewers.mapView.getMapCenter());
		controller.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Atlantis"));
		// The unmatched query must leave the center where Seattle put it, neither reset nor moved.
		assertEquals(new GeoPoint(47606209, -122332070), LocationViewers.mapView.getMapCenter());
	}

	@Test
	public void optionsMenuOffersSearchReportExitAndReportOpensTheForm() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// RoboMenu is an in-memory menu; calling onCreateOptionsMenu directly fills it without any
		// framework menu inflation.
		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		assertEquals(3, menu.size());
		assertEquals("Search", menu.getItem(0).getTitle().toString());
		assertEquals("Report", menu.getItem(1).getTitle().toString());
		assertEquals("Exit", menu.getItem(2).getTitle().toString());

		// findItem looks the item up by id, so the click does not depend on the order checked
		// above.
		activity.onOptionsItemSelected(menu.findItem(R.id.menu_report));
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SubmitActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("user", intent.getStringExtra("myid"));
	}
}
