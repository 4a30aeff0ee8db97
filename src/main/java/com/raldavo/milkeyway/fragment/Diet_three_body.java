/*
 * Shows one month's diet plan. It reads the tittle, haveTo and notHaveTo strings from its
 * arguments, strips a few HTML tags, and sets the result as plain text on three TextViews.
 */
package com.raldavo.milkeyway.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.raldavo.milkeyway.R;

public class Diet_three_body extends Fragment {

    String month_value;
    WebView webView_to_have,webView_not_to_have;
    TextView txtTitle,txtYes,txtNo;
    Bundle bundle;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.diet_month_body, container, false);

        txtTitle=(TextView)rootView.findViewById(R.id.title);
        txtYes=(TextView)rootView.findViewById(R.id.yestxtId);
        txtNo=(TextView)rootView.findViewById(R.id.notxtId);

        // The arguments must be set before the view is created. Diet_item_three does this, and a
        // null Bundle here would throw on the next line.
        bundle = this.getArguments();
        if (bundle.getString("tittle")!= null){
            txtTitle.setText(bundle.getString("tittle"));
        }
        if (bundle.getString("haveTo")!= null){
            // "\n</br>" is removed before "</br>" so that the newline in front of a break also
            // goes. For example, "<p>Milk\n</br>Eggs</p>" becomes "MilkEggs". replaceAll treats
            // its pattern as a regex, and this pattern contains no special characters.
            txtYes.setText(bundle.getString("haveTo").replace("<p>","").replace("</p>","").replaceAll("\n</br>","").replace("</br>",""));
        }


        if (bundle.getString("notHaveTo")!= null){
            // Only <p> and </p> are stripped from this text, so any </br> tags remain visible.
            txtNo.setText(bundle.getString("notHaveTo").replace("<p>","").replace("</p>",""));
        }


        Log.i("TAGdd","onCreateView: MonthlyDitePlan="+bundle.getString("tittle"));
        Log.i("TAGdd","onCreateView: MonthlyDitePlan="+bundle.getString("haveTo"));
        Log.i("TAGdd","onCreateView: MonthlyDitePlan="+bundle.getString("notHaveTo"));

        return rootView;
    }
}
