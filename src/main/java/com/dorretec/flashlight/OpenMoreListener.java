/*
 * Click handler that sends the held SettingActivity to the developer's store listing through
 * StorePage, trying the market app first and then the web.
 */
package com.dorretec.flashlight;

import android.view.View;

class OpenMoreListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenMoreListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        StorePage.openDeveloper(this.activity);
    }

}
