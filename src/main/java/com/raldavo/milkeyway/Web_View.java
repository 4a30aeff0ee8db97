/*
 * Sets up a toolbar with an up arrow, then renders the HTML string from the launching intent in a
 * WebView. The up arrow finishes the activity.
 */
package com.raldavo.milkeyway;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;

/**
 * Shows an article. The "name" extra holds the article's HTML, not its title.
 */
public class Web_View extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        setupActionBar();
        WebView webView = (WebView) findViewById(R.id.webView);
        // With a null base URL the markup is loaded as data with no origin, so relative links and
        // image paths in it have nothing to resolve against.
        webView.loadDataWithBaseURL(null, getIntent().getStringExtra("name"), "text/html", "UTF-8", null);
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setVisibility(View.VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        // The up arrow shown here is handled in onOptionsItemSelected, which finishes the screen.
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Interesting Articles");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow closes the article and returns to whichever screen opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
