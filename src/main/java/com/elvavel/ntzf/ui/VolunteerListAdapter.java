/*
 * Binds the activity's members list to a ranked volunteer list. Rows come from volunteer_item and
 * keep their looked-up views in a VolunteerViewHolder stored as the view tag. Each row shows the
 * rank, name, league, service count and service time. Each call reads activity.members afresh, so
 * a changed list needs only notifyDataSetChanged.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

	class VolunteerListAdapter extends BaseAdapter{
		
		VolunteerListAdapter(StarVolunteerActivity activity) {
			this.activity=activity;
		}

		@Override
		public int getCount() {
			return this.activity.members.size();
		}

		@Override
		public Object getItem(int position) {
			return this.activity.members.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			VolunteerViewHolder holder = null;
			
			// Only a new row pays for inflation and findViewById; recycled rows take the holder
			// from the tag.
			if(convertView==null){
				holder = new VolunteerViewHolder(activity);
				convertView = LayoutInflater.from(this.activity).inflate(R.layout.volunteer_item, null);
				holder.rank = (TextView) convertView.findViewById(R.id.rank);
				holder.icon = (ImageView) convertView.findViewById(R.id.avatar);
				holder.name = (TextView) convertView.findViewById(R.id.user_name);
				holder.belongLeague = (TextView) convertView.findViewById(R.id.belong_league);
				holder.serviceCount = (TextView) convertView.findViewById(R.id.service_count);
				// The view with id extra is kept as serviceTime and later shows the member's
				// service time.
				holder.serviceTime = (TextView) convertView.findViewById(R.id.extra);
				
				convertView.setTag(holder);
			}else{
				holder = (VolunteerViewHolder) convertView.getTag();
			}
			
			// Positions 0, 1 and 2 get their own rank badges and all others the plain one. Setting
			// the badge on every bind stops a recycled row from keeping an old badge.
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
			
			// The rank is one-based, so position 4 shows "5".
			holder.rank.setText((position+1)+"");
			holder.name.setText(this.activity.members.get(position).getName());
			holder.belongLeague.setText(this.activity.members.get(position).getBelongLeague());
			holder.serviceCount.setText(this.activity.members.get(position).getServiceCount());
			holder.serviceTime.setText(this.activity.members.get(position).getServiceTime());
			
			return convertView;
		}
		
		final StarVolunteerActivity activity;
	}
