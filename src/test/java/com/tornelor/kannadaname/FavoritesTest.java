/*
 * Checks favorites end to end. The star on boy, girl and favorite name pages adds or removes the
 * shown name's id in the favorites database, and the favorites list reads that database, searches
 * it and opens its own name pages. The favorites field reads the same store the screens write, so
 * asserts check storage as well as the star icon. A favorites list that is already open learns of
 * changes only through a pause and resume, which reloads its adapter in the background.
 */
package com.tornelor.kannadaname;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;
import android.widget.ListAdapter;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class FavoritesTest extends AppTestBase {

	DbHelperFavorite favorites = new DbHelperFavorite(RuntimeEnvironment.getApplication());

	/**
	 * Returns the star's drawable resource id, which is star_selected or star_unselected.
	 */
	static int star(Activity page) {
		return image(page.getWindow().getDecorView(), R.id.favicon);
	}

	static Activity boyPage(String name) throws Exception {
		return openPage(openList(R.id.btn_boy, BoyListActivity.class), name, BoyMeaningDisplayerActivity.class);
	}

	static Activity girlPage(String name) throws Exception {
		return openPage(openList(R.id.btn_girl, GirlListActivity.class), name, GirlMeaningDisplayerActivity.class);
	}

	/**
	 * Returns the controller rather than the activity, so a test can later pause and resume the
	 * same screen.
	 */
	static ActivityController<FavoriteListActivity> openFavorites() throws Exception {
		HomeActivity home = startHome();
		home.findViewById(R.id.btn_fav).performClick();
		ActivityController<FavoriteListActivity> favs = Robolectric.buildActivity(
				FavoriteListActivity.class, shadowOf(home).getNextStartedActivity()).setup();
		awaitList(favs.get(), null);
		return favs;
	}

	@Test
	public void starAddsAndRemovesTheShownNameOnBoyAndGirlPages() throws Exception {
		Activity page = boyPage("Arjun");
		View star = page.findViewById(R.id.favicon);
		assertEquals(R.drawable.star_unselected, star(page));
		star.performClick();
		assertEquals(R.drawable.star_selected, star(page));
		// Favorites are kept by the name's id as a string; Arjun's id is "2" in the script.
		assertTrue(favorites.isFavorite("2"));
		// Next and then previous show that the star follows the page shown: the neighbour is
		// unstarred and Arjun's star comes back selected.
		page.findViewById(R.id.nexticon).performClick();
		assertEquals(R.drawable.star_unselected, star(page));
		page.findViewById(R.id.previcon).performClick();
		assertEquals(R.drawable.star_selected, star(page));
		star.performClick();
		assertEquals(R.drawable.star_unselected, star(page));
		assertFalse(favorites.isFavorite("2"));

		page = girlPage("Rekha");
		page.findViewById(R.id.favicon).performClick();
		assertEquals(R.drawable.star_selected, star(page));
		assertTrue(favorites.isFavorite("8"));
		page.findViewById(R.id.favicon).performClick();
		assertFalse(favorites.isFavorite("8"));
	}

	@Test
	public void favoritesListShowsSavedNamesAndFollowsChangesOnResume() throws Exception {
		ActivityController<FavoriteListActivity> favs = openFavorites();
		assertEquals("Favorite Names", text(favs.get().getWindow().getDecorView(), R.id.titlebar));
		assertEquals(Collections.emptyList(), names(favs.get()));

		Activity ravi = boyPage("Ravi");
		ravi.findViewById(R.id.favicon).performClick();
		girlPage("Anitha").findViewById(R.id.favicon).performClick();
		// The list was opened before the stars were clicked, so it shows nothing new until the
		// resume reloads it.
		FavoriteListActivity list = awaitResume(favs);
		// Rows are in name order across both genders, and each carries its own gender icon.
		assertEquals(asList("Anitha", "Ravi"), names(list));
		assertEquals(R.drawable.ic_girl_small, image(row(list, 0), R.id.iv_gender));
		assertEquals(R.drawable.ic_boy_small, image(row(list, 1), R.id.iv_gender));

		// The Ravi page is still live, so a second click unstars Ravi, and the next resume drops
		// his row.
		ravi.findViewById(R.id.favicon).performClick();
		assertEquals(asList("Anitha"), names(awaitResume(favs)));
	}

	static FavoriteListActivity awaitResume(ActivityController<FavoriteListActivity> favs) throws Exception {
		// The resume load replaces the adapter, so the wait is for any adapter other than this
		// one; waiting past null would return at once.
		ListAdapter old = favs.get().getListAdapter();
		favs.pause().resume();
		awaitList(favs.get(), old);
		return favs.get();
	}

	@Test
	public void favoritesSearchNarrowsByPrefixOverAllGenders() throws Exception {
		boyPage("Arjun").findViewById(R.id.favicon).performClick();
		boyPage("Kiran").findViewById(R.id.favicon).performClick();
		girlPage("Anitha").findViewById(R.id.favicon).performClick();
		FavoriteListActivity favs = openFavorites().get();
		// Prefix search ignores case, so "a" and "aN" both match Anitha, and a whitespace-only
		// query shows every favorite.
		assertEquals(asList("Anitha", "Arjun"), type(favs, "a"));
		assertEquals(asList("Anitha"), type(favs, "aN"));
		assertEquals(Collections.emptyList(), type(favs, "Ravi"));
		assertEquals(asList("Anitha", "Arjun", "Kiran"), type(favs, "  "));
	}

	@Test
	public void favoriteRowOpensItsPageWhereTheStarRemovesAndAddsItBack() throws Exception {
		for (String name : new String[] {"Radha", "Kavya", "Rekha"}) {
			girlPage(name).findViewById(R.id.favicon).performClick();
		}
		FavoriteListActivity favs = openFavorites().get();
		// Only Kavya matches "Kav", so row 0 opens her page.
		FavoriteMeaningDisplayerActivity page = openPage(favs, "Kav", FavoriteMeaningDisplayerActivity.class);
		assertTrue(pages(page).toString(), pages(page).contains("Name: Kavya / means Poetry"));
		assertEquals(R.drawable.star_selected, star(page));
		checkShareAndSend(page, "Name: Kavya  means: Poetry ");
		page.findViewById(R.id.favicon).performClick();
		assertEquals(R.drawable.star_unselected, star(page));
		assertFalse(favorites.isFavorite("10"));
		page.findViewById(R.id.favicon).performClick();
		assertEquals(R.drawable.star_selected, star(page));
		assertTrue(favorites.isFavorite("10"));
		// The page holds only the three favorites in name order (Kavya, Radha, Rekha), so Kavya is
		// 1 of 3.
		checkPaging(page, 1, 3);
	}

	@Test
	public void removeFavoriteTakesEveryRowOfTheIdAndNoOther() {
		ContentValues row = new ContentValues();
		row.put("id", "5");
		// Inserting the same id twice, straight through the helper's insert, leaves duplicate
		// rows. removeFavorite must clear both while leaving "6" alone.
		favorites.insert("favorite", null, row);
		favorites.insert("favorite", null, row);
		row.put("id", "6");
		favorites.insert("favorite", null, row);
		assertTrue(favorites.isFavorite("5"));
		favorites.removeFavorite("5");
		assertFalse(favorites.isFavorite("5"));
		assertTrue(favorites.isFavorite("6"));
		assertFalse(favorites.isFavorite("7"));
	}
}
