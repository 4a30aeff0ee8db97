/*
 * Binds feed items into cards in one of two modes chosen by the fromWhereItisCalled string. In the
 * default mode each card shows a name and a Picasso image from a fixed server prefix, and tapping
 * the card opens Web_View with the item's content. In "Track_Pregnancy" mode the image view is
 * hidden and the item's status text is shown instead. Any exception during a bind is swallowed.
 */
package com.raldavo.milkeyway.Adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raldavo.milkeyway.Model.Feed;
import com.raldavo.milkeyway.R;
import com.raldavo.milkeyway.Web_View;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.ViewHolder> {


    private Activity context;
    List<Feed> feedList;
    String name;
    String s;

    /**
     * Holds the text "null", not a null reference, so equals never throws. Only the three-argument
     * constructor changes it, and any value other than "Track_Pregnancy" selects the image mode.
     */
    String fromWhereItisCalled="null";




    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtName;
        public ImageView image;
        public TextView txtstatus;
        public WebView webViewStatus;
        public ImageView proPic;

        public TextView url;
        public TextView timeStamp;
        CardView feedCardView;

        public ViewHolder(View view) {
            super(view);

            txtName = (TextView) view.findViewById(R.id.tvData);
            image = (ImageView) view.findViewById(R.id.feedImage1);
            txtstatus = (TextView) view.findViewById(R.id.txtStatusMsg);
            webViewStatus = (WebView) view.findViewById(R.id.webviewStatusMsg);
            proPic = (ImageView) view.findViewById(R.id.profilePic);

            url = (TextView) view.findViewById(R.id.txtUrl);
            timeStamp = (TextView) view.findViewById(R.id.timestamp);
            // Clicks are attached to this card, so the whole card, not just the image, opens the
            // content.
            feedCardView = (CardView) view.findViewById(R.id.card_view);//!!!!!!!!!!!!!!!!!It's the id of card view in single_item!!!!!!!!!

        }
    }

    public FeedAdapter(Activity context, List<Feed> feedList) {
        this.context = context;
        this.feedList = feedList;
    }

    public FeedAdapter(Activity context, List<Feed> feedList, String fromWhereItisCalled) {
        this.context = context;
        this.feedList = feedList;
        this.fromWhereItisCalled = fromWhereItisCalled;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.single_item, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {


        // If a bind throws, for example on an item with no image path, the row keeps whatever
        // values the recycled holder showed before.
        try {

            if(!fromWhereItisCalled.equals("Track_Pregnancy")) {

            Feed feedItem = feedList.get(i);
            viewHolder.txtName.setText(feedItem.getName());

                viewHolder.txtstatus.setVisibility(View.GONE);
                viewHolder.image.setVisibility(View.VISIBLE);


                // "%20" is deleted rather than decoded, and the path is trimmed before the server
                // prefix is added.
                String url= "http://203.0.113.10/" +feedItem.getImage().replaceAll("%20", "").trim();


            Picasso.with(context).load(url.trim()).placeholder(R.drawable.ic_thumbnail).into(viewHolder.image);
            Log.i("TAG", "getIte544mCount: " + "http://203.0.113.10/"+feedItem.getImage());

                // The listener captures this bind's feedItem, so a recycled card opens its current
                // item; the content is passed under the extra key "name".
                viewHolder.feedCardView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent nextActivity = new Intent(context, Web_View.class);
                        nextActivity.putExtra("name", feedItem.getContent());
                        context.startActivity(nextActivity);
                    }
                });
            }else{

                // The image view is hidden here, yet the raw image value is still loaded into it
                // without the server prefix; only the status text is visible in this mode.
                viewHolder.image.setVisibility(View.GONE);
                viewHolder.txtstatus.setVisibility(View.VISIBLE);


                Feed feedItem = feedList.get(i);

                viewHolder.txtName.setText(feedItem.getName());
                String url= feedItem.getImage();
                Picasso.with(context).load(url).into(viewHolder.image);
                Log.i("TAG", "getIte544mCount: " + feedItem.getImage());

                    viewHolder.txtstatus.setText(feedItem.getStatus());

            }



        }catch (Exception e){

        }
    }

    @Override
    public int getItemCount() {
        Log.i("TAG", "getItemCount: " + feedList.size());
        return feedList.size();
    }
}
