/*
 * Shows the about page layout under a toolbar titled About Us. The toolbar's up arrow closes the
 * screen and returns to the previous one.
 */
package com.raldavo.milkeyway.activitynew;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.raldavo.milkeyway.R;

public class ActivityAboutUs extends AppCompatActivity {


    private String curURL = "http://www.example.com";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_about_page);
        setupActionBar();
    }


    /**
     * setSupportActionBar makes the layout's toolbar the action bar, so getSupportActionBar
     * returns it; this must run after setContentView, because the toolbar is looked up in the
     * inflated layout.
     */
    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("About Us");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow reports android.R.id.home, and finishing pops this screen; every other item
        // falls through to the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
