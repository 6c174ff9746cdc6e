/*
 * Displays one site's name and address, both taken from the intent that started the screen.
 */
package com.briveza.rvdump;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the name and address of the site whose bubble was tapped, passed as the extras name and
 * address.
 */
public class DetailActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.detail);
		// The intent must carry extras, since getExtras gives null otherwise and the lines below
		// use the bundle directly; a missing key only leaves its text view empty.
		Bundle extras = getIntent().getExtras();
		((TextView) findViewById(R.id.clubname)).setText(extras.getString("name"));
		((TextView) findViewById(R.id.address)).setText(extras.getString("address"));
	}
}
