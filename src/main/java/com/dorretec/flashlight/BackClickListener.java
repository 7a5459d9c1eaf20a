/*
 * Toolbar navigation handler that finishes the about screen it holds and plays the same slide
 * transition as its back key.
 */
package com.dorretec.flashlight;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AboutActivity activity;

    BackClickListener(AboutActivity ac) {
        this.activity = ac;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
    }
}
