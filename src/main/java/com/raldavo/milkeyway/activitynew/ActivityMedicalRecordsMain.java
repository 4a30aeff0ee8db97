/*
 * Shows a medical-records menu of three entries plus a share option, driven by three extras read
 * from the launching Intent: user id, email and an ownership flag holding "yes" or "no". The first
 * two entries swap fragments into the frame2 container and push each swap onto the back stack,
 * while the third entry and the share option start other activities. The ownership flag decides
 * whether the share option is visible, which fragment the second entry shows, and which flag the
 * third entry forwards. The Up button walks back through that fragment back stack before finishing
 * the activity.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.fragment.MedicalRecordOneFragment;
import com.raldavo.milkeyway.fragment.MedicalRecordTwoFragment;
import com.raldavo.milkeyway.fragment.MedicalRecordTwoViewFragment;

public class ActivityMedicalRecordsMain extends AppCompatActivity
{
    TextView txtRecord1, txtRecord2, txtRecord3;
    /**
     * strIsMine is only ever compared with "yes" and "no"; any other non-null value leaves the
     * share view at its layout visibility and makes the second and third entries do nothing when
     * tapped.
     */
    String strUserId, strIsMine, strEmail, sharing;
    TextView shareWithLoveOne;
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.medical_records_main);
        // Runs right after setContentView because setupActionBar looks the toolbar up in the
        // inflated layout.
        setupActionBar();

        Intent i = getIntent();
        strUserId = i.getExtras().getString("strUserId");
        strEmail = i.getExtras().getString("strEmail");
        strIsMine = i.getExtras().getString("strIsMine");

        txtRecord1 = (TextView) findViewById(R.id.txtRecord1);
        txtRecord2 = (TextView) findViewById(R.id.txtRecord2);
        txtRecord3 = (TextView) findViewById(R.id.txtRecord3);
        shareWithLoveOne=(TextView)findViewById(R.id.share_with_loved);

        // One Bundle is built once and handed to every fragment the first two entries create; it
        // is final so the anonymous listeners can capture it.
        final Bundle bundle = new Bundle();
        bundle.putString("strUserId", strUserId);
        bundle.putString("strEmail", strEmail);
        bundle.putString("strIsMine", strIsMine);

        txtRecord1.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                MedicalRecordOneFragment frag = new MedicalRecordOneFragment();
                frag.setArguments(bundle);
                FragmentManager fragmentManager1 = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                // replace drops whatever fragment frame2 holds, and addToBackStack(null) records
                // the swap unnamed so onOptionsItemSelected can pop it; without it, Up would
                // finish the activity instead of returning to the menu.
                fragmentTransaction1.replace(R.id.frame2, frag);
                fragmentTransaction1.addToBackStack(null);
                fragmentTransaction1.commit();
            }
        });

        // The share option only appears for the owner of the records.
        if(strIsMine.equals("no"))
        {
            shareWithLoveOne.setVisibility(View.GONE);
        }
        else if(strIsMine.equals("yes"))
        {
            shareWithLoveOne.setVisibility(View.VISIBLE);
        }

        txtRecord2.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                // The owner gets MedicalRecordTwoFragment and anyone else gets
                // MedicalRecordTwoViewFragment, both receiving the same arguments and the same
                // back-stack handling.
                if (strIsMine.equals("yes")) {
                    MedicalRecordTwoFragment frag2 = new MedicalRecordTwoFragment();
                    frag2.setArguments(bundle);
                    FragmentManager fragmentManager2 = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction2 = fragmentManager2.beginTransaction();
                    fragmentTransaction2.replace(R.id.frame2, frag2);
                    fragmentTransaction2.addToBackStack(null);
                    fragmentTransaction2.commit();
                }
                else if(strIsMine.equals("no"))
                {
                    MedicalRecordTwoViewFragment frag=new MedicalRecordTwoViewFragment();
                    frag.setArguments(bundle);
                    FragmentManager fragmentManager1 = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction1 = fragmentManager1.beginTransaction();
                    fragmentTransaction1.replace(R.id.frame2, frag);
                    fragmentTransaction1.addToBackStack(null);
                    fragmentTransaction1.commit();

                }
            }
        });

        txtRecord3.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Both branches start the same activity with identical extras except strIsMine,
                // which is forwarded as a literal matching the branch; sharingOn is the empty
                // string in both.
                if(strIsMine.equals("yes"))
                {
                    Intent intent=new Intent(ActivityMedicalRecordsMain.this,ActivityCurrentPregnancyView.class);
                    intent.putExtra("strUserId",strUserId);
                    intent.putExtra("strIsMine","yes");
                    intent.putExtra("sharingOn","");
                    startActivity(intent);
                }
                else if(strIsMine.equals("no"))
                {
                    Intent intent=new Intent(ActivityMedicalRecordsMain.this,ActivityCurrentPregnancyView.class);
                    intent.putExtra("strUserId",strUserId);
                    intent.putExtra("strIsMine","no");
                    intent.putExtra("sharingOn","");
                    startActivity(intent);
                }
            }
        });

         shareWithLoveOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the third entry, this sends the email as senderEmail, sets sharingOn to
                // "on" and senderName to empty, and does not forward the ownership flag.
                Intent i = new Intent(ActivityMedicalRecordsMain.this, ActivityShareMyData.class);
                i.putExtra("strUserId",strUserId);
                i.putExtra("senderEmail", strEmail);
                i.putExtra("sharingOn", "on");
                i.putExtra("senderName", "");
                startActivity(i);
            }
        });

    }
    /**
     * Installs the layout's toolbar as the support action bar, then enables the Up arrow that
     * onOptionsItemSelected handles.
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
        actionBar.setTitle("Medical Records");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == android.R.id.home)
        {
            // With an empty back stack Up finishes the activity; otherwise it pops one entry and
            // falls through to the superclass handler. Example: opening entry one, then entry two
            // gives a count of 2, so two Up presses return to the bare menu and a third finishes.
            int count = getSupportFragmentManager().getBackStackEntryCount();
            if (count == 0) {
                finish();
                return true;
            }
            else
            {
                getSupportFragmentManager().popBackStack();
            }
        }
        return super.onOptionsItemSelected(item);
    }
}
