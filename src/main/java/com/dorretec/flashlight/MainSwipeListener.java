/*
 * Binds the double-tap hook of SwipeTouchListener to the main screen light, toggling it only while
 * SOS is off.
 */
package com.dorretec.flashlight;

import android.content.Context;
import android.view.MotionEvent;

class MainSwipeListener extends SwipeTouchListener {

    MainSwipeListener(MainActivity activity, Context context) {
        super(activity, context);
    }

    @Override
    public void onDoubleTap(MotionEvent event) {
        if (!this.activity.sosOn) {
            this.activity.toggleScreenLight();
        }
    }
}
