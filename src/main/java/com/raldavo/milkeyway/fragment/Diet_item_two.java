/*
 * Loads a JSON array of diet images from Config.URL_DIET_IMAGES on a background thread while a
 * blocking progress dialog is shown. Each array element becomes a DietListPojo in dietItems, and a
 * DietListAdapter over that list is then set on dietList. onCreateView starts the task before it
 * looks up dietList. This still works because onPostExecute runs on the main thread, which cannot
 * happen until onCreateView has returned.
 */
package com.raldavo.milkeyway.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.raldavo.milkeyway.Adapter.DietListAdapter;
import com.raldavo.milkeyway.Adapter.DietListPojo;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Diet_item_two  extends Fragment {

    /**
     * Shared with GettingAllImages: cleared in onPreExecute, filled in onPostExecute, and read by
     * the adapter.
     */
    List<DietListPojo> dietItems;
    DietListAdapter adapter;
    ListView dietList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.diet_item_two, container, false);
        dietItems =  new ArrayList<>();
        // Every new view triggers a new download, and onPreExecute empties the list before the
        // results are refilled.
        new GettingAllImages().execute(Config.URL_DIET_IMAGES);
        dietList=(ListView)rootView.findViewById(R.id.dietList);
        return rootView;
    }

    private class GettingAllImages extends AsyncTask<String, Void, String> {

        /**
         * Built when the task object is constructed, so getActivity() must be non-null at that
         * moment. Because the dialog cannot be cancelled, it stays up until onPostExecute
         * dismisses it.
         */
        com.afollestad.materialdialogs.MaterialDialog progressDialog = new com.afollestad.materialdialogs.MaterialDialog.Builder(getActivity())
                .title("Please Wait")
                .content("Getting Images")
                .progress(true, 0)
                .cancelable(false)
                .build();

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dietItems.clear();
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Left the screen or rotated: the dialog went with the old activity's window.
            if (getActivity() == null) return;
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // A null or empty response skips parsing and never sets an adapter, so the list stays
            // blank.
            if (s != null && s.length() != 0) {
                try {
                    // Expects a top-level array whose elements each carry id, title1, title2 and
                    // img_url. A missing key makes getString throw. Items parsed before the bad
                    // element stay in dietItems.
                    JSONArray jsonArray = new JSONArray(s);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        DietListPojo pojo = new DietListPojo();
                        pojo.setImageId(object.getString("id"));
                        pojo.setTitle1(object.getString("title1"));
                        pojo.setTitle2(object.getString("title2"));
                        pojo.setImageUrl(object.getString("img_url"));


                        dietItems.add(pojo);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs even after a JSONException, so any items parsed up to that point are still
                // shown.
                setAdapterToListview();
            }
        }

        public void setAdapterToListview() {
            // A new adapter is built on each call instead of notifying the existing one.
            adapter = new DietListAdapter(getActivity(), R.layout.diet_list_item, dietItems);
            dietList.setAdapter(adapter);
        }

    }
}
