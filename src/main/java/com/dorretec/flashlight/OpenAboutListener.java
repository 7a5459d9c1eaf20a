/*
 * Opens the about screen from settings on click, sliding the new screen in from the bottom.
 */
package com.dorretec.flashlight;

import android.content.Intent;
import android.view.View;

class OpenAboutListener implements View.OnClickListener {
    final SettingActivity activity;

    OpenAboutListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, AboutActivity.class));
        // Called right after startActivity so these animations replace the default transition.
        this.activity.overridePendingTransition(R.anim.abc_slide_in_bottom, R.anim.abc_slide_out_top);
    }

}
