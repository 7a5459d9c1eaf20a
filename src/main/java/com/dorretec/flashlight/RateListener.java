package com.dorretec.flashlight;

import android.content.DialogInterface;

import com.dorretec.flashlight.dll.PrefsUtils;

class RateListener implements android.content.DialogInterface.OnClickListener {
    final MainActivity activity;

    RateListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        StorePage.openApp(this.activity);
        // rated: never ask again
        PrefsUtils.saveRateAlert(this.activity, Boolean.valueOf(false));
        this.activity.exitApp();
    }

}
