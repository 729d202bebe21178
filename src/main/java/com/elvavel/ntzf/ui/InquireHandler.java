/*
 * Turns the results of the questionnaire screen's two requests into UI changes: message 201
 * carries the loaded questionnaire, and 202 carries the answer to a submit. Both paths first
 * dismiss the loading indicator, and a null msg.obj on either path is shown as a network error. A
 * failed submit can loop back to the share dialog through InquireRetryCallback.
 */
package com.elvavel.ntzf.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.elvavel.ntzf.R;
import com.elvavel.ntzf.bean.BaseResponse;
import com.elvavel.ntzf.bean.QuestionnaireResponse;

class InquireHandler extends Handler {

    final InquireActivity activity;

    InquireHandler(InquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Done for every message, before the type is checked, so no path leaves the loading
        // indicator up.
        activity.dismissLoading();
        switch (msg.what) {
            case 201:
                QuestionnaireResponse response = (QuestionnaireResponse) msg.obj;
                if (msg.obj != null) {
                    if (response.getSuccess()) {
                        // The stored questionnaire supplies the question list passed to
                        // addProblemViews. After that, the right title button becomes a refresh
                        // button wired to activity.clickListener.
                        activity.questionnaire = response.getData();
                        activity.bindQuestionnaire();
                        activity.addProblemViews(
                                                        activity.questionnaire.getTmlist());
                        activity.setRightImage(R.drawable.refresh_selector);
                        activity.getRightView().setOnClickListener(activity.clickListener);
                    } else {
                        Toast.makeText(activity, response.getMessage(), Toast.LENGTH_SHORT)
                                .show();
                    }
                    activity.resultView.setVisibility(View.GONE);
                    activity.progressView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
                    activity.showResult();
                }
                break;
            case 202:
                BaseResponse submitResponse = (BaseResponse) msg.obj;
                if (msg.obj != null) {
                    if (submitResponse.getSuccess()) {
                        // Result code 206 reports the successful submit to the screen that started
                        // this one, and the activity then closes through finishWithoutWarning.
                        activity.setResult(206);
                        activity.finishWithoutWarning();
                    } else {
                        // For any error code other than "01300002", a confirm dialog is offered
                        // whose confirm action reopens the share dialog through
                        // InquireRetryCallback; that one code gets only the toast.
                        if (!"01300002".equals(submitResponse.getErrorcode())) {
                            activity.showConfirmDialog(activity, null, activity.getResources()
                                                               .getString(R.string.tips),
                                                       activity.getResources()
                                                               .getString(R.string.share), activity.getResources()
                                                               .getString(R.string.cancel),
                                                       new InquireRetryCallback(this));
                        }
                    }
                    // The server's message is toasted on success and failure alike.
                    Toast.makeText(activity, submitResponse.getMessage(), Toast.LENGTH_SHORT)
                            .show();
                } else {
                    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
