/*
 * Downloads a JSON object from Config.URL_ALL_MUSIC and reads its "mom" array into MusicPojo
 * items. Each item keeps an id, a name and a music path, and the list is shown through a
 * MusicListAdapter. Tapping a row starts MusicDetailPage with that item's id, its name, and a full
 * URL built by prefixing the path with a fixed base address. musicItems is shared by the click
 * listener and the background task: the task fills it and the listener reads it by row position.
 */
package com.raldavo.milkeyway.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.raldavo.milkeyway.Adapter.MusicListAdapter;
import com.raldavo.milkeyway.Config;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.util.JsonUtils;
import com.raldavo.milkeyway.util.MusicPojo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMusic extends Fragment {

    List<MusicPojo> musicItems;
    MusicListAdapter adapter;
    ListView musicList;
    /**
     * Holds the most recently tapped item. It is only used inside the click handler.
     */
    MusicPojo object;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_music, container, false);
        musicItems =  new ArrayList<>();
        // The task runs after this method returns, so musicList is already assigned by the time
        // onPostExecute uses it.
        new GettingAllMusic().execute(Config.URL_ALL_MUSIC);
        musicList = (ListView) view.findViewById(R.id.musicList);
        musicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes musicItems directly, so the adapter must show this same list
                // in the same order.
                object = musicItems.get(position);
                Intent intent=new Intent(getActivity(),MusicDetailPage.class);
                intent.putExtra("id",object.getId());
                intent.putExtra("name",object.getName());
                // The server sends a relative path. For example, a music value of "song.mp3"
                // becomes the fixed base address followed by "song.mp3".
                intent.putExtra("music","http://203.0.113.10/"+object.getMusic());
                startActivity(intent);
            }
        });

        return view;
    }

    private class GettingAllMusic extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing the list here, on the main thread before the download starts, stops a
            // repeated fetch from adding duplicate entries.
            musicItems.clear();
        }

        @Override
        protected String doInBackground(String... strings) {
            return JsonUtils.getJSONString(strings[0]);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            if (s != null && s.length() != 0) {
                try {
                    // The response must be a JSON object with a "mom" array whose elements have
                    // id, name and music. A missing key throws a JSONException, and the adapter is
                    // then set with whatever was parsed before the failure.
                    JSONObject jsonObj = new JSONObject(s);
                    // Getting JSON Array node

                    JSONArray musicArray=jsonObj.getJSONArray("mom");
                    for (int i = 0; i < musicArray.length(); i++) {
                        JSONObject object = musicArray.getJSONObject(i);

                        MusicPojo pojo = new MusicPojo();
                        pojo.setId(object.getString("id"));
                        pojo.setName(object.getString("name"));
                        pojo.setMusic(object.getString("music"));
                        musicItems.add(pojo);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after both a successful and a failed parse, as long as the response was
                // non-empty.
                setAdapterToListview();
            }
        }

        public void setAdapterToListview() {
            // Each call builds a new adapter over the same musicItems list that the click listener
            // indexes.
            adapter = new MusicListAdapter(getActivity(), R.layout.music_list_item, musicItems);
            musicList.setAdapter(adapter);

        }

    }
}
