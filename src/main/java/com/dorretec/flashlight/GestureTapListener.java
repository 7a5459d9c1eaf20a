/*
 * Turns single taps into torch on/off toggles on the owner's activity and passes double taps to
 * the owner, whose subclasses override that hook.
 */
package com.dorretec.flashlight;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeTouchListener owner;

    GestureTapListener(SwipeTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDoubleTap(MotionEvent event) {
        owner.onDoubleTap(event);
        return super.onDoubleTap(event);
    }

    @Override
    public boolean onDown(MotionEvent event) {
        // This value is what onTouch returns for ACTION_DOWN, so the view keeps getting the rest
        // of the gesture and taps can be recognised.
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent event) {
        if (owner.activity.hasFlash) {
            // While SOS or the screen light is on, a tap does nothing.
            if (owner.activity.sosOn || owner.activity.screenOn) {
                return true;
            }
            if (!owner.activity.ledOn) {
                owner.activity.turnOnFlash();
                owner.activity.vibrate();
                return true;
            }
            owner.activity.turnOffFlash();
            owner.activity.vibrate();
            return true;
        }
        // Without a flash, the not-supported notice is skipped while the screen light is on.
        if (!owner.activity.screenOn) {
            owner.activity.showNotSupported();
        }
        return true;
    }

}
