/*
 * Stores preferences first, then opens Settings from the main list's menu and checks that its
 * controls show them. It then changes some controls and pauses the screen so the choices are
 * saved. The saved text size then sets the size of the main list's rows.
 */
package com.cydelia.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Settings shows and saves the choices, and the lists draw rows at the saved size + 14. */
public class SettingsTest extends AppTest {

	static boolean checked(Settings settings, int box) {
		return ((CompoundButton) settings.findViewById(box)).isChecked();
	}

	@Test
	public void showsSavedChoicesSavesOnLeavingAndSizesTheLists() {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// All three flags are false and the size is 10; cb_javascript is still expected to be
		// checked.
		sp.edit().putBoolean("use_web", false).putBoolean("webclient", false).putBoolean("viewport", false)
				.putInt("textsize", 10).commit();
		bookmark("Paper", "paper.example", 0, "1");

		ActivityMainMenu menu = start(ActivityMainMenu.class, null);
		ActivityController<Settings> screen = Robolectric.buildActivity(Settings.class,
				pick(menu, R.id.nav_menu_settings)).setup();
		Settings settings = screen.get();
		assertTrue(checked(settings, R.id.radio_phone));
		assertFalse(checked(settings, R.id.radio_web));
		assertFalse(checked(settings, R.id.cb_browser));
		assertFalse(checked(settings, R.id.cb_viewport));
		assertTrue(checked(settings, R.id.cb_javascript));
		SeekBar bar = settings.findViewById(R.id.seekBar1);
		assertEquals(10, bar.getProgress());

		bar.setProgress(20);
		// The size shown is the progress plus 14, so 20 gives 34.
		assertEquals(34f, ((TextView) settings.findViewById(R.id.tvTextSize)).getTextSize(), 0);
		((CheckBox) settings.findViewById(R.id.cb_browser)).setChecked(true);
		// Choosing radio_web sets use_web, and checking cb_browser sets webclient.
		settings.findViewById(R.id.radio_web).performClick();
		// The stored values are read only after the pause, which writes the choices back.
		screen.pause();
		assertEquals(20, sp.getInt("textsize", 0));
		assertTrue(sp.getBoolean("webclient", false));
		assertTrue(sp.getBoolean("use_web", false));
		settings.onBackPressed();
		assertEquals(ActivityMainMenu.class.getName(), screen(next(settings)));

		// A newly started main list draws its rows at 34, the saved 20 plus 14.
		assertEquals(34f, ((TextView) row(start(ActivityMainMenu.class, null), "Paper")).getTextSize(), 0);
	}
}
