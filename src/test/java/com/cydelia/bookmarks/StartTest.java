/*
 * Starts the splash screen and polls for the intent it launches. Then checks the main menu's
 * parts, its A-Z list, and its layout on a small phone screen.
 */
package com.cydelia.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The splash opens the main menu, which lists every bookmark A-Z. */
public class StartTest extends AppTest {

	@Test
	public void splashWaitsThenOpensMainMenuWithTheBookmarks() throws Exception {
		bookmark("Example", "example.org", 0, "20260101000000");
		long begun = System.currentTimeMillis();
		Activity_Splash splash = Robolectric.buildActivity(Activity_Splash.class).setup().get();
		Intent intent = null;
		// Polls every 100 ms for up to about five seconds and idles the looper each time, so a
		// delayed post can run, until the splash has started something.
		for (int i = 0; i < 50 && intent == null; i++) {
			Thread.sleep(100);
			idle();
			intent = next(splash);
		}
		// The switch must come no sooner than 850 ms after the splash was built.
		assertTrue(System.currentTimeMillis() - begun >= 850);
		assertEquals(ActivityMainMenu.class.getName(), screen(intent));
		assertTrue(splash.isFinishing());
		// The intent the splash sent starts the main menu, which shows the stored bookmark.
		assertEquals(Arrays.asList("Example"), rows(start(ActivityMainMenu.class, intent)));
	}

	@Test
	@Config(qualifiers = "w360dp-h640dp-mdpi")
	public void mainMenuHasItsPartsAndListsBookmarksAZ() {
		// The bookmarks are inserted out of order, and the list must come back A-Z.
		bookmark("zeta", "z.example", 0, "20260101000000");
		bookmark("Alpha", "a.example", 0, "20260101000000");
		bookmark("Mid", "m.example", 0, "20260101000000");
		ActivityMainMenu menu = start(ActivityMainMenu.class, null);
		assertNotNull(menu.getSupportActionBar());
		assertNotNull(menu.findViewById(R.id.drawer_layout));
		assertNotNull(menu.findViewById(R.id.nav_view));
		assertNotNull(menu.findViewById(R.id.adviewone));
		assertEquals(Arrays.asList("Alpha", "Mid", "zeta"), rows(menu));

		// On a phone's screen the first row is seen below a dark toolbar, whose title and icons are white.
		View screen = menu.getWindow().getDecorView();
		// Measures and lays out the window at 360 by 640 pixels, which equal the mdpi qualifier's
		// dp, so that visible rectangles can be compared.
		screen.measure(View.MeasureSpec.makeMeasureSpec(360, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(640, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 360, 640);
		View toolbar = menu.findViewById(R.id.toolbar);
		Rect bar = new Rect(), seen = new Rect();
		assertTrue(toolbar.getGlobalVisibleRect(bar));
		assertTrue(row(menu, "Alpha").getGlobalVisibleRect(seen));
		// The row must have some visible height, start at or below the toolbar's bottom and end
		// within the screen.
		assertTrue(seen.height() > 0 && seen.top >= bar.bottom && seen.bottom <= 640);
		// A luminance under 0.5 means the toolbar's color is dark.
		assertTrue(Color.luminance(((ColorDrawable) toolbar.getBackground()).getColor()) < 0.5f);
	}
}
