/*
 * Builds the map screen and answers searches on it. At startup it checks for a connected network.
 * If none is found, it shows a dialog whose button or cancel ends the process. Otherwise it
 * inflates the map layout and puts search, share and report actions on the custom action bar. A
 * search query that arrives through onNewIntent is geocoded, and the map view held in
 * LocationViewers.mapView is animated to the first match. The stored failure dialog is created
 * only in the connected branch, and networkAlert shows it only while this window has focus.
 */
package com.briveza.rvdump;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapActivity;
import com.markupartist.android.widget.ActionBar;
import com.briveza.rvdump.view.LocationViewers;
import com.briveza.rvdump.view.MyMapView;

import java.util.Locale;

/**
 * Map screen with an action bar of search, share and report actions. With no connected network at
 * start it shows only a dialog that ends the process.
 */
public class MainActivity extends MapActivity {
	private static ActionBar actionBar = null;
	private static ActionBar.Action searchAction = null;
	private static ActionBar.Action shareAction = null;
	private static ActionBar.Action reportAction = null;
	private AlertDialog alert;

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	/**
	 * Stores the new intent so that later getIntent calls return it, then handles it. Searches are
	 * handled only here and not in onCreate.
	 */
	public void onNewIntent(Intent intent) {
		setIntent(intent);
		handleIntent(intent);
	}

	private void handleIntent(Intent intent) {

		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			MyMapView mapView = LocationViewers.mapView;
			Geocoder geoc = new Geocoder(getBaseContext(), Locale.getDefault());
			try {
				// At most one match is requested. An empty list makes get(0) throw, and that
				// exception, like a geocoder IOException, is swallowed below, so the map does not
				// move.
				Address addr = geoc.getFromLocationName(query, 1).get(0);
				// The map view is a shared static that can still be null. GeoPoint takes
				// microdegrees, so a latitude of 45.5 becomes 45500000.
				if (mapView != null) 
					mapView.getController().animateTo(new GeoPoint((int) (addr.getLatitude() * 1E6), (int) (addr.getLongitude() * 1E6)));
			} catch (Exception e) {
				
			}
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// no connection
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		if (!isNetworkAvailable()) {
			builder.setTitle("Internet Connection Failed").setMessage("Please check your internet connection.").setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					System.exit(0);
				}
			}).setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					System.exit(0);
				}
			}).show();
		} else {
			// This branch is the only place the alert is built, so it is null whenever the process
			// started without a network.
			builder.setTitle("Internet Connection Error!").setMessage("Failed to get Data from Server. Please check your internet connection").setCancelable(false).setPositiveButton("Ok", null);
			alert = builder.create();
			setContentView(R.layout.map);
			actionBar = (ActionBar) findViewById(R.id.actionbar);
			actionBar.setTitle("RV Dump Stations Locator");
			searchAction = new SearchAction(R.drawable.ic_menu_search);
			// The chooser intent is built once here and reused on every tap of the share action.
			shareAction = new ActionBar.IntentAction(this, createShareIntent(), R.drawable.ic_menu_share);
			reportAction = new ActionBar.IntentAction(this, new Intent(this, SubmitActivity.class), R.drawable.ic_menu_report);
			actionBar.addAction(searchAction);
			actionBar.addAction(shareAction);
			actionBar.addAction(reportAction);
		}

	}

	private Intent createShareIntent() {
		final Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "Shared from RV Dump Stations Android App.");
		return Intent.createChooser(intent, "Share");
	}

	private class SearchAction extends ActionBar.AbstractAction {
		public SearchAction(int drawable) {
			super(drawable);

		}

		@Override
		public void performAction(View view) {
			// Opens the search UI. Its ACTION_SEARCH result is handled by handleIntent when it is
			// delivered back to this activity.
			onSearchRequested();
		}
	}

	public static void refreshActionBar() {

	}

	/**
	 * Depends on onCreate having taken the connected branch. Without window focus the call does
	 * nothing.
	 */
	public void networkAlert() {

		if (this.hasWindowFocus()) {
			alert.show();
		}

	}

	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu, menu);
		return true;
	}

	public boolean onOptionsItemSelected(MenuItem item) {

		boolean ret = true;

		switch (item.getItemId()) {
		case R.id.menu_search:
			onSearchRequested();
			break;

		case R.id.menu_exit:
			System.exit(0);
			break;

		case R.id.menu_report:

			// SubmitActivity is looked up by name. If the lookup fails, the break leaves ret true,
			// so the item still counts as handled.
			Class cls = null;
			try {
				cls = Class.forName("com.briveza.rvdump.SubmitActivity");
			} catch (ClassNotFoundException e) {
				break;
			}

			Bundle bundle = new Bundle();
			bundle.putString("myid", "user");
			Intent intent = new Intent(MainActivity.this, cls);
			intent.putExtras(bundle);
			startActivity(intent);
			break;
		default:
			ret = super.onOptionsItemSelected(item);
		}

		return ret;

	}

	/**
	 * The result is false when there is no active network at all, for example in airplane mode. It
	 * is also false when the active network is not connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
