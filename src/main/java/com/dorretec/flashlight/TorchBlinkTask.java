/*
 * Drives the SOS flash: each run advances sosIndex, turns the torch on for an even index and off
 * for an odd one, then waits the sosPattern entry at that index before running again.
 */
package com.dorretec.flashlight;

import android.hardware.Camera;

class TorchBlinkTask implements Runnable {
    final MainActivity activity;

    TorchBlinkTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.sosIndex++;
        // Index 1 turns the torch off and waits sosPattern[1]; index 2 turns it on and waits
        // sosPattern[2].
        if (this.activity.sosIndex % 2 == 0) {
            // Parameters are fetched again at each step and stored back in the activity's
            // cameraParams.
            this.activity.cameraParams = this.activity.camera.getParameters();
            this.activity.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            this.activity.camera.setParameters(this.activity.cameraParams);
            this.activity.camera.startPreview();
        } else {
            this.activity.cameraParams = this.activity.camera.getParameters();
            this.activity.cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            this.activity.camera.setParameters(this.activity.cameraParams);
            this.activity.camera.stopPreview();
        }
        // The delay applies to the state just set. The task reposts itself until it is removed
        // from handler.
        this.activity.handler.postDelayed(this, this.activity.sosPattern[this.activity.sosIndex % this.activity.sosPattern.length]);
    }

}
