/*
 * Drives BookmarkEdit. The screen is reached by a long press on a row of the main list. It shows
 * the stored fields, saves through its button or its options menu, and returns to
 * ActivityMainMenu. Up leaves at once, while delete first asks in a dialog whose negative button
 * keeps the row. Both tests read the stored rows back through a DB handle that stays open while
 * the screen writes.
 */
package com.cydelia.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import data.Bookmark;
import data.DB;

/** BookmarkEdit, reached by a long press on a main list row, saves and deletes. */
public class EditTest extends AppTest {

	static String text(BookmarkEdit edit, int field) {
		return ((EditText) edit.findViewById(field)).getText().toString();
	}

	/**
	 * Starts the main list, long-presses the named row and starts the editor with the intent that
	 * press produced, so the editor gets the same extras a user's press would give it.
	 */
	static BookmarkEdit editFromMainList(String name) {
		ActivityMainMenu menu = start(ActivityMainMenu.class, null);
		row(menu, name).performLongClick();
		return start(BookmarkEdit.class, next(menu));
	}

	@Test
	public void loadsEveryFieldAndSavesByButtonOrMenu() {
		category("Blogs");
		int news = category("News");
		Bookmark b = new Bookmark("Paper", "paper.example", "");
		b.setCategory("" + news);
		b.setRating("3.5");
		b.setFavorite("1");
		DB db = db();
		// Inserted here rather than through bookmark(), so that rating and favorite are set and
		// can be checked on the form.
		int id = (int) db.insertBookmark(b.get());

		BookmarkEdit edit = editFromMainList("Paper");
		assertEquals("Paper", text(edit, R.id.ed_name));
		assertEquals("paper.example", text(edit, R.id.ed_url));
		// The spinner must show the name News, which the stored category id points at.
		assertEquals("News", ((Spinner) edit.findViewById(R.id.spinner1)).getSelectedItem());
		assertEquals(3.5f, ((RatingBar) edit.findViewById(R.id.ratingbar1)).getRating(), 0);
		assertTrue(((CheckBox) edit.findViewById(R.id.cb_favorite)).isChecked());

		type(edit, R.id.ed_name, "Journal");
		edit.findViewById(R.id.bsave).performClick();
		assertEquals("Journal", db.getBookmarkName(id));
		assertEquals("" + news, db.getBookmarkCategoryId(id));
		// Saving starts the main list and finishes the editor.
		assertEquals(ActivityMainMenu.class.getName(), screen(next(edit)));
		assertTrue(edit.isFinishing());

		// The second edit finds the row by its new name, which also shows that the first save
		// reached the list.
		edit = editFromMainList("Journal");
		type(edit, R.id.ed_url, "journal.example");
		assertEquals(ActivityMainMenu.class.getName(), screen(pick(edit, R.id.menu_bookmark_edit_save)));
		assertEquals("journal.example", db.getBookmarkURL(id));
		db.close();
	}

	@Test
	public void upLeavesAndDeleteAsksFirstAndCancelKeepsTheRow() {
		int id = bookmark("Paper", "paper.example", 0, "1");
		Intent intent = new Intent().putExtra("bookmark", id);
		BookmarkEdit edit = start(BookmarkEdit.class, intent);
		// Up on a fresh editor goes straight to the main list without saving.
		edit.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(ActivityMainMenu.class.getName(), screen(next(edit)));
		edit = start(BookmarkEdit.class, intent);
		DB db = db();

		pick(edit, R.id.menu_bookmark_edit_delete);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idling lets the dialog's click handler and any queued work finish before the rows are
		// counted.
		idle();
		assertEquals(1, db.getBookmarksAZ().length);

		pick(edit, R.id.menu_bookmark_edit_delete);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals(0, db.getBookmarksAZ().length);
		db.close();
		// Confirming the delete also returns to the main list.
		assertEquals(ActivityMainMenu.class.getName(), screen(next(edit)));
	}
}
