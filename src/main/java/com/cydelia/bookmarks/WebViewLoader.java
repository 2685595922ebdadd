/*
 * Loads each link the WebView is asked to follow into that same WebView and returns true to mark
 * the URL as handled.
 */
package com.cydelia.bookmarks;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewLoader extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView wv, String url) {
		super.shouldOverrideUrlLoading(wv, url);
		wv.loadUrl(url);
		return true;
	}
}
