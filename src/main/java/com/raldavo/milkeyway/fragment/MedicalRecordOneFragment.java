/*
 * Shows a user's profile and pregnancy contact details as an editable form, loads them from the
 * server when the view is created, and sends edits back as a query-string request. onCreateView
 * reads the user id and an ownership flag from the fragment arguments, starts a background fetch,
 * and wires up the form. It shows the update button only when the flag is "yes". The fetch fills
 * the shared str fields from the JSON response and copies them into the text fields. The update
 * reads the text fields back, percent-encodes them into those same str fields, and shows a status
 * toast based on the reply.
 */
package com.raldavo.milkeyway.fragment;

import android.app.DatePickerDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MedicalRecordOneFragment extends Fragment {

    String strUserId;
    EditText editTextName;
    EditText editTextEmail;
    EditText editTextLmp;
    EditText editTextWeek;
    EditText editTextContactNo;
    EditText editTextBloodGroup;
    EditText editTextHusbandName;
    EditText editTextHusbandContactNumber;
    EditText editTextDoctorName;
    EditText editTextDoctorContactNumber;

    Button btnUpdateProfile ;
    Bundle b;
    String strIsMine;

    /**
     * These fields are shared by both tasks and the update click. The fetch stores raw server
     * values here, while the update click overwrites them with percent-encoded copies of the text
     * fields, so what they hold depends on which ran last.
     */
    String strName;
    String strEmail;
    String strLmp;
    String strWeek;
    String strContactNo;
    String strBloodGroup;
    String strHusbandName;
    String strHusbandNo;
    String strDoctorName;
    String strDoctorNo;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.medical_record_one, container,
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
        actionbar.setTitle("Profile Details");


        // The arguments must carry both keys, and strIsMine must not be null because it is
        // compared with equals below.
        b = this.getArguments();
        strUserId = b.getString("strUserId");
        strIsMine = b.getString("strIsMine");


        // Starting the fetch before the views are looked up works because onPostExecute runs on
        // the main thread, which is busy in this method, so it cannot touch the text fields until
        // onCreateView has returned. The user id is appended to the URL as it stands.
        new GettingUserDetails().execute(Config.URL_GET_USER_DETAILS+strUserId);
        Log.d("URL", Config.URL_GET_USER_DETAILS+strUserId );




        editTextName = (EditText)v.findViewById(R.id.editTextName);
        editTextEmail = (EditText)v.findViewById(R.id.editTextEmail);
        editTextLmp = (EditText)v.findViewById(R.id.editTextLmp);
        // TYPE_NULL keeps the soft keyboard from opening, so the date comes from the picker opened
        // on click.
        editTextLmp.setInputType(InputType.TYPE_NULL);
        editTextWeek = (EditText)v.findViewById(R.id.editTextWeek);
        editTextContactNo = (EditText)v.findViewById(R.id.editTextContactNo);
        editTextBloodGroup = (EditText)v.findViewById(R.id.editTextBloodGroup);
        editTextHusbandName = (EditText)v.findViewById(R.id.editTextHusbandName);
        editTextHusbandContactNumber = (EditText)v.findViewById(R.id.editTextHusbandContact);
        editTextDoctorName = (EditText)v.findViewById(R.id.editTextDoctorName);
        editTextDoctorContactNumber = (EditText)v.findViewById(R.id.editTextDoctorContact);


        editTextLmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today's date each time, not on the date already in the
                // field.
                final Calendar c = Calendar.getInstance();
                int mYear = c.get(Calendar.YEAR); // current year
                int mMonth = c.get(Calendar.MONTH); // current month
                int mDay = c.get(Calendar.DAY_OF_MONTH); // current day
// date picker dialog
                DatePickerDialog picker = new DatePickerDialog(getActivity(),new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, hence the plus one: day 5 of month index 2
                        // gives "5-3-" followed by the year, with no zero padding. setError(null)
                        // clears any earlier error on the field.
                        strLmp = dayOfMonth + "-" + (monthOfYear + 1) + "-" + year;
                        editTextLmp.setText(strLmp);
                        editTextLmp.setError(null);
                    }
                }, mYear, mMonth, mDay);
                picker.show();

            }
        });

        btnUpdateProfile = (Button)v.findViewById(R.id.buttonUpdateProfile);

        // Any value other than "yes" or "no" leaves the button with the visibility set in the
        // layout.
        if(strIsMine.equals("yes"))
        {
            btnUpdateProfile.setVisibility(View.VISIBLE);
        }else if(strIsMine.equals("no")){

            btnUpdateProfile.setVisibility(View.GONE);
        }

        btnUpdateProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every value is encoded before the length check below, so an empty field stays
                // empty but a single space becomes "%20" and passes.
                strName = encodeQueryValue(editTextName.getText().toString());
                strEmail = encodeQueryValue(editTextEmail.getText().toString());
                strLmp = encodeQueryValue(editTextLmp.getText().toString());
                strWeek = encodeQueryValue(editTextWeek.getText().toString());
                strContactNo = encodeQueryValue(editTextContactNo.getText().toString());
                strBloodGroup = encodeQueryValue(editTextBloodGroup.getText().toString());
                strHusbandName = encodeQueryValue(editTextHusbandName.getText().toString());
                strHusbandNo = encodeQueryValue(editTextHusbandContactNumber.getText().toString());
                strDoctorName = encodeQueryValue(editTextDoctorName.getText().toString());
                strDoctorNo = encodeQueryValue(editTextDoctorContactNumber.getText().toString());


                // Only the name is required; the other fields may be empty and are sent as empty
                // parameters.
                if(strName.length() == 0){

                    editTextName.setError("Please enter name");
                    editTextName.setFocusable(true);
                    return;
                }

                // Builds the whole update as one URL, using the same key names the fetch reads
                // from the response, for example duedate for the LMP field and mobile for the
                // contact number.
                new UpdateUserDetails().execute(Config.URL_USER_PROFILE+strUserId+"&name="+strName+"&email="+strEmail+"&mobile="+strContactNo+"&duedate="+strLmp+"&week="+strWeek+"&blood_group="+strBloodGroup+"&husband_name="+strHusbandName+"&husband_contact="+strHusbandNo+"&doctor_name="+strDoctorName+"&doctor_contact="+strDoctorNo);
            }
        });


        return v;
    }


    /**
     * Percent-encodes a value for a query string. URLEncoder does form encoding, which turns
     * spaces into "+", and those are then changed to "%20". For example, "a b&c" becomes "a+b%26c"
     * and then "a%20b%26c", so an ampersand cannot start a new parameter. A literal plus is
     * encoded as "%2B" first, so the replace never touches typed plus signs. UTF-8 is always
     * available on the Java platform, so the catch only wraps a checked exception.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int selectedId = item.getItemId();

        // The toolbar's up arrow, enabled in onCreateView, acts as Back; the event is still passed
        // on to super.
        if (selectedId == android.R.id.home) {

            getActivity().onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Loads the profile for strUserId and fills the form. The non-cancelable progress dialog is
     * built when the task object is created, so getActivity() must be non-null at that point.
     */
    private class GettingUserDetails extends AsyncTask<String, Void, String> {

        MaterialDialog progressDialog = new MaterialDialog.Builder(getActivity())
                .title("Wait")
                .content("Getting User Details")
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
            // Runs off the main thread; the URL is the single argument passed to execute.
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            try {
                Log.i("GettingUserDetails","onPostssExecute: user "+strUserId);
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // A null or empty body skips parsing and leaves the str fields as they were.
                if (result != null && result.length() != 0) {

                    try {
                        JSONObject mainJson = new JSONObject(result);
                        JSONArray momArray = mainJson.getJSONArray("mom");
                        // Each element overwrites the same fields, so when mom holds several
                        // objects the last one wins; an empty array leaves the fields untouched.
                        for (int i = 0; i < momArray.length(); i++) {
                            JSONObject object = momArray.getJSONObject(i);


                            strName = object.getString("name");
                            strEmail= object.getString("email");
                            strContactNo = object.getString("mobile");
                            strLmp = object.getString("duedate");
                            strWeek= object.getString("week");
                            strBloodGroup = object.getString("blood_group");
                            strHusbandName= object.getString("husband_name");
                            strHusbandNo = object.getString("husband_contact");
                            strDoctorName= object.getString("doctor_name");
                            strDoctorNo = object.getString("doctor_contact");


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }


                // Android's org.json getString turns a JSON null into the text "null", so these
                // checks leave such fields blank instead of showing that word. If nothing was
                // parsed on a first load, the fields are still Java null, equals throws, and the
                // outer catch shows the Server Error toast.
                if(!strName.equals("null")) {
                    editTextName.setText(strName);
                }
                if(!strEmail.equals("null")) {
                    editTextEmail.setText(strEmail);
                }
                if(!strLmp.equals("null")) {
                    editTextLmp.setText(strLmp);
                }

                if(!strWeek.equals("null")) {
                    editTextWeek.setText(strWeek);
                }
                if(!strContactNo.equals("null")) {
                    editTextContactNo.setText(strContactNo);
                }
                if(!strBloodGroup.equals("null")) {
                    editTextBloodGroup.setText(strBloodGroup);
                }
                if(!strHusbandName.equals("null")) {
                    editTextHusbandName.setText(strHusbandName);
                }
                if(!strHusbandNo.equals("null")) {
                    editTextHusbandContactNumber.setText(strHusbandNo);
                }
                if(!strDoctorName.equals("null")) {
                    editTextDoctorName.setText(strDoctorName);
                }
                if(!strDoctorNo.equals("null")) {
                    editTextDoctorContactNumber.setText(strDoctorNo);
                }

            } catch (Exception e) {
                Toast.makeText(getContext(),"Server Error",Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends the edited profile and reports the outcome with a toast; like the fetch, it builds its
     * dialog when the task is constructed.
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
            Log.i("UpdateUserDetails","doInBackground: user "+strUserId );
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Left the screen or rotated: the dialog went with the old activity's window.
            if (getActivity() == null) return;
            Log.i("UpdateUserDetails", "result: "+result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null or empty reply only dismisses the dialog, with no toast.
            if (result != null && result.length() != 0) {

                try {
                    JSONObject mainJson = new JSONObject(result);
                    // Only a status of "1" counts as success and any other status shows "error". A
                    // body that is not JSON or has no status field shows "Server Error".
                    if (mainJson.getString("status").equals("1")) {
                        Toast.makeText(getActivity(), "Info Updated Successfully", Toast.LENGTH_SHORT).show();
                    }
                    else{
                        Toast.makeText(getActivity(), "error", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), "Server Error", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
