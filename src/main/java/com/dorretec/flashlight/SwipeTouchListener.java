/*
 * Handles touches on the main screen: a horizontal swipe of more than 150 pixels steps the
 * screen-light colour forward or back, and every event also goes to a GestureDetector whose
 * listener handles taps. The constructor installs that detector on the activity, so onTouch relies
 * on this object having been built first. Double taps reach onDoubleTap, empty here and overridden
 * by MainSwipeListener.
 */
package com.dorretec.flashlight;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SwipeTouchListener implements View.OnTouchListener {
    private float downX;
    final MainActivity activity;

    public SwipeTouchListener(MainActivity activity, Context context) {
        this.activity = activity;
        activity.gestureDetector = new GestureDetector(context, new GestureTapListener(this));
    }

    public void onDoubleTap(MotionEvent event) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // The down position is the reference for the swipe.
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                break;
            case MotionEvent.ACTION_UP: {
                // a horizontal swipe cycles the screen-light colour
                float upX = event.getX();
                // Shorter moves, and any swipe while the screen light is off, leave the colour
                // unchanged.
                if (Math.abs(upX - downX) > 150F) {
                    if (upX > downX) {
                        if (activity.screenOn) {
                            // Wraps forward: with five codes, index 4 goes to 0.
                            activity.colorIndex = (activity.colorIndex + 1) % activity.colorCodes.length;
                            String s = activity.colorCodes[activity.colorIndex];
                            activity.getWindow().getDecorView().setBackgroundColor(Color.parseColor(s));
                        }
                    } else {
                        if (activity.screenOn) {
                            // Adding the length before the modulo keeps the result non-negative:
                            // with five codes, index 0 goes to 4.
                            activity.colorIndex = (activity.colorIndex + activity.colorCodes.length - 1) % activity.colorCodes.length;
                            String s = activity.colorCodes[activity.colorIndex];
                            activity.getWindow().getDecorView().setBackgroundColor(Color.parseColor(s));
                        }
                    }
                }
                break;
            }
            default:
                break;
        }
        // Every event, swipe or not, goes to the detector, and its result decides whether the
        // touch is consumed.
        return activity.gestureDetector.onTouchEvent(event);
    }
}
