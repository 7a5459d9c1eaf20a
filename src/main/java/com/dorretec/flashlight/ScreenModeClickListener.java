/*
 * Handles a tap on the screen row of the default-mode chooser. It checks the screen radio,
 * unchecks the LED radio, and stores true as the light mode, which
 * MainActivity.activateSelectedMode treats as screen-light mode. It then updates the settings
 * label and closes the dialog.
 */
package com.dorretec.flashlight;

import android.view.View;
import android.widget.RadioButton;

import com.dorretec.flashlight.dll.PrefsUtils;

import unnamed.CompatDialog;

class ScreenModeClickListener implements View.OnClickListener {

    final SettingActivity activity;
    final RadioButton radioLed;
    final RadioButton radioScreen;
    final CompatDialog dialog;

    ScreenModeClickListener(SettingActivity ac, RadioButton led, RadioButton screen, CompatDialog d) {
        this.activity = ac;
        this.radioLed = led;
        this.radioScreen = screen;
        this.dialog = d;
    }

    @Override
    public void onClick(View v) {
        radioLed.setChecked(false);
        radioScreen.setChecked(true);
        PrefsUtils.saveModeLight(activity, true);
        activity.modeText.setText(activity.getResources().getString(R.string.screen_mode));
        dialog.dismiss();
    }
}
