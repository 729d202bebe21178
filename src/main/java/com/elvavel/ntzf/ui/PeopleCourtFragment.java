/*
 * Shows five entries for the court tab and sends all their taps to one PeopleCourtClickListener
 * built with this fragment; activity holds the hosting activity from onCreate onward.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavel.ntzf.R;

/**
 * 人民法院Fragment
 */
public class PeopleCourtFragment extends BaseRequestFragment {
    Context activity;
    /**
     * A single listener serves every row, so any per-row behavior depends on the view it is
     * handed.
     */
    private View.OnClickListener clickListener = new PeopleCourtClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null before onCreate; set once here from getActivity.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people_court, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        View courtListItem = view.findViewById(R.id.people_court_court_list);
        View borderListItem = view.findViewById(R.id.people_court_border_court_list);
        View publicListItem = view.findViewById(R.id.people_court_public_list);
        View kefangListItem = view.findViewById(R.id.people_court_kefang_list);
        View caufangListItem = view.findViewById(R.id.people_court_caufang_list);
        courtListItem.setOnClickListener(clickListener);
        borderListItem.setOnClickListener(clickListener);
        publicListItem.setOnClickListener(clickListener);
        kefangListItem.setOnClickListener(clickListener);
        caufangListItem.setOnClickListener(clickListener);
    }
}
