/*
 * Runs after the warning screen's 5000 ms delay to hide its menu and ad and clear autoHide, so the
 * next tap shows them again.
 */
package com.dorretec.flashlight;

import android.view.View;

class WarningHideRunnable implements Runnable {

    final WarningActivity activity;

    WarningHideRunnable(WarningActivity ac) {
        this.activity = ac;
    }

    @Override
    public void run() {
        activity.sosMenuLayout.setVisibility(View.INVISIBLE);
        activity.adView.setVisibility(View.INVISIBLE);
        activity.autoHide = false;
    }
}
