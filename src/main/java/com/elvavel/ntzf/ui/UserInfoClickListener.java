/*
 * Handles clicks on UserInfoActivity by view id. Back finishes the activity, and the title's right
 * button opens AddUserInfoActivity for result 123. Score and statistics open their own pages. The
 * portrait and the QR button both open QRCodeActivity with a "content" extra.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;

class UserInfoClickListener implements View.OnClickListener {
    final UserInfoActivity activity;

    UserInfoClickListener(UserInfoActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_back_layout:
                activity.finish();
                break;
            case R.id.title_right_layout:{
                Intent intent = new Intent(activity, AddUserInfoActivity.class);
                // Request code 123 is how the activity can tell this result apart in
                // onActivityResult.
                activity.startActivityForResult(intent, 123);
            }
                break;
            case R.id.score_detail_layout:
                activity.startActivity(new Intent(activity, ScoreDetailActivity.class));
                break;
            case R.id.statistical_analysis_layout:
                activity.startActivity(new Intent(activity, StatisticsActivity.class));
                break;
            case R.id.portrait_layout:
            case R.id.activity_userinfo_show_qr_code: {
                Intent intent = new Intent(activity, QRCodeActivity.class);
                String content = null;
                // Uses the viewed user's id when present and falls back to the logged-in user's
                // number. For example, a userId of "1057" gives "2_1057", and an empty userId
                // gives "2_" plus getUserNo().
                if(TextUtils.isEmpty(activity.userId)){
                    content = "2_"+ MyApplication.getInstance().getUserNo();
                }else {
                    content = "2_"+activity.userId;
                }
                intent.putExtra("content", content);
                activity.startActivity(intent);
            }
                break;
        }
    }

}
