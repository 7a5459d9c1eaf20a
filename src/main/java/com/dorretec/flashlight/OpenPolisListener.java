/*
 * Click handler on the main screen that starts PolisActivity from the held MainActivity; it
 * ignores the clicked view, so any view may carry it.
 */
package com.dorretec.flashlight;

import android.content.Intent;
import android.view.View;

class OpenPolisListener implements View.OnClickListener {
    final MainActivity activity;

    OpenPolisListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens PolisActivity with the default transition and no extras.
     */
    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, PolisActivity.class));
    }

}
