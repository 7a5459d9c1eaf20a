/*
 * Steps the layout background through the activity's colour array, pausing each step for a time
 * taken from the durations array.
 */
package com.dorretec.flashlight;

class ColorCycleTask implements Runnable {
    final PolisActivity activity;

    ColorCycleTask(PolisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The index advances before use. The task reposts itself on blinkHandler.
        this.activity.colorIndex++;
        // With three colours and colorIndex 4, colors[1] is shown; durations wraps by its own
        // length.
        this.activity.mainLayout.setBackgroundColor(this.activity.colors[this.activity.colorIndex % this.activity.colors.length]);
        this.activity.blinkHandler.postDelayed(this, this.activity.durations[this.activity.colorIndex % this.activity.durations.length]);
    }

}
