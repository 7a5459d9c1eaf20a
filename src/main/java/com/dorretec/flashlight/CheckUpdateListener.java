package com.dorretec.flashlight;

import android.view.View;

/**
 * Opens the app's own store page, where an update shows when there is one.
 */
class CheckUpdateListener implements View.OnClickListener {
    final AboutActivity activity;

    CheckUpdateListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StorePage.openApp(this.activity);
    }

}
