/*
 * Shows a form for reporting a site and sends it to a server as a URL-encoded form POST. Tapping
 * submit hides the keyboard and starts a worker thread. That thread reads the five text fields,
 * posts them together with fixed fields, and goes back to the UI thread. There it either shows the
 * thank-you dialog, whose Close button finishes the activity, or writes an error message. Tapping
 * any label, the surrounding view or the error text only hides the soft keyboard. A submit counts
 * as successful only when the response body contains "SUCCESS".
 */
package com.briveza.rvdump;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.BasicResponseHandler;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class SubmitActivity extends Activity {

	Button btnSubmit;

	/**
	 * Built once in onCreate and shown only from the UI thread after a successful post.
	 */
	AlertDialog alert;

	/**
	 * Holds the failure message. A later attempt does not clear it; a success ends the screen
	 * through the dialog instead.
	 */
	TextView submitErrorMsg;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_submit);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);

		// The dialog cannot be cancelled, so Close is the only way out. Close dismisses it and
		// finishes the activity.
		builder.setTitle("Thank you for your contribution!").setMessage("We appreciate your help and will add your new site to our app as soon as possible.").setCancelable(false)
				.setNeutralButton("Close", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
						finish();
					}

				});

		alert = builder.create();

		// Each label below gets the same listener, so a tap outside the inputs closes the
		// keyboard.
		TextView titlelabel = (TextView) findViewById(R.id.titlelabel);
		titlelabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(v);
			}
		});
		TextView namelabel = (TextView) findViewById(R.id.namelabel);
		namelabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(v);
			}
		});
		TextView addresslabel = (TextView) findViewById(R.id.addresslabel);
		addresslabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(v);
			}
		});
		TextView phonelabel = (TextView) findViewById(R.id.phonelabel);
		phonelabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(v);
			}
		});
		TextView urllabel = (TextView) findViewById(R.id.urllabel);
		urllabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(v);
			}
		});
		TextView additionallabel = (TextView) findViewById(R.id.additionalabel);
		additionallabel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(v);
			}
		});
		View submitview = findViewById(R.id.submitview);
		submitview.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(v);
			}
		});
		btnSubmit = (Button) findViewById(R.id.btnSubmit);
		submitErrorMsg = (TextView) findViewById(R.id.submitError);

		submitErrorMsg.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(v);
			}
		});

		btnSubmit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideKeyboard(v);
				// the network request runs off the UI thread
				new Thread(new Runnable() {
					public void run() {

						// This code runs on the worker thread, so both outcomes are posted back
						// with runOnUiThread before they touch any views.
						if (postComment()) {
							runOnUiThread(new Runnable() {
								public void run() {
									alert.show();
								}
							});
						} else {
							runOnUiThread(new Runnable() {
								public void run() {
									submitErrorMsg.setText("Error occured in submit");
								}
							});
						}
					}
				}).start();
			}
		});
	}

	private void hideKeyboard(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The tapped view's window token is used, so any view in this window can close the
		// keyboard. Flag 0 adds no extra conditions to the hide.
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

	}

	private boolean postComment() {
		// The fields are looked up again on every call rather than cached. Empty fields are sent
		// as empty strings.
		EditText address = (EditText) findViewById(R.id.addresstext);
		EditText name = (EditText) findViewById(R.id.nametext);
		EditText phone = (EditText) findViewById(R.id.phonetext);
		EditText url = (EditText) findViewById(R.id.urltext);
		EditText other = (EditText) findViewById(R.id.othertext);

		String nameStr = name.getText().toString();
		String addressStr = address.getText().toString();
		String phoneStr = phone.getText().toString();
		String urlStr = url.getText().toString();
		String otherStr = other.getText().toString();

		// These values are the same in every report: type 6, coordinates 0.0 and 0.0, and an empty
		// uid.
		int type = 6;
		double lat = 0, lng = 0;
		String uid = "";

		HttpClient client = new DefaultHttpClient();
		HttpPost post = new HttpPost("http://reports.example/rss/locreport.php");

		boolean ret = false;

		List<BasicNameValuePair> pairs = new ArrayList<BasicNameValuePair>();
		pairs.add(new BasicNameValuePair("name", nameStr));
		pairs.add(new BasicNameValuePair("address", addressStr));
		pairs.add(new BasicNameValuePair("phone", phoneStr));
		pairs.add(new BasicNameValuePair("website", urlStr));
		pairs.add(new BasicNameValuePair("other", otherStr));
		pairs.add(new BasicNameValuePair("uid", uid));
		pairs.add(new BasicNameValuePair("type", Integer.toString(type)));
		pairs.add(new BasicNameValuePair("current", "0"));
		// Double.toString(0.0) sends the text "0.0".
		pairs.add(new BasicNameValuePair("lat", Double.toString(lat)));
		pairs.add(new BasicNameValuePair("lng", Double.toString(lng)));

		// Gives the body a different value on each call, such as "r0.4173…", built from "r" plus a
		// double in [0, 1).
		pairs.add(new BasicNameValuePair("rand", "r" + Math.random()));

		try {
			post.setEntity(new UrlEncodedFormEntity(pairs));
			// The handler returns the body as a string. For a status of 300 or above it throws
			// HttpResponseException, which the catch turns into false.
			ResponseHandler<String> responseHandler = new BasicResponseHandler();

			String response = client.execute(post, responseHandler);

			Log.v("HttpPost", "Response: " + response);
			Log.d("response for post:", response);

			// This is a substring test, so "SUCCESS" anywhere in the body counts as success.
			if (response.contains("SUCCESS")) {
				ret = true;
			}
		} catch (Exception e) {
			// String.valueOf turns a null exception message into the text "null".
			Log.d("error", String.valueOf(e.getMessage()));
		}

		// The result is false after any exception or when the body lacks the marker, and true only
		// after a matching response.
		return ret;
	}

}
