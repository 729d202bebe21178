/*
 * Routes taps on the home page's menu tiles to screens, picking the target activity by the clicked
 * view's id and starting it from the fragment with fragment.context as the Intent context. Two
 * tiles start their screens for a result with request code 0, so the fragment's result callback
 * sees them return; the rest start plainly. Ids not listed fall to default and do nothing.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.view.View;

import com.elvavel.ntzf.R;

class HomeMenuClickListener implements View.OnClickListener {

    final HomePageFragment fragment;

    HomeMenuClickListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Stays null for unknown ids; each case builds its own Intent.
        Intent intent = null;
        switch (view.getId()) {
            // Started for a result with request code 0, like home_inquire.
            case R.id.home_feedback:
                intent = new Intent(fragment.context, ComprehensiveGovernActivity.class);
                fragment.startActivityForResult(intent, 0);
                break;
            case R.id.home_regulation:
                intent = new Intent(fragment.context, RuleLawListActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.home_proof:
                intent = new Intent(fragment.context, PoliticalLegalBuildActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.home_news:
                intent = new Intent(fragment.context, NewsCenterActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.home_help:
                intent = new Intent(fragment.context, QueryActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.home_inquire:
                intent = new Intent(fragment.context, QuestionnaireActivity.class);
                fragment.startActivityForResult(intent, 0);
                break;
            case R.id.home_evaluate:
                // VoteActivity gets its page through the "url" extra, here a page bundled in the
                // app's assets rather than a server address.
                intent = new Intent(fragment.context, VoteActivity.class);
                intent.putExtra("url", "file:///android_asset/paws/pawspxList_App.html");
                fragment.startActivity(intent);
                break;
            case R.id.home_about:
                intent = new Intent(fragment.context, MapActivity.class);
                fragment.startActivity(intent);
                break;
            // home_newest and home_recruited share SearchActivity and differ only in the "type"
            // extra: 0 for newest, 1 for recruited.
            case R.id.home_newest:
                intent = new Intent(fragment.context, SearchActivity.class);
                intent.putExtra("type", 0);
                fragment.startActivity(intent);
                break;
            case R.id.home_recruited:
                intent = new Intent(fragment.context, SearchActivity.class);
                intent.putExtra("type", 1);
                fragment.startActivity(intent);
                break;
            case R.id.home_star_league:
                intent = new Intent(fragment.context, StarLeagueActivity.class);
                fragment.startActivity(intent);
                break;
            case R.id.home_star_volunteer:
                intent = new Intent(fragment.context, StarVolunteerActivity.class);
                fragment.startActivity(intent);
                break;
            // home_scan opens the capture screen with no extras.
            case R.id.home_scan:
                intent = new Intent(fragment.context, MipcaActivityCapture.class);
                fragment.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
