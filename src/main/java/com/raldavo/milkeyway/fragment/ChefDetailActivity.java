/*
 * Shows one recipe from extras of the starting Intent. "name" titles the bar, "image" is loaded by
 * Picasso, and "ingredients" and "process" fill two text views. Only the image is fetched, so all
 * the text must arrive with the Intent.
 */
package com.raldavo.milkeyway.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldavo.milkeyway.R;
import com.squareup.picasso.Picasso;

/**
 * One recipe from ActivityChefAdvice: its name as the title, its image, ingredients and process.
 */
public class ChefDetailActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chef_detail);
        // The "image" extra must be present; calling replaceAll on a null string would throw
        // NullPointerException.
        Intent intent = getIntent();
        setupActionBar(intent.getStringExtra("name"));

        // the image path is loaded as ChefAdapter loads it
        Picasso.with(this).load("http://203.0.113.10/" + intent.getStringExtra("image").replaceAll("%20", "").trim())
                .placeholder(R.drawable.ic_thumbnail)
                .into((ImageView) findViewById(R.id.chefImage));
        ((TextView) findViewById(R.id.txtIngredients)).setText(intent.getStringExtra("ingredients"));
        ((TextView) findViewById(R.id.txtProcess)).setText(intent.getStringExtra("process"));
    }

    private void setupActionBar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The toolbar's colour and visibility are set in code, so it shows whatever the layout
        // says about them.
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setVisibility(View.VISIBLE);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the recipe and returns to the list that opened it.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
