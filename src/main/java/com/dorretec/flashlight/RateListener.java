/*
 * Positive-button handler of the rate dialog: it closes the dialog, opens the app's store page,
 * turns the rate alert off and then exits the app.
 */
package com.dorretec.flashlight;

import android.content.DialogInterface;

import com.dorretec.flashlight.dll.PrefsUtils;

class RateListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    RateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        StorePage.openApp(this.activity);
        // rated: never ask again
        PrefsUtils.saveRateAlert(this.activity, false);
        this.activity.exitApp();
    }

}
