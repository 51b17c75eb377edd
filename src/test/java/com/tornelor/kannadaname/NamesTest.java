/*
 * Checks the boy and girl list screens and their name pages against the names the script provides.
 * It covers each list's title, names in name order, gender icons and prefix search, plus the page
 * a row opens, paging and sharing. The last two tests hold back the lists' background loads with
 * holdLoads so they can act while a load is pending, then release them with runLoads.
 */
package com.tornelor.kannadaname;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ListActivity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

public class NamesTest extends AppTestBase {

	/**
	 * The expected names are in name order. Names found in both arrays, such as Anu, show in both
	 * lists.
	 */
	static final String[] BOYS = {"Aditya", "Anu", "Arjun", "Kiran", "Rahul", "Ravi", "Sathya", "Suresh"};
	static final String[] GIRLS = {"Anitha", "Anu", "Kavya", "Kiran", "Lakshmi", "Radha", "Rekha", "Sathya"};

	/** The list's title, its names in name order, and the icons of its first two rows. */
	static void checkList(ListActivity list, String title, String[] names, int firstIcon) {
		assertEquals(title, text(list.getWindow().getDecorView(), R.id.titlebar));
		assertEquals(asList(names), names(list));
		assertEquals(firstIcon, image(row(list, 0), R.id.iv_gender));
		// Row 1 is Anu in both arrays, and that row must carry the unisex icon.
		assertEquals(R.drawable.ic_unisex, image(row(list, 1), R.id.iv_gender));
	}

	@Test
	public void boyNamesListMaleAndUnisexNamesWithTheirIcons() throws Exception {
		checkList(openList(R.id.btn_boy, BoyListActivity.class), "Kannada Boy Names", BOYS, R.drawable.ic_boy_small);
	}

	@Test
	public void girlNamesListFemaleAndUnisexNamesWithTheirIcons() throws Exception {
		checkList(openList(R.id.btn_girl, GirlListActivity.class), "Kannada Girl Names", GIRLS, R.drawable.ic_girl_small);
	}

	@Test
	public void searchNarrowsByPrefixInAnyCaseWithinTheListsGender() throws Exception {
		BoyListActivity boys = openList(R.id.btn_boy, BoyListActivity.class);
		// Matching ignores case, so "rA" finds Rahul and Ravi.
		assertEquals(asList("Rahul", "Ravi"), type(boys, "rA"));
		assertEquals(asList("Kiran"), type(boys, "K"));
		assertEquals(Collections.emptyList(), type(boys, "Zz"));
		// A blank or whitespace-only query brings back the whole list.
		assertEquals(asList(BOYS), type(boys, "   "));

		GirlListActivity girls = openList(R.id.btn_girl, GirlListActivity.class);
		assertEquals(asList("Kavya", "Kiran"), type(girls, "k"));
		// Ravi is only in BOYS, so this shows that search stays within the list's gender.
		assertEquals(Collections.emptyList(), type(girls, "Ravi"));
		assertEquals(asList(GIRLS), type(girls, ""));
	}

	@Test
	public void boyRowOpensThatNamesPageInTheWholeList() throws Exception {
		BoyListActivity boys = openList(R.id.btn_boy, BoyListActivity.class);
		BoyMeaningDisplayerActivity page = openPage(boys, "Rav", BoyMeaningDisplayerActivity.class);
		assertEquals("Kannada Boy Names", text(page.getWindow().getDecorView(), R.id.titlebar));
		assertTrue(pages(page).toString(), pages(page).contains("Name: Ravi / means The sun"));
		// Ravi is 6th of the 8 in BOYS, so the page opens at 6/8: it pages through the whole list,
		// not the narrowed one.
		checkPaging(page, 6, BOYS.length);
	}

	@Test
	public void girlRowOpensThatNamesPageInTheWholeList() throws Exception {
		GirlListActivity girls = openList(R.id.btn_girl, GirlListActivity.class);
		GirlMeaningDisplayerActivity page = openPage(girls, "kir", GirlMeaningDisplayerActivity.class);
		assertEquals("Kannada Girl Names", text(page.getWindow().getDecorView(), R.id.titlebar));
		assertTrue(pages(page).toString(), pages(page).contains("Name: Kiran / means Ray of light"));
		// Kiran is 4th of the 8 in GIRLS.
		checkPaging(page, 4, GIRLS.length);
	}

	@Test
	public void shareAndSendCarryTheShownNameAndDecodedMeaning() throws Exception {
		BoyListActivity boys = openList(R.id.btn_boy, BoyListActivity.class);
		checkShareAndSend(openPage(boys, "Suresh", BoyMeaningDisplayerActivity.class),
				"Name: Suresh  means: Ruler of the gods ");
		GirlListActivity girls = openList(R.id.btn_girl, GirlListActivity.class);
		checkShareAndSend(openPage(girls, "Lak", GirlMeaningDisplayerActivity.class),
				"Name: Lakshmi  means: Goddess of wealth ");
	}

	/** Holds back the background loads that list screens start, until the test runs them. */
	static List<Runnable> holdLoads() {
		List<Runnable> loads = new ArrayList<Runnable>();
		// AsyncTask work started after this goes into the list instead of running, so list screens
		// stay in their loading state.
		ShadowPausedAsyncTask.overrideExecutor(loads::add);
		return loads;
	}

	static void runLoads(List<Runnable> loads) {
		while (!loads.isEmpty()) {
			// Runs the held loads on the test thread in the order they were queued, then idles the
			// main looper so their results reach the screens.
			loads.remove(0).run();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void searchTypedWhileTheListLoadsStaysShownOnceItLoads() throws Exception {
		List<Runnable> loads = holdLoads();
		HomeActivity home = startHome();
		home.findViewById(R.id.btn_boy).performClick();
		BoyListActivity boys = follow(home, BoyListActivity.class);
		// The search is typed before the load runs. After runLoads the lists must still show the
		// narrowed names, not the full lists.
		assertEquals(asList("Rahul", "Ravi"), type(boys, "rA"));
		home.findViewById(R.id.btn_girl).performClick();
		GirlListActivity girls = follow(home, GirlListActivity.class);
		assertEquals(asList("Kavya", "Kiran"), type(girls, "k"));
		runLoads(loads);
		assertEquals(asList("Rahul", "Ravi"), names(boys));
		assertEquals(asList("Kavya", "Kiran"), names(girls));
	}

	@Test
	public void closingAListWhileItLoadsTakesDownItsWaitDialog() throws Exception {
		List<Runnable> loads = holdLoads();
		for (Class<? extends ListActivity> type : asList(BoyListActivity.class, GirlListActivity.class, FavoriteListActivity.class)) {
			// Built without an intent. setup shows the wait dialog, and the held load keeps it up.
			ActivityController<? extends ListActivity> list = Robolectric.buildActivity(type).setup();
			Dialog wait = ShadowDialog.getLatestDialog();
			assertTrue(wait.isShowing());
			list.pause().stop().destroy();
			// The class's simple name in the message tells which screen left its dialog showing.
			assertFalse(type.getSimpleName(), wait.isShowing());
		}
		// The held loads still run after their screens are gone, so a load finishing for a
		// destroyed screen is exercised too.
		runLoads(loads);
	}
}
