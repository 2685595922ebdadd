/*
 * Wraps the SQLite file "data.db", which holds a bookmarks table and a categories table whose
 * columns come from Bookmark.bookmarks and Category.categories. Callers must call open() before
 * any query or insert and close() afterward, and each open builds a new helper. List reads return
 * {id, name} pairs, and single lookups return one column of the first row that matches. Inserts
 * and updates map array slot i to column i and skip slot 0, so ids come from AUTOINCREMENT.
 */
package data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DB {

	/**
	 * Only indexes 0 and 1 are used by the methods here.
	 */
	private static final String TABLES[] = {
			"bookmarks", 
			"categories",
			"",
			""
	};

	/**
	 * Raising this runs onUpgrade, which drops both tables and their rows.
	 */
	private static final int DBVERSION = 1;

	private final Context context;
	private DbHelper dbHelper;
	private SQLiteDatabase db;

	public DB(Context c) {
		this.context = c;
	}

	public DB open() throws SQLException {
		dbHelper = new DbHelper(context);
		// On first use this creates the file, and DbHelper.onCreate builds both tables.
		db = dbHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Column 0 becomes the autoincrement key and the rest become not-null text; for example,
	 * {"id","name","url"} gives "CREATE TABLE t (id INTEGER PRIMARY KEY AUTOINCREMENT, name text
	 * not null, url TEXT NOT NULL);". At least two columns are needed.
	 */
	public String createTable (String table, String[] columns) {

		String oncreate = "CREATE TABLE " + table + " (" + columns[0]
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, ";

		for (int i = 1; i < columns.length - 1; i++) {
			oncreate += columns[i] + " text not null, ";
		}

		oncreate += columns[columns.length - 1] + " TEXT NOT NULL);";

		return oncreate;
	}

	public void close() {
		dbHelper.close();
	}

	public long insertBookmark(String[] bookmark) {

		ContentValues cv = new ContentValues();

		// Starting at 1 leaves the id to the database; insert returns the new row id, or -1 on
		// error.
		for (int i = 1; i < bookmark.length; i++) 
			cv.put(Bookmark.bookmarks[i],bookmark[i]);

		return db.insert(TABLES[0], null, cv);
	}
	
	public long insertCategory(String[] category) {

		ContentValues cv = new ContentValues();

		for (int i = 1; i < category.length; i++)
			cv.put(Category.categories[i],category[i]);

		return db.insert(TABLES[1], null, cv);
	}
	
	public String[][] getBookmarksAZ() throws SQLException {

		// "name" is passed as the groupBy argument, so rows with equal names collapse into one.
		Cursor c = db.query(TABLES[0], Bookmark.bookmarks, null, null, "name", null, null);
		int name = c.getColumnIndex(Bookmark.bookmarks[1]);

		// The array is sized from the row count, and each cursor position indexes its own row;
		// getInt(0) reads id, the first projected column.
		String results[][] = new String[c.getCount()][2];

		// On an empty result, moveToFirst fails, isAfterLast is already true, and an empty array
		// is returned.
		c.moveToFirst();

		while (!c.isAfterLast()) {
			results[c.getPosition()][0] = c.getInt(0) + "";
			results[c.getPosition()][1] = c.getString(name);
			c.moveToNext();
		}
		c.close();

		return results;
	}
	
	public String[][] getCategories() {

		Cursor c = db.query(TABLES[1], Category.categories, null, null, "name", null, null);
		int name = c.getColumnIndex(Category.categories[1]);

		String results[][] = new String[c.getCount()][2];

		c.moveToFirst();

		while (!c.isAfterLast()) {
			results[c.getPosition()][0] = c.getInt(0) + "";
			results[c.getPosition()][1] = c.getString(name);
			c.moveToNext();
		}
		c.close();

		return results;
	}

	public String[] categories() throws SQLException {

		// Returns names only, taken from column 1 of the projection.
		Cursor c = db.query(TABLES[1], Category.categories, null, null, "name", null, null);

		String results[] = new String[c.getCount()];

		c.moveToFirst();

		while (!c.isAfterLast()) {
			results[c.getPosition()] = c.getString(1);
			c.moveToNext();
		}
		c.close();

		return results;
	}

	public String getBookmarkName(int id) throws SQLException {

		String result = null;

		Cursor c = db.query(TABLES[0], Bookmark.bookmarks,"id=" + id, null, null, null, null);

		if (c != null) {
			// A matching id is required: with no row, getString on the unpositioned cursor throws.
			c.moveToFirst();
			result = c.getString(1);
			c.close();
		}

		return result;
	}

	public String getBookmarkURL(int id) throws SQLException {

		String result = null;

		Cursor c = db.query(TABLES[0], Bookmark.bookmarks,"id=" + id, null, null, null, null);

		if (c != null) {
			c.moveToFirst();
			result = c.getString(2);
			c.close();
		}

		return result;
	}

	public void deleteEntry(long rowId) throws SQLException {
		db.delete(TABLES[0], "id=" + rowId, null);
	}

	public String getBookmarkFavorite(int id) {

		String result = null;

		Cursor c = db.query(TABLES[0], Bookmark.bookmarks, "id=" + id, null, null, null, null);

		if (c != null) {
			c.moveToFirst();
			// Index 7 is favorite in Bookmark.bookmarks; the lookups below read rating at 6 and
			// category at 5.
			result = c.getString(7);
			c.close();
		}

		return result;
	}
	
	public String getBookmarkRating(int id) {

		String result = null;

		Cursor c = db.query(TABLES[0], Bookmark.bookmarks, "id=" + id, null,
				null, null, null);

		if (c != null) {
			c.moveToFirst();
			result = c.getString(6);
			c.close();
		}

		return result;
	}

	public String getBookmarkCategoryId(int id) {

		String result = null;

		Cursor c = db.query(TABLES[0], Bookmark.bookmarks, "id=" + id, null, null, null, null);

		if (c != null) {
			c.moveToFirst();
			result = c.getString(5);
			c.close();
		}

		return result;
	}

	public void updateBookmark(String[] b) {

		ContentValues cve = new ContentValues();

		for (int i = 1; i < Bookmark.bookmarks.length; i++) 
			cve.put(Bookmark.bookmarks[i],b[i]);

		// b[0] selects the row to update, and b needs as many slots as Bookmark.bookmarks.
		db.update(TABLES[0], cve, "id=" + b[0], null);

	}

	public String[][] getBookmarkCategories(int category_id) {

		// The text category column is compared with the integer id.
		Cursor c = db.rawQuery("select * from bookmarks where category= " + category_id, null);

		int name = c.getColumnIndex("name");

		String results[][] = new String[c.getCount()][2];

		c.moveToFirst();

		while (!c.isAfterLast()) {
			results[c.getPosition()][0] = c.getInt(0) + "";
			results[c.getPosition()][1] = c.getString(name);
			c.moveToNext();
		}
		c.close();

		return results;
	}

	public int getCategoryId(String category) {

		// Returns 1 when no name matches; SQLite LIKE ignores ASCII case and treats % and _ as
		// wildcards.
		int category_id = 1;

		Cursor c = db.rawQuery("select * from categories where name like ?", new String[] { String.valueOf(category) });

		if (c != null) {
			if (c.moveToFirst())
				category_id = Integer.parseInt(c.getString(0));
			c.close();
		}

		return category_id;
	}

	public String getCategoryName(int cat_id) {

		String result = null;

		// Like the bookmark lookups, this expects the id to exist.
		Cursor c = db.rawQuery("select * from categories where id =" + cat_id, null);

		if (c != null) {
			c.moveToFirst();
			result = c.getString(1);
			c.close();
		}

		return result;
	}

	public String[][] getRecentBookmarks() {

		// The limit rides inside the orderBy string, so the result is the 25 most recently opened,
		// grouped by name.
		Cursor c = db.query(TABLES[0], Bookmark.bookmarks, null, null, "name", null, "opened desc limit 25");

		int name = c.getColumnIndex(Bookmark.bookmarks[1]);

		String results[][] = new String[c.getCount()][2];

		c.moveToFirst();

		while (!c.isAfterLast()) {
			results[c.getPosition()][0] = c.getInt(0) + "";
			results[c.getPosition()][1] = c.getString(name);
			c.moveToNext();
		}
		c.close();

		return results;
	}

	private String getTime() {
		SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
		return s.format(new Date());
	}

	public void updateBookmarkOpened(int id) {

		ContentValues cve = new ContentValues();

		// Uses the same yyyyMMddHHmmss format as Bookmark, so getRecentBookmarks orders these
		// values correctly.
		cve.put("opened", getTime());

		db.update(TABLES[0], cve, "id=" + id, null);

	}
	
	private class DbHelper extends SQLiteOpenHelper {

		public DbHelper(Context context) {
			// Opening a file created with a lower version than DBVERSION runs onUpgrade.
			super(context, "data.db", null, DBVERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// Runs only when data.db does not exist yet.
			db.execSQL(createTable(TABLES[0], Bookmark.bookmarks));
			db.execSQL(createTable(TABLES[1], Category.categories));
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Both tables are dropped before onCreate runs both CREATE statements.
			db.execSQL("DROP TABLE IF EXISTS " + TABLES[0]);
			db.execSQL("DROP TABLE IF EXISTS " + TABLES[1]);
			onCreate(db);
		}
	}

}
