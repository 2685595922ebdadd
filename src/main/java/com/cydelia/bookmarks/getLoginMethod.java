/*
 * Reads the page at V.base_url line by line and gathers up to max http or https URLs, in the order
 * they appear.
 */
package com.cydelia.bookmarks;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches V.base_url and hands back the URLs that its reply holds.
 */
public class getLoginMethod {

	public ArrayList<String> getUrls(int max) throws Exception {

		ArrayList<String> urls = new ArrayList<String>();
		BufferedReader in = new BufferedReader(new InputStreamReader(new URL(V.base_url).openStream()));
		Pattern url = Pattern.compile("https?://[^\\s\"'<>]+");

		String line;
		// Both loops check the cap, so reading stops once max URLs are held; a max of zero or less
		// reads no line and returns an empty list.
		while (urls.size() < max && (line = in.readLine()) != null) {
			Matcher m = url.matcher(line);
			while (urls.size() < max && m.find())
				urls.add(m.group());
		}
		in.close();

		return urls;
	}
}
