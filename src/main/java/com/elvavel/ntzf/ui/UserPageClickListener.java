/*
 * Routes clicks on the user page fragment to the matching screen. Most entries need a login: when
 * logged out, a confirm/cancel dialog appears, and its confirm listener receives this object as
 * owner so it can reach the fragment. Some modules also need a menu id in MyApplication's
 * comma-separated menu list ("4" contacts, "3" meeting, "6" task); otherwise a not-authorized
 * dialog is shown. Every activity started for a result here uses request code 0, so the fragment
 * cannot tell these results apart by code.
 */
package com.elvavel.ntzf.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.MyApplication;
import com.elvavel.ntzf.R;

import java.util.ArrayList;
import java.util.List;

class UserPageClickListener implements View.OnClickListener {
    final UserPageFragment fragment;

    UserPageClickListener(UserPageFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Contacts needs both a login and menu id "4".
            case R.id.mi_area:
                if(MyApplication.getInstance().isLogin()){
                    String menuids = MyApplication.getInstance().getMenuids();
                    // getMenuids must be non-null when logged in, because split is called on it
                    // directly. Splitting "1,3,4" gives "1","3","4", so contains matches whole ids
                    // and "14" would not count as "4".
                    String[] temp = menuids.split("\\,");
                    List<String> ids = new ArrayList<String>();
                    if(temp != null){
                        for (int i = 0; i < temp.length; i++) {
                            ids.add(temp[i]);
                        }
                    }
                    // A missing id only shows the not-authorized message; nothing is opened.
                    if(!ids.contains("4")){
                        fragment.showConfirmDialog(fragment.getActivity(), null,
                                fragment.getResources().getString(R.string.message_module_not_auth), null, null);
                    }else {
                        Intent addressIntent = new Intent(fragment.context, ContactListActivity.class);
                        fragment.startActivity(addressIntent);
                    }
                }else{
                    fragment.showConfirmWithCancelDialog(fragment.getActivity(), null,
                            fragment.getResources().getString(R.string.message_need_login_contact),
                            fragment.getResources().getString(R.string.login_go),
                            fragment.getResources().getString(R.string.cancel),
                             new ContactLoginListener(this));
                }
                break;
            // The questionnaire list needs a login but no menu id.
            case R.id.yx_area:
                if(MyApplication.getInstance().isLogin()){
                    fragment.startActivity(new Intent(fragment.context, MyQuestionnaireActivity.class));
                }else{
                    fragment.showConfirmWithCancelDialog(fragment.getActivity(), null,
                            fragment.getResources().getString(R.string.message_need_login_questionpage),
                            fragment.getResources().getString(R.string.login_go),
                            fragment.getResources().getString(R.string.cancel),
                            new QuestionnaireLoginListener(this));
                }
                break;
            // Both ids share the login check. The id then picks the target: mine_service opens
            // ServiceTimeActivity and my_guanzhu opens VolunteerFocusActivity. When logged out,
            // QuestionnaireLoginListener supplies the login action.
            case R.id.mine_service:
            case R.id.my_guanzhu:
                if (MyApplication.getInstance().isLogin()) {
                    fragment.startActivity(new Intent(fragment.context, v.getId() == R.id.mine_service
                            ? ServiceTimeActivity.class : VolunteerFocusActivity.class));
                } else {
                    fragment.showConfirmWithCancelDialog(fragment.getActivity(), null,
                            fragment.getResources().getString(R.string.dialog_confirm_login_content),
                            fragment.getResources().getString(R.string.login_go),
                            fragment.getResources().getString(R.string.cancel),
                            new QuestionnaireLoginListener(this));
                }
                break;
            // Settings opens with no login check.
            case R.id.cjwt_layout:
                Intent setupIntent = new Intent(fragment.context, SetupActivity.class);
                fragment.startActivityForResult(setupIntent, 0);
                break;
            //会议审批
            case R.id.grxx_area:
                if(MyApplication.getInstance().isLogin()){
                    String menuids = MyApplication.getInstance().getMenuids();
                    String[] temp = menuids.split("\\,");
                    List<String> ids = new ArrayList<String>();
                    if(temp != null){
                        for (int i = 0; i < temp.length; i++) {
                            ids.add(temp[i]);
                        }
                    }
                    if(!ids.contains("3")){
                        fragment.showConfirmDialog(fragment.getActivity(), null,
                                fragment.getResources().getString(R.string.message_module_not_auth),
                                null, null);
                    }else {
                        Intent meetingIntent = new Intent(fragment.context, BaseWebPageActivity.class);
                        meetingIntent.putExtra("title",fragment.getResources().getString(R.string.fragment_userpage_meeting_audit_text));
                        String url = "http://meeting.js118114.com/mwechat/meeting/index?id=3828&phone=13000000000&wxName=会议";
                        meetingIntent.putExtra("url", url);
                        fragment.startActivity(meetingIntent);
                    }
                }else{
                    fragment.showConfirmWithCancelDialog(fragment.getActivity(), null,
                            fragment.getResources().getString(R.string.message_need_login_meeting),
                            fragment.getResources().getString(R.string.login_go),
                            fragment.getResources().getString(R.string.cancel),
                            new MeetingLoginListener(this));
                }
                break;
            //任务流程
            case R.id.sjxs_area:
                if (MyApplication.getInstance().isLogin()) {
                    String menuids = MyApplication.getInstance().getMenuids();
                    String[] temp = menuids.split("\\,");
                    List<String> ids = new ArrayList<String>();
                    if(temp != null){
                        for (int i = 0; i < temp.length; i++) {
                            ids.add(temp[i]);
                        }
                    }

                    if(!ids.contains("6")){
                        fragment.showConfirmDialog(fragment.getActivity(), null,
                                fragment.getResources().getString(R.string.message_module_not_auth), null, null);
                    }else {
                        // Installed leads to a dialog whose confirm opens that app through
                        // OfficeLoginListener. Not installed leads to a dialog whose confirm
                        // downloads it through FallbackLoginListener. Both casts need
                        // fragment.context to be an Activity.
                        if (fragment.isAppInstalled("cn.com.trueway.mobileOffice_standard")) {
                            fragment.showConfirmWithCancelDialog((Activity) fragment.context, null,
                                    fragment.getResources().getString(R.string.install_mobile_office_message), fragment.getResources().getString(R.string.message_open_mobile_office)
                                    , null, new OfficeLoginListener(this));
                        } else {
                            fragment.showConfirmWithCancelDialog((Activity) fragment.context, null,
                                    fragment.getResources().getString(R.string.install_mobile_office_message), fragment.getResources().getString(R.string.message_download)
                                    , null, new FallbackLoginListener(this));
                        }
                    }
                } else {
                    fragment.showConfirmWithCancelDialog(fragment.getActivity(), null,
                            fragment.getResources().getString(R.string.message_need_login_task),
                            fragment.getResources().getString(R.string.login_go),
                            fragment.getResources().getString(R.string.cancel),
                            new TaskLoginListener(this));
                }
                break;
            //我的上报
            case R.id.mine_report:
                if (MyApplication.getInstance().isLogin()) {
                    fragment.startActivity(new Intent(fragment.context, ReportListActivity.class));
                } else {
                    fragment.showConfirmWithCancelDialog(fragment.getActivity(), null,
                            fragment.getResources().getString(R.string.report_must_login_tip),
                            fragment.getResources().getString(R.string.login_go),
                            fragment.getResources().getString(R.string.cancel),
                            new QuestionnaireLoginListener(this));
                }
                break;
            //个人信息
            case R.id.verified_layout:
                Intent infoIntent = new Intent(fragment.context, UserInfoActivity.class);
                infoIntent.putExtra("userType", 1);
                fragment.startActivityForResult(infoIntent, 0);
                break;
            // The logged-out header goes straight to LoginActivity without a dialog.
            case R.id.not_login_layout:
                fragment.startActivityForResult(new Intent(fragment.context, LoginActivity.class), 0);
                break;
            // An unverified user is sent to fill in details in AddUserInfoActivity.
            case R.id.unverified_layout:
                Intent intent = new Intent(fragment.context, AddUserInfoActivity.class);
                fragment.startActivityForResult(intent, 0);
                break;
        }
    }

}
