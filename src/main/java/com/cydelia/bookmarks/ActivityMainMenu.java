/*
 * Hosts the app's main screen: a navigation drawer and toolbar around one fragment container,
 * R.id.ll, plus a banner ad. Drawer items, and fragment callbacks through Communicator, swap
 * fragments into that container with replace transactions. The activity owns one DB and one
 * long-lived FragBookmarks. It passes the DB into that fragment when it must list recent bookmarks
 * or one category's bookmarks. findView must run before any transaction, because it sets the
 * fragment manager, the shared fragment and the database.
 */
package com.cydelia.bookmarks;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import data.DB;

import java.net.URL;

public class ActivityMainMenu extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener, Communicator {

    //Define Variables
    DB db;
    FragmentManager fm;
    /**
     * Reused for the recent list and for category lists, so its methods are only called after it
     * has been attached to R.id.ll; onCreate shows a separate new instance instead.
     */
    FragBookmarks frag_bookmarks;
    String returnedstring;
    getMediaMethod gm = new getMediaMethod();
    getLoginMethod login_method = new getLoginMethod();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_menu_nav_drawer_main);
        //We need to load the ADS
        MobileAds.initialize(this, getResources().getString(R.string.app_id));
        findView();
        loadAd();

        // fm is only set by findView, so this replace has to come after it. The first screen is a
        // fresh FragBookmarks, not the shared frag_bookmarks field.
        fm.beginTransaction().replace(R.id.ll, new FragBookmarks()).commit();

    }

    private void findView() {
        fm = getSupportFragmentManager();
        frag_bookmarks = new FragBookmarks();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        // Aligns the toolbar's drawer icon with the drawer's current open or closed state.
        toggle.syncState();
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        // Constructed once and handed to frag_bookmarks on each list request below.
        db = new DB(this);
    }

    @Override
    public void menu() {

    }

    private void loadAd() {

        AdView mAdView = (AdView) findViewById(R.id.adviewone);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back first closes an open drawer; only a back press with the drawer shut leaves the
        // activity.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Handle action bar item clicks here.
        switch (item.getItemId()) {
            case R.id.nav_menu_settings:
                Intent settings = new Intent(this, Settings.class);
                // launch already finishes this activity, so the main menu is closed once Settings
                // starts.
                launch(settings);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void launch(Intent i) {
        startActivity(i);
        finish();
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.

        switch (item.getItemId()) {
            case R.id.nav_menu_bookmark_recent:
                fm.beginTransaction().replace(R.id.ll, frag_bookmarks).commit();
                // The replace runs first, so mode 2 clears the A–Z rows that onActivityCreated
                // lists and shows the recent ones.
                fm.executePendingTransactions();
                frag_bookmarks.showBookmarks(db, 2);
                break;
            case R.id.nav_menu_category_az:
                fm.beginTransaction().replace(R.id.ll, new FragCategories()).commit();
                break;
            case R.id.nav_menu_new_bookmark:
                fm.beginTransaction().replace(R.id.ll, new FragBookmarkNew()).commit();
                break;
            case R.id.nav_menu_new_category:
                fm.beginTransaction().replace(R.id.ll, new FragCategoryNew()).commit();
                break;
        }
        // Every item, handled or not, closes the drawer and is reported as handled by returning
        // true.
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void title(String title) {

    }

    @Override
    public void menuClick(int id) {
        // Only id 1 is acted on; it shows the shared bookmark fragment without reloading its rows,
        // and other ids are ignored.
        switch (id) {
            case 1:
                fm.beginTransaction().replace(R.id.ll, frag_bookmarks).commit();
                break;
        }
    }

    @Override
    public void showCategory(int id) {
        // Shows the category id as text, e.g. 7 appears as "7".
        Toast.makeText(this, id + "", Toast.LENGTH_LONG).show();
        // The shared fragment is shown first, then its rows are replaced by this category's.
        fm.beginTransaction().replace(R.id.ll, frag_bookmarks).commit();
        // commit is asynchronous; running it now attaches the fragment before the next line
        // replaces its rows.
        fm.executePendingTransactions();
        frag_bookmarks.showBookmarksFromCategory(db, id);
    }

    /**
     * Background task that fetches URLs through login_method off the UI thread; any exception is
     * logged under "Book Error" and the result is always null.
     */
    private class loadstuff extends AsyncTask<URL, Integer, Long> {
        // Override Methods

        @Override
        protected Long doInBackground(URL... params) {
            try {
                login_method.getUrls(12);
            } catch (Exception e) {
                Log.e("Book Error", e.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Long result) {
            super.onPostExecute(result);
        }
    }


}
