package com.briveza.rvdump;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command of the README, left out of the test run: opens MainActivity under Robolectric as
 * a user does (created, resumed, visible, with window focus) and prints what its screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
		print(activity.findViewById(android.R.id.content), "");
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog instanceof AlertDialog && dialog.isShowing())
			System.out.println("Dialog: " + shadowOf((AlertDialog) dialog).getTitle() + " - " + shadowOf((AlertDialog) dialog).getMessage());
	}

	private static void print(View view, String indent) {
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
			line.append(" center ").append(map.getMapCenter().getLatitudeE6() / 1E6).append(',')
					.append(map.getMapCenter().getLongitudeE6() / 1E6).append(" zoom ").append(map.getZoomLevel());
		}
		System.out.println(line);
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
