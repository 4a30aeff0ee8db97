/*
 * Reads a diet plan list from the fragment's arguments and hands it to Diet_item_one_Adapter for
 * display as a vertical list; nothing is fetched here.
 */
package com.raldavo.milkeyway.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.raldavo.milkeyway.Adapter.Diet_item_one_Adapter;
import com.raldavo.milkeyway.Model.DayDietPlan;
import com.raldavo.milkeyway.R;

import java.util.List;

/**
 * The daily diet plan: the "dayDiet" argument's List<DayDietPlan> in a RecyclerView.
 */
public class Diet_item_one extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.diet_item_one, container, false);
        // The creator must set arguments holding "dayDiet"; with no arguments getArguments() is
        // null and this throws. The cast is unchecked, so the element type isn't verified here.
        List<DayDietPlan> plans = (List<DayDietPlan>) getArguments().getSerializable("dayDiet");
        RecyclerView dayList = (RecyclerView) rootView.findViewById(R.id.dayList);
        // A RecyclerView shows no rows without a layout manager; this one stacks them vertically.
        dayList.setLayoutManager(new LinearLayoutManager(getActivity()));
        dayList.setAdapter(new Diet_item_one_Adapter(getActivity(), plans));
        return rootView;
    }
}
