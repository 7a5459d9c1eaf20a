package com.dorretec.flashlight;

class ColorCycleTask implements Runnable {
    final PolisActivity activity;

    ColorCycleTask(PolisActivity polisactivity) {
        this.activity = polisactivity;
    }

    @Override
    public void run() {
        // The index advances before use, so colors and durations each need at least 12 entries.
        // The task reposts itself on blinkHandler.
        this.activity.colorIndex = this.activity.colorIndex + 1;
        this.activity.mainLayout.setBackgroundColor(this.activity.colors[this.activity.colorIndex % 12]);
        this.activity.blinkHandler.postDelayed(this, this.activity.durations[this.activity.colorIndex % 12]);
    }

}
