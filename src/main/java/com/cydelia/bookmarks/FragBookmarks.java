/*
 * Fragment that lists bookmarks as black text rows and opens one when it is tapped. Once the host
 * activity is created, it shows the A–Z list first. showBookmarks and showBookmarksFromCategory
 * are public so another list can replace the current one; each clears the layout first. Row view
 * ids are bookmark ids, which the click handlers use to load the URL or open BookmarkEdit.
 * Preferences read in findView set the text size and choose between an external browser and the
 * in-app web view.
 */
package com.cydelia.bookmarks;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.DB;

public class FragBookmarks extends Fragment implements View.OnClickListener,
		View.OnLongClickListener {

	DB db;
	V v = new V();
	LinearLayout ll;
	View view;
	int category_id;

	Communicator comm;

	WebView wv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.layout_bookmarks, container, false);
		findView(view);
		category_id = 0;
		layoutParamss();
		loadAd(view);
		return view;
	}
	
	private void loadAd(View view){
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		comm = (Communicator) getActivity();
		// The click handlers use db, so it must be assigned here. Rows only exist once
		// showBookmarks below has added them.
		db = new DB(getActivity().getBaseContext());

		// Code 1 selects the A–Z list.
		showBookmarks(db, 1);
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	/**
	 * Show bookmarks by category.
	 * @param db
	 * @param category_id
	 */
	
	public void showBookmarksFromCategory(DB db, int category_id) {
		
		try {
			db.open();
			// Unlike showBookmarks, every value here is treated as a category id; there are no
			// codes for the A–Z or recent lists.
			String[][] res = db.getBookmarkCategories(category_id);
			db.close();

			ll.removeAllViews();
			for (int i = 0; i < res.length; i++) {

				TextView tvs = new TextView(getActivity());
				tvs.setId(Integer.parseInt(res[i][0]));
				tvs.setText(res[i][1]);
				tvs.setTextColor(Color.BLACK);
				tvs.setTextSize(v.text_size + 14);

				ll.addView(tvs);
				tvs.setOnClickListener(this);
				tvs.setOnLongClickListener(this);
			}

		} catch (Exception e) {
			// On failure the list is left empty rather than partly filled.
			ll.removeAllViews();
		}
	}

	public void showBookmarks(DB db, int category_id) {

		
		try {
			
			db.open();
			String[][] res;

			// Every list replaces the rows shown before.
			ll.removeAllViews();
			// The codes differ from BookmarkSearch: here 1 is A–Z, 2 is recent, and any other
			// value is a category id.
			switch (category_id) {
			case 1:
				res = db.getBookmarksAZ();
				break;
			case 2:
				res = db.getRecentBookmarks();
				break;
			default:
				res = db.getBookmarkCategories(category_id);
				break;
			}

			db.close();

			for (int i = 0; i < res.length; i++) {

				TextView tvs = new TextView(getActivity());
				tvs.setId(Integer.parseInt(res[i][0]));
				tvs.setText(res[i][1]);
				tvs.setTextColor(Color.BLACK);
				tvs.setTextSize(v.text_size + 14);

				ll.addView(tvs);
				tvs.setOnClickListener(this);
				tvs.setOnLongClickListener(this);
			}
			
		} catch (Exception e) {
			// The error is only logged, so rows added before it stay on screen.
			Log.e("ERROR", e.toString());
		}
		
		
	}

	private void launch(Intent intent) {
		startActivity(intent);
	}

	private void findView(View view) {

		ll = (LinearLayout) view.findViewById(R.id.ll_content);
		v.sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		v.editor = v.sp.edit();
		// Read once per onCreateView, so a changed setting applies only when the view is created
		// again.
		v.text_size = v.sp.getInt("textsize", 18);
		v.boolwebclient = v.sp.getBoolean("webclient", true);
	}

	@Override
	public void onClick(View view) {
		v.iid = view.getId();

		String url = "";
		try {
			db.open();
			url = db.getBookmarkURL(v.iid);
			db.updateBookmarkOpened(v.iid);
			db.close();

		} catch (Exception e) {
		}

		if (!url.contains("http")) {
			url = "http://" + url;
		}

		if (v.boolwebclient) {
			Intent browserIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse(url));
			startActivity(browserIntent);

		} else {

			Intent intent = new Intent(getActivity(), ActivityWeb.class);
			Bundle b = new Bundle();
			b.putString("url", url);

			intent.putExtras(b);
			startActivity(intent);
			// Unlike the external-browser branch, this one also finishes the host activity.
			getActivity().finish();
		}
	}

	@Override
	public boolean onLongClick(View view) {
		v.iid = view.getId();

		Intent bookmark_edit = new Intent(getActivity(), BookmarkEdit.class);

		Bundle b = new Bundle();
		// BookmarkEdit gets the bookmark id under "bookmark", and the host activity stays open.
		b.putInt("bookmark", v.iid);

		bookmark_edit.putExtras(b);
		startActivity(bookmark_edit);
		return true;
	}

	private void backButton() {
		v.ab.setDisplayHomeAsUpEnabled(true);
	}

	private void layoutParamss() {

		// Five layout parameter sets are stored on v, and the 10×10 sizes are replaced at once. wp
		// takes leftover space through weight 1, and np has zero height.
		v.pram = new FrameLayout.LayoutParams(10, 10);
		v.pram.height = LayoutParams.WRAP_CONTENT;
		v.pram.width = LayoutParams.MATCH_PARENT;

		v.wmp = new LinearLayout.LayoutParams(10, 10);
		v.wmp.height = LayoutParams.WRAP_CONTENT;
		v.wmp.width = LayoutParams.WRAP_CONTENT;
		v.wmp.weight = 0.0f;

		v.mp = new LinearLayout.LayoutParams(10, 10);
		v.mp.height = LayoutParams.WRAP_CONTENT;
		v.mp.width = LayoutParams.MATCH_PARENT;
		v.mp.weight = 0.0f;

		v.wp = new LinearLayout.LayoutParams(10, 10);
		v.wp.height = LayoutParams.WRAP_CONTENT;
		v.wp.width = LayoutParams.MATCH_PARENT;
		v.wp.weight = 1.0f;

		v.np = new LinearLayout.LayoutParams(10, 10);
		v.np.height = 0;
		v.np.width = LayoutParams.WRAP_CONTENT;
		v.np.weight = 0.0f;

	}

	
	
	
}
