/*
 * One blink step of the warning screen: it advances colorIndex, paints the two halves and reposts
 * itself.
 */
package com.dorretec.flashlight;

class WarningBlinkRunnable implements Runnable {

    final WarningActivity activity;

    WarningBlinkRunnable(WarningActivity ac) {
        this.activity = ac;
    }

    @Override
    public void run() {
        // From -1 the first step gives 0, so the top turns yellow first. Step 1 swaps the colors,
        // step 2 swaps them back, and so on.
        activity.colorIndex++;

        //odd number
        if (activity.colorIndex % 2 == 1) {
            activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.background_material_dark));
            activity.bottomLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_yellow));
        } else {
            activity.topLayout.setBackgroundColor(activity.getResources().getColor(R.color.color_yellow));
            activity.bottomLayout.setBackgroundColor(activity.getResources().getColor(R.color.background_material_dark));
        }

        // blinkInterval is read at each repost, so a seek bar change takes effect from the next
        // step.
        activity.blinkHandler.postDelayed(activity.blinkRunnable, activity.blinkInterval);
    }
}
