/*
 * Creates a new bookmark from the same form layout as the edit screen. findView binds the widgets
 * and loads category names into the spinner. The save button builds a Bookmark, maps the chosen
 * category name to its id and inserts the row. It then opens BookmarkSearch and finishes this
 * activity.
 */
package com.cydelia.bookmarks;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;

import data.Bookmark;
import data.DB;

public class BookmarkNew extends Activity implements View.OnClickListener {

    ActionBar ab;
    EditText ed_name;
    EditText ed_url;
    CheckBox favorite;
    Spinner spin;
    Button bsave;
    RatingBar ratingbar;
    String[] saray;
    SharedPreferences sp;
    SharedPreferences.Editor editor;
    DB db = new DB(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bookmark);
        findView();
    }

    private void findView() {
        ab = getActionBar();

        // getActionBar is used without a null check, so the activity's theme must supply a
        // framework action bar.
        ab.setDisplayHomeAsUpEnabled(true);

        favorite = (CheckBox) findViewById(R.id.cb_favorite);
        ed_name = (EditText) findViewById(R.id.ed_name);
        ed_url = (EditText) findViewById(R.id.ed_url);
        bsave = (Button) findViewById(R.id.bsave);
        bsave.setOnClickListener(this);
        spin = (Spinner) findViewById(R.id.spinner1);
        spin.setMinimumWidth(450);

        db.open();
        saray = db.categories();
        db.close();
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, saray);
        spin.setAdapter(adapter);
        ratingbar = (RatingBar) findViewById(R.id.ratingbar1);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bsave:
                saveBookmark();
                break;

        }

    }

    private void saveBookmark() {

        Bookmark b = new Bookmark();
        b.setName(ed_name.getText().toString());
        b.setUrl(ed_url.getText().toString());

        // Nothing catches a failure here, so a category must be selected in the spinner for the
        // save to go through.
        String cat_name = spin.getItemAtPosition(spin.getSelectedItemPosition()).toString();
        db.open();
        b.setCategory(db.getCategoryId(cat_name) + "");
        db.close();

        // Stored as text, e.g. a rating of 4 stars becomes "4.0".
        b.setRating(ratingbar.getRating() + "");

        // Favorite is stored as "1" or "0".
        if (favorite.isChecked()) {
            b.setFavorite("1");
        } else {
            b.setFavorite("0");
        }
        // The database is reopened for the insert after being closed following the category
        // lookup.
        db.open();
        db.insertBookmark(b.get());
        db.close();
        Intent i = new Intent(this, BookmarkSearch.class);
        launch(i);

    }

    //Launch an intent and finish the current activity
    private void launch(Intent intent) {
        startActivity(intent);
        finish();
    }
}
