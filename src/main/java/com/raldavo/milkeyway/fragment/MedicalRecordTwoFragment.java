/*
 * Records whether this is a first pregnancy, the last delivery and a blood pressure reading, and
 * saves them in one query-string request to the server. onCreateView reads the user id from the
 * fragment arguments and stamps today's date once. It also wires two radio buttons that set the
 * first-pregnancy flag and show or hide the last-delivery input. The save click encodes the inputs
 * and starts UpdateUserDetails, and the view button swaps in MedicalRecordTwoViewFragment with the
 * same arguments.
 */
package com.raldavo.milkeyway.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicalRecordTwoFragment extends Fragment {

    RadioButton radioYes;
    RadioButton radioNo;
    TextView txtYes;
    TextView txtNo;
    TextView txtNo3;

    EditText edtLastDelivery;
    EditText edtBloodPressure;
    EditText edtBloodPressureDate;

    Button btnSave;
    Button viewSaved;
    /**
     * Starts empty, so saving before either radio button is tapped sends an empty
     * is_first_pregnancy value.
     */
    String strIsFirstPregnancy = "";
    String strLastDelivery;
    String strBloodPressure;
    String strBloodPressureDate;
    /**
     * Set once in onCreateView, so every save from this view sends the date on which the view was
     * created.
     */
    String strBloodPressureUpdatedDate;

    String strIsMine;
    String strUserId;

    Bundle b;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.medical_record_two, container,
                false);

        Toolbar toolbar = (Toolbar)v.findViewById(R.id.toolbar);
        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));
        toolbar.setVisibility(View.VISIBLE);

        ActionBar actionbar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionbar.setDisplayUseLogoEnabled(false);
        actionbar.setDisplayShowTitleEnabled(true);
        actionbar.setDisplayShowHomeEnabled(true);
        actionbar.setDisplayHomeAsUpEnabled(true);
        actionbar.setHomeButtonEnabled(true);
        actionbar.setTitle("Before Pregnancy");

        radioYes  = (RadioButton)v.findViewById(R.id.radioButtonYes);
        radioNo  = (RadioButton)v.findViewById(R.id.radioButtonNo);
        txtYes = (TextView)v.findViewById(R.id.txtYes);
        txtNo = (TextView)v.findViewById(R.id.txtNo);
        txtNo3 = (TextView)v.findViewById(R.id.txtNo3);
        edtLastDelivery = (EditText)v.findViewById(R.id.edtLastDelivery);
        edtBloodPressure = (EditText)v.findViewById(R.id.editTextBloodPressure);
        edtBloodPressureDate  =(EditText)v.findViewById(R.id.editTextBloodPressureDate);
        btnSave = (Button)v.findViewById(R.id.buttonSave);
        viewSaved = (Button)v.findViewById(R.id.buttonView);

        b = this.getArguments();
        strUserId = b.getString("strUserId");
        strIsMine = b.getString("strIsMine");
        final Calendar c = Calendar.getInstance();
        // The pattern zero-pads day and month, so the fifth day of the third month becomes
        // "05-03-" plus the year; it uses the device's default time zone and locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
        strBloodPressureUpdatedDate = dateFormat.format(c.getTime());

                radioYes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Only the flag and visibility change; any text already in the
                        // last-delivery field is kept.
                        strIsFirstPregnancy = "yes";

                        txtYes.setVisibility(View.VISIBLE);
                        txtNo.setVisibility(View.GONE);
                        txtNo3.setVisibility(View.GONE);
                        edtLastDelivery.setVisibility(View.GONE);
                    }
                });

                radioNo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Choosing no reveals the last-delivery input and its two labels.
                        strIsFirstPregnancy = "no";

                        txtNo.setVisibility(View.VISIBLE);
                        txtNo3.setVisibility(View.VISIBLE);
                        edtLastDelivery.setVisibility(View.VISIBLE);
                        txtYes.setVisibility(View.GONE);
                    }
                });


        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The last-delivery field is read and sent even when the yes choice has hidden it.
                // Encoding keeps spaces and ampersands from breaking the URL.
                strLastDelivery = encodeQueryValue(edtLastDelivery.getText().toString());
                strBloodPressure = encodeQueryValue(edtBloodPressure.getText().toString());
                strBloodPressureDate = encodeQueryValue(edtBloodPressureDate.getText().toString());

                // Encoding leaves an empty string empty, so these comparisons still work after it.
                // The save is refused only when both the blood pressure and its date are empty, so
                // filling one is enough.
                if((strBloodPressureDate.equals("")) && (strBloodPressure.equals(""))){
                    Toast.makeText(getActivity(),"Please fill the details",Toast.LENGTH_SHORT).show();
                }
                else{
                    // The user id goes in as it stands; the updated-date value holds only digits
                    // and hyphens, so it needs no encoding.
                    new UpdateUserDetails().execute(Config.URL_BEFORE_PREGNANCY_UPDATE+strUserId+"&is_first_pregnancy="+strIsFirstPregnancy+"&last_delivery="+strLastDelivery+"&blood_pressure="+strBloodPressure+"&blood_pressure_date="+strBloodPressureDate+"&blood_pressure_updated_date="+strBloodPressureUpdatedDate);

                }

            }
        });

        viewSaved.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same Bundle b is passed on, so the saved-records screen gets the same
                // strUserId and strIsMine.
                MedicalRecordTwoViewFragment fragment = new MedicalRecordTwoViewFragment();
                fragment.setArguments(b);
                FragmentTransaction transaction = getFragmentManager().beginTransaction();
                // addToBackStack lets Back return to this form; frame2 must be a container in the
                // current activity's layout.
                transaction.replace(R.id.frame2, fragment);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });



        return v;
    }

    /**
     * Form-encodes as UTF-8, then turns the "+" used for spaces into "%20". For example, "120/80
     * x" becomes "120%2F80%20x", so slashes and spaces travel as data. UTF-8 is always available
     * on the Java platform, so the catch only wraps a checked exception.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Posts the form and reports success. The dialog is built when the task is constructed, so
     * getActivity() must be non-null when the save click creates it.
     */
    private class UpdateUserDetails extends AsyncTask<String, Void, String> {

        MaterialDialog progressDialog = new MaterialDialog.Builder(getActivity())
                .title("Wait")
                .content("Updating User Details")
                .progress(true, 0)
                .cancelable(false)
                .build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            Log.i("gg","doInBackground: user "+strUserId );
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Left the screen or rotated: the dialog went with the old activity's window.
            if (getActivity() == null) return;
            Log.i("gg", "result: "+(result != null));
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null or empty reply just dismisses the dialog, with no toast.
            if (result != null && result.length() != 0) {

                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Status "1" gives a success toast here and again after the loop below.
                    if (mainJson.getString("status").equals("1")) {

                        Toast.makeText(getActivity(), "Your Details has been updated", Toast.LENGTH_SHORT).show();
                    }
                    Log.i("WHAT IS THIS","onPostExecute: status="+mainJson.optString("status"));
                    // getJSONArray throws if mom is absent, which lands in the catch and shows
                    // "Server Error" even after a success toast. The loop only logs each element.
                    JSONArray momArray = mainJson.getJSONArray("mom");
                    Log.i("WHAT IS THIS","onPostExecute: momArray length="+momArray.length());
                    for(int i=0;i<momArray.length();i++)
                    {
                        JSONObject object = momArray.getJSONObject(i);
                        Log.i("WHAT IS THIS","onPostExecute: object "+i);
                    }

                    if (mainJson.getString("status").equals("1")) {

                        Toast.makeText(getActivity(), "Your Details has been updated", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}
