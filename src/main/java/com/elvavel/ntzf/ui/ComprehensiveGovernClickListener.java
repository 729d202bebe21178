/*
 * Routes taps on the comprehensive-governance screen. The mediation disputes, neighbourhood and
 * league entries first check MyApplication's login state. When logged out, a confirm dialog with a
 * login button is shown. When logged in, an entry opens only if activity.menuIds holds its id,
 * otherwise a no-right toast appears. Consultation opens ShowPageActivity without any check, and
 * backLayout finishes the activity.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;

class ComprehensiveGovernClickListener implements View.OnClickListener {
	final ComprehensiveGovernActivity activity;

	ComprehensiveGovernClickListener(ComprehensiveGovernActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// menuIds holds the ids of the menus the user has rights to
		switch (v.getId()) {
		case R.id.meditationDisputesLayout:
			if (!MyApplication.getInstance().isLogin()) {
				// Each logged-out branch passes its own confirm action: LoginActivityLauncher
				// here, LoginRedirectLauncher for neighbourhood and ComprehensiveLoginCallback for
				// league.
				activity.showConfirmDialog(
						activity,
						null,
						activity.getResources().getString(
								R.string.dialog_confirm_login_content),
						activity.getResources().getString(
								R.string.login_text),
						null, new LoginActivityLauncher(
								this));
			} else {
				// The menu ids are "1" for mediation disputes, "5" for neighbourhood and "2" for
				// league analysis.
				if (activity.menuIds.contains("1")) {
					activity.startActivity(new Intent(activity,
							MediationDisputesActivity.class));
				} else {
					Toast.makeText(activity, R.string.menu_has_no_right,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		case R.id.neighbourhoodLayout:
			if (!MyApplication.getInstance().isLogin()) {
				activity.showConfirmDialog(
						activity,
						null,
						activity.getResources().getString(
								R.string.dialog_confirm_login_content),
						activity.getResources().getString(
								R.string.login_text),
						null, new LoginRedirectLauncher(
								this));
			} else {
				if (activity.menuIds.contains("5")) {
					activity.startActivity(new Intent(activity,
							NeighbourhoodActivity.class));
				} else {
					Toast.makeText(activity, R.string.menu_has_no_right,
							Toast.LENGTH_SHORT).show();
				}
			}
			break;

		case R.id.consultation:
			activity.startActivity(new Intent(activity,
					ShowPageActivity.class));
			break;

		case R.id.leagueLayout:
			if (!MyApplication.getInstance().isLogin()) {
				activity.showConfirmDialog(
						activity,
						null,
						activity.getResources().getString(
								R.string.dialog_confirm_login_content),
						activity.getResources().getString(
								R.string.login_text),
						null, new ComprehensiveLoginCallback(
								this));
			} else {
				if (activity.menuIds.contains("2")) {
					activity.startActivity(new Intent(activity,
							LeagueAnalysisActivity.class));
				} else {
					// Without the league right, both dialogs show the need-update text. If the
					// com.elvavel.ntyxt package is installed, the button reads dialog_open_app and
					// runs MainAppLauncher; otherwise it reads dialog_check_update and runs
					// UpdateCheckAction.
					if (activity.isPackageInstalled("com.elvavel.ntyxt")) {
						activity.showConfirmDialog(
								activity,
								null,
								activity.getResources().getString(
										R.string.dialog_need_update_app),
								activity.getResources().getString(
										R.string.dialog_open_app), null,
								new MainAppLauncher(this));
					} else {
						activity.showConfirmDialog(
								activity,
								null,
								activity.getResources().getString(
										R.string.dialog_need_update_app),
								activity.getResources().getString(
										R.string.dialog_check_update), null,
								new UpdateCheckAction(this));
					}
				}
			}
			break;

		case R.id.backLayout:
			activity.finish();
			break;
		}
	}
}
