/*
 * Builds a vertical list of category names read from the database, adding one TextView per
 * category once the host activity is attached. Each row's view id is set to its category id, so
 * both click handlers read the category back from view.getId(): a tap hands it to the host through
 * Communicator, and a long press passes it to CategoryEdit. Row text size is the stored "textsize"
 * preference plus 14. findView, run from onCreateView, must set ll and the text size before
 * onActivityCreated fills the list.
 */
package com.cydelia.bookmarks;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnLongClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import data.DB;

/**
 * Lists every category as a tappable row: a tap opens the category through the host activity, and
 * a long press opens CategoryEdit.
 */
public class FragCategories extends Fragment implements OnClickListener, OnLongClickListener {

	/**
	 * Per-screen holder for the preferences, text size, layout params and the last long-pressed
	 * id; it is not shared with other screens.
	 */
	V state = new V();
	DB db;
	WebView wv;
	int category_id;
	LinearLayout ll;
	Button b_categories;

	Communicator comm;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{
		View view = inflater.inflate(R.layout.layout_categories, container, false);
		// Must run before showCategories(), which adds rows to ll; findView also loads the text
		// size the rows use.
		findView(view);

		category_id = 0;
		
		layoutParamss();

		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity must implement Communicator, or this cast throws ClassCastException.
		comm = (Communicator) getActivity();
		
		// DB needs open() before a query and close() after, so each read is wrapped in that pair.
		db = new DB(getActivity().getBaseContext());
		
		showCategories();

	}

	private void showCategories() {
		db.open();
		// Each row of res is {id, name}, with rows grouped by name as getCategories returns them.
		String res[][] = db.getCategories();
		db.close();

		for (int i = 0; i < res.length; i++) {
			TextView tvs = new TextView(getActivity());
			// The id string becomes the view id that onClick and onLongClick read back; for
			// example, row {"3", "Work"} gives a view with id 3.
			tvs.setId(Integer.parseInt(res[i][0]));
			tvs.setText(res[i][1]);
			// With the default preference of 18, rows are drawn at size 32.
			tvs.setTextSize(state.text_size + 14);
			tvs.setTextColor(Color.BLACK);
			ll.addView(tvs);
			
			tvs.setOnClickListener(this);
			tvs.setOnLongClickListener(this);
		}
	}

	private void launch(Intent intent) {
		startActivity(intent);
	}

	private void findView(View view) {
		
		ll = (LinearLayout) view.findViewById(R.id.ll_content);

		state.sp = PreferenceManager.getDefaultSharedPreferences(getActivity());
		state.editor = state.sp.edit();
		// Settings writes this key; 18 is used until it has been saved.
		state.text_size = state.sp.getInt("textsize", 18);

	}

	@Override
	public void onClick(View view) {

		// The view id is the category id set in showCategories.
		comm.showCategory(view.getId());

	}

	@Override
	public boolean onLongClick(View view) {
		// The "category" extra holds this row's id, which is a category id.
		state.iid = view.getId();

		Intent category_edit = new Intent(getActivity(), CategoryEdit.class);
		Bundle bundle = new Bundle();
		bundle.putInt("category", state.iid);
		category_edit.putExtras(bundle);
		startActivity(category_edit);

		return true;
	}
	
	private void backButton() {
		state.ab.setDisplayHomeAsUpEnabled(true);
	}
	
	/**
	 * Fills the shared layout params; the 10 by 10 constructor sizes are always overwritten. wp
	 * takes spare width through weight 1, and np has zero height.
	 */
	private void layoutParamss() {
		state.pram = new FrameLayout.LayoutParams(10,10);
		state.pram.height = LayoutParams.WRAP_CONTENT;
		state.pram.width = LayoutParams.MATCH_PARENT;

		state.wmp = new LinearLayout.LayoutParams(10,10);
		state.wmp.height = LayoutParams.WRAP_CONTENT;
		state.wmp.width = LayoutParams.WRAP_CONTENT;
		state.wmp.weight = 0;

		state.mp = new LinearLayout.LayoutParams(10,10);
		state.mp.height = LayoutParams.WRAP_CONTENT;
		state.mp.width = LayoutParams.MATCH_PARENT;
		state.mp.weight = 0;

		state.wp = new LinearLayout.LayoutParams(10,10);
		state.wp.height = LayoutParams.WRAP_CONTENT;
		state.wp.width = LayoutParams.MATCH_PARENT;
		state.wp.weight = 1;

		state.np = new LinearLayout.LayoutParams(10,10);
		state.np.height = 0;
		state.np.width = LayoutParams.WRAP_CONTENT;
		state.np.weight = 0;

	}

}
