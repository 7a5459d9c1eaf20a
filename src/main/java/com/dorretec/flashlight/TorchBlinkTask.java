package com.dorretec.flashlight;

/**
 * One SOS step. The index is advanced first: even values turn the torch on, odd values turn it
 * off.
 */
class TorchBlinkTask implements Runnable {
    final MainActivity activity;

    TorchBlinkTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        this.activity.sosIndex = this.activity.sosIndex + 1;
        if (this.activity.sosIndex % 2 == 0) {
            this.activity.cameraParams = this.activity.camera.getParameters();
            this.activity.cameraParams.setFlashMode("torch");
            this.activity.camera.setParameters(this.activity.cameraParams);
            this.activity.camera.startPreview();
        } else {
            this.activity.cameraParams = this.activity.camera.getParameters();
            this.activity.cameraParams.setFlashMode("off");
            this.activity.camera.setParameters(this.activity.cameraParams);
            this.activity.camera.stopPreview();
        }
        // The delay applies to the state just set, so sosPattern needs at least 18 entries. The
        // task reposts itself until it is removed from handler.
        this.activity.handler.postDelayed(this, this.activity.sosPattern[this.activity.sosIndex % 18]);
    }

}
