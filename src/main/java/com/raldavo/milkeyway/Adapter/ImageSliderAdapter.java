/*
 * Feeds an auto image slider with banner slides chosen by position. The host must call setCount,
 * because getCount returns that stored value and the slider shows nothing until then.
 * onBindViewHolder attaches a toast that reports the slide's position, and then a switch loads a
 * fixed banner drawable with Glide. Positions 0 to 8 each have their own banner and hide the GIF
 * overlay. Any other position shows the overlay and a caption.
 */
package com.raldavo.milkeyway.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.raldavo.milkeyway.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public class ImageSliderAdapter extends SliderViewAdapter<ImageSliderAdapter.SliderAdapterVH> {

    private Context context;
    /**
     * Starts at 0, so the slider is empty until setCount is called.
     */
    private int mCount;

    public ImageSliderAdapter(Context context) {
        this.context = context;
    }

    public void setCount(int count) {
        this.mCount = count;
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the item layout's root layout parameters are not applied.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);
        return new SliderAdapterVH(inflate);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        // The listener is replaced on each bind and captures this bind's position, so a recycled
        // slide reports the slide it now shows.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "This is item in position " + position, Toast.LENGTH_SHORT).show();
            }
        });

        // Only positions 0 to 2 and the default set a text size: 15 for position 0, 16 for
        // positions 1 and 2, and 15 for the default. The default is also the only case that sets
        // caption text.
        switch (position) {
            case 0:
                viewHolder.textViewDescription.setTextSize(15);
                viewHolder.textViewDescription.setTextColor(Color.WHITE);
                viewHolder.imageGifContainer.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.preganancy_banner_1)
                        .fitCenter()
                        .into(viewHolder.imageViewBackground);
                break;
            case 1:
                viewHolder.textViewDescription.setTextSize(16);
                viewHolder.textViewDescription.setTextColor(Color.WHITE);
                viewHolder.imageGifContainer.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.preganancy_banner_3)
                        .fitCenter()
                        .into(viewHolder.imageViewBackground);
                break;
            case 2:
                viewHolder.textViewDescription.setTextSize(16);
                viewHolder.textViewDescription.setTextColor(Color.WHITE);
                viewHolder.imageGifContainer.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.preganancy_banner_8)
                        .fitCenter()
                        .into(viewHolder.imageViewBackground);
                break;
            // Cases 3 to 8 set no text size or text, so a recycled holder keeps whatever its
            // previous slide gave it, for example the caption and size 15 from a default slide.
            case 3:
                viewHolder.textViewDescription.setTextColor(Color.WHITE);
                viewHolder.imageGifContainer.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.preganancy_banner_10)
                        .fitCenter()
                        .into(viewHolder.imageViewBackground);
                break;

            case 4:
                viewHolder.textViewDescription.setTextColor(Color.WHITE);
                viewHolder.imageGifContainer.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.preganancy_banner_6)
                        .fitCenter()
                        .into(viewHolder.imageViewBackground);
                break;

            case 5:
                viewHolder.textViewDescription.setTextColor(Color.WHITE);
                viewHolder.imageGifContainer.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.preganancy_banner_13)
                        .fitCenter()
                        .into(viewHolder.imageViewBackground);
                break;
            case 6:
                viewHolder.textViewDescription.setTextColor(Color.WHITE);
                viewHolder.imageGifContainer.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.preganancy_banner_11)
                        .fitCenter()
                        .into(viewHolder.imageViewBackground);
                break;

            case 7:
                viewHolder.textViewDescription.setTextColor(Color.WHITE);
                viewHolder.imageGifContainer.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.preganancy_banner_14)
                        .fitCenter()
                        .into(viewHolder.imageViewBackground);
                break;
            case 8:
                viewHolder.textViewDescription.setTextColor(Color.WHITE);
                viewHolder.imageGifContainer.setVisibility(View.GONE);
                Glide.with(context)
                        .load(R.drawable.preganancy_banner_12)
                        .fitCenter()
                        .into(viewHolder.imageViewBackground);
                break;
            // Reached for position 9 and above when the count exceeds 9. It shows the GIF
            // container and a caption over the same banner that position 3 uses.
            default:
                viewHolder.textViewDescription.setTextSize(15);
                viewHolder.textViewDescription.setTextColor(Color.WHITE);
                viewHolder.textViewDescription.setText("Ohhhh! look at this!");
                viewHolder.imageGifContainer.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(R.drawable.preganancy_banner_10)
                        .fitCenter()


                        .into(viewHolder.imageViewBackground);
                break;
        }
    }

    @Override
    public int getCount() {
        //slider view count could be dynamic size
        return mCount;
    }

    /**
     * Keeps its own itemView field pointing at the inflated root, and onBindViewHolder attaches
     * the click listener to that view.
     */
    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageGifContainer;
        TextView textViewDescription;
        ImageView imageViewBackground;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);
            imageGifContainer = itemView.findViewById(R.id.iv_gif_container);
            textViewDescription = itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }
}
