/*
 * Hosts six news tabs that all share one click listener. The selected index is kept in
 * currentPosition, saved under "lastCheckedPosition" and read back when the activity is recreated.
 * initTabs restores the selection by simulating a click on that tab, so the listener does the
 * switching as if the user had tapped it.
 */
package com.elvavel.ntzf.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvavel.ntzf.R;

public class NewsCenterActivity extends FragmentActivity {
	ViewGroup newsTab0;
	ViewGroup newsTab1;
	ViewGroup newsTab2;
	ViewGroup newsTab3;
	ViewGroup newsTab4;
	ViewGroup newsTab5;
	NewsFragment newsFragment1;
	NewsFragment newsFragment2;
	NewsFragment newsFragment3;
	NewsFragment newsFragment4;
	NewsFragment newsFragment5;
	NewsFragment newsFragment6;
	FragmentManager fragmentManager;
	FragmentTransaction fragmentTransaction;
	/**
	 * Defaults to 0, so a fresh start selects the first tab.
	 */
	int currentPosition = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_center_activity);
		fragmentManager = getSupportFragmentManager();
		// Only a recreated activity has a saved position; otherwise currentPosition keeps its
		// default.
		if (savedInstanceState != null) {
			currentPosition = savedInstanceState.getInt("lastCheckedPosition");
		}
		initTabs();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt("lastCheckedPosition", currentPosition);
	}

	/**
	 * Field initializers run before onCreate, so both listeners exist by the time initTabs
	 * attaches them.
	 */
	private View.OnClickListener tabClickListener = new NewsCenterTabClickListener(
			this);
	private View.OnClickListener titleActionListener = new NewsCenterCloseClickListener(
			this);

	private void initTabs() {
		TextView title = (TextView) findViewById(R.id.txt_center_title);
		View backView = findViewById(R.id.centre_action_img);
		title.setText(R.string.title_news_center);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(titleActionListener);
		newsTab0 = (ViewGroup) findViewById(R.id.news_tab0);
		newsTab1 = (ViewGroup) findViewById(R.id.news_tab1);
		newsTab2 = (ViewGroup) findViewById(R.id.news_tab2);
		newsTab3 = (ViewGroup) findViewById(R.id.news_tab3);
		newsTab4 = (ViewGroup) findViewById(R.id.news_tab4);
		newsTab5 = (ViewGroup) findViewById(R.id.news_tab5);

		newsTab0.setOnClickListener(tabClickListener);
		newsTab1.setOnClickListener(tabClickListener);
		newsTab2.setOnClickListener(tabClickListener);
		newsTab3.setOnClickListener(tabClickListener);
		newsTab4.setOnClickListener(tabClickListener);
		newsTab5.setOnClickListener(tabClickListener);

		// restore the previously selected tab
		switch (currentPosition) {
		// performClick calls the shared listener at once, on this thread; a stored position
		// outside 0 to 5 matches no case and clicks no tab.
		case 0:
			newsTab0.performClick();
			break;
		case 1:
			newsTab1.performClick();
			break;
		case 2:
			newsTab2.performClick();
			break;
		case 3:
			newsTab3.performClick();
			break;
		case 4:
			newsTab4.performClick();
			break;
		case 5:
			newsTab5.performClick();
			break;
		}
	}
}
