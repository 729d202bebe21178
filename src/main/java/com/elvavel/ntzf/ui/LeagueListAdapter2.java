/*
 * Binds the activity's leagues list to a ranked list. Rows come from league_item2 and keep their
 * looked-up views in a LeagueViewHolder2 stored as the view tag. Each row shows the rank, name,
 * member count and service count for its position. Every call reads activity.leagues afresh, so
 * after the list changes the activity only needs notifyDataSetChanged.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

	class LeagueListAdapter2 extends BaseAdapter{
		
		LeagueListAdapter2(StarLeagueActivity activity) {
			this.activity=activity;
		}

		@Override
		public int getCount() {
			return this.activity.leagues.size();
		}

		@Override
		public Object getItem(int position) {
			return this.activity.leagues.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LeagueViewHolder2 holder = null;
			
			// Only a new row pays for inflation and findViewById; recycled rows take the holder
			// from the tag.
			if(convertView==null){
				holder = new LeagueViewHolder2(activity);
				convertView = LayoutInflater.from(this.activity).inflate(R.layout.league_item2, null);
				holder.rank = (TextView) convertView.findViewById(R.id.rank);
				holder.icon = (ImageView) convertView.findViewById(R.id.league_icon);
				holder.leagueName = (TextView) convertView.findViewById(R.id.league_name);
				holder.memberCount = (TextView) convertView.findViewById(R.id.member_count);
				holder.serviceCount = (TextView) convertView.findViewById(R.id.service_count);
				holder.extra = (TextView) convertView.findViewById(R.id.extra);
				
				convertView.setTag(holder);
			}else{
				holder = (LeagueViewHolder2) convertView.getTag();
			}
			
			// Positions 0, 1 and 2 get their own rank badges and all others share the plain one.
			// Setting the badge on every bind stops a recycled row from keeping its old badge.
			switch(position){
			case 0:
				holder.rank.setBackgroundResource(R.drawable.rank_first);
				break;
			case 1:
				holder.rank.setBackgroundResource(R.drawable.rank_second);
				break;
			case 2:
				holder.rank.setBackgroundResource(R.drawable.rank_third);
				break;
			default:
				holder.rank.setBackgroundResource(R.drawable.rank);
				break;
			}
			
			// The rank is one-based, so position 0 shows "1".
			holder.rank.setText((position+1)+"");
			holder.leagueName.setText(this.activity.leagues.get(position).getLmmc());
			holder.memberCount.setText(this.activity.leagues.get(position).getCys());
			holder.serviceCount.setText(this.activity.leagues.get(position).getXms());
			
			return convertView;
		}
		

		final StarLeagueActivity activity;
	}
