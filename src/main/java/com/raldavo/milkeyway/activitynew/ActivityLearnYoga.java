/*
 * A menu of six buttons for the yoga section; nothing is loaded here. The first three open
 * InfoLearnYoga with a display name, a one-letter id and a Config URL for that topic. The last
 * three open ActivityLearnYoga2 with a title and a strPose code of "1", "2" or "3" that selects a
 * group of months. The up arrow closes the screen.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;

public class ActivityLearnYoga extends AppCompatActivity{

    /**
     * The six buttons are looked up in onCreate in the same order as their ids in learn_yoga_page.
     */
    Button btn_yoga_1, btn_yoga_2, btn_yoga_3, btn_yoga_4, btn_yoga_5, btn_yoga_6;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_yoga_page);
        setupActionBar();

        btn_yoga_1 = (Button) findViewById(R.id.btn_yoga_1);
        btn_yoga_2 = (Button) findViewById(R.id.btn_yoga_2);
        btn_yoga_3 = (Button) findViewById(R.id.btn_yoga_3);
        btn_yoga_4 = (Button) findViewById(R.id.btn_yoga_4);
        btn_yoga_5 = (Button) findViewById(R.id.btn_yoga_5);
        btn_yoga_6 = (Button) findViewById(R.id.btn_yoga_6);

        // Each listener builds its own intent. InfoLearnYoga reads the "name", "id" and "url"
        // extras.
        btn_yoga_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(ActivityLearnYoga.this, InfoLearnYoga.class);
                in.putExtra("name", "Introduction & Precaution");
                // The id values "c", "b" and "a" are passed exactly as written, paired with the
                // matching URL.
                in.putExtra("id", "c");
                in.putExtra("url", Config.URL_GET_INTRO_YOGA);
                startActivity(in);
            }
        });

        btn_yoga_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(ActivityLearnYoga.this, InfoLearnYoga.class);
                in.putExtra("name", "Overall Benefits");
                in.putExtra("id", "b");
                in.putExtra("url", Config.URL_GET_BENEFITS_YOGA);
                startActivity(in);
            }
        });

        btn_yoga_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(ActivityLearnYoga.this, InfoLearnYoga.class);
                in.putExtra("name", "Do's & Don'ts");
                in.putExtra("id", "a");
                in.putExtra("url", Config.URL_GET_YOGA);
                startActivity(in);
            }
        });

        btn_yoga_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ActivityLearnYoga2 only recognizes strPose "1", "2" or "3", and it reads "title"
                // for its action bar.
                Intent in = new Intent(ActivityLearnYoga.this, ActivityLearnYoga2.class);
                in.putExtra("title", "Yoga for Month 1,2 and 3");
                in.putExtra("strPose", "1");
                startActivity(in);
            }
        });

        btn_yoga_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(ActivityLearnYoga.this, ActivityLearnYoga2.class);
                in.putExtra("title", "Yoga for Month 4,5 and 6");
                in.putExtra("strPose", "2");
                startActivity(in);
            }
        });

        btn_yoga_6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(ActivityLearnYoga.this, ActivityLearnYoga2.class);
                in.putExtra("title", "Yoga for Month 7,8 and 9");
                in.putExtra("strPose", "3");
                startActivity(in);
            }
        });

    }

    /**
     * Makes the layout toolbar the support action bar with an up arrow and a fixed title. Unlike
     * some sibling screens, no toolbar colour is set here.
     */
    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Learn Yoga & Meditation");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any item other than the up arrow goes to the default handling; the up arrow finishes
        // this activity.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
