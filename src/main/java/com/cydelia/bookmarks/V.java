/*
 * Holds fields shared within one screen: preferences and their editor, layout params, web view
 * flags, text size and a selected id. The shown screens create it with new V(), so each screen
 * keeps its own separate copy.
 */
package com.cydelia.bookmarks;

import android.app.ActionBar;
import android.app.Activity;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

public class V extends Activity {

	public final static String base_url = "https://site.example/apps/bookmarks/";
	FrameLayout.LayoutParams pram;
	LinearLayout.LayoutParams np, lp, wmp, mp, wp;

	ActionBar ab;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	boolean booljavascript, boolwebclient, boolviewport;

	WebView wv;
	Spinner spin;
	int iid, text_size;

	boolean debug = true, pro = false;
	String version = "1.0";

}
