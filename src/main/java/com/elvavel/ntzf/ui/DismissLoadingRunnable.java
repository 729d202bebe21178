/*
 * Runnable for runOnUiThread that hides the host's loading dialog.
 */
package com.elvavel.ntzf.ui;

class DismissLoadingRunnable implements Runnable {
	final BaseRequestActivity host;

	DismissLoadingRunnable(BaseRequestActivity host) {
		this.host = host;
	}

	@Override
	public void run() {
		host.dismissLoading();
	}
}
