/*
 * Handles a tap on the LED row of the default-mode chooser. It checks the LED radio, unchecks the
 * screen radio, stores false as the light mode, updates the settings label and closes the dialog.
 */
package com.dorretec.flashlight;

import android.view.View;
import android.widget.RadioButton;

import com.dorretec.flashlight.dll.PrefsUtils;

import unnamed.CompatDialog;

class LedModeClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final RadioButton radioLed;
    final RadioButton radioScreen;
    final CompatDialog dialog;

    LedModeClickListener(SettingActivity ac, RadioButton led, RadioButton screen, CompatDialog d) {
        this.activity = ac;
        this.radioLed = led;
        this.radioScreen = screen;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        radioLed.setChecked(true);
        radioScreen.setChecked(false);
        // False is the value that MainActivity.activateSelectedMode treats as LED mode.
        PrefsUtils.saveModeLight(activity, false);
        activity.modeText.setText(activity.getResources().getString(R.string.led_mode));
        dialog.dismiss();
    }
}
