/*
 * Shows every category as a large text row in the theme's default color. Tapping or long-pressing
 * a row starts BookmarkSearch filtered to that category; the row's view id carries the category id
 * in the "category" extra. Opening a category leaves this screen on the back stack. The options
 * menu goes to the new-bookmark or settings screen and finishes this one.
 */
package com.cydelia.bookmarks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import data.DB;

public class CategoryEdit extends Activity implements View.OnClickListener, View.OnLongClickListener {

	DB db = new DB(this);
	V v = new V();
	LinearLayout ll;
	
	String surl;
	WebView wv;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_menu);
		
		findView();
		// Read only after findView, which assigns v.sp.
		v.text_size = v.sp.getInt("textsize", 18);
		layoutParamss();
		showCategories();
	}
	
	private void showCategories(){
		
		db.open();
		
		String[][] res = db.getCategories();
		
		db.close();
		
		for (int i = 0; i < res.length; i++) {
			
			TextView tvs = new TextView(this);
			// Column 0 is parsed as the category id and reused as the view id, so a non-numeric
			// value throws here.
			tvs.setId(Integer.parseInt(res[i][0]));
			tvs.setText(res[i][1]);
			
			// With the default size of 18, rows are 32 sp.
			tvs.setTextSize(v.text_size + 14);
			
			
			ll.addView(tvs);
			
			tvs.setOnClickListener(this);
			tvs.setOnLongClickListener(this);
		}
		
	}

	private void findView() {
		ll = (LinearLayout) findViewById(R.id.ll_content);
		v.sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		v.editor = v.sp.edit();
		v.ab = getActionBar();
		
	}

	
	
	@Override
	public void onClick(View view) {
		v.iid = view.getId();
		
		// Concatenating with "" turns the int id into text for the toast.
		Toast.makeText(this, "" + view.getId(), Toast.LENGTH_LONG).show();
		
		Intent intent = new Intent(this, BookmarkSearch.class);
		// BookmarkSearch reads this with getInt, so an id of 0 would show the A–Z list and -1 the
		// recent list instead of a category.
		intent.putExtra("category", v.iid);
		startActivity(intent);
		
		
	}

	@Override
	public boolean onLongClick(View view) {
		v.iid = view.getId();

		Intent bookmark_search = new Intent(this, BookmarkSearch.class);
		
		Bundle b = new Bundle();
		// BookmarkSearch lists this category's bookmarks, each of which a long press edits.
		b.putInt("category", v.iid);
		
		bookmark_search.putExtras(b);
		startActivity(bookmark_search);
		return true;
	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		// Only delegates to the superclass. On recreation, onCreate rebuilds the list from the
		// database.
		super.onSaveInstanceState(savedInstanceState);
	}
	
	
	@Override
	 public void onRestoreInstanceState(Bundle savedInstanceState) {
	    super.onRestoreInstanceState(savedInstanceState);
		
	}
	
	
	private void layoutParamss(){
		
		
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
		getMenuInflater().inflate(R.menu.menu_category_edit, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intent intent;
		
		switch (item.getItemId()) {
		case R.id.menu_new:
			intent = new Intent(this, BookmarkNew.class);
			startActivity(intent);
			// finish removes this screen, so Back from the new screen skips it.
			finish();
			break;
		case R.id.menu_settings:
			intent = new Intent(this, Settings.class);
			startActivity(intent);
			finish();
			break;
			
			
		default:
			break;
		}
		
		
		return false;
	}

	}
