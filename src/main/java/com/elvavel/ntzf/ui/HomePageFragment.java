/*
 * Builds the home tab. It has a looping news banner, a grid of menu cards and icons, and a server
 * request for the news list. onCreate stores the context. onCreateView inflates the layout and
 * runs bindViews, which creates the pager and its adapter in initBanner; loadNews runs after that,
 * because it dereferences both. The server response comes back through onRequestFinish, which
 * forwards it to HomeNewsHandler as a Message. Banner auto-scroll follows the fragment lifecycle:
 * it stops in onPause and starts in onResume.
 */
package com.elvavel.ntzf.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.NewsBean;
import com.elvavel.ntzf.bean.NewsListResponse;
import com.elvavel.ntzf.config.ServerConfig;
import com.elvavel.ntzf.loopview.LoopViewPageAdapter;
import com.elvavel.ntzf.loopview.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

public class HomePageFragment extends BaseRequestFragment implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Set in onCreate, which runs before onCreateView, so initBanner can pass it to the adapter.
	 */
	Context context;

	List<NewsBean> newsList = new ArrayList<NewsBean>();
	LoopViewPageAdapter pageAdapter;
	LoopViewPager loopViewPager;
	View.OnTouchListener touchListener = new HomeCardTouchListener(this);
	private View.OnClickListener clickListener = new HomeMenuClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_home, container, false);
		bindViews(view);
		loadNews();
		return view;
	}

	/**
	 * Pushes the current newsList (empty on first creation) into the adapter and refreshes the
	 * indicator before asking the server. The request sends no parameters and expects a
	 * NewsListResponse.
	 */
	private void loadNews() {
		pageAdapter.setNews(newsList);
		loopViewPager.updateIndicator();
		request(ServerConfig.tgfbSyzsUrl, null, NewsListResponse.class);
	}

	private void bindViews(View view) {
		View about=view.findViewById(R.id.home_about);
		View help=view.findViewById(R.id.home_help);
		View evaluate=view.findViewById(R.id.home_evaluate);
		View feedback=view.findViewById(R.id.home_feedback);
		View proof=view.findViewById(R.id.home_proof);
		View news=view.findViewById(R.id.home_news);
		View regulation=view.findViewById(R.id.home_regulation);
		View inquire=view.findViewById(R.id.home_inquire);

		ImageView aboutIcon=(ImageView)view.findViewById(R.id.home_about_icon);
		// 图标宽高取屏幕宽度的 1/6
		int iconSize=getResources().getDisplayMetrics().widthPixels/6;
		// One params object is shared by all four icons. On a 1080 px wide screen each icon is 180
		// by 180 px; integer division drops the remainder, so 1000 px gives 166.
		LinearLayout.LayoutParams iconParams=new LinearLayout.LayoutParams(iconSize, iconSize);
		iconParams.gravity=Gravity.CENTER_HORIZONTAL;
		aboutIcon.setLayoutParams(iconParams);
		
		ImageView helpIcon=(ImageView)view.findViewById(R.id.home_help_icon);
		helpIcon.setLayoutParams(iconParams);
		
		ImageView evaluateIcon=(ImageView)view.findViewById(R.id.home_evaluate_icon);
		evaluateIcon.setLayoutParams(iconParams);
		
		ImageView feedbackIcon=(ImageView)view.findViewById(R.id.home_feedback_icon);
		feedbackIcon.setLayoutParams(iconParams);
		
		// All menu cards, plus the four entries looked up inline below, share one listener, so it
		// has to tell them apart by the view it receives.
		about.setOnClickListener(clickListener);
		help.setOnClickListener(clickListener);
		evaluate.setOnClickListener(clickListener);
		feedback.setOnClickListener(clickListener);
		proof.setOnClickListener(clickListener);
		news.setOnClickListener(clickListener);
		regulation.setOnClickListener(clickListener);
		inquire.setOnClickListener(clickListener);
		view.findViewById(R.id.home_newest).setOnClickListener(clickListener);
		view.findViewById(R.id.home_recruited).setOnClickListener(clickListener);
		view.findViewById(R.id.home_star_league).setOnClickListener(clickListener);
		view.findViewById(R.id.home_star_volunteer).setOnClickListener(clickListener);

		// Only these four cards also get the touch listener; the other cards receive clicks only.
		news.setOnTouchListener(touchListener);
		inquire.setOnTouchListener(touchListener);
		regulation.setOnTouchListener(touchListener);
		proof.setOnTouchListener(touchListener);


		// Runs last, so loopViewPager and pageAdapter exist before onCreateView calls loadNews.
		initBanner(view);
	}

	private void initBanner(View view) {
		loopViewPager = (LoopViewPager) view.findViewById(R.id.home_loop_view_pager);
		pageAdapter = new LoopViewPageAdapter(context, new HomeNewsItemClickListener(this));
		loopViewPager.setAdapter(pageAdapter);
		view.findViewById(R.id.home_scan).setOnClickListener(clickListener);
	}

	@Override
	public void onPause() {
		super.onPause();
		// loopViewPager is assigned in onCreateView, which runs before the fragment can pause or
		// resume.
		loopViewPager.stopAutoScroll();
	}

	@Override
	public void onResume() {
		super.onResume();
		loopViewPager.startAutoScroll();
	}

	@Override
	public void onRefresh() {

	}
	/**
	 * Created during construction, before any request can finish.
	 */
	private Handler handler = new HomeNewsHandler(this);
	@Override
	public void onRequestFinish(BaseResponse response) {
		// The response travels as the message's obj with the default what of 0, so HomeNewsHandler
		// receives it through its message queue rather than inside this callback.
		Message message = handler.obtainMessage();
		message.obj = response;
		handler.sendMessage(message);
	}

}
