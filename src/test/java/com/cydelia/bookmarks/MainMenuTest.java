/*
 * Exercises ActivityMainMenu: its bookmark list, the navigation drawer that swaps in the recent,
 * category and new-entry views, and how a tap opens a URL, either through a view intent or in
 * ActivityWeb, as the webclient preference says. Rows are read only after the main looper is
 * idled, so work queued by a drawer action or a save has run. Every test builds its own rows
 * first, so each screen starts from known data.
 */
package com.cydelia.bookmarks;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import data.DB;

/** The main list and the drawer's screens, as ActivityMainMenu joins them. */
public class MainMenuTest extends AppTest {

	/**
	 * Fires the drawer item as a tap would and then idles the looper, so the new view is drawn
	 * before the caller reads rows.
	 */
	static void drawer(ActivityMainMenu menu, int item) {
		NavigationView nav = menu.findViewById(R.id.nav_view);
		nav.getMenu().performIdentifierAction(item, 0);
		idle();
	}

	@Test
	public void tapStoresOpenedAndOpensTheUrlAsTheBrowserSettingSays() {
		bookmark("Example", "example.org", 0, "20200101000000");
		bookmark("Newer", "https://newer.example", 0, "20250101000000");
		ActivityMainMenu menu = start(ActivityMainMenu.class, null);
		// Example has the older stamp, so its being first in the recent list afterwards shows that
		// the tap wrote a new opened time.
		row(menu, "Example").performClick();
		Intent view = next(menu);
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://example.org", view.getDataString());
		DB db = db();
		assertEquals("Example", db.getRecentBookmarks()[0][1]);
		db.close();

		// With webclient set to false, a tap starts ActivityWeb with the URL as its url extra
		// instead of a view intent; the first half ran with the preference unset.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putBoolean("webclient", false).commit();
		menu = start(ActivityMainMenu.class, null);
		row(menu, "Newer").performClick();
		Intent web = next(menu);
		assertEquals(ActivityWeb.class.getName(), screen(web));
		assertEquals("https://newer.example", web.getStringExtra("url"));
	}

	@Test
	public void recentShowsLatestOpenedFirstOnTheFirstTap() {
		bookmark("Alpha", "a.example", 0, "20260101000000");
		bookmark("Beta", "b.example", 0, "20260301000000");
		bookmark("Gamma", "g.example", 0, "20260201000000");
		ActivityMainMenu menu = start(ActivityMainMenu.class, null);
		drawer(menu, R.id.nav_menu_bookmark_recent);
		// The rows were inserted as Alpha, Beta, Gamma, but the list orders them by opened stamp,
		// newest first.
		assertEquals(Arrays.asList("Beta", "Gamma", "Alpha"), rows(menu));
	}

	@Test
	public void categoryTapListsThatCategoryOnlyAndLongPressOpensCategoryEdit() {
		int news = category("News");
		category("Blogs");
		int sports = category("Sports");
		bookmark("Paper", "p.example", news, "1");
		bookmark("Match", "m.example", sports, "1");
		ActivityMainMenu menu = start(ActivityMainMenu.class, null);
		drawer(menu, R.id.nav_menu_category_az);
		assertEquals(Arrays.asList("Blogs", "News", "Sports"), rows(menu));

		row(menu, "News").performLongClick();
		Intent edit = next(menu);
		assertEquals(CategoryEdit.class.getName(), screen(edit));
		// The long press passes the category's id as the category extra.
		assertEquals(news, edit.getIntExtra("category", -1));

		row(menu, "News").performClick();
		idle();
		// A tap shows the category id in a toast and lists only that category's bookmarks, here
		// Paper and not Match.
		assertEquals("" + news, ShadowToast.getTextOfLatestToast());
		assertEquals(Arrays.asList("Paper"), rows(menu));
		((FragBookmarks) menu.getSupportFragmentManager().findFragmentById(R.id.ll)).showBookmarks(new DB(menu), sports);
		// Sports, loaded through the fragment's showBookmarks, shows only Match.
		assertEquals(Arrays.asList("Match"), rows(menu));
	}

	@Test
	public void newBookmarkNeedsANameThenIsStoredInItsCategoryAsTheNewest() {
		int news = category("News");
		category("Blogs");
		SimpleDateFormat time = new SimpleDateFormat("yyyyMMddHHmmss");
		// Earlier is stamped one minute before now, so the new bookmark, stamped when it is saved,
		// is newer and leads the recent list.
		bookmark("Earlier", "e.example", news, time.format(new Date(System.currentTimeMillis() - 60000)));
		ActivityMainMenu menu = start(ActivityMainMenu.class, null);
		drawer(menu, R.id.nav_menu_new_bookmark);
		menu.findViewById(R.id.bsave).performClick();
		// Saving with an empty name only shows a toast; the database still holds just Earlier.
		assertEquals("Bookmark name is required", ShadowToast.getTextOfLatestToast());
		DB db = db();
		assertEquals(1, db.getBookmarksAZ().length);

		type(menu, R.id.ed_name, "Paper");
		type(menu, R.id.ed_url, "paper.example");
		((Spinner) menu.findViewById(R.id.spinner1)).setSelection(1);
		// Position 1 must pick News, which follows Blogs in A-Z order, for News to hold two
		// bookmarks below.
		menu.findViewById(R.id.bsave).performClick();
		idle();
		// After the save, the list shows both News bookmarks.
		assertEquals(Arrays.asList("Earlier", "Paper"), rows(menu));
		assertEquals(2, db.getBookmarkCategories(news).length);
		db.close();
		drawer(menu, R.id.nav_menu_bookmark_recent);
		assertEquals(Arrays.asList("Paper", "Earlier"), rows(menu));
	}

	@Test
	public void newCategoryNeedsANameThenIsStoredAndBookmarkSearchOpens() {
		ActivityMainMenu menu = start(ActivityMainMenu.class, null);
		drawer(menu, R.id.nav_menu_new_category);
		menu.findViewById(R.id.bsave).performClick();
		// An empty name leaves no category stored.
		assertEquals("Category Name is required.", ShadowToast.getTextOfLatestToast());
		DB db = db();
		assertEquals(0, db.categories().length);

		type(menu, R.id.ed_name, "News");
		menu.findViewById(R.id.bsave).performClick();
		assertEquals(Arrays.asList("News"), Arrays.asList(db.categories()));
		db.close();
		// A saved category moves on to BookmarkSearch.
		assertEquals(BookmarkSearch.class.getName(), screen(next(menu)));
	}
}
