/*
 * Shows nine month buttons and opens a detail screen for the month that is tapped. The diet list
 * comes in through the fragment arguments under "monthDiet", and entry i holds month i+1. Each
 * click copies that month's name, have-to text and not-have-to text into the shared args Bundle.
 * It then hands args to a new Diet_three_body and replaces the content of frame2 with it, adding
 * the change to the back stack. All nine handlers write the same keys into that one Bundle
 * instance, so each click overwrites what the previous click stored.
 */
package com.raldavo.milkeyway.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.raldavo.milkeyway.Model.MonthDietPlan;
import com.raldavo.milkeyway.R;

import java.util.List;

public class Diet_item_three extends Fragment {

    /**
     * One button per month, looked up by the ids txtMonth1 to txtMonth9 in diet_item_three. Button
     * N reads list index N-1.
     */
    Button txtMonth1,txtMonth2,txtMonth3,txtMonth4,txtMonth5,txtMonth6,txtMonth7,txtMonth8,txtMonth9;
    /**
     * Filled once in onCreateView and only read afterwards. Buttons 2 to 9 call get(1) to get(8)
     * without a size check, so a list shorter than nine entries throws IndexOutOfBoundsException
     * when one of those buttons is tapped.
     */
    List<MonthDietPlan> monthplans_array;
    /**
     * Created once per view and reused by every click handler. The keys month, tittle, haveTo and
     * notHaveTo are overwritten on each tap rather than building a fresh Bundle.
     */
    Bundle args;
    Bundle bundle;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.diet_item_three, container, false);
        // The caller must set arguments containing a Serializable List under "monthDiet". If
        // getArguments() returns null, this line throws a NullPointerException. The cast is
        // unchecked, so a list of some other type only fails later, when getName() and the other
        // getters are called.
        monthplans_array= (List<MonthDietPlan>) getArguments().getSerializable("monthDiet");
        // Built here, not per click, so the click listeners below capture this field and share it.
        args = new Bundle();
        txtMonth1=(Button)rootView.findViewById(R.id.txtMonth1);
        txtMonth2=(Button)rootView.findViewById(R.id.txtMonth2);
        txtMonth3=(Button)rootView.findViewById(R.id.txtMonth3);
        txtMonth4=(Button)rootView.findViewById(R.id.txtMonth4);
        txtMonth5=(Button)rootView.findViewById(R.id.txtMonth5);
        txtMonth6=(Button)rootView.findViewById(R.id.txtMonth6);
        txtMonth7=(Button)rootView.findViewById(R.id.txtMonth7);
        txtMonth8=(Button)rootView.findViewById(R.id.txtMonth8);
        txtMonth9=(Button)rootView.findViewById(R.id.txtMonth9);

        // Month 1 is the only button guarded by a check on the entry's id.
        txtMonth1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens nothing when the first entry's id is null or empty. For example, an id of
                // "" leaves the tap with no effect.
                if(monthplans_array.get(0).getId() != null && !monthplans_array.get(0).getId().equals("")) {
                    Diet_three_body diet_three_body=new Diet_three_body();
                    FragmentTransaction transaction=getFragmentManager().beginTransaction();
                    // The month goes in as a String ("1" to "9"), not an int.
                    args.putString("month", "1");

                    // The key is spelled "tittle" because Diet_three_body reads exactly that key.
                    // Renaming it on one side only would leave the title blank.
                    args.putString("tittle", monthplans_array.get(0).getName());
                    args.putString("haveTo", monthplans_array.get(0).getHave_to());
                    args.putString("notHaveTo", monthplans_array.get(0).getHave_not());
                    diet_three_body.setArguments(args);

                    // frame2 is looked up in the hosting activity's view hierarchy, so that
                    // activity's layout must contain it. Replace removes whatever fragment is
                    // currently shown there.
                    transaction.replace(R.id.frame2, diet_three_body);
                    // A null back-stack name lets the Back key pop this transaction and show the
                    // month buttons again.
                    transaction.addToBackStack(null);
                    transaction.commit();
                }
            }
        });

        // Months 2 to 9 repeat the month 1 steps with list index month-1 and no id check.
        txtMonth2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Diet_three_body diet_three_body=new Diet_three_body();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                args.putString("month", "2");
                args.putString("tittle", monthplans_array.get(1).getName());
                args.putString("haveTo", monthplans_array.get(1).getHave_to());
                args.putString("notHaveTo", monthplans_array.get(1).getHave_not());
                diet_three_body.setArguments(args);

                diet_three_body.setArguments(args);
                transaction.replace(R.id.frame2, diet_three_body);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        txtMonth3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Diet_three_body diet_three_body=new Diet_three_body();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                args.putString("month", "3");
                args.putString("tittle", monthplans_array.get(2).getName());
                args.putString("haveTo", monthplans_array.get(2).getHave_to());
                args.putString("notHaveTo", monthplans_array.get(2).getHave_not());
                diet_three_body.setArguments(args);
                diet_three_body.setArguments(args);
                transaction.replace(R.id.frame2, diet_three_body);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        txtMonth4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Diet_three_body diet_three_body=new Diet_three_body();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                args.putString("month", "4");

                args.putString("tittle", monthplans_array.get(3).getName());
                args.putString("haveTo", monthplans_array.get(3).getHave_to());
                args.putString("notHaveTo", monthplans_array.get(3).getHave_not());
                diet_three_body.setArguments(args);
                diet_three_body.setArguments(args);
                transaction.replace(R.id.frame2, diet_three_body);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // Month 5 calls setArguments before the puts, but the later puts go into the same args
        // object.
        txtMonth5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Diet_three_body diet_three_body=new Diet_three_body();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();

                args.putString("month", "5");
                diet_three_body.setArguments(args);
                args.putString("tittle", monthplans_array.get(4).getName());
                args.putString("haveTo", monthplans_array.get(4).getHave_to());
                args.putString("notHaveTo", monthplans_array.get(4).getHave_not());
                diet_three_body.setArguments(args);
                transaction.replace(R.id.frame2, diet_three_body);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        txtMonth6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Diet_three_body diet_three_body=new Diet_three_body();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                args.putString("month", "6");

                args.putString("tittle", monthplans_array.get(5).getName());
                args.putString("haveTo", monthplans_array.get(5).getHave_to());
                args.putString("notHaveTo", monthplans_array.get(5).getHave_not());
                diet_three_body.setArguments(args);

                transaction.replace(R.id.frame2, diet_three_body);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        txtMonth7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Diet_three_body diet_three_body=new Diet_three_body();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();

                args.putString("month", "7");
                args.putString("tittle", monthplans_array.get(6).getName());
                args.putString("haveTo", monthplans_array.get(6).getHave_to());
                args.putString("notHaveTo", monthplans_array.get(6).getHave_not());
                diet_three_body.setArguments(args);
                transaction.replace(R.id.frame2, diet_three_body);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        txtMonth8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Diet_three_body diet_three_body=new Diet_three_body();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                args.putString("month", "8");
                args.putString("tittle", monthplans_array.get(7).getName());
                args.putString("haveTo", monthplans_array.get(7).getHave_to());
                args.putString("notHaveTo", monthplans_array.get(7).getHave_not());
                diet_three_body.setArguments(args);
                transaction.replace(R.id.frame2, diet_three_body);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        txtMonth9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Diet_three_body diet_three_body=new Diet_three_body();
                FragmentTransaction transaction=getFragmentManager().beginTransaction();
                args.putString("month", "9");

                args.putString("tittle", monthplans_array.get(8).getName());
                args.putString("haveTo", monthplans_array.get(8).getHave_to());
                args.putString("notHaveTo", monthplans_array.get(8).getHave_not());
                diet_three_body.setArguments(args);
                transaction.replace(R.id.frame2, diet_three_body);
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        return rootView;
    }
}
