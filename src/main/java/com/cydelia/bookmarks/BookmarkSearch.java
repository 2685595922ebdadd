/*
 * Lists bookmarks as large white text rows and opens one when it is tapped. The list depends on
 * the launching intent's "category" extra: 0 or no extra gives the A–Z list, -1 gives the recent
 * list, and any other value gives that category. Each row's view id is the bookmark's row id,
 * which the click handlers read back to load its URL or open the editor. A tap opens the URL in an
 * external browser or in the in-app web view, depending on the "webclient" preference. Menu
 * choices switch screens and finish this one.
 */
package com.cydelia.bookmarks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.DB;

public class BookmarkSearch extends Activity implements View.OnClickListener, View.OnLongClickListener {

	DB db = new DB(this);
	V v = new V();
	LinearLayout ll;
	int category_id;
	
	Button b_categories;
	WebView wv;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bookmarks);
		// findView must run first because it assigns v.sp, which the preference reads below depend
		// on.
		findView();
		try {
			Intent intent = getIntent();
			Bundle extras = intent.getExtras();
			// With no extras, getExtras returns null and the exception lands in the catch. A
			// missing key also makes getInt return 0.
			category_id = extras.getInt("category");
			
		} catch (Exception e) {
			category_id = 0;
		}
		
		v.text_size = v.sp.getInt("textsize", 18);
		v.boolwebclient = v.sp.getBoolean("webclient", true);
		layoutParamss();
		showBookmarks();
		
	}

	private void findView() {
		
		ll = (LinearLayout) findViewById(R.id.ll_content);
		
		
		v.sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		v.editor = v.sp.edit();
		
	}

	
	
	private void showBookmarks(){
		String[][] res;
		
		db.open();
		
		switch (category_id) {
			case 0:
				res = db.getBookmarksAZ();
				break;
			case -1:
				res = db.getRecentBookmarks();
				break;
			default:
				res = db.getBookmarkCategories(category_id);
				break;
		}
		db.close();
		
		
		
		for (int i = 0; i < res.length; i++) {
			
			TextView tvs = new TextView(this);
			// Column 0 must hold a numeric id. It becomes the view id that onClick and onLongClick
			// hand to the database and to the editor.
			tvs.setId(Integer.parseInt(res[i][0]));
			tvs.setText(res[i][1]);
			tvs.setTextColor(Color.WHITE);
			// With the default preference of 18, rows are 32 sp.
			tvs.setTextSize(v.text_size + 14);
			
			ll.addView(tvs);
			tvs.setOnClickListener(this);
			tvs.setOnLongClickListener(this);
		}
		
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
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			startActivity(browserIntent);
			
		} else {
			
			Intent intent = new Intent(this, ActivityWeb.class);
			Bundle b = new Bundle();
			b.putString("url", url);
			
			intent.putExtras(b);
			startActivity(intent);
		}
	}

	@Override
	public boolean onLongClick(View view) {
		v.iid = view.getId();

		Intent bookmark_edit = new Intent(this, BookmarkEdit.class);
		
		Bundle b = new Bundle();
		// BookmarkEdit receives the row id under the "bookmark" key, and this list stays on the
		// back stack.
		b.putInt("bookmark", v.iid);
		
		bookmark_edit.putExtras(b);
		startActivity(bookmark_edit);
		return true;
	}

	
	
	private void backButton(){
		v.ab.setDisplayHomeAsUpEnabled(true);
	}
	
	
	private void layoutParamss(){
		
		
		// Builds five layout parameter sets stored on v, and the 10×10 constructor sizes are
		// replaced right away. wp takes leftover space through weight 1, and np starts at zero
		// height.
		v.pram = new FrameLayout.LayoutParams(10, 10);
		v.pram.height = LayoutParams.WRAP_CONTENT;
		v.pram.width = LayoutParams.MATCH_PARENT;
		
		v.wmp = new LinearLayout.LayoutParams(10, 10);
		v.wmp.height = LayoutParams.WRAP_CONTENT;
		v.wmp.width = LayoutParams.WRAP_CONTENT;
		v.wmp.weight =0.0f;
		
		
		
		v.mp = new LinearLayout.LayoutParams(10, 10);
		v.mp.height = LayoutParams.WRAP_CONTENT;
		v.mp.width = LayoutParams.MATCH_PARENT;
		v.mp.weight =0.0f;
		
		v.wp = new LinearLayout.LayoutParams(10, 10);
		v.wp.height = LayoutParams.WRAP_CONTENT;
		v.wp.width = LayoutParams.MATCH_PARENT;
		v.wp.weight =1.0f;
		
		v.np = new LinearLayout.LayoutParams(10, 10);
		v.np.height = 0;
		v.np.width = LayoutParams.WRAP_CONTENT;
		v.np.weight =0.0f;
		
	}
	
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_bookmark_search, menu);
		return true;
	}
	
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		
		switch (item.getItemId()) {
		case R.id.menu_categories:
			intent = new Intent(this, CategorySearch.class);
			launch(intent);
			break;
		case R.id.menu_new:
			intent = new Intent(this, BookmarkNew.class);
			launch(intent);
			break;
		case R.id.menu_settings:
			intent = new Intent(this, Settings.class);
			launch(intent);
			break;
			
			
		default:
			break;
		}
		
		
		return false;
	}
	
	private void launch(Intent intent){
		startActivity(intent);
		// Finishing removes this screen from the back stack, so Back does not return to it.
		finish();
	}

	}
