package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;

/**
 * Handles the questionnaire screen's back, share, exit and submit buttons.
 */
class InquireClickListener implements View.OnClickListener {

    final InquireActivity activity;

    InquireClickListener(InquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                activity.finish();
                break;
            case R.id.tv_share:
                activity.share(activity, null, true);
                break;
            case R.id.btn_inquire_exit:
                // If collectAnswers returns null, nothing further happens.
                activity.answers = activity.collectAnswers(true);
                if (null != activity.answers) {
                    if (MyApplication.getInstance().isLogin()) {
                        // Logged-in users with getIswh 0 go to AddUserInfoActivity first. Request
                        // code 108 marks the exit path and 105 the submit path, so the results can
                        // be told apart.
                        if (MyApplication.getInstance().getIswh() == 0) {
                            Intent intent = new Intent(activity, AddUserInfoActivity.class);
                            activity.startActivityForResult(intent, 108);
                        } else {
                            // A null code means no area fields are sent on submit. resultType 2
                            // marks exit and 0 marks submit.
                            activity.code = null;
                            activity.resultType = 2;
                            activity.showShareDialog();
                        }
                    } else {
                        // Exit while logged out asks for an area (107); submit while logged out
                        // asks for login instead (106).
                        Intent intent = new Intent(activity, AreaTreeActivity.class);
                        activity.startActivityForResult(intent, 107);
                    }
                }
                break;
            case R.id.btn_inquire_submit:
                activity.answers = activity.collectAnswers(true);
                if (null != activity.answers) {
                    if (MyApplication.getInstance().isLogin()) {
                        if (MyApplication.getInstance().getIswh() == 0) {
                            Intent intent = new Intent(activity, AddUserInfoActivity.class);
                            activity.startActivityForResult(intent, 105);
                        } else {
                            activity.code = null;
                            activity.resultType = 0;
                            activity.showShareDialog();
                        }
                    } else {
                        Intent intent = new Intent(activity, LoginActivity.class);
                        activity.startActivityForResult(intent, 106);
                    }
                }
                break;
        }
    }
}
