/*
 * Shows one day's diet plan entries in a RecyclerView, with each row giving a title and the
 * entry's HTML content reduced to plain text. onBindViewHolder does the reduction with a fixed
 * chain of string replacements before setting the text.
 */
package com.raldavo.milkeyway.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldavo.milkeyway.Model.DayDietPlan;
import com.raldavo.milkeyway.R;

import java.util.List;

public class Diet_item_one_Adapter extends RecyclerView.Adapter<Diet_item_one_Adapter.MYViewHolder> {

    Context activity;
    List<DayDietPlan> plans_array;
    public class MYViewHolder extends RecyclerView.ViewHolder {

        TextView tittle,content;
        WebView wv_title,wv_content;
        public MYViewHolder(View view) {
            super(view);

            tittle=(TextView)view.findViewById(R.id.tittle);
            // The content view's id in the layout is spelled "contant".
            content=(TextView)view.findViewById(R.id.contant);



        }
    }

    public Diet_item_one_Adapter(Context activity, List<DayDietPlan> plans_array) {
        this.activity = activity;
        this.plans_array=plans_array;
    }

    @Override
    public MYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_diet_itemone, parent, false);
        return new MYViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MYViewHolder holder, int position) {

        DayDietPlan plan = plans_array.get(position);
        Log.i("dite", "onBindViewHolder: diteplan+"+plan.getContent()+plan.getTitle());
        holder.tittle.setText(plan.getTitle());

        // strip the HTML markup, turning paragraphs into "* " bullets
        String bulleted = plan.getContent().replace("<p>","* ").replace("<strong>","");
        // The order matters. "<p><strong>Oats</strong></p>" becomes "* Oats</strong></p>" after
        // the first line and "* Oats" after this one. "</span>" loses its brackets first and is
        // then removed as "/span".
        String plainText = bulleted.replace("</p>","").replace("</strong>","").replaceAll("<","").replaceAll(">","").replaceAll("/span","");
        holder.content.setText(plainText);


    }


    @Override
    public int getItemCount() {
        // Throws if the list passed to the constructor was null.
        return plans_array.size();
    }
}
