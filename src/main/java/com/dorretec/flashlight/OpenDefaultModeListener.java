/*
 * Click handler for a settings row: a click on any view it is set on asks the held SettingActivity
 * for its default-mode dialog.
 */
package com.dorretec.flashlight;

import android.view.View;

class OpenDefaultModeListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenDefaultModeListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only triggers the dialog; SettingActivity builds it.
        this.activity.showDefaultModeDialog();
    }

}
