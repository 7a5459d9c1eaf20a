package com.dorretec.flashlight;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureTapListener extends GestureDetector.SimpleOnGestureListener {
    final SwipeTouchListener owner;

    GestureTapListener(SwipeTouchListener swipetouchlistener) {
        this.owner = swipetouchlistener;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionevent) {
        owner.onDoubleTap(motionevent);
        return super.onDoubleTap(motionevent);
    }

    @Override
    public boolean onDown(MotionEvent motionevent) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent motionevent) {
        if (owner.activity.hasFlash) {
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
        if (!owner.activity.screenOn) {
            owner.activity.showNotSupported();
        }
        return true;
    }

}
