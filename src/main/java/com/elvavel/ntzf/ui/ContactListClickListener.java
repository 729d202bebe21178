/*
 * Handles every click on the contact list screen, dispatching on view id. Group headers expand or
 * collapse. Dial and sms buttons open the phone or messaging app for the number stored in the
 * button's tag. Action-bar buttons go back or open search. Expansion state is kept on the activity
 * in lastHeader and lastSubList, so opening one group collapses the one opened before it.
 */
package com.elvavel.ntzf.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.elvavel.ntzf.R;

class ContactListClickListener implements View.OnClickListener {
    final ContactListActivity activity;

    ContactListClickListener(ContactListActivity contactListActivity) {
        activity = contactListActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header :
                // The previously tapped header gets its collapsed icons back; child 0 takes the
                // small arrow and child 2 the large one, so the header layout must keep that child
                // order.
                if (activity.lastHeader != null) {
                    ((ImageView) activity.lastHeader.getChildAt(0)).setImageResource(R.drawable.icon_arrow_right_small);
                    ((ImageView) activity.lastHeader.getChildAt(2)).setImageResource(R.drawable.icon_arrow_down);
                }
                activity.lastHeader = (ViewGroup) v;
                View subListView = (View) v.getTag();
                if (subListView.getVisibility() == View.VISIBLE) {
                    subListView.setVisibility(View.GONE);
                } else {
                    ImageView pic = (ImageView) ((ViewGroup) v).getChildAt(0);
                    ImageView arrow = (ImageView) ((ViewGroup) v).getChildAt(2);
                    pic.setImageResource(R.drawable.icon_arrow_down_small);
                    arrow.setImageResource(R.drawable.icon_arrow_up);
                    subListView.setVisibility(View.VISIBLE);
                    // The previously open sub-list is closed only when it belongs to a different
                    // group, so reopening the same group leaves it visible.
                    if (!(activity.lastSubList == null || activity.lastSubList == subListView)) {
                        activity.lastSubList.setVisibility(View.GONE);
                    }
                }
                activity.lastSubList = subListView;
                v.setTag(activity.lastSubList);
                return;
            case R.id.actionbar_back :
                activity.finish();
                return;
            case R.id.dial :
                Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only pre-fills the dialer with the tag's number; it does not place
                // the call.
                dialIntent.setData(Uri.parse("tel:" + v.getTag().toString()));
                activity.startActivity(dialIntent);
                return;
            case R.id.sms :
                Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + v.getTag().toString()));
                activity.startActivity(smsIntent);
                return;
            case R.id.actionbar_search :
                activity.startActivity(new Intent(activity, ContactSearchActivity.class));
                return;
            default :
                return;
        }
    }
}
