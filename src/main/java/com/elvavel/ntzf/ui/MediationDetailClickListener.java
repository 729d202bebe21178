/*
 * Routes clicks on the mediation detail screen: back closes it, and the clientsTV, accept_hear,
 * simply_mediate, mediate_failed and nav_bar_evaluate views each start their matching activity
 * with a plain Intent, carrying no extras and asking for no result.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

class MediationDetailClickListener implements View.OnClickListener {

	final MediationDetailActivity activity;

	MediationDetailClickListener(MediationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_button:
			activity.finish();
			break;
		case R.id.clientsTV:
			activity.startActivity(new Intent(activity, ClientListActivity.class));
			break;
		// 受理听证、简易调解、调解失败、评价
		case R.id.accept_hear:
			activity.startActivity(new Intent(activity, AcceptHearActivity.class));
			break;
		case R.id.simply_mediate:
			activity.startActivity(new Intent(activity, SimplyMediateActivity.class));
			break;
		case R.id.mediate_failed:
			activity.startActivity(new Intent(activity, MediateFailedActivity.class));
			break;
		case R.id.nav_bar_evaluate:
			activity.startActivity(new Intent(activity, EvaluateActivity.class));
			break;
		default:
			break;
		}
	}

}
