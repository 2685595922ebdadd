/*
 * Fragment form that saves a new bookmark with a name, a URL, a category picked from a spinner, a
 * rating and a favorite flag. The spinner is filled with category names once the host activity
 * exists. When saving, the chosen name is turned back into an id. After the insert, the fragment
 * calls menuClick(1) on the host through Communicator. onActivityCreated must run before any save,
 * since it assigns db and comm.
 */
package com.cydelia.bookmarks;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import data.Bookmark;
import data.DB;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FragBookmarkNew extends Fragment implements View.OnClickListener {

	DB db;
	EditText ed_name, ed_url;
	CheckBox favorite;
	RatingBar ratingbar;
	TextView tvcatergories, tvnumber, tvbookmarks;
	Button bsave;
	
	Spinner spin;
	String[] saray;
	
	ActionBar ab;
	Communicator comm;
	
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	String sdata, scategory, sbookmark;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.layout_bookmark, container, false);
		
		findView(view);

		return view;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Throws ClassCastException if the host activity does not implement Communicator.
		comm = (Communicator) getActivity();
		db = new DB(getActivity().getBaseContext());
		
		db.open();
		// Loads names only; saveBookmark maps the selected name back to its id.
		saray = db.categories();
		db.close();
		
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(),
				android.R.layout.simple_spinner_item, saray);
		spin.setAdapter(adapter);
	}



	private void findView(View view) {
		
		
		favorite = (CheckBox) view.findViewById(R.id.cb_favorite);
		ed_name = (EditText) view.findViewById(R.id.ed_name);
		ed_url = (EditText) view.findViewById(R.id.ed_url);
		
		bsave = (Button) view.findViewById(R.id.bsave);
		bsave.setOnClickListener(this);
		
		spin = (Spinner) view.findViewById(R.id.spinner1);
		// The minimum width is given in pixels.
		spin.setMinimumWidth(450);
		
		ratingbar = (RatingBar) view.findViewById(R.id.ratingbar1);
		
	}
	



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
		case R.id.bsave:
			// An empty name is rejected with a toast and nothing is saved. The URL is not checked.
			if(ed_name.getText().toString().contentEquals("")){
				Toast.makeText(getActivity(), "Bookmark name is required", Toast.LENGTH_LONG).show();
			} else {
				saveBookmark();
				
			}
			break;


		default:
			break;
		}
	}
	
	
	private void saveBookmark(){
		
		// Builds a 14-digit local timestamp with the year first, so text order matches time order.
		SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
		String time = s.format(new Date());
		
		Bookmark b = new Bookmark();
		
		b.setName(ed_name.getText().toString());
		b.setUrl(ed_url.getText().toString());
		
		db.open();
		try {
			// If reading the selection or its id throws, as with an empty spinner, the bookmark
			// goes to category "0".
			String cat_name = spin.getItemAtPosition(spin.getSelectedItemPosition()).toString();
			b.setCategory("" + db.getCategoryId(cat_name));
		} catch (Exception e) {
			b.setCategory("0");
		}

		// The save time is stored as the last-opened time.
		b.setOpened(time);
		
		
		db.close();
		b.setRating("" + ratingbar.getRating());
		
		if(favorite.isChecked()){
			b.setFavorite("1");
		} else {
			b.setFavorite("0");
		}
		db.open();
		db.insertBookmark(b.get());
		db.close();
		comm.menuClick(1);
	}
	
	private void launch(Intent intent){
		startActivity(intent);
	}
	
}
