/*
 * Handles a rate-dialog button by dismissing it, exiting the app and storing RateAlert as false.
 */
package com.dorretec.flashlight;

import android.content.DialogInterface;

import com.dorretec.flashlight.dll.PrefsUtils;

class RateNeverListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateNeverListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        this.activity.exitApp();
        // Written after exitApp returns; getRateAlert then yields false whatever default is
        // passed.
        PrefsUtils.saveRateAlert(this.activity, false);
    }

}
