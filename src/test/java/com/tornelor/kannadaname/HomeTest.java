/*
 * Checks the home screen: the database and buttons it starts with, the feedback link, the rate
 * dialog that Back brings up, and the origin adapter's rows. The rate tests depend on the Don't
 * show again box being saved when either button is pressed. They also depend on that saved choice
 * holding for later home screens within the same test.
 */
package com.tornelor.kannadaname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.tornelor.kannadaname.adapter.OriginListAdapter;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class HomeTest extends AppTestBase {

	@Test
	public void startsWithTheNamesDatabaseOpenedAndFourButtons() {
		HomeActivity home = startHome();
		assertTrue(MyDatabase.dbExists());
		assertEquals(13, MyDatabase.getAllName().get(1).size());
		assertEquals("Boy Names", ((Button) home.findViewById(R.id.btn_boy)).getText().toString());
		assertEquals("Girl Names", ((Button) home.findViewById(R.id.btn_girl)).getText().toString());
		assertEquals("Favorites", ((Button) home.findViewById(R.id.btn_fav)).getText().toString());
		assertEquals("Feedback", ((Button) home.findViewById(R.id.btn_feedback)).getText().toString());
	}

	@Test
	public void feedbackOpensTheAppsStorePage() {
		HomeActivity home = startHome();
		home.findViewById(R.id.btn_feedback).performClick();
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// A market: URI naming this app's package opens its store page.
		assertEquals("market://details?id=com.tornelor.kannadaname", intent.getDataString());
	}

	/** Presses Back on a new home screen and gives the rate dialog, or null when none shows. */
	static AlertDialog back(HomeActivity home) {
		// Robolectric keeps every dialog shown during the test, including those from earlier home
		// screens. Comparing the count before and after tells whether this Back opened a new
		// dialog.
		int shown = ShadowDialog.getShownDialogs().size();
		home.onBackPressed();
		return ShadowDialog.getShownDialogs().size() > shown ? ShadowAlertDialog.getLatestAlertDialog() : null;
	}

	static CheckBox skip(AlertDialog dialog) {
		return (CheckBox) shadowOf(dialog).getView().findViewById(R.id.skip);
	}

	static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		// Idling runs whatever the click posted to the main looper, such as finishing the
		// activity, before the asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void rateLaterKeepsAskingUntilTheBoxIsTicked() {
		HomeActivity home = startHome();
		AlertDialog dialog = back(home);
		assertEquals("Rate us!", shadowOf(dialog).getTitle().toString());
		assertEquals("If you like our app, support us by rating us.", shadowOf(dialog).getMessage().toString());
		assertEquals("Don't show again", skip(dialog).getText().toString());
		assertFalse(home.isFinishing());
		// The positive button is the later choice. With the box unticked nothing is saved, so the
		// next home screen asks again.
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());

		home = startHome();
		dialog = back(home);
		skip(dialog).setChecked(true);
		press(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(home.isFinishing());
		// With the box ticked and later pressed, no store page opens, but the choice is kept, so
		// the third Back finishes at once with no dialog.
		assertNull(shadowOf(home).getNextStartedActivity());

		home = startHome();
		assertNull(back(home));
		assertTrue(home.isFinishing());
	}

	@Test
	public void rateNowSavesTheBoxAndOpensTheStorePage() {
		HomeActivity home = startHome();
		AlertDialog dialog = back(home);
		skip(dialog).setChecked(true);
		// The negative button is rate now: it opens the store link checked below and finishes. The
		// ticked box is saved just as it is with later.
		press(dialog, AlertDialog.BUTTON_NEGATIVE);
		Intent intent = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.babynames", intent.getDataString());
		assertTrue(home.isFinishing());
		assertNull(back(startHome()));
	}

	@Test
	public void originRowsShowEachOriginWithAlternatingShades() {
		HomeActivity home = startHome();
		// The adapter is built straight from a list of origins, with no screen involved.
		OriginListAdapter adapter = new OriginListAdapter(home,
				new ArrayList<String>(Arrays.asList("Kannada", "Tamil", "Hindi")));
		LinearLayout parent = new LinearLayout(home);
		View first = adapter.getView(0, null, parent);
		assertEquals("Kannada", text(first, R.id.tv_origin));
		// Even and odd rows get different background colors.
		assertEquals(0x88c8d5d6, ((ColorDrawable) first.getBackground()).getColor());
		// Passing the first row back as convertView checks that a reused view takes the new origin
		// text and the other color.
		View second = adapter.getView(1, first, parent);
		assertEquals("Tamil", text(second, R.id.tv_origin));
		assertEquals(0x88e7fafc, ((ColorDrawable) second.getBackground()).getColor());
	}
}
