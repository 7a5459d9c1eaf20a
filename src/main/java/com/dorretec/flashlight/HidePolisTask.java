/*
 * Hides the ad view and clears showAd, so the next touch down takes the scheduling branch in
 * PolisTouchListener.
 */
package com.dorretec.flashlight;

import android.view.View;

class HidePolisTask implements Runnable {
    final PolisActivity activity;

    HidePolisTask(PolisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.adView.setVisibility(View.INVISIBLE);
        this.activity.showAd = false;
    }

}
