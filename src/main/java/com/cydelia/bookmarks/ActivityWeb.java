package com.cydelia.bookmarks;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import java.text.SimpleDateFormat;

/**
 * Shows the page named by the "url" extra in a WebView. JavaScript is enabled and a page bridge is
 * exposed as "Android".
 */
public class ActivityWeb extends AppCompatActivity {

    static final String SKU_PRO = "pro";
    static final int RC_REQUEST = 10001;
    static final String SKU_SUBSCRIPTION = "subscription";
    String timestamp;
    boolean boolSubscription = false;
    SimpleDateFormat s = new SimpleDateFormat("yyyyMMddhhmmss");
    V v = new V();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.layout_webview);
        init();
        findView();

        //Get the information from the Extras
        String url = getIntent().getExtras().getString("url");
        v.wv.loadUrl("" + url);
    }

    private void init() {
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    private void findView() {
        v.wv = (WebView) findViewById(R.id.webView);
        //Enable JavaScript
        v.wv.getSettings().setJavaScriptEnabled(true);

        //Show the Zoom buttons
        v.wv.getSettings().setBuiltInZoomControls(true);
        v.wv.setWebViewClient(new WebViewLoader());
        // Page scripts reach WebAppInterface as window.Android. Only methods marked
        // @JavascriptInterface are callable from the page.
        v.wv.addJavascriptInterface(new WebAppInterface(this), "Android");

        v.sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        v.editor = v.sp.edit();

    }


    @Override
    public void onBackPressed() {
        // Back skips page history and always returns to a new main menu. The up button below steps
        // back through history instead.
        super.onBackPressed();
        Intent intent = new Intent(this, ActivityMainMenu.class);
        startActivity(intent);
        finish();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_web_viewer, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:

                //check to see if we have viewed anything
                // For now lets user the wv.canGoBack()

                if (v.wv.canGoBack()) {
                    v.wv.goBack();
                } else {
                    Intent intent = new Intent(this, ActivityMainMenu.class);
                    startActivity(intent);
                    finish();
                }

                break;

        }

        return super.onOptionsItemSelected(item);


    }

    /**
     * Bridge object handed to the page. mContext is the hosting activity, used for toasts.
     */
    public class WebAppInterface {
        Context mContext;

        /**
         * Instantiate the interface and set the context
         */
        WebAppInterface(Context c) {
            mContext = c;
        }

        /**
         * Show a toast from the web page
         */
        @JavascriptInterface
        public void showToast(String toast) {
            Toast.makeText(mContext, toast, Toast.LENGTH_SHORT).show();
        }
    }


}
