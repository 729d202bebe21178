/*
 * Sends the completed questionnaire when a confirm dialog is accepted. It builds the form from
 * fields the activity set beforehand (questionnaire, resultType, code and answers), and the reply
 * is handled later in InquireHandler.
 */
package com.elvavel.ntzf.ui;

import android.os.Build;
import android.text.TextUtils;

import com.elvavel.ntzf.bean.QuestionnaireResponse;
import com.elvavel.ntzf.config.ServerConfig;

import java.util.HashMap;
import java.util.Map;

class InquireSubmitCallback implements ConfirmCallback {

    final InquireActivity activity;

    InquireSubmitCallback(InquireActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("fid", activity.questionnaire.getFid());
        // sjwym carries the device's Build.SERIAL, and sfsm carries resultType as text.
        params.put("sjwym", Build.SERIAL);
        params.put("sfsm", activity.resultType + "");
        if (!TextUtils.isEmpty(activity.code)) {
            // code is split on commas, and the first three parts go to city, area and county in
            // that order. For "a,b", county stays ""; parts past the third are ignored, and a null
            // or empty code sends none of the three keys.
            String[] array = activity.code.split("\\,");
            String province = "";
            String city = "";
            String county = "";
            if (array != null) {
                for (int i = 0; i < array.length; i++) {
                    switch (i) {
                        case 0:
                            province = array[i];
                            break;
                        case 1:
                            city = array[i];
                            break;
                        case 2:
                            county = array[i];
                            break;
                    }
                }
            }
            params.put("city", province);
            params.put("area", city);
            params.put("county", county);
        }
        params.put("tmStr", activity.answers.toString());

        activity.showLoading("提交中");
        // Set to 202, the number InquireHandler handles as the submit result, before the request
        // is sent.
        activity.requestType = 202;
        activity.request(ServerConfig.submitWjdcUrl, params, QuestionnaireResponse.class);
    }
}
