/*
 * Handles a rate-dialog button by dismissing the dialog, saving a future rate time and exiting the
 * app.
 */
package com.dorretec.flashlight;

import android.content.DialogInterface;

import com.dorretec.flashlight.dll.PrefsUtils;

class RateLaterListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateLaterListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        // ask again in three days
        PrefsUtils.saveRateTime(this.activity, System.currentTimeMillis() + 3L * 86400000L);
        this.activity.exitApp();
    }

}
