/*
 * Form for creating a category from a name, a rating bar and a favorite checkbox. The save button
 * checks that the name is not empty, inserts the row, and then opens BookmarkSearch.
 * onActivityCreated creates db before any click can reach saveCategory.
 */
package com.cydelia.bookmarks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Toast;

import data.Category;
import data.DB;

public class FragCategoryNew extends Fragment implements OnClickListener {

	DB db;

	RatingBar ratingbar;
	Button bsave;
	CheckBox favorite;
	EditText ed_name;
	SharedPreferences sp;
	SharedPreferences.Editor editor;

	Communicator comm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.layout_category, container, false);
		findView(view);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		comm = (Communicator) getActivity();
		db = new DB(getActivity().getBaseContext());
	}

	private void findView(View view) {
		favorite = (CheckBox) view.findViewById(R.id.cb_favorite);
		ed_name = (EditText) view.findViewById(R.id.ed_name);
		bsave = (Button) view.findViewById(R.id.bsave);
		bsave.setOnClickListener(this);
		ratingbar = (RatingBar) view.findViewById(R.id.ratingbar1);
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.bsave:

			// Only an exactly empty name is rejected, so a name of only spaces is still saved.
			if (!ed_name.getText().toString().contentEquals(""))
				saveCategory();
			else 
				Toast.makeText(getActivity(), "Category Name is required.",Toast.LENGTH_LONG).show();

			break;
		}
	}
	
	private void saveCategory () {
		
		Category category = new Category ();
		category.setName(ed_name.getText().toString());
		// The float rating is stored as text; for example, 3.5f becomes "3.5".
		category.setRating(ratingbar.getRating() + "");

		if (favorite.isChecked()) {
			// Favorite is stored as the string "1" or "0" rather than a boolean.
			category.setFavorite("1");
		} else {
			category.setFavorite("0");
		}

		db.open();
		// insertCategory copies from index 1 onward, so the database assigns the id.
		db.insertCategory(category.get());
		db.close();

		Intent intent = new Intent(getActivity(), BookmarkSearch.class);
		startActivity(intent);

	}

}
