/*
 * Builds two fixed, locally generated lists of scored service entries for a detail screen with a
 * back header, a list and a row of tabs. Each load method clears the shared services list, refills
 * it and writes that period's score sum into its own text view; neither load method is called in
 * this class. setupTabs gives every tab the same click listener and clicks the first tab during
 * initViews, after the sum views have been found.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.Service;

import java.util.ArrayList;
import java.util.List;

public class ScoreDetailActivity extends BaseActivity {

    /**
     * Filled by loadPeriodOne or loadPeriodTwo, and each clears it first, so it holds only the
     * period loaded last.
     */
    List<Service> services = new ArrayList();
    private TextView firstSumView;
    private TextView secondSumView;

    private int firstTotal = 0;
    private int secondTotal = 0;

    private View.OnClickListener tabClickListener = new ScoreTabClickListener(this);

    BaseAdapter serviceAdapter = new ScoreDetailAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_detail);
        initViews();
    }

    private void initViews() {
        View header = getBackView();
        header.setOnClickListener(headerClickListener);
        header.setVisibility(View.VISIBLE);
        getTitleView().setText(R.string.title_score_detail);

        ListView serviceListView = (ListView) findViewById(R.id.detail_list);
        serviceListView.setOnItemClickListener(new ScoreDetailItemClickListener(this));
        serviceListView.setAdapter(serviceAdapter);

        LinearLayout tabContainer = (LinearLayout) findViewById(R.id.tab_group);

        firstSumView = (TextView) findViewById(R.id.first_sum);
        secondSumView = (TextView) findViewById(R.id.second_sum);
        // Runs last, so the click on the first tab happens after the list, its adapter and both
        // sum views are set up.
        setupTabs(tabContainer);
    }

   private View.OnClickListener headerClickListener = new ScoreDetailCloseListener(this);

    /**
     * Adds six entries with i running from 5 down to 0, each scoring i+1. The first entry scores
     * 6, and firstTotal ends at 1+2+...+6 = 21.
     */
    final void loadPeriodOne() {

        services.clear();
        firstTotal = 0;
        for (int i = 5; i >= 0; i--) {
            Service service = new Service();
            service.setServiceDate("2016-06-1" + i);
            // Later name checks overwrite earlier ones. So i=3 or 0 takes the third name, i=4 or 2
            // takes the second, and i=5 or 1 keeps the first.
            if (i % 1 == 0) {
                service.setServiceName("小区用电安全");
            }
            if (i % 2 == 0) {
                service.setServiceName("残疾儿童联欢");
            }
            if (i % 3 == 0) {
                service.setServiceName("环境整治");
            }
            firstTotal += (i + 1);
            service.setScore((i + 1));
            services.add(service);
        }
        firstSumView.setText(firstTotal + "");
    }

    /**
     * Follows the same pattern with i from 12 down to 0. That gives 13 entries scored 13 down to
     * 1, and secondTotal = 91.
     */
    final void loadPeriodTwo() {

        services.clear();
        secondTotal = 0;
        for (int i = 12; i >= 0; i--) {
            Service service = new Service();
            service.setServiceDate("2016-06-1" + i);
            // As in loadPeriodOne, the last matching check wins. For example, i=12, 9, 6, 3 and 0
            // all end with the final multiple-of-3 name.
            if (i % 1 == 0) {
                service.setServiceName("小区用电安全宣传");
            }
            if (i % 2 == 0) {
                service.setServiceName("残疾儿童联欢");
            }
            if (i % 3 == 0) {
                service.setServiceName("监察大队服务");
            }
            if (i % 3 == 0) {
                service.setServiceName("环境整治");
            }
            secondTotal += (i + 1);
            service.setScore((i + 1));
            services.add(service);
        }
        secondSumView.setText(secondTotal + "");
    }

    /**
     * Clicking child 0 makes the first tab start selected with its listener already run. An empty
     * container gets no listeners and no initial click.
     */
    private void setupTabs(ViewGroup tabContainer) {
        for (int i = 0; i < tabContainer.getChildCount(); i++) {
            tabContainer.getChildAt(i).setOnClickListener(tabClickListener);
            if (i == 0) {
                tabContainer.getChildAt(i).performClick();
            }
        }
    }
}
