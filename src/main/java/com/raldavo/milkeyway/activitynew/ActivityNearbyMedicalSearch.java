/*
 * Offers buttons that each open an external map search for a kind of nearby medical or wellness
 * service, plus one that opens SelectLocationForCabActivity. Each search button fires an
 * ACTION_VIEW Intent with a geo: URI whose 0,0 coordinates and q= term ask the handling map app to
 * search around the device's current position. At startup a GPSTracker is created and, when it
 * reports a location is available, its latitude and longitude are copied into fields.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.maps.GPSTracker;

import java.util.Locale;

public class ActivityNearbyMedicalSearch extends AppCompatActivity {

    Button btn_gynecologist, btn_nursing, btn_pharmacy, btn_diagnostic, btn_hospitals, btn_dietician, btn_yoga, btn_book_taxi;
    GPSTracker gps;
    /**
     * Hold the last position copied in getlocation, or 0.0 when no location was available.
     */
    double longitude;
    double latitude;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby);
        setupActionBar();

        // gps must be built before getlocation, which reads it.
        gps = new GPSTracker(this);

        getlocation();

        btn_gynecologist = (Button) findViewById(R.id.btn_gynecologist);
        btn_nursing = (Button) findViewById(R.id.btn_nursing);
        btn_pharmacy = (Button) findViewById(R.id.btn_pharmacy);
        btn_diagnostic = (Button) findViewById(R.id.btn_diagnostic);
        btn_hospitals = (Button) findViewById(R.id.btn_hospitals);
        btn_dietician = (Button) findViewById(R.id.btn_dietician);
        btn_yoga = (Button) findViewById(R.id.btn_yoga);
        btn_book_taxi = (Button) findViewById(R.id.btn_book_taxi);

        btn_gynecologist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.format with no arguments returns the pattern unchanged, so the URI is
                // just the literal; the q value is the search term handed to the map app.
                String uriBegin = String.format(Locale.ENGLISH, "geo:0,0?q=gynecologist");
                // Leaving the Intent without a target class lets the system pick whichever
                // installed app handles geo: URIs.
                Intent intentGoogleMap = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBegin));
                startActivity(intentGoogleMap);
            }
        });
        btn_nursing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the other search buttons; only the q term differs.
                String uriBegin = String.format(Locale.ENGLISH, "geo:0,0?q=nursinghomes");
                Intent intentGoogleMap = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBegin));
                startActivity(intentGoogleMap);
            }
        });
        btn_pharmacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uriBegin = String.format(Locale.ENGLISH, "geo:0,0?q=pharmacy");
                Intent intentGoogleMap = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBegin));
                startActivity(intentGoogleMap);
            }
        });
        btn_diagnostic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uriBegin = String.format(Locale.ENGLISH, "geo:0,0?q=dignosticcentres");
                Intent intentGoogleMap = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBegin));
                startActivity(intentGoogleMap);
            }
        });
        btn_hospitals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uriBegin = String.format(Locale.ENGLISH, "geo:0,0?q=hospital");
                Intent intentGoogleMap = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBegin));
                startActivity(intentGoogleMap);
            }
        });
        btn_dietician.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uriBegin = String.format(Locale.ENGLISH, "geo:0,0?q=dietitian");
                Intent intentGoogleMap = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBegin));
                startActivity(intentGoogleMap);
            }
        });
        btn_yoga.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String uriBegin = String.format(Locale.ENGLISH, "geo:0,0?q=yogaexpertnearme");
                Intent intentGoogleMap = new Intent(Intent.ACTION_VIEW, Uri.parse(uriBegin));
                startActivity(intentGoogleMap);
            }
        });

        btn_book_taxi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike the search buttons, this stays inside the app and passes no extras.
                Intent intent = new Intent(ActivityNearbyMedicalSearch.this,SelectLocationForCabActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Copies the tracker's coordinates only when canGetLocation is true; otherwise latitude and
     * longitude keep their default 0.0.
     */
    public void getlocation() {
        // check if GPS enabled
        if (gps.canGetLocation()) {
            Log.d("Your Location", "latitude:" + gps.getLatitude() + ", longitude: " + gps.getLongitude());
            latitude = gps.getLatitude();
            longitude = gps.getLongitude();
        }
    }

    /**
     * Looks the toolbar up in the inflated layout, so it must run after setContentView, then
     * enables the Up arrow handled below.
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
        actionBar.setTitle("Medical Facilities Near Me");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // No fragment back stack here, so Up always finishes the activity directly.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
