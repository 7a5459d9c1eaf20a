/*
 * Sets the warning blink interval from the seek bar and keeps the ad and menu visible while the
 * bar is dragged. When dragging stops, it schedules the usual hide again.
 */
package com.dorretec.flashlight;

import android.view.View;
import android.widget.SeekBar;

class WarningSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final WarningActivity activity;

    WarningSeekBarListener(WarningActivity ac) {
        this.activity = ac;
    }

    /**
     * Progress 30, for example, gives 50 ms, while 600 gives 600 ms.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // blink interval never drops below 50 ms
        if (progress <= 50) activity.blinkInterval = 50;
        else activity.blinkInterval = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        activity.adView.setVisibility(View.VISIBLE);
        activity.sosMenuLayout.setVisibility(View.VISIBLE);
        // Clearing autoHide here is what lets onStopTrackingTouch schedule a fresh hide.
        if (activity.hideHandler != null) {
            activity.hideHandler.removeCallbacks(activity.hideRunnable);
            activity.autoHide = false;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (!activity.autoHide) {
            activity.autoHide = true;
            activity.scheduleHide();
        }
    }
}
