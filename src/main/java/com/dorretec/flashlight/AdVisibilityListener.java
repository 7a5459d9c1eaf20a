/*
 * Shows the activity's ad view once an ad loads and hides it on a load failure only while no ad
 * has loaded yet, using the adLoaded flag shared with the activity.
 */
package com.dorretec.flashlight;

import android.view.View;

import com.google.android.gms.ads.AdListener;

class AdVisibilityListener extends AdListener {
    final MainActivity activity;

    AdVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets adLoaded. While it stays true, onAdFailedToLoad leaves adView visible.
     */
    @Override
    public void onAdLoaded() {
        this.activity.adLoaded = true;
        this.activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        if (!this.activity.adLoaded) {
            this.activity.adView.setVisibility(View.GONE);
        }
    }
}
