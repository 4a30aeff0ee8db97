/*
 * Shows the tutorial pages and a sign-in form, and signs the user in. Two ViewPagers are linked: a
 * SceneTransformer passes swipe positions to the scene fragments, and each page selected in the
 * scene pager is mirrored in the text pager. The sign-in button checks the email and week fields
 * and URL-encodes the name, email and week into a login request, which UserLogin runs. When the
 * response's "status" is "1", the user's id is saved to preferences and to the database before the
 * home screen opens.
 */
package com.raldavo.milkeyway;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.SceneTransformer;
import com.raldavo.milkeyway.Adapter.ScenePagerAdapter;
import com.raldavo.milkeyway.Adapter.TextPagerAdapter;
import com.raldavo.milkeyway.activitynew.NewHomePage;
import com.raldavo.milkeyway.db.DBController;
import com.raldavo.milkeyway.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The tutorial scenes with their texts, and the sign-in form below them.
 */
public class MainActivity extends AppCompatActivity {

    EditText edtName, edtEmail, edtWeek;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        SceneTransformer sceneTransformer = new SceneTransformer();
        ViewPager scenePager = (ViewPager) findViewById(R.id.scene_pager);
        final ViewPager textPager = (ViewPager) findViewById(R.id.text_pager);
        // false keeps the pages' normal drawing order rather than reversing it.
        scenePager.setPageTransformer(false, sceneTransformer);
        scenePager.setAdapter(new ScenePagerAdapter(getSupportFragmentManager(), sceneTransformer));
        textPager.setAdapter(new TextPagerAdapter());
        // The text below shows the page of the scene above.
        scenePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only page selections are forwarded, so the text pager switches pages but does
                // not follow the scroll in between.
                textPager.setCurrentItem(position);
            }
        });

        edtName = (EditText) findViewById(R.id.edt_name);
        edtEmail = (EditText) findViewById(R.id.edt_email);
        edtWeek = (EditText) findViewById(R.id.edt_week);

        findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String email = edtEmail.getText().toString().trim();
                String week = edtWeek.getText().toString().trim();
                // The name is optional; only email and week are checked. The first empty one gets
                // an error on its own field, and nothing is sent.
                if (email.isEmpty()) {
                    edtEmail.setError("Enter your email");
                } else if (week.isEmpty()) {
                    edtWeek.setError("Enter your current week");
                } else {
                    // Each value is encoded on its own, so characters such as & or spaces in a
                    // field cannot break the query.
                    new UserLogin().execute(Config.URL_USER_LOGIN + encodeQueryValue(edtName.getText().toString().trim())
                            + "&email=" + encodeQueryValue(email) + "&week=" + encodeQueryValue(week));
                }
            }
        });
    }

    /**
     * URLEncoder uses form encoding, where a space becomes "+". Replacing "+" with "%20" gives
     * query encoding, so "Ann Lee" becomes "Ann%20Lee". A literal plus in the input is already
     * "%2B" at this point, so the replace leaves it alone.
     */
    private static String encodeQueryValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the login request off the main thread while a non-cancelable dialog blocks the form.
     */
    private class UserLogin extends AsyncTask<String, Void, String> {

        MaterialDialog progressDialog = new MaterialDialog.Builder(MainActivity.this)
                .title("Please Wait")
                .content("Signing In")
                .progress(true, 0)
                .cancelable(false)
                .build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                try {
                    JSONObject obj = new JSONObject(result);
                    // Any other status, a null result or JSON that cannot be parsed falls through
                    // to the failure toast below.
                    if (obj.getString("status").equals("1")) {
                        JSONObject mom = obj.getJSONArray("mom").getJSONObject(0);
                        // BackgroundWorkerFetchProfile later reads this same "MyPref" "userid"
                        // key.
                        getSharedPreferences("MyPref", MODE_PRIVATE).edit().putString("userid", mom.getString("id")).apply();
                        new DBController(MainActivity.this).insertUser(mom.getString("id"), mom.getString("email"));
                        // A fresh home screen, so its tiles carry the new user
                        Intent home = new Intent(MainActivity.this, NewHomePage.class);
                        // With CLEAR_TOP and no single-top flag, an existing NewHomePage in the
                        // task is finished along with the screens above it, and a new one is
                        // created.
                        home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(home);
                        // Closing the sign-in screen means Back from the home screen does not
                        // return to it.
                        finish();
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            Toast.makeText(MainActivity.this, "Sign in failed, please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
