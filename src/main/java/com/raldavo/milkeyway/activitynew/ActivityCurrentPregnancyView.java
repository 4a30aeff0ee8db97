/*
 * Shows two entries, prescriptions and diagnostic reports, for the user named in the launching
 * intent. Each entry opens ActivityCurrentPregnancyViewList and forwards the user id, ownership
 * flag and sharing setting, plus a title and a type code. When strIsMine is "yes", an add menu is
 * shown that starts MedicalRecordThreeFragment for the same user.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.fragment.MedicalRecordThreeFragment;

public class ActivityCurrentPregnancyView extends AppCompatActivity {

    TextView txtPrescription, txtDignostic;
    /**
     * Read from the launching intent, which must carry extras, because getExtras() is dereferenced
     * directly. strIsMine must also be non-null, because onCreateOptionsMenu calls equals on it.
     */
    String strUserId, strIsMine, sharing;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.current_pregnancy_view);
        setupActionBar();

        txtPrescription = (TextView) findViewById(R.id.txtPrescription);
        txtDignostic = (TextView) findViewById(R.id.txtDignostic);


        Intent intent = getIntent();
        strUserId = intent.getExtras().getString("strUserId");
        strIsMine = intent.getExtras().getString("strIsMine");
        // The value arrives under the key sharingOn and is forwarded under the same key.
        sharing = intent.getExtras().getString("sharingOn");

        // The two listeners differ only in title and type. The type is "1" for prescriptions and
        // "2" for diagnostics, the same codes ActivityCurrentPregnancyViewDetail reads.
        txtPrescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityCurrentPregnancyView.this, ActivityCurrentPregnancyViewList.class);
                intent.putExtra("strUserId", strUserId);
                intent.putExtra("title", "Prescriptons");
                intent.putExtra("strIsMine", strIsMine);
                intent.putExtra("type", "1");
                intent.putExtra("sharingOn", sharing);
                startActivity(intent);
            }
        });

        txtDignostic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityCurrentPregnancyView.this, ActivityCurrentPregnancyViewList.class);
                intent.putExtra("strUserId", strUserId);
                intent.putExtra("title", "Diagnostic Reports");
                intent.putExtra("strIsMine", strIsMine);
                intent.putExtra("type", "2");
                intent.putExtra("sharingOn", sharing);
                startActivity(intent);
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
        actionBar.setTitle("Current Pregnancy");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Only the owner ("yes") gets the add menu. Returning true still shows an empty menu for
        // everyone else.
        if (strIsMine.equals("yes"))
            getMenuInflater().inflate(R.menu.menu_medical, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

            // icon_add comes from menu_medical, which is only inflated for the owner. The add
            // screen is started as an activity with just the user id.
            case R.id.icon_add:
                Intent iAdd = new Intent(ActivityCurrentPregnancyView.this,
                        MedicalRecordThreeFragment.class);
                iAdd.putExtra("strUserId", strUserId);
                startActivity(iAdd);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
