/*
 * Confirm action of the failed-submit dialog: it reaches the activity through the handler and
 * reopens the share dialog.
 */
package com.elvavel.ntzf.ui;

class InquireRetryCallback implements ConfirmCallback {

    final InquireHandler handler;

    InquireRetryCallback(InquireHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onConfirm() {
        handler.activity.showShareDialog();
    }
}
