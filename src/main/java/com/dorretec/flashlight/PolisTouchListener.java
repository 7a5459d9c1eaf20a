/*
 * Toggles the police screen's ad on each touch down: the first sets showAd and asks the activity
 * to schedule a hide, the next hides the ad and cancels that pending hide.
 */
package com.dorretec.flashlight;

import android.view.MotionEvent;
import android.view.View;

class PolisTouchListener implements View.OnTouchListener {
    final PolisActivity activity;

    PolisTouchListener(PolisActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Only ACTION_DOWN acts, so one finger press counts once however long it is held.
                if (!this.activity.showAd) {
                    this.activity.showAd = true;
                    this.activity.scheduleAdHide();
                } else {
                    this.activity.adView.setVisibility(View.INVISIBLE);
                    // With a null handler there is nothing to cancel, and showAd then stays true.
                    if (this.activity.hideAdHandler != null) {
                        this.activity.hideAdHandler.removeCallbacks(this.activity.hideAdRunnable);
                        // showAd is cleared here only when hideAdHandler exists. Returning true
                        // consumes every touch.
                        this.activity.showAd = false;
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }
}
