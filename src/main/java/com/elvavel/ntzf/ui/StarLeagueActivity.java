/*
 * Shows star leagues under a row of tabs, with one tab selected at a time. A tab's tag gives the
 * league type, and clicking an unselected tab rebuilds the list from ten locally generated
 * entries. onCreate must create the list before binding the tabs, because binding clicks the first
 * tab at once. The right title button opens the star-level introduction, and the register button
 * uses StarLeagueClickListener.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.LeagueBean;

import java.util.ArrayList;
import java.util.List;

public class StarLeagueActivity extends BaseRequestActivity {

	List<LeagueBean> leagues;

	private View.OnClickListener itemClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// Clicking the tab that is already selected does nothing. Otherwise the sibling tabs
			// are deselected, so exactly one stays selected.
			if (!view.isSelected()) {// 点击别的页签
				view.setSelected(true);
				ViewGroup group = (ViewGroup) view.getParent();
				for (int i = 0; i < group.getChildCount(); i++) {
					View child = group.getChildAt(i);
					if (child != view) {
						child.setSelected(false);
					}
				}
				// The tab's tag must be an integer string; 1, 2 and 3 choose the name prefix in
				// loadLeagues.
				loadLeagues(Integer.parseInt(view.getTag().toString()));
				adapter.notifyDataSetChanged();
			}
		}
	};

	final void loadLeagues(int type) {
		leagues.clear();
		// Builds ten entries, numbered from 10 down to 1. Entries 1 to 5 get xms 66 and cys 260+i,
		// so entry 3 has 263 members, while entries 6 to 10 keep the bean's defaults.
		for (int i = 10; i > 0; i--) {
			LeagueBean model = new LeagueBean();
			if (i == 1) {
				model.setXms(66);
				model.setCys(260 + i);
			}
			if (i == 2) {
				model.setXms(66);
				model.setCys(260 + i);
			}
			if (i == 3) {
				model.setXms(66);
				model.setCys(260 + i);
			}
			if (i == 4) {
				model.setXms(66);
				model.setCys(260 + i);
			}
			if (i == 5) {
				model.setXms(66);
				model.setCys(260 + i);
			}
			// A type other than 1, 2 or 3 leaves the name unset.
			switch (type) {
			case 1:
				model.setLmmc("县区市志愿者服务总站" + i);
				break;

			case 2:
				model.setLmmc("组织分站志愿者服务总站" + i);
				break;

			case 3:
				model.setLmmc("工作站志愿者服务总站" + i);
				break;
			default:
				break;
			}
			leagues.add(model);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_starleague);
		ViewGroup tabs = (ViewGroup) findViewById(R.id.tabs);
		// The list must exist before bindItemClicks, because clicking the first tab calls
		// loadLeagues, which clears and fills it.
		leagues = new ArrayList<LeagueBean>();
		bindItemClicks(tabs);
		initViews();
	}

	/**
	 * Click Listener
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.leftButtonFrame:
				finish();
				break;

			case R.id.rightButtonFrame:
				startActivity(new Intent(getApplicationContext(),
						StarLevelIntroActivity.class));
				break;

			default:
				break;
			}

		}
	};

	/**
	 * 往页签上绑定点击事件
	 * 
	 */
	private void bindItemClicks(ViewGroup item) {
		for (int i = 0; i < item.getChildCount(); i++) {
			item.getChildAt(i).setOnClickListener(itemClickListener);
			// Clicking the first tab selects it and loads type data before the list view is set
			// up, so the list shows that data as soon as the adapter is attached.
			if (i == 0) {
				item.getChildAt(i).performClick();
			}
		}
	}

	private void initViews() {
		View back = getBackView();
		back.setOnClickListener(clickListener);
		back.setVisibility(View.VISIBLE);
		getTitleView().setText(R.string.title_star_league);
		setTitleIcon(R.drawable.ic_star);
		View right = getRightView();
		right.setOnClickListener(clickListener);
		ListView listView = (ListView) findViewById(R.id.lv_league);
		listView.setAdapter(adapter);
		findViewById(R.id.btn_reg_league).setOnClickListener(
				new StarLeagueClickListener(this));
	}

	/**
	 * 适配器
	 */
	BaseAdapter adapter = new BaseAdapter() {

		private ViewHolder holder;

		@Override
		public View getView(int pos, View view, ViewGroup parent) {
			if (view == null) {
				view = LayoutInflater.from(getApplicationContext()).inflate(
						R.layout.item_starleague, null, false);
				holder = new ViewHolder(view);
				view.setTag(holder);
			}
			// The holder is always read back from the row's tag, so a recycled row uses its own
			// views and not the holder kept from the last row that was created.
			holder = (ViewHolder) view.getTag();
			LeagueBean league = leagues.get(pos);
			holder.leagueLogo.setImageResource(R.drawable.default_icon);
			holder.leagueName.setText(league.getLmmc());
			holder.leagueMenberCount.setText(String.format(
					getString(R.string.number_of_members), league.getCys()));
			holder.leagueProjectCount.setText(String.format(
					getString(R.string.number_of_events), league.getXms()));
			// Every row shows "已加入" on a green background, whatever the league data.
			holder.textJoin
					.setBackgroundResource(R.drawable.button_green_background5);
			holder.textJoin.setText("已加入");
			return view;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public Object getItem(int position) {
			return leagues.get(position);
		}

		@Override
		public int getCount() {
			return leagues.size();
		}

		class ViewHolder {
			ImageView leagueLogo;
			TextView leagueName, leagueMenberCount, leagueProjectCount,
					textJoin;

			public ViewHolder(View view) {
				leagueLogo = (ImageView) view
						.findViewById(R.id.iv_logo_league_item);
				leagueName = (TextView) view
						.findViewById(R.id.item_league_name);
				leagueMenberCount = (TextView) view
						.findViewById(R.id.item_league_menber_statics);
				leagueProjectCount = (TextView) view
						.findViewById(R.id.item_league_project_statics);
				textJoin = (TextView) view.findViewById(R.id.text_join);
			}
		}
	};

}
