/*
 * Shows a week-by-week pregnancy screen for weeks 1 to 40: a header with the week number, a
 * circular progress bar, a background image and a list of feed items fetched from a per-week REST
 * endpoint. onCreate wires the views and calls init with the week from Constants. After that, the
 * back and next labels are the screen's state: each holds the number of the week beside the
 * current one, and the click handlers parse them to find the new week. Every week change builds a
 * new Retrofit in the retrofit field and passes it to apiCall, which queues the request with this
 * activity as its Callback. onResponse fills the list, while onFailure offers a retry snackbar
 * that calls apiCall again with the latest Retrofit.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.raldavo.milkeyway.Adapter.FeedAdapter;
import com.raldavo.milkeyway.Api.MyApi;
import com.raldavo.milkeyway.BackgroundWorkerFetchProfile;
import com.raldavo.milkeyway.Constants;
import com.raldavo.milkeyway.Model.ItemModel;
import com.raldavo.milkeyway.PregnancyThoughts;
import com.raldavo.milkeyway.PregnancyThoughts1;
import com.raldavo.milkeyway.PregnancyThoughts2;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.SimpleGestureFilter;
import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Arrays;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity itself is the Callback for every queued feed request, so replies for all weeks land
 * in the same onResponse and onFailure methods.
 */
public class ActivityPregnancyTracker extends AppCompatActivity implements Callback<ItemModel>{

    /**
     * Their text is the number of the week before and after the one shown. The click handlers
     * parse it, so it must always be an integer, including the hidden values 0 and 41.
     */
    TextView next, back;
    TextView weeks;
    public int counter = 0;
    private SimpleGestureFilter detector;
    /**
     * Spinner that apiCall shows and that onResponse and onFailure hide again.
     */
    ProgressBar progressBar;

    /**
     * Its progress value is the week number itself, 1 to 40.
     */
    ProgressBar circularProgressBar;
    private CoordinatorLayout coordinatorLayout;

    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter;
    private RecyclerView.LayoutManager mLayoutManager;

    /**
     * Holds the Retrofit for the week on screen. Each step replaces it, and both the stale-reply
     * check in onResponse and the retry action read it, so it must be set before apiCall runs.
     */
    Retrofit retrofit;
    public static String URL;
    /**
     * Base URL of the last step taken by a click handler; Retrofit needs a base URL ending in a
     * slash, and every value built here has one. init builds its URL in a local of the same name,
     * so this field keeps its start value until the first click.
     */
    String API = "http://203.0.113.10/api/beingmom/v1/week1/";
    FloatingActionMenu menu;
    FloatingActionButton fab1, fab2, fab3;
    CircleImageView profileimage;
    TextView name,email;
    SQLiteDatabase db;
    ImageView bgimage;
    public static final String PREFS_NAME = "MyApp_Settings";

    private Toolbar toolbar;
    private NavigationView navigationView;
    private DrawerLayout drawerLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_fragment_pregnancy);
        setupActionBar();

        new BackgroundWorkerFetchProfile(this).execute();

        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.indesign);
        next = (TextView) findViewById(R.id.button);
        back = (TextView) findViewById(R.id.button2);
        weeks = (TextView) findViewById(R.id.weeks);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        circularProgressBar = (ProgressBar) findViewById(R.id.circularProgressBar);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        fab1 = (FloatingActionButton)findViewById(R.id.fab1);
        fab2 = (FloatingActionButton)findViewById(R.id.fab2);
        fab3 = (FloatingActionButton)findViewById(R.id.fab3);
        menu = (FloatingActionMenu)findViewById(R.id.menu);
        bgimage = (ImageView)findViewById(R.id.bgimage);

        // Must run after the findViewById calls above, since init writes to back, next, weeks,
        // circularProgressBar, bgimage and the list. For a stored week of 12 it passes 11 and 13,
        // the labels of the weeks on either side.
        init(Constants.week-1,Constants.week+1);

        circularProgressBar = (ProgressBar) findViewById(R.id.circularProgressBar);
        back = (TextView) findViewById(R.id.button2);
        next = (TextView) findViewById(R.id.button);
        weeks = (TextView) findViewById(R.id.weeks);

        menu = (FloatingActionMenu)findViewById(R.id.menu);

        menu.setClosedOnTouchOutside(true);

        // The cast holds only while the menu's parent is a LinearLayout. This sets the bottom
        // margin to 0; onFailure raises it to 60 dp and onResponse sets it back.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menu.getLayoutParams();
        layoutParams.setMargins(0,0,0,dpToPx(0));
        menu.setLayoutParams(layoutParams);

        // Each floating button just starts another activity; this screen is not finished, so it
        // stays on the back stack.
        fab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityPregnancyTracker.this,PregnancyThoughts.class);
                startActivity(intent);
            }
        });

        fab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityPregnancyTracker.this,PregnancyThoughts1.class);
                startActivity(intent);
            }
        });

        fab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ActivityPregnancyTracker.this,PregnancyThoughts2.class);
                startActivity(intent);
            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The button stays off only until apiCall runs later in this handler, which
                // re-enables both buttons as it queues the request.
                back.setEnabled(false);
                // The back and next buttons show the weeks on either side of the current one
                int textbackint = Integer.parseInt(back.getText().toString());
                int textnextint = Integer.parseInt((next.getText().toString()));
                // Both labels move down by one, and the new week is the new next label minus 1. At
                // week 10 (labels 9 and 11) this gives labels 8 and 10 and week 9.
                int setbacktextto = textbackint - 1;
                int setnexttextto = textnextint - 1;

                int week = setnexttextto - 1;
                // The first branch is taken while the new back label is at least 1, that is, while
                // the new week is 2 or more. From week 2 (labels 1 and 3) the new back label would
                // be 0, so the else branch pins the screen to week 1.
                if (setbacktextto > 0 && setnexttextto <= 40) {

                    // Showing both again matters after week 40, where next was hidden with the
                    // label 41.
                    back.setVisibility(View.VISIBLE);
                    next.setVisibility(View.VISIBLE);

                    back.setText("" + setbacktextto);
                    next.setText("" + setnexttextto);
                    API = "http://203.0.113.10/api/beingmom/v1/week" + (week) + "/";

                    System.out.println(API);

                    // At BODY level the interceptor logs the headers and full bodies of each
                    // request and reply. The Gson date pattern applies to Date fields read from
                    // the reply.
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                            .create();

                    retrofit = new Retrofit.Builder()
                            .baseUrl(API)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build();

                    // apiCall only queues the request, so the header, progress bar and image below
                    // change at once, while the list fills in later in onResponse.
                    apiCall(retrofit);
                    weeks.setText("Week "+ week);
                    circularProgressBar.setProgress(week);

                    mapImage(week);
                } else {

                    // Week 1 state: back is hidden with label 0 and next gets label 2, the same
                    // labels init sets for a stored week of 1.
                    back.setText("0");
                    back.setVisibility(View.GONE);

                    next.setText("" + setnexttextto);
                    next.setText("2");
                    weeks.setText("Week 1");
                    API = "http://203.0.113.10/api/beingmom/v1/week" + 1 + "/";
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                            .create();

                    retrofit = new Retrofit.Builder()
                            .baseUrl(API)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build();

                    apiCall(retrofit);
                    circularProgressBar.setProgress(1);


                    mapImage(1);
                }
            }

        });

        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As with back, the button is off only until apiCall runs within this handler.
                next.setEnabled(false);
                int textnextint = Integer.parseInt(next.getText().toString());
                int textbackint = Integer.parseInt((back.getText().toString()));
                // Both labels move up by one, and the new week is the new back label plus 1. At
                // week 10 (labels 9 and 11) this gives labels 10 and 12 and week 11.
                int setnexttextto = textnextint + 1;
                int setbacktextto = textbackint + 1;

                int week = setbacktextto + 1;

                // From week 39 (labels 38 and 40) the next label would become 41, so the else
                // branch pins the screen to week 40.
                if (setnexttextto <= 40 && setbacktextto > 0) {

                    next.setVisibility(View.VISIBLE);
                    back.setVisibility(View.VISIBLE);

                    next.setText("" + setnexttextto);
                    back.setText("" + setbacktextto);

                    API = "http://203.0.113.10/api/beingmom/v1/week" + (week) + "/";
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                            .create();

                    retrofit = new Retrofit.Builder()
                            .baseUrl(API)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build();

                    apiCall(retrofit);
                    weeks.setText("Week "+ week );
                    circularProgressBar.setProgress(week);

                    mapImage(week);
                } else {

                    // Week 40 state: next is hidden with label 41 and back gets label 39, matching
                    // init for a stored week of 40. A later back click parses these to labels 38
                    // and 40 and week 39.
                    next.setText("41");
                    next.setVisibility(View.GONE);
                    back.setText("" + setbacktextto);
                    back.setText("39");
                    weeks.setText("Week 40");
                    circularProgressBar.setProgress(40);

                    API = "http://203.0.113.10/api/beingmom/v1/week" + 40 + "/";
                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                    OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
                    Gson gson = new GsonBuilder()
                            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                            .create();

                    retrofit = new Retrofit.Builder()
                            .baseUrl(API)
                            .client(client)
                            .addConverterFactory(GsonConverterFactory.create(gson))
                            .build();

                    apiCall(retrofit);

                    mapImage(40);
                }
            }

        });
    }

    /**
     * Shows the spinner and hides the list, then queues the request on the Retrofit it is given.
     * It returns at once, and on Android the reply reaches onResponse or onFailure on the main
     * thread.
     */
    private void apiCall(Retrofit retrofit) {

        // This looks up the same view the progressBar field has held since onCreate.
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        MyApi api = retrofit.create(MyApi.class);

        // The buttons come back on here, before any reply, so the user can step again while a
        // request is in flight.
        next.setEnabled(true);
        back.setEnabled(true);

        Call<ItemModel> call = api.getFeed();
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<ItemModel> call, Response<ItemModel> response) {

        // A reply for a week stepped past meanwhile is dropped; the retrofit field holds the latest.
        if (!call.request().url().toString().startsWith(retrofit.baseUrl().toString())) return;
        if (response != null) {
            try {
                ItemModel model = response.body();
                // Each accepted reply gets a new FeedAdapter that replaces whatever adapter the
                // list had.
                FeedAdapter adapter = new FeedAdapter(ActivityPregnancyTracker.this, Arrays.asList(model.getFeed()),"Track_Pregnancy");
                mRecyclerView.setAdapter(adapter);

                progressBar.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                // The margin reset undoes the 60 dp that a failure may have set.
                menu.setVisibility(View.VISIBLE);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menu.getLayoutParams();
                layoutParams.setMargins(0,0,0,dpToPx(0));
                menu.setLayoutParams(layoutParams);

                next.setEnabled(true);
                back.setEnabled(true);
            }catch (Exception ex){
                // No feed: an error status leaves the body null. Offer the retry.
                onFailure(call, ex);
            }
        }
    }

    @Override
    public void onFailure(Call<ItemModel> call, Throwable t) {
        // Lifts the menu with a 60 dp bottom margin while the snackbar is up; at 320 dpi dpToPx
        // turns this into 120 px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) menu.getLayoutParams();
        layoutParams.setMargins(0,0,0,dpToPx(60));
        menu.setLayoutParams(layoutParams);
        menu.setVisibility(View.VISIBLE);

        // The snackbar stays until it is dismissed or replaced. RETRY passes whatever the retrofit
        // field holds at tap time, so after a further step it fetches the newer week, not the one
        // that failed.
        Snackbar snackbar = Snackbar.make(coordinatorLayout,  "Network Connection Failed", Snackbar.LENGTH_INDEFINITE).setAction("RETRY", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                apiCall(retrofit);
            }
        });
        // This is also reached from onResponse when the body cannot be read, so in both cases the
        // spinner goes away and the buttons come back. The list stays hidden, as apiCall left it.
        progressBar.setVisibility(View.GONE);
        next.setEnabled(true);
        back.setEnabled(true);
        snackbar.show();
    }


    /**
     * Stores s in the static URL, which every instance of this class shares.
     */
    public void geturl(String s){
        URL = s;
    }

    /**
     * Scales by the screen's density bucket over 160 (DENSITY_DEFAULT). At 320 dpi, 60 dp gives
     * 120 px. An input of 0 always returns 0.
     */
    public int dpToPx(int dp) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int px = Math.round(dp * ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
        return px;
    }

    /**
     * The inverse of dpToPx, rounded. At 320 dpi, 120 px gives 60 dp.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int dp = Math.round(px / ((float) displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT));
        return dp;
    }

    /**
     * Takes the labels of the weeks on either side, and the week shown is back1 + 1. For example,
     * init(0, 2) shows week 1 with back hidden, and init(39, 41) shows week 40 with next hidden.
     * It then builds the first Retrofit into the field, gives the list its layout manager and
     * queues the first request.
     */
    public void init(int back1,int next1){

        int week = back1+1;

        // A local that shadows the API field; only the Retrofit built from it is kept.
        String API = "http://203.0.113.10/api/beingmom/v1/week"+week+"/";

        back.setText(""+back1);
        next.setText(""+next1);
        circularProgressBar.setProgress(week);
        weeks.setText("Week "+week);

        mapImage(week);

        // At week 1 the back label is 0, and back is hidden because there is no week 0.
        if(back1<1){

            back.setVisibility(View.GONE);
        }

        // Week 40 has no later week, so next is hidden when its label is over 40.
        if(next1>40){
            next.setVisibility(View.GONE);
        }

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(interceptor).build();
        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .create();


        retrofit = new Retrofit.Builder()
                .baseUrl(API)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        // A RecyclerView lays out nothing without a layout manager. The adapter set here is the
        // mAdapter field, while onResponse later sets the FeedAdapter that fills the list.
        mLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(mAdapter);

        apiCall(retrofit);
    }


    /**
     * Picasso loads the background image for weeks 1 to 40 into bgimage, showing the thumbnail
     * drawable until the download arrives. The branches differ only in the number in the file
     * name. A week outside 1 to 40 matches no branch and leaves the current image in place.
     */
    public void mapImage(int week){

        if(week==1){

            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w1.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);

        }else if(week == 2){

            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w2.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);

        }else if(week == 3){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w3.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 4){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w4.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 5){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w5.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 6){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w6.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 7){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w7.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 8){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w8.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 9){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w9.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 10){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w10.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 11){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w11.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 12){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w12.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 13){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w13.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 14){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w14.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }else if(week == 15){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w15.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 16){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w16.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 17){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w17.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 18){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w18.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 19){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w19.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 20){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w20.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 21){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w21.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 22){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w22.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 23){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w23.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 24){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w24.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 25){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w25.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 26){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w26.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 27){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w27.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 28){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w28.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 29){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w29.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 30){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w30.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 31){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w31.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 32){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w32.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 33){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w33.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 34){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w34.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 35){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w35.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 36){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w36.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 37){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w37.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 38){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w38.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 39){
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w39.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
        else if(week == 40){
            // The last branch is week 40, the top of the range the click handlers allow.
            Picasso.with(this).load("http://203.0.113.10/api/beingmom/v1/images/weeks/w40.jpg")
                    .placeholder(R.drawable.ic_thumbnail).into(bgimage);
        }
    }


    /**
     * Uses the layout's toolbar as the action bar, colors it and turns on the up arrow. A press on
     * the arrow arrives as android.R.id.home in onOptionsItemSelected.
     */
    private void setupActionBar() {

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.toolbar_color));

        toolbar.setVisibility(View.VISIBLE);

        // getSupportActionBar returns this toolbar here, because setSupportActionBar ran just
        // before.
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.setDisplayUseLogoEnabled(false);
        supportActionBar.setDisplayShowTitleEnabled(true);
        supportActionBar.setDisplayShowHomeEnabled(true);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setHomeButtonEnabled(true);

        supportActionBar.setTitle("Track Pregnancy");
    }


    /**
     * The up arrow finishes this activity, returning to whatever started it; other items get the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
