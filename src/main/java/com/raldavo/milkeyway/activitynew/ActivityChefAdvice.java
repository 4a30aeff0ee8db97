/*
 * Shows a slider of featured links above a list of chef recipes, and each list item opens
 * ChefDetailActivity. onCreate starts MyTaskFeatured, which downloads the slider JSON and parses
 * it into arrayofSlider, then calls setAdapterToFeatured. That method builds the slides and only
 * then starts GettingAllRecipes. GettingAllRecipes fills the shared recipes list, decoding two
 * Base64 fields, and binds it to chefList through a ChefAdapter. The two downloads therefore run
 * strictly one after the other, and the recipe list is requested only when the slider response is
 * non-empty.
 */
package com.raldavo.milkeyway.activitynew;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.ChefAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.Model.ChefPojo;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.fragment.ChefDetailActivity;
import com.raldavo.milkeyway.util.ItemSlider;
import com.raldavo.milkeyway.util.JsonUtils;
import com.daimajia.slider.library.Animations.DescriptionAnimation;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.SliderTypes.TextSliderView;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityChefAdvice extends AppCompatActivity {

    private SliderLayout mDemoSlider;
    /**
     * Slides parsed by MyTaskFeatured and read by setAdapterToFeatured; entries are only appended,
     * never cleared.
     */
    List<ItemSlider> arrayofSlider;
    ItemSlider itemSlider;
    /**
     * Filled by GettingAllRecipes and passed to ChefAdapter; the click listener indexes it by list
     * position, so it must stay the list the adapter was built on.
     */
    List<ChefPojo> recipes;
    ChefAdapter adapter;
    /**
     * Recipe for the last clicked row, overwritten on each click.
     */
    ChefPojo object;
    ListView chefList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chef_list);
        setupActionBar();

        // Both lists are created before any task starts, because the tasks' onPostExecute
        // callbacks append to them.
        recipes = new ArrayList<>();
        mDemoSlider = (SliderLayout) findViewById(R.id.slider);
        arrayofSlider = new ArrayList<>();

        // Only the slider download starts here; the recipe download is chained from
        // setAdapterToFeatured, so without a network neither list loads.
        if (JsonUtils.isNetworkAvailable(ActivityChefAdvice.this))
            new MyTaskFeatured().execute(Config.URL_SLIDER);
        else
            Toast.makeText(ActivityChefAdvice.this, "No Internet.!", Toast.LENGTH_SHORT).show();


        chefList = (ListView) findViewById(R.id.chefList);

        // Position i is used directly as an index into recipes, and each recipe field is sent as
        // its own string extra under name, image, ingredients and process.
        chefList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                object = recipes.get(i);
                Intent next = new Intent(ActivityChefAdvice.this, ChefDetailActivity.class);
                next.putExtra("name", object.getName());
                next.putExtra("image", object.getImage());
                next.putExtra("ingredients", object.getIngredients());
                next.putExtra("process", object.getProcess());
                startActivity(next);
            }
        });

    }

    /**
     * Must run after setContentView. The toolbar is given the toolbar_color resource and becomes
     * the support action bar, so that the title and the up arrow can be set on it.
     */
    private void setupActionBar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setBackgroundColor(getResources().getColor( R.color.toolbar_color));
        toolbar.setVisibility(Toolbar.VISIBLE);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayUseLogoEnabled(false);
        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setTitle("Chef's Advice");

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow (android.R.id.home) closes this screen; other items use the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * Downloads the slider JSON in the background, then on the main thread turns each array entry
     * into an ItemSlider and hands off to setAdapterToFeatured.
     */
    public class MyTaskFeatured extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            // params[0] is the URL passed to execute, Config.URL_SLIDER here.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.i("CHEF_ADVICE_LOG", "onPostExecute: result=" + result);
            // A null or empty result is treated as a failed download: the no-internet toast is
            // shown, and the recipe download is never started.
            if (result != null && result.length() != 0) {

                try {
                    // Expects a top-level array of objects with name, image and link strings. A
                    // missing key or malformed JSON ends the loop, but entries already added are
                    // kept, and setAdapterToFeatured still runs.
                    JSONArray array = new JSONArray(result);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonObject = array.getJSONObject(i);
                        ItemSlider object = new ItemSlider();
                        object.setName(jsonObject.getString("name"));
                        object.setImage(jsonObject.getString("image"));
                        object.setLink(jsonObject.getString("link"));
                        arrayofSlider.add(object);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                setAdapterToFeatured();
            } else {
                Toast.makeText(ActivityChefAdvice.this, "No Internet.!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Called from MyTaskFeatured after parsing. It adds one TextSliderView per parsed slide,
     * configures the slider once, and then starts the recipe download.
     */
    public void setAdapterToFeatured() {
        for (int i = 0; i < arrayofSlider.size(); i++) {
            itemSlider = arrayofSlider.get(i);

            TextSliderView textSliderView = new TextSliderView(ActivityChefAdvice.this);

            //if you want to show image only / without description text use DefaultSliderView instead
            textSliderView
                    .description(itemSlider.getName())
                    .image(itemSlider.getImage().toString())
                    .setScaleType(BaseSliderView.ScaleType.Fit);

            // the slide's link, opened in a browser on click
            textSliderView.bundle(new Bundle());
            // The link lives in each slide's own bundle, so the click listener reads back the link
            // of the slide that was tapped.
            textSliderView.getBundle().putString("extra", itemSlider.getLink());

            mDemoSlider.addSlider(textSliderView);

            textSliderView.setOnSliderClickListener(new BaseSliderView.OnSliderClickListener() {
                @Override
                public void onSliderClick(BaseSliderView slider) {
                    String link = textSliderView.getBundle()
                            .getString("extra");
                    // ACTION_VIEW with the parsed URI lets the system pick an app that can open
                    // the link.
                    Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(myWebLink);
                }
            });
        }

        // Indicator position and description animation are set once, after all slides are added.
        mDemoSlider.setPresetIndicator(SliderLayout.PresetIndicators.Center_Bottom);
        mDemoSlider.setCustomAnimation(new DescriptionAnimation());

        // Starting the recipes here makes them load only after the slider has been processed.
        if (JsonUtils.isNetworkAvailable(ActivityChefAdvice.this))
            new GettingAllRecipes().execute(Config.URL_CHEF_ALL_RECIPES);
        else
            Toast.makeText(ActivityChefAdvice.this, "No Data Found!", Toast.LENGTH_SHORT).show();

    }

    /**
     * Downloads all recipes behind a progress dialog, parses them into recipes and binds the list.
     */
    private class GettingAllRecipes extends AsyncTask<String, Void, String> {

        /**
         * Built when the task object is created. progress(true, 0) makes the dialog indeterminate,
         * and cancelable(false) keeps it up until onPostExecute dismisses it.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityChefAdvice.this)
                .title("Wait")
                .content("Getting All Recipes")
                .progress(true, 0)
                .cancelable(false)
                .build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing before the download keeps a repeated run from duplicating entries.
            recipes.clear();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.i("chief", "onPostExecute: " + result);

            // Dismissed before parsing, so the dialog closes on both success and failure.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // On a null or empty result, no adapter is set and the list stays blank, with no
            // message shown.
            if (result != null && result.length() != 0) {

                try {
                    // Each object needs id, name, image, ingredients and process strings. A JSON
                    // error stops parsing, but recipes already added are still shown.
                    JSONArray recipesJson = new JSONArray(result);
                    for (int i = 0; i < recipesJson.length(); i++) {
                        JSONObject json_data = recipesJson.getJSONObject(i);
                        ChefPojo chefPojo = new ChefPojo();
                        chefPojo.setId(json_data.getString("id"));
                        chefPojo.setName(json_data.getString("name"));
                        chefPojo.setImage(json_data.getString("image"));
                        // ingredients and process arrive Base64-encoded
                        byte[] ingredientsBytes = Base64.decode(json_data.getString("ingredients"), Base64.DEFAULT);
                        // The decoded bytes are read as UTF-8 text. The constructor declares
                        // UnsupportedEncodingException, which is why the second catch exists.
                        String ingredients = new String(ingredientsBytes, "UTF-8");
                        chefPojo.setIngredients(ingredients);
                        byte[] processBytes = Base64.decode(json_data.getString("process"), Base64.DEFAULT);
                        String process = new String(processBytes, "UTF-8");
                        chefPojo.setProcess(process);
                        recipes.add(chefPojo);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                setAdapterToListview();

            }
        }

        /**
         * A new ChefAdapter is built over recipes on each call, so the list shows the list's
         * current contents.
         */
        public void setAdapterToListview() {
            Log.i("chief", "onPostExecute: recipes" + recipes);
            adapter = new ChefAdapter(ActivityChefAdvice.this, R.layout.chef_list_item, recipes);
            chefList.setAdapter(adapter);
        }
    }
}
