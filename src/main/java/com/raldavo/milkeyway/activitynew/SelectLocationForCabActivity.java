/*
 * Reads the device position once, in onCreate, through GPSTracker and shows it. Book then opens a
 * Google Maps directions address from that position to the typed destination. Because source is
 * fixed when the screen is created, the route starts from where the user was at that moment. An
 * empty destination is refused with an error on the field, and nothing is launched.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.maps.GPSTracker;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Shows where the user is and takes a destination. Book hands the route from here to there to the
 * map app.
 */
public class SelectLocationForCabActivity extends AppCompatActivity {

    TextView txtCurrentLocation;
    EditText edtDestination;
    Button btnBook;
    GPSTracker gps;
    // Empty when the location is unknown: the map app then starts from where it finds the user.
    String source = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_location_for_cab);
        setupActionBar();

        txtCurrentLocation = (TextView) findViewById(R.id.txtCurrentLocation);
        edtDestination = (EditText) findViewById(R.id.edtDestination);
        btnBook = (Button) findViewById(R.id.btnBook);

        gps = new GPSTracker(this);
        if (gps.canGetLocation()) {
            // Example: latitude 12.5 and longitude 77.25 give "12.5,77.25", which goes into saddr
            // unencoded.
            source = gps.getLatitude() + "," + gps.getLongitude();
            txtCurrentLocation.setText("You are at " + source);
        } else {
            txtCurrentLocation.setText("Your location is not known");
        }

        btnBook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim makes an entry of only spaces count as empty.
                String destination = edtDestination.getText().toString().trim();
                if (destination.length() == 0) {
                    edtDestination.setError("Enter your destination");
                    return;
                }
                try {
                    // Only the destination is encoded. Spaces become %20 instead of the + that
                    // URLEncoder emits, so "City Hospital" is sent as "City%20Hospital".
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?saddr="
                            + source + "&daddr=" + URLEncoder.encode(destination, "UTF-8").replace("+", "%20")));
                    startActivity(intent);
                } catch (UnsupportedEncodingException e) {
                    // Every Java platform must support UTF-8, so this branch is not expected to
                    // run.
                    e.printStackTrace();
                }
            }
        });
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
        actionBar.setTitle("Book Taxi");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
