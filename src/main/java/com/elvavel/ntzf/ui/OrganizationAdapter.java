/*
 * Lists the organizations in the static OrganizationListActivity.clients, stored as ClientBean,
 * and fills organization_item rows through a cached OrganizationViewHolder.
 */
package com.elvavel.ntzf.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.ClientBean;

class OrganizationAdapter extends BaseAdapter {
	
	final OrganizationListActivity activity;
	
	OrganizationAdapter(OrganizationListActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The list is static on OrganizationListActivity, so the count reflects whatever that
		// shared list holds at the moment of the call.
		return OrganizationListActivity.clients.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrganizationViewHolder holder;
		if (convertView == null) {
			holder = new OrganizationViewHolder(activity);
			convertView = LayoutInflater.from(activity).inflate(R.layout.organization_item, null);
			holder.nameView = (TextView) convertView.findViewById(R.id.organization_name);
			holder.codeView = (TextView) convertView.findViewById(R.id.organization_code);
			holder.phoneView = (TextView) convertView.findViewById(R.id.organization_phone);
			holder.addressView = (TextView) convertView.findViewById(R.id.organization_address);
			holder.typeView = (TextView) convertView.findViewById(R.id.organization_type);
			holder.statusView = (TextView) convertView.findViewById(R.id.organization_status);
			holder.timeView = (TextView) convertView.findViewById(R.id.organization_time);
			holder.divider = convertView.findViewById(R.id.divider);
			convertView.setTag(holder);
		} else {
			holder = (OrganizationViewHolder) convertView.getTag();
		}
		// 各项按机构表单写入的字段显示，最后一行不显示分隔线
		ClientBean organization = OrganizationListActivity.clients.get(position);
		// The code, phone and address rows show the bean's getAge, getMz and getSjhm values
		// unchanged, with no formatting.
		holder.nameView.setText(organization.getXm());
		holder.codeView.setText(organization.getAge());
		holder.phoneView.setText(organization.getMz());
		holder.addressView.setText(organization.getSjhm());
		// Each flag is compared with the constant "1" first, so a null flag picks the second
		// string without throwing; any value other than "1" does the same.
		holder.typeView.setText("1".equals(organization.getXb()) ? R.string.org_type_industry
				: R.string.org_type_people);
		holder.statusView.setText("1".equals(organization.getYwmdjfs()) ? R.string.letter_mediation
				: R.string.mediation);
		holder.timeView.setText("1".equals(organization.getYwsfs()) ? R.string.letter_mediation
				: R.string.mediation);
		// With three items, position 2 gives 2 + 1 == 3, so the divider is hidden, while positions
		// 0 and 1 show it. Visibility is set both ways because a recycled last row may later show
		// another position.
		holder.divider.setVisibility(position + 1 == OrganizationListActivity.clients.size() ? View.GONE
				: View.VISIBLE);
		return convertView;
	}

}
