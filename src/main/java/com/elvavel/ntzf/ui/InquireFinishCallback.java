/*
 * Bridges a ConfirmCallback to InquireActivity: the activity reference is kept so the dialog's
 * confirm action can close that exact screen.
 */
package com.elvavel.ntzf.ui;

/**
 * Confirming ends the questionnaire through finishWithoutWarning.
 */
class InquireFinishCallback implements ConfirmCallback {

    final InquireActivity activity;

    InquireFinishCallback(InquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finishWithoutWarning();
    }
}
