/*
 * On confirm, starts the other app's splash activity by its explicit package and class name, using
 * the fragment reached through the owning click listener.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;

class SplashLaunchAction implements FragmentConfirmCallback {
	
	final PeoplePoliceClickListener owner;
	
	SplashLaunchAction(PeoplePoliceClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent();
		intent.setClassName("com.elvavel.nantongehome",
				"com.elvavel.nantongehome.SplashActivity");
		owner.fragment.startActivity(intent);
	}
}
