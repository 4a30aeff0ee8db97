/*
 * Loads a JSON array of products from Config.URL_ESSENTIAL_PRODUCTS on a background task and shows
 * it in a ListView through AllProductsAdapter. onCreate inflates the layout, sets up the toolbar
 * and binds productList before it starts GettingAllProducts, because onPostExecute writes into
 * that list. The task shows a blocking progress dialog and fetches the text off the UI thread. It
 * then turns each entry into an EssentialProductPojo, appends it to productArray, and hands the
 * whole list to the adapter.
 */
package com.raldavo.milkeyway.activitynew;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ListView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.raldavo.milkeyway.Adapter.AllProductsAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.EssentialProductPojo;
import com.raldavo.milkeyway.util.JsonUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Products from Config.URL_ESSENTIAL_PRODUCTS, each with its prices, discount and buy link.
 */
public class ActivityEssentialProduct extends AppCompatActivity {

    ListView productList;
    /**
     * Filled only by GettingAllProducts.onPostExecute and passed whole to the adapter, so rows
     * appear in the order of the server's array.
     */
    ArrayList<EssentialProductPojo> productArray = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_essential_product);
        setupActionBar();

        productList = (ListView) findViewById(R.id.productList);
        // Runs once per creation of the activity, so a recreated activity fetches again into its
        // own fresh, empty productArray.
        new GettingAllProducts().execute(Config.URL_ESSENTIAL_PRODUCTS);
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
        actionBar.setTitle("Essential Products");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow arrives as android.R.id.home; finishing returns to whichever
        // screen opened this one, and returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private class GettingAllProducts extends AsyncTask<String, Void, String> {

        /**
         * Built when the task object is made, before execute runs; cancelable(false) keeps back
         * presses from closing it, and progress(true, 0) makes it an indeterminate spinner.
         */
        MaterialDialog progressDialog = new MaterialDialog.Builder(ActivityEssentialProduct.this)
                .title("Wait")
                .content("Getting All Products")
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
            // Runs on a worker thread; onPostExecute treats a null return as a failed fetch.
            return JsonUtils.getJSONString(params[0]);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            progressDialog.dismiss();

            // On null nothing is parsed and no adapter is set, so the list stays empty and no
            // message is shown.
            if (result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        EssentialProductPojo product = new EssentialProductPojo();
                        // getString throws JSONException when a key is absent, which ends the
                        // loop; products parsed before that entry are kept and still shown.
                        product.setProductTitle(jsonObject.getString("product_title"));
                        product.setProductMrp(jsonObject.getString("product_mrp"));
                        product.setProductPrice(jsonObject.getString("product_price"));
                        product.setProductLink(jsonObject.getString("product_link"));
                        product.setProductImage1(jsonObject.getString("product_image1"));
                        productArray.add(product);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the catch so that whatever was parsed, even nothing, reaches the
                // list.
                productList.setAdapter(new AllProductsAdapter(ActivityEssentialProduct.this,
                        R.layout.product_list_item, productArray));
            }
        }
    }
}
