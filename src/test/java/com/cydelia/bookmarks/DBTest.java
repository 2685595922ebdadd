/*
 * Checks DB directly: the CREATE TABLE text built from Bookmark's column array, round trips of
 * inserts and updates, A-Z lists with duplicate names folded, filtering by category, lookup of
 * categories by LIKE, and the capped, newest-first recent list.
 */
package com.cydelia.bookmarks;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

import data.Bookmark;
import data.DB;

/** DB builds both tables from the column arrays, and its queries keep their rules. */
public class DBTest extends AppTest {

	/**
	 * Joins column 1 of each row, the name, with single spaces; no rows gives an empty string.
	 */
	static String names(String[][] rows) {
		String s = "";
		for (String[] row : rows)
			s += row[1] + " ";
		return s.trim();
	}

	@Test
	public void tablesFollowTheColumnArraysAndRowsRoundTrip() {
		DB db = db();
		assertEquals("CREATE TABLE bookmarks (id INTEGER PRIMARY KEY AUTOINCREMENT, name text not null, "
				+ "url text not null, opened text not null, count text not null, category text not null, "
				+ "rating text not null, favorite TEXT NOT NULL);", db.createTable("bookmarks", new Bookmark().getBookmarks()));
		int news = category("News");
		category("Blogs");
		int id = bookmark("Paper", "paper.example", news, "20260101000000");
		assertEquals("paper.example", db.getBookmarkURL(id));
		assertEquals(news + "", db.getBookmarkCategoryId(id));
		assertEquals("News", db.getCategoryName(news));
		// Names come back A-Z, although News was inserted before Blogs.
		assertEquals("Blogs News", String.join(" ", db.categories()));
		assertEquals("[" + news + ", News]", Arrays.toString(db.getCategories()[1]));

		Bookmark b = new Bookmark();
		b.setId(id + "");
		b.setName("Journal");
		b.setUrl("journal.example");
		b.setRating("4.5");
		b.setFavorite("1");
		b.setCategory("7");
		db.updateBookmark(b.get());
		assertEquals("Journal", db.getBookmarkName(id));
		assertEquals("4.5", db.getBookmarkRating(id));
		assertEquals("1", db.getBookmarkFavorite(id));
		db.deleteEntry(id);
		// deleteEntry removes the only bookmark, which leaves the A-Z list empty.
		assertEquals(0, db.getBookmarksAZ().length);
		db.close();
	}

	@Test
	public void namesAreGroupedAZAndCategoriesFilter() {
		bookmark("Mid", "m.example", 2, "1");
		bookmark("Alpha", "a.example", 1, "1");
		bookmark("Mid", "m2.example", 1, "1");
		DB db = db();
		// There are three rows but only two names: the two Mid bookmarks come back as one row,
		// both in the full list and in category 1.
		assertEquals("Alpha Mid", names(db.getBookmarksAZ()));
		assertEquals("Alpha Mid", names(db.getBookmarkCategories(1)));
		assertEquals("Mid", names(db.getBookmarkCategories(2)));
		db.close();
	}

	@Test
	public void categoryIsFoundByLike() {
		int id = category("News");
		DB db = db();
		assertEquals(id, db.getCategoryId("news"));
		// The argument is used as a LIKE pattern, so case is ignored and _ and % match as
		// wildcards; when nothing matches, id 1 comes back.
		assertEquals(id, db.getCategoryId("N_w%"));
		assertEquals(1, db.getCategoryId("Sports"));
		db.close();
	}

	@Test
	public void recentIsNewestFirstAndCappedAt25() {
		// The opened stamps run from 20260101000010 to 20260101000039 and so sort as times; of the
		// 30 rows only the newest 25 come back, b39 down to b15.
		for (int i = 10; i < 40; i++)
			bookmark("b" + i, "x.example", 0, "202601010000" + i);
		DB db = db();
		String[][] recent = db.getRecentBookmarks();
		assertEquals(25, recent.length);
		assertEquals("b39", recent[0][1]);
		assertEquals("b15", recent[24][1]);

		// Reopening the oldest row shown gives it a stamp newer than all the others, so it moves
		// to the front.
		db.updateBookmarkOpened(Integer.parseInt(recent[24][0]));
		assertEquals("b15", db.getRecentBookmarks()[0][1]);
		db.close();
	}
}
