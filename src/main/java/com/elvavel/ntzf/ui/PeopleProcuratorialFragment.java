/*
 * Shows five entries for the procuratorate tab and sends all their taps to one
 * ProcuratorialItemClickListener built with this fragment; activity holds the hosting activity
 * from onCreate onward.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elvavel.ntzf.R;

/**
 * 人民检察Fragment
 */
public class PeopleProcuratorialFragment extends BaseRequestFragment {
    Context activity;
    private View.OnClickListener clickListener = new ProcuratorialItemClickListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null before onCreate; set once here from getActivity.
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_people_procuratorial, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        View jcgListListItem = view.findViewById(R.id.people_jcg_list);
        View caufangListItem = view.findViewById(R.id.people_caufang_list);
        View wyhListItem = view.findViewById(R.id.people_police_shouan_list);
        View rykListListItem = view.findViewById(R.id.people_ryk_list);
        View gxjcsListItem = view.findViewById(R.id.people_gxjcs_list);
        // Every row gets the same listener instance, so rows differ only in the view the listener
        // receives.
        jcgListListItem.setOnClickListener(clickListener);
        caufangListItem.setOnClickListener(clickListener);
        wyhListItem.setOnClickListener(clickListener);
        rykListListItem.setOnClickListener(clickListener);
        gxjcsListItem.setOnClickListener(clickListener);
    }

}
