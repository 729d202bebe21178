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
		return OrganizationListActivity.clients.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		OrganizationViewHolder holder;
		if (arg1 == null) {
			holder = new OrganizationViewHolder(activity);
			arg1 = LayoutInflater.from(activity).inflate(R.layout.organization_item, null);
			holder.nameView = (TextView) arg1.findViewById(R.id.organization_name);
			holder.codeView = (TextView) arg1.findViewById(R.id.organization_code);
			holder.phoneView = (TextView) arg1.findViewById(R.id.organization_phone);
			holder.addressView = (TextView) arg1.findViewById(R.id.organization_address);
			holder.typeView = (TextView) arg1.findViewById(R.id.organization_type);
			holder.statusView = (TextView) arg1.findViewById(R.id.organization_status);
			holder.timeView = (TextView) arg1.findViewById(R.id.organization_time);
			holder.divider = arg1.findViewById(R.id.divider);
			arg1.setTag(holder);
		} else {
			holder = (OrganizationViewHolder) arg1.getTag();
		}
		// 各项按机构表单写入的字段显示，最后一行不显示分隔线
		ClientBean organization = OrganizationListActivity.clients.get(arg0);
		holder.nameView.setText(organization.getXm());
		holder.codeView.setText(organization.getAge());
		holder.phoneView.setText(organization.getMz());
		holder.addressView.setText(organization.getSjhm());
		holder.typeView.setText("1".equals(organization.getXb()) ? R.string.org_type_industry
				: R.string.org_type_people);
		holder.statusView.setText("1".equals(organization.getYwmdjfs()) ? R.string.letter_mediation
				: R.string.mediation);
		holder.timeView.setText("1".equals(organization.getYwsfs()) ? R.string.letter_mediation
				: R.string.mediation);
		holder.divider.setVisibility(arg0 + 1 == OrganizationListActivity.clients.size() ? View.GONE
				: View.VISIBLE);
		return arg1;
	}

}
