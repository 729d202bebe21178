/*
 * Hosts four tab pages in a ViewPager: the court, procuratorate, police and judicial
 * administration fragments, in that order. The children of tabLayout share TabClickListener2, and
 * page changes go to TabPageChangeListener. Those listeners and TabPagerAdapter are built with
 * this activity, whose package-visible fields viewPager, fragments, tabLayout, indicator, tabWidth
 * and selectedPage hold the shared tab state.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elvavel.ntzf.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 政法建设页面：法院、检察、公安、司法行政四个标签页
 */
public class PoliticalLegalBuildActivity extends FragmentActivity {
    ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;
    List<Fragment> fragments = new ArrayList<Fragment>();
    int tabWidth;
    LinearLayout tabLayout;
    View indicator;
    int selectedPage;
    private View.OnClickListener tabClickListener = new TabClickListener2(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_political_legal_build);
        initViews();
    }

    private void initViews() {
        TextView titleTextView = (TextView) findViewById(R.id.title);
        View closeBtn = findViewById(R.id.news_close);
        titleTextView.setText(R.string.title_people_court);
        closeBtn.setVisibility(View.VISIBLE);
        closeBtn.setOnClickListener(new PoliticalCloseClickListener(this));

        viewPager = (ViewPager) findViewById(R.id.tab_viewpager);
        tabLayout = (LinearLayout) findViewById(R.id.tab_layout);
        //绑定点击事件
        bindTabClicks(tabLayout);
        indicator = new View(this);
        // One quarter of the screen width for four tabs; on a 1080-pixel-wide screen this is 270
        // pixels.
        tabWidth = getResources().getDisplayMetrics().widthPixels / 4;
        indicator.setLayoutParams(new LinearLayout.LayoutParams(tabWidth, getResources().getDimensionPixelSize(R.dimen.tab_indicator_width)));
        // The indicator is added after the existing children of tabLayout's parent.
        indicator.setBackgroundColor(0xffe83241);
        ((ViewGroup) tabLayout.getParent()).addView(indicator);

        PeopleCourtFragment peopleCourtFragment = new PeopleCourtFragment();
        PeopleProcuratorialFragment peopleProcuratorialFragment = new PeopleProcuratorialFragment();
        PeoplePoliceFragment peoplePoliceFragment = new PeoplePoliceFragment();
        JudicialAdministrationFragment judicialAdministrationFragment = new JudicialAdministrationFragment();
        // Page index 0 to 3 follows this add order.
        fragments.add(peopleCourtFragment);
        fragments.add(peopleProcuratorialFragment);
        fragments.add(peoplePoliceFragment);
        fragments.add(judicialAdministrationFragment);
        pagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
    }

    /**
     * 绑定tab标签点击事件
     *
     * @param tabLayout
     */
    private void bindTabClicks(ViewGroup tabLayout) {
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setOnClickListener(tabClickListener);
            //初始化时选中第一个tab
            if (i==0) {
                // performClick runs the listener at once, during binding.
                tabLayout.getChildAt(i).performClick();
            }
        }
    }
}
