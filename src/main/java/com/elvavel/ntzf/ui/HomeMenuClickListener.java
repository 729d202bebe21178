package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

/**
 * Routes home-page menu buttons to their screens; ids not listed do nothing.
 */
class HomeMenuClickListener implements View.OnClickListener {

    final HomePageFragment fragment;

    HomeMenuClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_government_comprehensive:
                intent = new Intent(fragment.context, ComprehensiveGovernActivity.class);
                // Comprehensive governance and the questionnaire are started for a result with
                // request code 0; the other screens are started without one.
                fragment.startActivityForResult(intent, 0);
                break;
            case R.id.btn_government_duty_law:
                intent = new Intent(fragment.context, RuleLawListActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.btn_government_law_matrix:
                intent = new Intent(fragment.context, PoliticalLegalBuildActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.btn_government_news:
                intent = new Intent(fragment.context, NewsCenterActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.btn_government_query:
                intent = new Intent(fragment.context, QueryActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.btn_government_questionnaire:
                intent = new Intent(fragment.context, QuestionnaireActivity.class);
                fragment.startActivityForResult(intent, 0);
                break;
            case R.id.btn_government_vote:
                intent = new Intent(fragment.context, VoteActivity.class);
                // The vote screen is given a page from the app's assets as its url extra.
                intent.putExtra("url", "file:///android_asset/paws/pawspxList_App.html");
                fragment.startActivity(intent);
                break;
            case R.id.btn_government_map:
                intent = new Intent(fragment.context, MapActivity.class);
                fragment.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
