/*
 * Adapts the activity's disputesList to list rows, each showing a title, a creation date and a
 * status icon. Rows are recycled through a DisputesViewHolder kept as the row view's tag, so
 * inflation and findViewById run only for new rows. The adapter reads the activity's list
 * directly, so changes to disputesList show once the adapter is notified.
 */
package com.elvavel.ntzf.ui;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elvavel.ntzf.R;

class DisputesAdapter extends BaseAdapter {

	final MediationDisputesActivity activity;

	DisputesAdapter(MediationDisputesActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.disputesList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.disputesList.get(position);
	}

	/**
	 * The id is the row position, not the dispute's fid.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		DisputesViewHolder holder = null;
		if (convertView == null) {
			holder = new DisputesViewHolder(activity);
			convertView = LayoutInflater.from(activity.context).inflate(
					R.layout.list_item_mediation, null);
			holder.title = (TextView) convertView
					.findViewById(R.id.title_label);
			holder.date = (TextView) convertView
					.findViewById(R.id.mediation_date_label);
			holder.statusIcon = (ImageView) convertView
					.findViewById(R.id.status_icon);
			convertView.setTag(holder);
		} else {
			holder = (DisputesViewHolder) convertView.getTag();
		}

		// Status 1 or 2 sets the matching icon. Any other value shows no icon.
		if (activity.disputesList.get(position).getTjzt() == 1) {
			holder.statusIcon.setImageResource(R.drawable.ic_input_state);
		} else if (activity.disputesList.get(position).getTjzt() == 2) {
			holder.statusIcon.setImageResource(R.drawable.ic_audit_state);
		} else {
			holder.statusIcon.setImageDrawable(null);
		}
		holder.title.setText(activity.disputesList.get(position).getSjmc());
		// The fid tag is set on every bind, so a recycled row never keeps the fid of the item it
		// showed before.
		holder.title.setTag(activity.disputesList.get(position).getFid());
		String time = activity.disputesList.get(position).getCreatedtm();
		// An empty time shows no date.
		if (!TextUtils.isEmpty(time)) {
			// A time string longer than 10 characters, for example 19 characters long, is cut to
			// its first 10; shorter ones show as they are.
			if (time.length() > 10) {
				holder.date.setText(time.subSequence(0, 10));
			} else {
				holder.date.setText(time);
			}
		} else {
			holder.date.setText("");
		}
		return convertView;
	}

}
