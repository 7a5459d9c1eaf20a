/*
 * Opens the settings screen from the main activity on click, with the same slide transition the
 * about screen uses.
 */
package com.dorretec.flashlight;

import android.content.Intent;
import android.view.View;

class OpenSettingsListener implements View.OnClickListener {
    final MainActivity activity;

    OpenSettingsListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, SettingActivity.class));
        // Must follow startActivity directly for the animations to take effect.
        this.activity.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
    }

}
