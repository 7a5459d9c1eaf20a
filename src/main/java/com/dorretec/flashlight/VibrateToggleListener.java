/*
 * Flips the stored vibrate preference on each click and sets the settings checkbox to match.
 */
package com.dorretec.flashlight;

import android.view.View;

import com.dorretec.flashlight.dll.PrefsUtils;

class VibrateToggleListener implements View.OnClickListener {
    final SettingActivity activity;

    VibrateToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The current value is read with false as its default, so an unset preference becomes true
        // on the first click.
        if (PrefsUtils.getVibrate(this.activity, false)) {
            this.activity.vibrateBox.setChecked(false);
            PrefsUtils.saveVibrate(this.activity, false);
            return;
        }
        this.activity.vibrateBox.setChecked(true);
        PrefsUtils.saveVibrate(this.activity, true);
    }

}
