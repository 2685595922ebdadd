/*
 * Loads ActivityWeb with a url extra and checks its page settings, its link handling, the
 * JavaScript bridge, and how Up and Back leave it.
 */
package com.cydelia.bookmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** The web viewer loads the url extra, keeps links, bridges toasts, and Up and Back leave it. */
public class WebTest extends AppTest {

	@Test
	public void loadsKeepsLinksShowsToastsAndStepsBack() {
		Intent intent = new Intent().putExtra("url", "http://example.org");
		ActivityWeb web = start(ActivityWeb.class, intent);
		WebView wv = web.findViewById(R.id.webView);
		ShadowWebView page = shadowOf(wv);
		assertEquals("http://example.org", page.getLastLoadedUrl());
		assertTrue(wv.getSettings().getJavaScriptEnabled());
		assertTrue(wv.getSettings().getBuiltInZoomControls());

		// Returning true means the link is kept in this WebView, which loads it itself.
		assertTrue(page.getWebViewClient().shouldOverrideUrlLoading(wv, "http://example.org/next"));
		assertEquals("http://example.org/next", page.getLastLoadedUrl());
		((ActivityWeb.WebAppInterface) page.getJavascriptInterface("Android")).showToast("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());

		page.pushEntryToHistory("http://example.org");
		page.pushEntryToHistory("http://example.org/next");
		web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		// With history to go back through, Up steps back one page and starts nothing.
		assertNull(next(web));
		assertEquals(1, page.getGoBackInvocations());
		// The second Up leaves for the main list.
		web.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
		assertEquals(ActivityMainMenu.class.getName(), screen(next(web)));

		web = start(ActivityWeb.class, intent);
		// Back on a fresh screen also starts the main list.
		web.onBackPressed();
		assertEquals(ActivityMainMenu.class.getName(), screen(next(web)));
	}
}
