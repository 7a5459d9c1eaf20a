package com.dorretec.flashlight;

import android.content.Context;
import android.view.MotionEvent;

class MainSwipeListener extends SwipeTouchListener {
    final MainActivity activity2;

    MainSwipeListener(MainActivity activity, Context context) {
        super(activity, context);
        this.activity2 = activity;
    }

    /**
     * Reached on double tap. The screen light is left alone while SOS is running.
     */
    @Override
    public void onSwipe(MotionEvent motionevent) {
        if (!this.activity2.sosOn) {
            this.activity2.toggleScreenLight();
        }
    }
}
