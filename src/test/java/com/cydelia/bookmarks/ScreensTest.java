/*
 * Covers the list screens BookmarkSearch, CategorySearch and CategoryEdit: what their taps, long
 * presses and options menus start, and the CategoryNew and BookmarkNew forms that those menus lead
 * to. Each form is started with the intent its menu item produced, and the row it saves is checked
 * through a fresh DB handle.
 */
package com.cydelia.bookmarks;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RatingBar;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import data.DB;

/** The list screens, their options menus, and the forms that the menus open. */
public class ScreensTest extends AppTest {

	/**
	 * Overloads AppTest's category(String), which inserts a row; this one only wraps an id in an
	 * intent extra named category.
	 */
	static Intent category(int id) {
		return new Intent().putExtra("category", id);
	}

	@Test
	public void bookmarkSearchListsByCategoryExtraOpensAndEdits() {
		int news = category("News");
		int beta = bookmark("Beta", "b.example", news, "20260301000000");
		bookmark("Alpha", "a.example", 0, "20260101000000");
		// A category id lists only that category's bookmarks, while -1 and 0 each list both
		// bookmarks in different orders: Beta first for -1, A-Z for 0.
		assertEquals(Arrays.asList("Beta"), rows(start(BookmarkSearch.class, category(news))));
		assertEquals(Arrays.asList("Beta", "Alpha"), rows(start(BookmarkSearch.class, category(-1))));
		BookmarkSearch search = start(BookmarkSearch.class, category(0));
		assertEquals(Arrays.asList("Alpha", "Beta"), rows(search));

		row(search, "Alpha").performClick();
		assertEquals("http://a.example", next(search).getDataString());
		row(search, "Beta").performLongClick();
		// A long press passes the bookmark's id as the bookmark extra.
		assertEquals(beta, next(search).getIntExtra("bookmark", 0));
		assertEquals(CategorySearch.class.getName(), screen(pick(search, R.id.menu_categories)));
		assertEquals(BookmarkNew.class.getName(), screen(pick(search, R.id.menu_new)));
		assertEquals(Settings.class.getName(), screen(pick(search, R.id.menu_settings)));
	}

	@Test
	public void categorySearchOpensBookmarksByCategoryAndItsMenu() {
		int news = category("News");
		CategorySearch search = start(CategorySearch.class, null);
		search.findViewById(R.id.b_bookmarks).performClick();
		// The bookmarks button starts its screen with no extras at all.
		assertEquals(null, next(search).getExtras());
		row(search, "News").performClick();
		assertEquals(news, next(search).getIntExtra("category", 0));
		row(search, "News").performLongClick();
		assertEquals(CategoryEdit.class.getName(), screen(next(search)));
		assertEquals(Settings.class.getName(), screen(pick(search, R.id.menu_settings)));

		// The form is started with the intent that the menu's new item produced.
		CategoryNew form = start(CategoryNew.class, pick(search, R.id.menu_new));
		type(form, R.id.ed_name, "Blogs");
		form.findViewById(R.id.bsave).performClick();
		// Saving a category leads to BookmarkSearch, and the new name joins the list in A-Z order.
		assertEquals(BookmarkSearch.class.getName(), screen(next(form)));
		DB db = db();
		assertEquals(Arrays.asList("Blogs", "News"), Arrays.asList(db.categories()));
		db.close();
	}

	@Test
	public void categoryEditTapsLongPressesAndItsMenuOpensBookmarkNew() {
		int news = category("News");
		category("Blogs");
		// Started with no intent, CategoryEdit still lists every category A-Z.
		CategoryEdit edit = start(CategoryEdit.class, null);
		assertEquals(Arrays.asList("Blogs", "News"), rows(edit));
		row(edit, "News").performClick();
		assertEquals("" + news, ShadowToast.getTextOfLatestToast());
		Intent tap = next(edit);
		assertEquals(BookmarkSearch.class.getName(), screen(tap));
		assertEquals(news, tap.getIntExtra("category", 0));
		// A long press leads to the same BookmarkSearch screen, with the same extra as the tap.
		row(edit, "News").performLongClick();
		Intent press = next(edit);
		assertEquals(BookmarkSearch.class.getName(), screen(press));
		assertEquals(news, press.getIntExtra("category", 0));
		assertEquals(Settings.class.getName(), screen(pick(edit, R.id.menu_settings)));

		BookmarkNew form = start(BookmarkNew.class, pick(edit, R.id.menu_new));
		type(form, R.id.ed_name, "Paper");
		type(form, R.id.ed_url, "paper.example");
		((Spinner) form.findViewById(R.id.spinner1)).setSelection(1);
		((RatingBar) form.findViewById(R.id.ratingbar1)).setRating(4);
		((CheckBox) form.findViewById(R.id.cb_favorite)).setChecked(true);
		form.findViewById(R.id.bsave).performClick();
		assertEquals(BookmarkSearch.class.getName(), screen(next(form)));
		DB db = db();
		// The new bookmark is the only one in News, so row 0, column 0 holds its id.
		String id = db.getBookmarkCategories(news)[0][0];
		assertEquals("paper.example", db.getBookmarkURL(Integer.parseInt(id)));
		// A rating bar set to 4 is stored as the text 4.0, and the checked favorite box as 1.
		assertEquals("4.0", db.getBookmarkRating(Integer.parseInt(id)));
		assertEquals("1", db.getBookmarkFavorite(Integer.parseInt(id)));
		db.close();
	}
}
