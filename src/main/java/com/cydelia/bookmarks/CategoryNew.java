/*
 * Saves a new category from a name, a favorite checkbox and a rating. It then opens BookmarkSearch
 * with no extras, which shows the A–Z list, and finishes itself.
 */
package com.cydelia.bookmarks;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;

import data.Category;
import data.DB;

public class CategoryNew extends Activity implements View.OnClickListener {

	DB db = new DB(this);
	Button bsave;
	EditText ed_name;
	CheckBox favorite;
	RatingBar ratingbar;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_category);
		findView();
		
		
		
		
	}
	
	private void findView(){
		
		favorite = (CheckBox) findViewById(R.id.cb_favorite);
		ed_name = (EditText) findViewById(R.id.ed_name);
		
		bsave = (Button) findViewById(R.id.bsave);
		bsave.setOnClickListener(this);
		ratingbar = (RatingBar) findViewById(R.id.ratingbar1);
		
	}
	
	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bsave:
			
			Category category = new Category();
			category.setName(ed_name.getText().toString());
			// The float rating is stored as text; for example, 3.5 stars becomes "3.5".
			category.setRating("" + ratingbar.getRating());
			
			// The favorite flag is stored as the string "1" or "0".
			if(favorite.isChecked()){
				category.setFavorite("1");
			} else {
				category.setFavorite("0");
			}
			db.open();
			// The database is opened just around the insert and closed right after it.
			db.insertCategory(category.get());
			db.close();
			
			Intent i = new Intent(this, BookmarkSearch.class);
			startActivity(i);
			finish();
			
			break;


		default:
			break;
		}
		
	}
	
}
