/*
 * Decides where SplashActivity goes next: msgMain calls goToMain and msgDelayedMain calls
 * goToLogin. Both first remove any pending copy of either message, so only the first message to
 * arrive navigates.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;

class SplashHandler extends Handler{
	
	SplashHandler(SplashActivity activity) {
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message m) {
		if(m.what==this.activity.msgMain){
    		this.activity.handler.removeMessages(this.activity.msgMain);
    		this.activity.handler.removeMessages(this.activity.msgDelayedMain);
    		this.activity.goToMain();
		}else if(m.what==this.activity.msgDelayedMain){
    		this.activity.handler.removeMessages(this.activity.msgMain);
    		this.activity.handler.removeMessages(this.activity.msgDelayedMain);
    		this.activity.goToLogin();
    	}
	}
	
	final SplashActivity activity;
}
