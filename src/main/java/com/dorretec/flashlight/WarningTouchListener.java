/*
 * Each touch-down on the warning screen toggles its ad and menu. Hidden ones are shown with a new
 * 5000 ms hide; shown ones are hidden at once and their pending hide is removed.
 */
package com.dorretec.flashlight;

import android.view.MotionEvent;
import android.view.View;

class WarningTouchListener implements View.OnTouchListener {

    final WarningActivity activity;

    WarningTouchListener(WarningActivity ac) {
        this.activity = ac;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!activity.autoHide) {
                    activity.autoHide = true;
                    // start if it should hide or not
                    activity.scheduleHide();
                } else {
                    activity.adView.setVisibility(View.INVISIBLE);
                    activity.sosMenuLayout.setVisibility(View.INVISIBLE);
                    if (activity.hideHandler != null) {
                        activity.hideHandler.removeCallbacks(activity.hideRunnable);
                        activity.autoHide = false;
                    }
                }
        }
        // Returning true consumes the touch, so the later events of the same gesture keep reaching
        // this listener.
        return true;
    }
}
