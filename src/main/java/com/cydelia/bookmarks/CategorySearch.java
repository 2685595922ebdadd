/*
 * Lists every category as a white text row, plus a button that opens the full bookmark list.
 * Tapping a row starts BookmarkSearch with that row's category id in the "category" extra.
 * Long-pressing a row opens CategoryEdit. Navigation through launch finishes this screen, while a
 * long press leaves it on the back stack.
 */
package com.cydelia.bookmarks;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.DB;

public class CategorySearch extends Activity implements View.OnClickListener, View.OnLongClickListener {

	DB db = new DB(this);
	V v = new V();
	LinearLayout ll;
	String surl;
	WebView wv;
	
	Button b_bookmarks;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_categories);
		findView();
		showCategories();
	}
	
	private void showCategories(){
		
		db.open();
		
		String[][] res = db.getCategories();
		
		db.close();
		
		for (int i = 0; i < res.length; i++) {
			
			TextView tvs = new TextView(this);
			// The category id from column 0 doubles as the view id that the click handlers read
			// back.
			tvs.setId(Integer.parseInt(res[i][0]));
			tvs.setText(res[i][1]);
			tvs.setTextSize(v.text_size + 14);
			tvs.setTextColor(Color.WHITE);
			
			ll.addView(tvs);
			
			tvs.setOnClickListener(this);
			tvs.setOnLongClickListener(this);
		}
		
	}

	private void findView() {
		
		b_bookmarks = (Button) findViewById(R.id.b_bookmarks);
		b_bookmarks.setOnClickListener(this);
		
		
		
		ll = (LinearLayout) findViewById(R.id.ll_content);
		v.sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		v.editor = v.sp.edit();
		// Text size must be read here, because showCategories runs after findView and uses it for
		// every row.
		v.text_size = v.sp.getInt("textsize", 18);
		v.ab = getActionBar();
		
	}

	
	
	@Override
	public void onClick(View view) {
		
		switch (view.getId()) {
			case R.id.b_bookmarks:
				// No extras are sent, so BookmarkSearch falls back to category 0, the A–Z list.
				Intent cat = new Intent(this, BookmarkSearch.class);
				launch(cat);
				break;

			default:
				// Any other clicked view is a category row, and its view id is the category id.
				v.iid = view.getId();
				
				Intent intent = new Intent(this, BookmarkSearch.class);
				Bundle b = new Bundle();
				b.putInt("category", view.getId());
				intent.putExtras(b);
				launch(intent);
				break;
		}
		
		
		
		
	}

		private void launch(Intent intent){
			startActivity(intent);
			// Finishing removes this screen from the back stack.
			finish();
		}
	
	@Override
	public boolean onLongClick(View view) {
		v.iid = view.getId();

		Intent intent = new Intent(this, CategoryEdit.class);
		
		Bundle b = new Bundle();
		// The category id is sent under the "bookmark" key.
		b.putInt("bookmark", v.iid);
		
		intent.putExtras(b);
		startActivity(intent);
		return true;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_category_search, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		
		switch (item.getItemId()) {
		case R.id.menu_new:
			intent = new Intent(this, CategoryNew.class);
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

}
