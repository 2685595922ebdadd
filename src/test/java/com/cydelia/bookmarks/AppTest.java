/*
 * Helpers shared by the screen tests: they put rows into the database through DB, start screens
 * under Robolectric, and read the rows a screen draws into its ll_content layout. Each insert
 * helper opens its own DB and closes it, so a test can hold a separate handle at the same time.
 * Starting a screen runs its setup and then drains the main looper, so work queued during startup
 * has run before any assertion.
 */
package com.cydelia.bookmarks;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;

import java.util.ArrayList;
import java.util.List;

import data.Bookmark;
import data.Category;
import data.DB;

/** The little setup that the screen tests share: rows in the database, screens, their lists. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	static DB db() {
		return new DB(RuntimeEnvironment.getApplication()).open();
	}

	/**
	 * Stores a bookmark with an empty third Bookmark argument, the category id as text and the
	 * given opened stamp, and returns the inserted id cast to int.
	 */
	static int bookmark(String name, String url, int category, String opened) {
		Bookmark b = new Bookmark(name, url, "");
		b.setCategory("" + category);
		b.setOpened(opened);
		DB db = db();
		long id = db.insertBookmark(b.get());
		db.close();
		return (int) id;
	}

	/**
	 * Every category made here gets rating 1.0 and favorite 0, so categories differ only by name.
	 */
	static int category(String name) {
		Category c = new Category();
		c.setName(name);
		c.setRating("1.0");
		c.setFavorite("0");
		DB db = db();
		long id = db.insertCategory(c.get());
		db.close();
		return (int) id;
	}

	static <T extends Activity> T start(Class<T> screen, Intent intent) {
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Every child of ll_content is cast to TextView; a child of any other type throws
	 * ClassCastException.
	 */
	static List<String> rows(Activity activity) {
		LinearLayout ll = activity.findViewById(R.id.ll_content);
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < ll.getChildCount(); i++)
			names.add(((TextView) ll.getChildAt(i)).getText().toString());
		return names;
	}

	/**
	 * Returns the first row whose text equals name exactly, so a later row with the same name is
	 * never reached.
	 */
	static View row(Activity activity, String name) {
		LinearLayout ll = activity.findViewById(R.id.ll_content);
		for (int i = 0; i < ll.getChildCount(); i++)
			if (((TextView) ll.getChildAt(i)).getText().toString().equals(name))
				return ll.getChildAt(i);
		throw new AssertionError("no row " + name);
	}

	static void type(Activity activity, int field, String text) {
		((EditText) activity.findViewById(field)).setText(text);
	}

	/**
	 * Robolectric removes the intent it returns, so a second call sees the following one, or null.
	 */
	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	/** Picks an item of the options menu that the screen inflates and returns what it started. */
	static Intent pick(Activity screen, int item) {
		RoboMenu menu = new RoboMenu(screen);
		// The menu has to be inflated into the RoboMenu before findItem can find the item to
		// select.
		screen.onCreateOptionsMenu(menu);
		screen.onOptionsItemSelected(menu.findItem(item));
		return next(screen);
	}

	static String screen(Intent intent) {
		return intent.getComponent().getClassName();
	}
}
