/*
 * Builds the home screen: a banner slider, a grid of feature tiles from two parallel arrays, and a
 * daily repeating alarm. Each tile pairs TITLES[i] with ICONS[i]. The grid adapter also receives
 * the stored user's id and email from DBController, which are "" when no user row exists. The
 * alarm is armed only while no matching PendingIntent exists, and onResume sets
 * CustomGridViewAdapter.isOpen on every return to this screen.
 */
package com.raldavo.milkeyway.activitynew;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.GridView;

import com.raldavo.milkeyway.Adapter.CustomGridViewAdapter;
import com.raldavo.milkeyway.Adapter.ImageSliderAdapter;
import com.raldavo.milkeyway.Model.ItemPojo;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.WeekReceiver;
import com.raldavo.milkeyway.db.DBController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screen: the banner slider and the grid of tiles that open the app's screens.
 */
public class NewHomePage extends AppCompatActivity {

    // In the order of CustomGridViewAdapter's click branches
    private static final String[] TITLES = {"Track Pregnancy", "Pregnancy Videos", "Diet Plan", "Chef's Advice",
            "Pregnancy Music", "Garbha Sanskar", "Interesting Articles", "Learn Yoga & Meditation",
            "Medical Facilities Near Me", "Blogs & Tips", "Medical Records", "Shared Documents",
            "Essential Products", "Pregnancy Album"};
    /**
     * Must match TITLES in length and order: the loop runs to TITLES.length and indexes ICONS with
     * the same i, so a shorter ICONS throws ArrayIndexOutOfBoundsException.
     */
    private static final int[] ICONS = {R.drawable.ic_track_pregnancy, R.drawable.ic_videos, R.drawable.ic_diet_plan,
            R.drawable.ic_chef, R.drawable.ic_music, R.drawable.ic_garbh_sanskar, R.drawable.ic_articles,
            R.drawable.ic_yoga, R.drawable.ic_medical_near, R.drawable.ic_blogs, R.drawable.ic_medical_records,
            R.drawable.ic_shared_documents, R.drawable.ic_products, R.drawable.ic_album};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_home_page);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Being Mom");

        ImageSliderAdapter sliderAdapter = new ImageSliderAdapter(this);
        sliderAdapter.setCount(9);
        ((ViewPager) findViewById(R.id.image_slider)).setAdapter(sliderAdapter);

        ArrayList<ItemPojo> items = new ArrayList<>();
        for (int i = 0; i < TITLES.length; i++) {
            // All 14 icons are decoded to bitmaps here, on the main thread, before the grid
            // appears.
            items.add(new ItemPojo(BitmapFactory.decodeResource(getResources(), ICONS[i]), TITLES[i]));
        }
        // Reads the database synchronously; getDetails always puts both keys, so the two get calls
        // below find an entry.
        HashMap<String, String> user = new DBController(this).getDetails();
        ((GridView) findViewById(R.id.grid_view)).setAdapter(new CustomGridViewAdapter(this, R.layout.home_grid_item,
                items, user.get("strUserId"), user.get("strUserEmail")));

        // WeekReceiver tells the user her current week once a day; a later visit keeps the armed alarm
        Intent weekIntent = new Intent(this, WeekReceiver.class);
        // The lookup matches only request code 0 with an equal Intent, so changing either makes
        // this check miss, and a second alarm is then set.
        if (PendingIntent.getBroadcast(this, 0, weekIntent, PendingIntent.FLAG_NO_CREATE) == null) {
            // First firing is one day from now, then about daily; setInexactRepeating lets the
            // system shift it, and RTC_WAKEUP wakes the device for it.
            PendingIntent weekCheck = PendingIntent.getBroadcast(this, 0, weekIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            ((AlarmManager) getSystemService(ALARM_SERVICE)).setInexactRepeating(AlarmManager.RTC_WAKEUP,
                    System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, AlarmManager.INTERVAL_DAY, weekCheck);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set in onResume rather than onCreate, so it is set again each time the user comes back
        // here.
        CustomGridViewAdapter.isOpen = true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("About Us");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens ActivityAboutUs without checking which item was chosen; onCreateOptionsMenu adds
        // About Us as the only item.
        startActivity(new Intent(this, ActivityAboutUs.class));
        return true;
    }
}
