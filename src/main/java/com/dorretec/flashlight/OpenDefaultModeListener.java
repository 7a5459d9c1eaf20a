package com.dorretec.flashlight;

import android.view.View;

class OpenDefaultModeListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenDefaultModeListener(SettingActivity settingactivity) {
        this.activity = settingactivity;
    }

    @Override
    public void onClick(View view) {
        // Only triggers the dialog; SettingActivity builds it.
        this.activity.showDefaultModeDialog();
    }

}
