/*
 * In-memory bookmark record with every field held as a string. get() copies the fields into an
 * eight-slot array in the order of the static bookmarks list, which DB uses as column names, so
 * slot i holds column bookmarks[i]. The three-argument constructor stamps opened with the current
 * time and starts count, rating and favorite at "0".
 */
package data;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Bookmark {

	/**
	 * DB uses this order for table columns and array indexes: index 0 is the autoincrement key,
	 * and the remaining columns are not-null text.
	 */
	static String bookmarks[] = { 
		"id", 
		"name", 
		"url", 
		"opened", 
		"count", 
		"category",
		"rating", 
		"favorite" 
	};

	String bookmark[] = new String[8];
	String id = "", name = "", url = "", opened = "", count = "", category = "", rating = "", favorite = "";

	public Bookmark() {
		this.id = "";
		this.name = "";
		this.url = "";
		this.opened = "";
		this.count = "";
		this.category = "";
		// The no-argument constructor starts rating at "2", while the three-argument one uses "0".
		this.rating = "2";
		this.favorite = "";
	}

	public Bookmark(String name, String url, String category) {
		this.name = name;
		this.url = url;
		// The fixed-width digit timestamp makes text order match time order, which
		// getRecentBookmarks relies on.
		this.opened = timestamp();
		this.count = "0";
		this.category = category;
		this.rating = "0";
		this.favorite = "0";
	}

	private String timestamp() {
		SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
		return s.format(new Date());
	}

	/**
	 * The same array is refilled and returned on every call, so an earlier result changes after a
	 * later get().
	 */
	public String[] get() {
		bookmark[0] = this.id;
		bookmark[1] = this.name;
		bookmark[2] = this.url;
		bookmark[3] = this.opened;
		bookmark[4] = this.count;
		bookmark[5] = this.category;
		bookmark[6] = this.rating;
		bookmark[7] = this.favorite;

		return bookmark;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String[] getBookmarks() {
		return bookmarks;
	}

	public void setBookmarks(String[] bookmarks) {
		// This replaces the static list for every instance and for DB's column names.
		Bookmark.bookmarks = bookmarks;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public int getCategory() {
		// parseInt throws NumberFormatException when category is "", the no-argument default.
		return Integer.parseInt(this.category);
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public double getRating() {
		return Double.parseDouble(rating);
	}

	public void setRating(String rating) {
		this.rating = rating;
	}

	public boolean getFavorite() {
		// Only exactly "1" counts as favorite; "0", "" and any other value give false.
		if (this.favorite.contentEquals("1")) 
			return true;
		else
			return false;
	}

	public void setFavorite(String favorite) {
		this.favorite = favorite;
	}

	public String[] getBookmark() {
		return bookmark;
	}

	public String getOpened() {
		return opened;
	}

	public void setOpened(String opened) {
		this.opened = opened;
	}
	

}
