/*
 * Adapter that draws ClientListActivity.clients, a static list that ClientDeleteConfirmCallback
 * also changes, as list_item_client rows. getView inflates a row only when no recycled view is
 * given and caches its child views in a ClientListViewHolder stored as the tag. It then fills
 * every field from the client at that position. The delete control appears only when the
 * activity's canAdd is true, and its listener carries the row position. A confirmed delete removes
 * that index from the shared list and refreshes through notifyDataSetChanged.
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

class ClientListAdapter extends BaseAdapter {
	final ClientListActivity activity;

	ClientListAdapter(ClientListActivity activity) {
		this.activity = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ClientListViewHolder holder;
		// Without a recycled view, the row is inflated and its children are looked up once;
		// recycled rows reuse the holder from the tag and skip findViewById.
		if (convertView == null) {
			holder = new ClientListViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.list_item_client, null);
			holder.nameText = (TextView) convertView.findViewById(R.id.name);
			holder.sexImage = (ImageView) convertView.findViewById(R.id.sex);
			holder.ageText = (TextView) convertView.findViewById(R.id.age);
			holder.nationText = (TextView) convertView.findViewById(R.id.nation);
			holder.phoneText = (TextView) convertView.findViewById(R.id.phone);
			holder.idCardText = (TextView) convertView.findViewById(R.id.idcard);
			holder.companyText = (TextView) convertView.findViewById(R.id.company);
			holder.addressText = (TextView) convertView.findViewById(R.id.address);
			holder.commentText = (TextView) convertView.findViewById(R.id.comment);
			holder.deleteText = (TextView) convertView.findViewById(R.id.confirm);
			holder.splitView = convertView.findViewById(R.id.split);
			convertView.setTag(holder);
		} else {
			holder = (ClientListViewHolder) convertView.getTag();
		}
		// Each field reads clients.get(position) again. position stays below getCount, which is
		// clients.size().
		holder.nameText.setText(ClientListActivity.clients.get(position).getXm());
		// "0" shows male and "1" female. Any other value leaves the recycled convertView's previous
		// image.
		if("0".equals(ClientListActivity.clients.get(position).getXb())){
			holder.sexImage.setImageResource(R.drawable.male);
		}else if("1".equals(ClientListActivity.clients.get(position).getXb())){
			holder.sexImage.setImageResource(R.drawable.female);
		}
		holder.ageText.setText(ClientListActivity.clients.get(position).getAge());
		holder.nationText.setText(ClientListActivity.clients.get(position).getMz());
		holder.phoneText.setText(ClientListActivity.clients.get(position).getSjhm());
		holder.idCardText.setText(ClientListActivity.clients.get(position).getSfzh());
		holder.companyText.setText(ClientListActivity.clients.get(position).getDwmc());
		holder.addressText.setText(ClientListActivity.clients.get(position).getJtzz());
		// Two parts are joined with 、. For example, getYwmdjfs "1" and getYwsfs "0" give
		// advice_message, then 、, then no_hear. The separator is added only when both parts are
		// set.
		String comment="";
		if("0".equals(ClientListActivity.clients.get(position).getYwmdjfs())){
			comment+=activity.getResources().getString(R.string.advice_mail);
		}else if("1".equals(ClientListActivity.clients.get(position).getYwmdjfs())){
			comment+=activity.getResources().getString(R.string.advice_message);
		}
		// The separator needs both a non-empty first part and a second part that will be appended.
		// For example, getYwmdjfs "2" leaves comment empty, so getYwsfs "1" gives just hear with
		// no separator.
		if(!TextUtils.isEmpty(comment) && ("0".equals(ClientListActivity.clients.get(position).getYwsfs())
				|| "1".equals(ClientListActivity.clients.get(position).getYwsfs()))){
			comment+="、";
		}
		if("0".equals(ClientListActivity.clients.get(position).getYwsfs())){
			comment+=activity.getResources().getString(R.string.no_hear);
		}else if("1".equals(ClientListActivity.clients.get(position).getYwsfs())){
			comment+=activity.getResources().getString(R.string.hear);
		}
		// A new listener is set on every bind, so a recycled row always deletes its current
		// position, never the one it showed before.
		if (activity.canAdd) {
			holder.deleteText.setVisibility(View.VISIBLE);
			holder.deleteText.setOnClickListener(new ClientDeleteClickListener(this,
					position));
		} else {
			holder.deleteText.setVisibility(View.GONE);
		}
		holder.commentText.setText(comment);
		// The divider is hidden only under the last row; with 3 clients, position 2 gives 2 + 1 ==
		// 3, so split is GONE.
		if (position + 1 == ClientListActivity.clients.size()) {
			holder.splitView.setVisibility(View.GONE);
		} else {
			holder.splitView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * The row count comes straight from the shared list, so after a removal followed by
	 * notifyDataSetChanged the list shrinks by one.
	 */
	@Override
	public int getCount() {
		return ClientListActivity.clients.size();
	}
}
