package com.elvavel.ntzf.ui;

/**
 * Confirming ends the questionnaire through finishSubmit.
 */
class InquireFinishCallback implements ConfirmCallback {

    final InquireActivity activity;

    InquireFinishCallback(InquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        InquireActivity.finishSubmit(activity);
    }
}
