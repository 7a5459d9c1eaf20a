package com.dorretec.flashlight;

import android.content.Context;
import android.graphics.Color;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Horizontal swipes step through colorCodes while the screen light is on. Every event is also
 * passed to the activity's gesture detector.
 */
public class SwipeTouchListener implements View.OnTouchListener {
    private float downX;
    final MainActivity activity;

    public SwipeTouchListener(MainActivity mainactivity, Context context) {
        this.activity = mainactivity;
        // The detector lives on the activity, so onTouch always feeds the one from the listener
        // constructed last.
        mainactivity.gestureDetector = new GestureDetector(context, new GestureTapListener(this));
    }

    /**
     * Empty hook for subclasses. GestureTapListener calls it on a double tap.
     */
    public void onDoubleTap(MotionEvent motionevent) {
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // 0 is ACTION_DOWN and 1 is ACTION_UP. The down position is the reference for the
            // swipe.
            case 0:
                downX = event.getX();
                break;
            case 1: {
                // a horizontal swipe cycles the screen-light colour
                final float f3 = event.getX();
                final float f4 = f3 - downX;
                // Only a move of more than 150 px counts as a swipe. Shorter moves are left to tap
                // detection.
                final boolean flag = Math.abs(f4) > 150F;
                if (flag) {
                    if (f3 > downX) {
                        if (activity.screenOn) {
                            activity.colorIndex = (activity.colorIndex + 1) % activity.colorCodes.length;
                            String s = activity.colorCodes[activity.colorIndex];
                            // Each colorCodes entry must be parseable by Color.parseColor, or it
                            // throws IllegalArgumentException.
                            activity.getWindow().getDecorView().setBackgroundColor(Color.parseColor(s));
                        }
                    } else {
                        if (activity.screenOn) {
                            // Adding the length keeps the index non-negative. With 5 colours,
                            // index 0 steps back to (0+5-1)%5 = 4.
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
        // The detector's result is returned. Because onDown returns true, the rest of the gesture
        // keeps arriving.
        return activity.gestureDetector.onTouchEvent(event);
    }
}
