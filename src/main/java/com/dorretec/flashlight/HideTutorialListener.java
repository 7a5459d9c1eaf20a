/*
 * Dismisses the swipe tutorial dialog on click and stores the tutorial flag as false.
 */
package com.dorretec.flashlight;

import android.app.Dialog;
import android.view.View;

import com.dorretec.flashlight.dll.PrefsUtils;

class HideTutorialListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    HideTutorialListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // Once stored as false, getSwipeTutorial returns false whatever default the caller passes.
        PrefsUtils.saveSwipeTutorial(this.activity, false);
    }

}
