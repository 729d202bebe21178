/*
 * Gives a home card a press effect by shrinking its first child to 96% on touch down and growing
 * it back on release or cancel. Returning false leaves the event unconsumed, so the view's own
 * click handling still runs.
 */
package com.elvavel.ntzf.ui;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class HomeCardTouchListener implements View.OnTouchListener {

    final HomePageFragment fragment;

    HomeCardTouchListener(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // The view must be a ViewGroup with at least one child, and the child, not the card
        // itself, is animated. Each animation scales around the child's centre (pivot 0.5, 0.5 of
        // its own size) over 100 ms.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ScaleAnimation scaleDown = new ScaleAnimation(1, 0.96f, 1, 0.96f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                scaleDown.setDuration(100);
                // Fill-after keeps the 0.96 scale once the animation ends, so the card stays
                // shrunk until the finger lifts.
                scaleDown.setFillAfter(true);
                ((ViewGroup) v).getChildAt(0).startAnimation(scaleDown);
                break;
            case MotionEvent.ACTION_UP:
                ScaleAnimation scaleUp = new ScaleAnimation(0.96f, 1, 0.96f, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                scaleUp.setDuration(100);
                scaleUp.setFillAfter(true);
                ((ViewGroup) v).getChildAt(0).startAnimation(scaleUp);
                break;
            // Cancel restores the size exactly as a release does; without this case the card would
            // stay shrunk when the gesture is taken away.
            case MotionEvent.ACTION_CANCEL:
                ScaleAnimation scaleCancel = new ScaleAnimation(0.96f, 1, 0.96f, 1,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                        0.5f);
                scaleCancel.setDuration(100);
                scaleCancel.setFillAfter(true);
                ((ViewGroup) v).getChildAt(0).startAnimation(scaleCancel);
                break;
            default:
                break;
        }
        return false;
    }
}
