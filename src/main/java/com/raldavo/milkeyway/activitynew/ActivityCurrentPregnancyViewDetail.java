/*
 * Shows one pregnancy record, either a prescription or a diagnostic report, from values passed as
 * intent extras. The image is loaded with Picasso from a fixed server base address plus the
 * record's image path, and the month and summary fill two text views. The toolbar title is the
 * record's updated date, so the extras are read before setupActionBar runs.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldavo.milkeyway.R;
import com.squareup.picasso.Picasso;

public class ActivityCurrentPregnancyViewDetail extends AppCompatActivity {

    ImageView pregnancyImage;
    TextView txtMonthOfWeek, txtSummaryOfVisit;
    /**
     * Both the prescription and the diagnostic fields are read whatever the type is; only the set
     * matching type is displayed.
     */
    String userid, id, updated_date, dignostic_date, dignostic_month, dignostic_summary, dignostic_image;
    String prescription_date, prescription_month, prescription_summary, prescription_image, type;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_pregnancy_view_detail);

        // The intent must carry extras including type, because getExtras() and type.equals are
        // used without null checks.
        Intent i = getIntent();
        type = i.getExtras().getString("type");
        id = i.getExtras().getString("id");
        userid = i.getExtras().getString("userid");
        prescription_date = i.getExtras().getString("prescription_date");
        prescription_month = i.getExtras().getString("prescription_month");
        prescription_summary = i.getExtras().getString("prescription_summary");
        prescription_image = i.getExtras().getString("prescription_image");
        dignostic_date = i.getExtras().getString("dignostic_date");
        dignostic_month = i.getExtras().getString("dignostic_month");
        dignostic_summary = i.getExtras().getString("dignostic_summary");
        dignostic_image = i.getExtras().getString("dignostic_image");
        updated_date = i.getExtras().getString("updated_date");

        Log.i("LIST_IMage_Uri", "onCreate:prescription_image=" + prescription_image);
        Log.i("LIST_IMage_Uri", "onCreate:dignostic_image=" + dignostic_image);

        // Called after updated_date is read, because setupActionBar uses it as the title; calling
        // it earlier would set a null title.
        setupActionBar();

        pregnancyImage = (ImageView) findViewById(R.id.pregnancyImage);
        txtMonthOfWeek = (TextView) findViewById(R.id.txtMonthOfWeek);
        txtSummaryOfVisit = (TextView) findViewById(R.id.txtSummaryOfVisit);

        Log.i("dignostic_image", "onCreate: " + dignostic_image);

        // type "1" shows a prescription, type "2" a diagnostic report
        if (type.equals("1")) {
            // The stored path is appended to the base address, so an image path img/a.jpg is
            // requested as the base followed by img/a.jpg. The thumbnail placeholder shows until
            // the image loads.
            Picasso.with(this)
                    .load("http://203.0.113.10/" + prescription_image)
                    .placeholder(R.drawable.ic_thumbnail)
                    .into(pregnancyImage);

            txtMonthOfWeek.setText(prescription_month);
            txtSummaryOfVisit.setText(prescription_summary);
        } else if (type.equals("2")) {
            Picasso.with(this)
                    .load("http://203.0.113.10/" + dignostic_image)
                    .placeholder(R.drawable.ic_thumbnail)
                    .into(pregnancyImage);

            txtMonthOfWeek.setText(dignostic_month);
            txtSummaryOfVisit.setText(dignostic_summary);
        }
    }

    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle(updated_date);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow finishes this screen and returns to the list that opened it; other items
        // use the default handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
