package com.dorretec.flashlight;

import android.view.View;

class AdVisibilityListener extends com.google.android.gms.ads.a {
    final MainActivity activity;

    AdVisibilityListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Sets sosRequested. While it stays true, a(int) leaves adView visible.
     */
    @Override
    public void a() {
        this.activity.sosRequested = true;
        this.activity.adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(int i) {
        if (!this.activity.sosRequested) {
            this.activity.adView.setVisibility(View.GONE);
        }
    }
}
