/*
 * Flips the stored auto-start preference on each click and sets the settings checkbox to match.
 */
package com.dorretec.flashlight;

import android.view.View;

import com.dorretec.flashlight.dll.PrefsUtils;

class AutoStartToggleListener implements View.OnClickListener {
    final SettingActivity activity;

    AutoStartToggleListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A missing preference reads as false, so the first click turns auto-start on.
        if (PrefsUtils.getAutoStart(this.activity, false)) {
            this.activity.autostartBox.setChecked(false);
            PrefsUtils.saveAutoStart(this.activity, false);
            return;
        }
        this.activity.autostartBox.setChecked(true);
        PrefsUtils.saveAutoStart(this.activity, true);
    }

}
