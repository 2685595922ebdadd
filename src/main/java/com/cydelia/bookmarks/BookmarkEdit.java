/*
 * Edits one stored bookmark chosen by the integer extra "bookmark". onCreate runs in a fixed
 * order: init reads the id, and findView binds the form and fills the category spinner from the
 * database. getBookmark then loads the row into the bookmark field, and showBookmark copies it to
 * the widgets, which needs the spinner adapter already set. Saving builds a fresh Bookmark from
 * the widgets and updates the row by id, while deleting asks for confirmation first. Each database
 * use is wrapped in its own open and close, and every exit goes back to ActivityMainMenu and
 * finishes.
 */
package com.cydelia.bookmarks;

import android.app.ActionBar;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import data.Bookmark;
import data.DB;

public class BookmarkEdit extends AppCompatActivity implements View.OnClickListener {

    //Define variables
    Bookmark bookmark = new Bookmark();
    String sdata;
    String scategory;
    String sbookmark;
    DB db = new DB(this);
    ActionBar ab;
    TextView tvbookmarks;
    TextView tvcatergories;
    TextView tvnumber;
    LinearLayout.LayoutParams np;
    LinearLayout.LayoutParams mp;
    LinearLayout.LayoutParams wp;
    EditText ed_name;
    EditText ed_url;
    RatingBar ratingbar;
    CheckBox favorite;
    Spinner spin;
    Button bsave;
    ArrayAdapter<String> adapter;
    /**
     * Replaced in findView by the category names from the database, which become the spinner
     * items.
     */
    String[] saray = {"one", "two", "three"};
    int bookmark_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bookmark);

        init();
        findView();
        getBookmark(bookmark_id);
        showBookmark();

    }

    private void init() {
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // getExtras is null when the intent carries no extras, which would throw here; a missing
        // "bookmark" key gives 0.
        bookmark_id = getIntent().getExtras().getInt("bookmark");
    }

    private void findView() {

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

        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, saray);
        spin.setAdapter(adapter);

        ratingbar = (RatingBar) findViewById(R.id.ratingbar1);


    }

    /**
     * Fills the bookmark field column by column. A failed name lookup leaves the name unset, and
     * category and rating share one try, so a failure reading the category also skips the rating.
     */
    private void getBookmark(int id) {

        db.open();
        //Lets walk through our columns

        bookmark.setId(id + "");
        //Will error if empty
        try {
            bookmark.setName(db.getBookmarkName(id));
        } catch (Exception e) {
        }
        bookmark.setUrl(db.getBookmarkURL(id));

        bookmark.setFavorite(db.getBookmarkFavorite(id));
        try {
            bookmark.setCategory(db.getBookmarkCategoryId(id));
            bookmark.setRating(db.getBookmarkRating(id));
        } catch (Exception e) {

        }

        db.close();
    }

    private void saveBookmark(int id) {
        db.open();
        // A new object is built rather than reusing the loaded bookmark, so every stored field
        // comes from what the form shows now.
        Bookmark b = new Bookmark();

        try {

            // The spinner holds names, so the chosen name is mapped back to its id; any failure
            // stores category "0".
            String cat_name = spin.getItemAtPosition(spin.getSelectedItemPosition()).toString();
            b.setCategory("" + db.getCategoryId(cat_name));
        } catch (Exception e) {
            b.setCategory("0");
        }

        // The id is passed as a string, e.g. 12 becomes "12", and selects the row to update.
        b.setId(id + "");
        b.setName(ed_name.getText().toString());
        b.setUrl(ed_url.getText().toString());

        try {
            // The float rating is stored as text, e.g. 3.5f becomes "3.5".
            b.setRating(ratingbar.getRating() + "");
        } catch (Exception e) {

        }


        // Favorite is stored as "1" or "0".
        if (favorite.isChecked()) {
            b.setFavorite("1");
        } else {
            b.setFavorite("0");
        }

        try {
            // A failed update is ignored and the screen still returns to the main menu.
            db.updateBookmark(b.get());
        } catch (Exception e) {

        }


        db.close();
        Intent i = new Intent(this, ActivityMainMenu.class);
        launch(i);

    }

    private void showBookmark() {

        ed_name.setText(bookmark.getName());
        ed_url.setText(bookmark.getUrl());
        try {
            db.open();
            // The category id is turned into a name, then into that name's position in the
            // adapter; on any failure the database is closed and the first category is selected.
            int cat_id = bookmark.getCategory();
            String cat_name = db.getCategoryName(cat_id);
            spin.setSelection(adapter.getPosition(cat_name));
            db.close();
        } catch (Exception e) {
            db.close();
            spin.setSelection(0);
        }

        try {
            ratingbar.setRating((float) bookmark.getRating());
        } catch (Exception e) {
            // Falls back to two stars when the stored rating cannot be read.
            ratingbar.setRating(2);
        }

        try {
            // Falls back to unchecked when the favorite flag cannot be read.
            favorite.setChecked(bookmark.getFavorite());
        } catch (Exception e) {
            favorite.setChecked(false);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.bsave:
                saveBookmark(bookmark_id);
                break;

        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_bookmarks_edit, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        switch (item.getItemId()) {

            case R.id.menu_bookmark_edit_save:
                saveBookmark(bookmark_id);
                break;

            case R.id.menu_bookmark_edit_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                builder.setTitle("Delete Bookmark");
                builder.setMessage("Are you sure?");
                builder.setPositiveButton("Delete Bookmark", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        db.open();
                        // Runs only from the dialog's positive button; the row with this id is
                        // removed, then the main menu opens.
                        db.deleteEntry(bookmark_id);
                        db.close();
                        Intent i = new Intent(BookmarkEdit.this, ActivityMainMenu.class);
                        startActivity(i);
                        finish();
                    }
                });
                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // User cancelled the dialog
                    }
                });

                builder.create();
                builder.show();
                //show dialog

                break;
            // Last case, so no break is needed.
            case android.R.id.home:
                Intent intent = new Intent(this, ActivityMainMenu.class);
                startActivity(intent);

                finish();
        }
        // Returns false for every item, handled or not.
        return false;
    }


    //Launch an intent and finish the current activity
    private void launch(Intent i) {
        startActivity(i);
        finish();
    }

}
