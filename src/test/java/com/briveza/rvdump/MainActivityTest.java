package com.briveza.rvdump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void mapScreenShowsTitleAndActionsThatStartShareAndReport() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		ViewGroup bar = (ViewGroup) activity.findViewById(R.id.actionbar);
		assertEquals("RV Dump Stations Locator", ((TextView) bar.getChildAt(0)).getText().toString());
		assertEquals(4, bar.getChildCount());
		assertEquals(View.GONE, activity.findViewById(R.id.marker_progress).getVisibility());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.map).getVisibility());

		bar.getChildAt(2).performClick();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", send.getType());
		assertEquals("Shared from RV Dump Stations Android App.", send.getStringExtra(Intent.EXTRA_TEXT));

		bar.getChildAt(3).performClick();
		assertEquals(SubmitActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void withoutNetworkOnlyTheFailureDialogShows() {
		Context context = RuntimeEnvironment.getApplication();
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Connection Failed", shadowOf(dialog).getTitle().toString());
		assertEquals(true, dialog.isShowing());
		assertNull(activity.findViewById(R.id.actionbar));
	}
}
