/*
 * Builds the names database once per test class and gives the tests helpers that drive the app as
 * a user would. openList starts HomeActivity, clicks a button, follows the intent it started into
 * the list screen and waits for that list's background load. openPage then types into the list's
 * search box and taps row 0, following into the name page. Reading helpers build rows through the
 * adapter and take texts or drawable resource ids from them, while checkPaging and
 * checkShareAndSend click a name page's icons and assert on its counter and started intents. The
 * waits idle Robolectric's main looper by hand.
 */
package com.tornelor.kannadaname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Does the store's part before the app starts: writes the names database from
 * src/main/obb/babyname.sql as the OBB file at the path MyApplicationClass computes.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/**
	 * This path and the script path below are relative, so they resolve against the working
	 * directory and the tests must run from the project root.
	 */
	static final File STORAGE = new File("target/storage").getAbsoluteFile();
	/** The manifest's versionCode, which the OBB file's name carries. */
	static final int VERSION_CODE = 1;

	@BeforeClass
	public static void placeObb() throws Exception {
		ShadowEnvironment.setExternalStorageDirectory(STORAGE.toPath());
		String pkg = "com.tornelor.kannadaname";
		// With VERSION_CODE 1 this is
		// target/storage/Android/obb/com.tornelor.kannadaname/main.1.com.tornelor.kannadaname.obb.
		// The name must match the one the app builds, or the app finds no database.
		File obb = new File(STORAGE, "Android/obb/" + pkg + "/main." + VERSION_CODE + "." + pkg + ".obb");
		obb.getParentFile().mkdirs();
		// Deleting first makes the script run on an empty database instead of on top of a file
		// left by an earlier class or run.
		Files.deleteIfExists(obb.toPath());
		// try-with-resources closes the connection, so the file is fully written before any test
		// starts the app.
		try (Connection c = DriverManager.getConnection("jdbc:sqlite:" + obb);
				Statement s = c.createStatement()) {
			s.executeUpdate(new String(Files.readAllBytes(Paths.get("src/main/obb/babyname.sql")), "UTF-8"));
		}
	}

	static HomeActivity startHome() {
		return Robolectric.buildActivity(HomeActivity.class).setup().get();
	}

	/** Starts the activity that the given one asked for, as Android would. */
	static <T extends Activity> T follow(Activity from, Class<T> type) {
		// Takes the oldest intent this activity started that has not yet been taken. If it started
		// none, the intent is null and the next line throws NullPointerException instead of an
		// assertion failure.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Lets the list screen's background load finish, until it sets an adapter other than old. */
	static void awaitList(ListActivity screen, ListAdapter old) throws InterruptedException {
		// The loop runs at most 500 rounds of about 10 ms, roughly five seconds, and on timeout it
		// returns quietly so the caller's asserts fail instead. Each round idles the main looper
		// to deliver what the load posted, then sleeps to give the background thread time.
		for (int i = 0; i < 500 && screen.getListAdapter() == old; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** Clicks a home screen button and waits for the list screen it opens. */
	static <T extends ListActivity> T openList(int button, Class<T> type) throws InterruptedException {
		HomeActivity home = startHome();
		home.findViewById(button).performClick();
		T list = follow(home, type);
		// A new list screen has no adapter until its first load finishes, so null is the value to
		// wait past.
		awaitList(list, null);
		return list;
	}

	/** Opens a name's page from a list screen, narrowed to the name, as a user taps its row. */
	static <T extends Activity> T openPage(ListActivity list, String name, Class<T> type) {
		// The tap goes to row 0 of the narrowed list, so the text must leave the wanted name
		// first.
		type(list, name);
		ListView rows = list.getListView();
		shadowOf(rows).populateItems();
		shadowOf(rows).performItemClick(0);
		return follow(list, type);
	}

	/** Types into the search box and gives the names the list then shows. */
	static List<String> type(ListActivity list, String text) {
		((EditText) list.findViewById(R.id.search)).setText(text);
		return names(list);
	}

	/**
	 * Counts through the adapter rather than the ListView's children, so rows that would be off
	 * screen are included too.
	 */
	static List<String> names(ListActivity list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getListAdapter().getCount(); i++) {
			names.add(text(row(list, i), R.id.tv_name));
		}
		return names;
	}

	static View row(ListActivity list, int position) {
		return list.getListAdapter().getView(position, null, list.getListView());
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	static int image(View parent, int id) {
		return shadowOf(((ImageView) parent.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/** The name and meaning texts of the pages the pager holds. */
	static List<String> pages(Activity page) {
		// The children are only the pages the pager keeps built around the current one, not every
		// name, so callers test the result with contains.
		ViewGroup pager = (ViewPager) page.findViewById(R.id.awesomepager);
		List<String> texts = new ArrayList<String>();
		for (int i = 0; i < pager.getChildCount(); i++) {
			// Each entry looks like "Name: Kavya / means Poetry", with trim dropping any
			// surrounding spaces.
			texts.add(text(pager.getChildAt(i), R.id.name).trim() + " / " + text(pager.getChildAt(i), R.id.meaning).trim());
		}
		return texts;
	}

	static String counter(Activity page) {
		return text(page.getWindow().getDecorView(), R.id.page);
	}

	/**
	 * On a name page opened at position at (1-based) of count: previous and next move one page
	 * and stop at both ends, and random lands on a page that the counter follows.
	 */
	static void checkPaging(Activity page, int at, int count) {
		View prev = page.findViewById(R.id.previcon);
		View next = page.findViewById(R.id.nexticon);
		// Trace for at 6, count 8: the counter starts at 6/8 and next gives 7/8. Nine prevs end at
		// 1/8 and nine nexts end at 8/8, which proves both ends stop. One prev then gives 7/8,
		// with the pager on item 6, which is count - 2.
		assertEquals(at + "/" + count, counter(page));
		next.performClick();
		// The min covers a page opened on the last name, where next must stay put.
		assertEquals(Math.min(at + 1, count) + "/" + count, counter(page));
		for (int i = 0; i <= count; i++) {
			prev.performClick();
		}
		assertEquals("1/" + count, counter(page));
		for (int i = 0; i <= count; i++) {
			next.performClick();
		}
		assertEquals(count + "/" + count, counter(page));
		prev.performClick();
		assertEquals((count - 1) + "/" + count, counter(page));
		ViewPager pager = (ViewPager) page.findViewById(R.id.awesomepager);
		// Random may pick the page already shown, so it is pressed up to 30 times until the pager
		// leaves item count - 2. The counter must then show that item plus one.
		for (int i = 0; i < 30 && pager.getCurrentItem() == count - 2; i++) {
			page.findViewById(R.id.randicon).performClick();
		}
		assertNotEquals(count - 2, pager.getCurrentItem());
		assertEquals((pager.getCurrentItem() + 1) + "/" + count, counter(page));
	}

	/** Share starts the chooser with the message, and send an sms: view with it as the body. */
	static void checkShareAndSend(Activity page, String message) {
		page.findViewById(R.id.shareicon).performClick();
		Intent chooser = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(message, share.getStringExtra(Intent.EXTRA_TEXT));
		page.findViewById(R.id.sendicon).performClick();
		Intent sms = shadowOf(page).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, sms.getAction());
		// The sms: URI carries no number; the message goes in the sms_body extra.
		assertEquals("sms:", sms.getDataString());
		assertEquals(message, sms.getStringExtra("sms_body"));
	}
}
