/*
 * Toggles SOS mode on click: resets the activity to idle if SOS is running, starts it otherwise,
 * and shows a not-supported notice on devices without a flash.
 */
package com.dorretec.flashlight;

import android.view.View;

class SosToggleListener implements View.OnClickListener {
    final MainActivity activity;

    SosToggleListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.hasFlash) {
            if (this.activity.sosOn) {
                this.activity.resetToIdle();
                return;
            }
            this.activity.startSos();
            return;
        }
        this.activity.showNotSupported();
    }
}
