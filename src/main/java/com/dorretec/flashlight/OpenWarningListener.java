/*
 * Opens the warning screen from the main activity on click, with the default transition since no
 * animation override is applied.
 */
package com.dorretec.flashlight;

import android.content.Intent;
import android.view.View;

class OpenWarningListener implements View.OnClickListener {
    final MainActivity activity;

    OpenWarningListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, WarningActivity.class));
    }

}
