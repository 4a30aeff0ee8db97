/*
 * Shows the yoga screen for one group of pregnancy months, chosen by the strPose extra. It reads
 * the "title" and "strPose" extras, then picks a data URL and an intro paragraph from strPose. Two
 * buttons open YogaLearningMonths with that same URL, one with id "P" and one with "S", and a text
 * link opens ActivityVideoScreen. The extras must be read before setupActionBar, because the title
 * comes from them.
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
import android.widget.TextView;

import com.raldavo.milkeyway.R;

public class ActivityLearnYoga2 extends AppCompatActivity{

    Button btn_learn_yoga_points, btn_learn_yoga_poses;
    TextView txtWatchVideos, txtYogaBody;
    /**
     * Set only by the strPose branches in onCreate and read later by both button listeners.
     */
    String yogaMonthsUrl;
    String title, strPose;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learn_yoga_page2);

        // The activity must be started with both "title" and "strPose" extras, as
        // ActivityLearnYoga does. Without extras, getExtras returns null and these lines throw.
        Intent in = getIntent();
        title = in.getExtras().getString("title");
        strPose = in.getExtras().getString("strPose");
        // Called after title is read, because setupActionBar uses it as the action bar title.
        setupActionBar();

        btn_learn_yoga_points = (Button) findViewById(R.id.btn_learn_yoga_points);
        btn_learn_yoga_poses = (Button) findViewById(R.id.btn_learn_yoga_poses);
        txtWatchVideos = (TextView) findViewById(R.id.txtWatchVideos);
        txtYogaBody = (TextView) findViewById(R.id.txtYogaBody);

        // Only "1", "2" and "3" are matched. Any other code leaves yogaMonthsUrl null and the body
        // text as the layout defines it.
        if (strPose.equals("1")) {
            // The query part of each URL selects which group of months the server returns.
            yogaMonthsUrl = "http://203.0.113.10/api/beingmom/v1/appfiles/api.php?yoga_month_123";
            txtYogaBody.setText("The first 3 months are very important and pregnant woman should be able to do basic yoga asana, but the most important thing is, you should know yourself and listen to your body (what your body can do) because every pregnancy and every women’s body is different. You should know when you feel like to exercise or need rest. But on any given day you have to really tune in with your body. This is the best way to prepare for childbirth. Always discuss your plans with your yoga trainer provider before getting started.");
        } else if (strPose.equals("2")) {
            yogaMonthsUrl = "http://203.0.113.10/api/beingmom/v1/appfiles/api.php?yoga_month_345";
            txtYogaBody.setText("These are the glorious days for prenatal yoga. Now your belly is growing and you are suffering from typical pregnancy symptoms, it hasn’t yet begun to hamper your ability to move freely. This is the time to get into a rhythm of regularly attending prenatal yoga. In addition you are more physically comfortable.");
        } else if (strPose.equals("3")) {
            yogaMonthsUrl = "http://203.0.113.10/api/beingmom/v1/appfiles/api.php?yoga_month_678";
            txtYogaBody.setText("During these months the space in uterus is so compromised, the main objective of yoga is to make space for baby so doing poses that create a sense of openness, rather than of contraction.  Now prenatal yoga may become more difficult similar to walking up the stairs, tying your own shoes, and turning over in bed. All poses that compress your belly should now be avoided. \nAt this time you only need to explore poses that relax your body and also find strength. The biggest concern with asana in these months is protecting the joints and maintaining balance.");
        }

        // Both buttons send the same URL; only the "id" extra, "P" here and "S" below, and the
        // name tell YogaLearningMonths which view to show.
        btn_learn_yoga_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(ActivityLearnYoga2.this, YogaLearningMonths.class);
                in.putExtra("name", "Points to Remember");
                in.putExtra("id", "P");
                in.putExtra("url", yogaMonthsUrl);
                startActivity(in);
            }
        });

        btn_learn_yoga_poses.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent in = new Intent(ActivityLearnYoga2.this, YogaLearningMonths.class);
                in.putExtra("name", "Suggested Yoga Poses");
                in.putExtra("url", yogaMonthsUrl);
                in.putExtra("id", "S");
                startActivity(in);
            }
        });

        txtWatchVideos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the video screen with no extras, so the same screen opens whichever month
                // group is shown.
                Intent in = new Intent(ActivityLearnYoga2.this, ActivityVideoScreen.class);
                startActivity(in);
            }
        });
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        // Shows the title passed in by the caller, for example "Yoga for Month 4,5 and 6".
        actionBar.setTitle(title);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Any item other than the up arrow goes to the default handling; the up arrow finishes
        // this screen.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        finish();
        return true;
    }
}
