/*
 * Fills the submit form under Robolectric, posts it to a local SiteServer and checks both what the
 * server kept and what the screen shows. Each test starts a server in Before and stops it in
 * After, so each test binds port 80 afresh; a server left running would make the next bind fail.
 * The submit helper polls the main looper because the reply arrives from a background thread and
 * reaches the screen through posted work.
 */
package com.briveza.rvdump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.briveza.rvdump.server.SiteServer;
import com.briveza.rvdump.view.StartApp;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubmitActivityTest {
	private SiteServer server;
	private SubmitActivity activity;

	@Before
	public void openForm() throws Exception {
		server = new SiteServer(SiteServer.SITES);
		activity = Robolectric.buildActivity(SubmitActivity.class).setup().get();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private void type(int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Submits and waits until the reply shows, as the dialog or as the error text. */
	private void submit() throws InterruptedException {
		activity.btnSubmit.performClick();
		// waitUntil gives up silently after 5 s, so a reply that never comes shows up as a failed
		// assertion below rather than as a timeout error.
		StartApp.waitUntil(() -> activity.alert.isShowing() || activity.submitErrorMsg.length() > 0);
	}

	@Test
	public void filledFormIsKeptAndThanksDialogCloseEndsTheScreen() throws Exception {
		type(R.id.nametext, "Lakeside Dump");
		type(R.id.addresstext, "12 Shore Rd, Hood River, OR");
		type(R.id.phonetext, "541-555-0100");
		type(R.id.urltext, "http://lakeside.example");
		// The ampersand checks form encoding: the server splits the body on & before decoding, so
		// an unencoded one would cut this field short and the equality below would fail.
		type(R.id.othertext, "Open all year & free");
		submit();

		assertTrue(activity.alert.isShowing());
		assertEquals("Thank you for your contribution!", shadowOf(activity.alert).getTitle().toString());
		// get(0) relies on this being the only report the fresh server has taken.
		Map<String, String> report = server.getReports().get(0);
		assertEquals("Lakeside Dump", report.get("name"));
		assertEquals("12 Shore Rd, Hood River, OR", report.get("address"));
		assertEquals("541-555-0100", report.get("phone"));
		assertEquals("http://lakeside.example", report.get("website"));
		assertEquals("Open all year & free", report.get("other"));

		activity.alert.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
		// Idling runs the work the button click posted; isFinishing is checked only after that.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void formWithoutNameShowsTheErrorAndLabelTapHidesKeyboard() throws Exception {
		type(R.id.addresstext, "12 Shore Rd, Hood River, OR");
		submit();
		// Without a name the server answers with an ERROR line and keeps nothing, so the form
		// shows its error text instead of the thanks dialog.
		assertFalse(activity.alert.isShowing());
		assertEquals("Error occured in submit", activity.submitErrorMsg.getText().toString());
		assertEquals(0, server.getReports().size());

		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is shown first so the label tap has something to hide; otherwise the final
		// assertion would pass trivially.
		imm.showSoftInput(activity.findViewById(R.id.nametext), 0);
		activity.findViewById(R.id.namelabel).performClick();
		assertFalse(shadowOf(imm).isSoftInputVisible());
	}
}
