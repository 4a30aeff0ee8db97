/*
 * Backs a grid of menu tiles, each showing a title and a bitmap from an ItemPojo, and turns a tap
 * on a tile into navigation based on its position. getView inflates or recycles a row, fills it,
 * stamps the position into the row's id and attaches a click listener. When the row is tapped, the
 * listener reads that id back and picks a branch. Tile 0 is special: it consults the "MyPref"
 * shared preferences and either starts a BackgroundWorkerFetchWeek task or opens MainActivity.
 * Tiles 1 to 13 each start a fixed screen, some with extras.
 */
package com.raldavo.milkeyway.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldavo.milkeyway.BackgroundWorkerFetchWeek;
import com.raldavo.milkeyway.MainActivity;
import com.raldavo.milkeyway.Model.ItemPojo;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.activitynew.ActivityChefAdvice;
import com.raldavo.milkeyway.activitynew.ActivityDietPlan;
import com.raldavo.milkeyway.activitynew.ActivityEssentialProduct;
import com.raldavo.milkeyway.activitynew.ActivityGarbhaSanskarMantra;
import com.raldavo.milkeyway.activitynew.ActivityInterestingArticles;
import com.raldavo.milkeyway.activitynew.ActivityLearnYoga;
import com.raldavo.milkeyway.activitynew.ActivityMedicalRecordsMain;
import com.raldavo.milkeyway.activitynew.ActivityMusicScreen;
import com.raldavo.milkeyway.activitynew.ActivityMyBlog;
import com.raldavo.milkeyway.activitynew.ActivityNearbyMedicalSearch;
import com.raldavo.milkeyway.activitynew.ActivityPregnancyAlbum;
import com.raldavo.milkeyway.activitynew.ActivitySharedDocumentList;
import com.raldavo.milkeyway.activitynew.ActivityVideoScreen;

import java.util.ArrayList;

public class CustomGridViewAdapter extends ArrayAdapter {
    /**
     * Read only by the tile-0 click: when a user id is stored, the week fetch starts only while
     * this flag is true, and because it is static every instance of the adapter sees the same
     * value.
     */
    public static boolean isOpen;
    /**
     * Forwarded unchanged as intent extras, both to the medical records screen (tile 10) and, for
     * the email only, to the shared document list (tile 11).
     */
    String strUserId, strEmail;

    private Context context;
    private int layoutResourceId;
    private ArrayList data = new ArrayList();
    private Bundle bundle;
   /**
    * The context must be an Activity, because getView casts it to get a LayoutInflater; any other
    * Context fails with a ClassCastException on the first row.
    */
   public CustomGridViewAdapter(Context context, int layoutResourceId, ArrayList data, String strUserId, String strEmail) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
        this.context = context;
        this.data = data;
        this.strUserId=strUserId;
        this.strEmail=strEmail;
    }

    @Override
    public View getView(int position, View row, ViewGroup parent) {
        ViewHolder holder = null;

        // A row is inflated only when the list has no recycled view to offer; a recycled row
        // brings its ViewHolder back through its tag, so findViewById runs once per row.
        if (row == null) {
            LayoutInflater inflater = ((Activity) context).getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);


            holder = new ViewHolder();
            holder.imageTitle = (TextView) row.findViewById(R.id.txt_allnews_categty);
            holder.image = (ImageView) row.findViewById(R.id.img_cat);


            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }
        // Every element of data must be an ItemPojo, or this cast throws.
        ItemPojo item = (ItemPojo) data.get(position);
        holder.imageTitle.setText(item.getTitle());
        holder.image.setImageBitmap(item.getImage());

        // the row id carries the grid position for the click handler
        row.setId(position);



        final View finalRow = row;
        // A new listener replaces the old one on every bind, and it reads the row id when the tap
        // happens, so a recycled row dispatches for the position it now shows.
        finalRow.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("ResourceType")
            @Override
            public void onClick(View view) {
                // Any exception thrown while launching is caught and dropped, so a failed launch
                // leaves the tap with no visible effect.
                try {
                        Log.i("row", "onClick: "+finalRow.getId());

                    // Ids above 13 match no branch, so taps on any further tiles do nothing.
                    if (finalRow.getId() == 0) {
                        SharedPreferences sharedPreferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

                        // The presence of the "userid" key, not its value, decides between the
                        // fetch and the MainActivity screen.
                        if(sharedPreferences.contains("userid")) {
                            Log.i("fffffffffff", "onClick: isOpen== "+isOpen );
                            if (isOpen) {
                                BackgroundWorkerFetchWeek backgroundWorkerFetchWeek = new BackgroundWorkerFetchWeek(context);
                                // The task gets "fetch" as its first argument and the stored user
                                // id as its second.
                                backgroundWorkerFetchWeek.execute("fetch", sharedPreferences.getString("userid", null));

                            }
                        } else {
                            Intent home=new Intent(context,MainActivity.class);
                            context.startActivity(home);
                        }
                    } else if (finalRow.getId() == 1) {
                        Log.i("TAGdd", "onClick: "+context.getPackageName());


                        Intent NewIntent = new Intent(context, ActivityVideoScreen.class);
                        context.startActivity(NewIntent);
                    }

                    else if (finalRow.getId() == 2) {
                        Intent NewIntent = new Intent(context, ActivityDietPlan.class);
                        context.startActivity(NewIntent);
                    }

                    else if (finalRow.getId() == 3) {
                        Intent NewIntent = new Intent(context, ActivityChefAdvice.class);
                        context.startActivity(NewIntent);
                    }
                    else if (finalRow.getId() == 4) {
                        Intent NewIntent = new Intent(context, ActivityMusicScreen.class);
                        // This tile always opens the music screen with type "1".
                        NewIntent.putExtra("strMusicType","1");
                        context.startActivity(NewIntent);
                    }
                    else if (finalRow.getId() == 5) {
                        Intent NewIntent = new Intent(context, ActivityGarbhaSanskarMantra.class);
                        context.startActivity(NewIntent);
                    }else if (finalRow.getId() == 6) {
                        Intent NewIntent = new Intent(context, ActivityInterestingArticles.class);
                        context.startActivity(NewIntent);
                    }
                    else if (finalRow.getId() == 7) {
                        Intent NewIntent = new Intent(context, ActivityLearnYoga.class);
                        context.startActivity(NewIntent);
                    }
                    else if (finalRow.getId() == 8) {
                        Intent NewIntent = new Intent(context,ActivityNearbyMedicalSearch.class);
                        context.startActivity(NewIntent);
                    }
                    else if (finalRow.getId() == 9) {
                        Intent NewIntent = new Intent(context,ActivityMyBlog.class);
                        context.startActivity(NewIntent);
                    }
                    else if (finalRow.getId() == 10) {
                        Intent i = new Intent(context, ActivityMedicalRecordsMain.class);

                        i.putExtra("strUserId",strUserId);
                        i.putExtra("strEmail",strEmail);
                        // The "yes" flag goes with the user's own id and email, so the records
                        // screen gets this user's identity.
                        i.putExtra("strIsMine","yes");
                        context.startActivity(i);
                    }
                    else if (finalRow.getId() == 11) {
                        Intent i = new Intent(context, ActivitySharedDocumentList.class);
                        i.putExtra("strEmail",strEmail);
                        context.startActivity(i);
                    }
                    else if (finalRow.getId() == 12) {
                        Intent NewIntent = new Intent(context,ActivityEssentialProduct.class);
                        context.startActivity(NewIntent);
                    }
                    else if (finalRow.getId() == 13) {
                        Intent NewIntent = new Intent(context,ActivityPregnancyAlbum.class);
                        context.startActivity(NewIntent);
                    }
                } catch (Exception ex) {

                }
            }
        });

        return row;
    }

    /**
     * Caches the title and image views of one inflated row so that recycled rows skip repeated
     * lookups.
     */
    static class ViewHolder {

        TextView imageTitle;
        ImageView image;

    }
}
