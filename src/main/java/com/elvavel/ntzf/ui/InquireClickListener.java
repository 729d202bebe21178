package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;

/**
 * Handles the questionnaire screen's back and share buttons, the footer (anonymous submit) and its
 * button (real-name submit).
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
            case R.id.inquire_action_layout:
                // If collectAnswers returns null, nothing further happens.
                activity.answers = activity.collectAnswers(true);
                if (null != activity.answers) {
                    if (MyApplication.getInstance().isLogin()) {
                        // Logged-in users with getIswh 0 go to AddUserInfoActivity first. Request
                        // code 108 marks the anonymous path and 105 the real-name path, so the
                        // results can be told apart.
                        if (MyApplication.getInstance().getIswh() == 0) {
                            Intent intent = new Intent(activity, AddUserInfoActivity.class);
                            activity.startActivityForResult(intent, 108);
                        } else {
                            // A null code means no area fields are sent on submit. resultType 2
                            // marks anonymous and 0 real-name.
                            activity.code = null;
                            activity.resultType = 2;
                            activity.showShareDialog();
                        }
                    } else {
                        // Anonymous while logged out asks for an area (107); real-name while
                        // logged out asks for login instead (106).
                        Intent intent = new Intent(activity, AreaTreeActivity.class);
                        activity.startActivityForResult(intent, 107);
                    }
                }
                break;
            case R.id.inquire_action_button:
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
