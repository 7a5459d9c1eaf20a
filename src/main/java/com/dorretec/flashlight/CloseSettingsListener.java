/*
 * Closes the settings screen on click and plays a slide transition.
 */
package com.dorretec.flashlight;

import android.view.View;

class CloseSettingsListener implements View.OnClickListener {
    final SettingActivity activity;

    CloseSettingsListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
        // Called right after finish so these animations replace the default exit transition.
        this.activity.overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
    }

}
