/*
 * Receives messages for SimplyMediateActivity; every message code falls to the default branch, so
 * no message changes the screen.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

class SimplyMediateHandler extends Handler{
	
	SimplyMediateHandler(SimplyMediateActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message m) {
		switch(m.what){
		default:
		     break;
		}
	}
	
	final SimplyMediateActivity activity;
}
