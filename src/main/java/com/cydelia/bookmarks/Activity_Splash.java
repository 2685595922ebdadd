/*
 * Shows a splash layout for about 850 ms and then opens the main menu. onCreate reads shared
 * preferences into v, then starts an AsyncTask that sleeps off the UI thread. Its onPostExecute
 * runs back on the UI thread and launches ActivityMainMenu, finishing this activity so back does
 * not return here.
 */
package com.cydelia.bookmarks;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;

import data.DB;

public class Activity_Splash extends Activity {

    boolean makeitems;
    int intent;

    /**
     * Delay in milliseconds slept by doInBackground before the menu opens.
     */
    int sleep_time = 850;

    DB db = new DB(this);
    V v = new V();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_splash);
        findView();

        CreateItems();

        new async().execute();

    }

    private void findView() {

        v.sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
        v.editor = v.sp.edit();
        // Stored int under "intent", 0 when that key has never been written.
        intent = v.sp.getInt("intent", 0);
    }

    /**
     * The argument is not read; each call opens ActivityMainMenu and finishes this activity.
     */
    public void launchActivity(int i) {

        Intent main_menu = new Intent(this, ActivityMainMenu.class);

        startActivity(main_menu);
        finish();
    }

    private void CreateItems() {

        // Defaults to true when "createitems" was never saved.
        makeitems = v.sp.getBoolean("createitems", true);

        if (makeitems) {

        }
    }

    /**
     * Both dialog buttons store apptype 1 and launch the menu; the method's last steps also store
     * 1 under use_web and launch directly.
     */
    private void createAlertDialog() {

        AlertDialog d = new AlertDialog.Builder(this).create();
        d.setTitle("App Type");
        d.setMessage("Import Bookmarks?");
        d.setButton(AlertDialog.BUTTON_NEGATIVE, "Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                iapptype = 1;
                v.editor.putInt("apptype", iapptype);
                v.editor.commit();

                launchActivity(iapptype);

            }
        });
        d.setButton(AlertDialog.BUTTON_POSITIVE, "No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                iapptype = 1;
                v.editor.putInt("apptype", iapptype);
                v.editor.commit();

                launchActivity(iapptype);

            }
        });

        iapptype = 1;
        v.editor.putInt("use_web", iapptype);
        v.editor.commit();

        launchActivity(iapptype);
    }

    boolean use_web;
    int iapptype;

    public class async extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Read on the UI thread before the background sleep starts.
            use_web = v.sp.getBoolean("use_web", false);


        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            launchActivity(iapptype);
        }

        @Override
        protected String doInBackground(String... arg0) {

            try {
                // An interrupted sleep ends early and the task still returns, so the menu opens
                // anyway.
                Thread.sleep(sleep_time);
            } catch (InterruptedException e) {
            }
            return null;
        }

    }
}
