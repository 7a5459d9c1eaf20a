/*
 * Full-screen flashing light that cycles the background through the colors array from a task
 * posted on blinkHandler, with brightness raised while it runs. An ad is shown on start, and while
 * showAd is true a task is posted to run 5000 ms later. Back stops the blinking and restores
 * brightness, and onDestroy does the same. Any key closes the screen without a transition
 * animation.
 */
package com.dorretec.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dorretec.flashlight.dll.DeviceUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PolisActivity extends Activity {

    RelativeLayout mainLayout;
    /**
     * colors and durations both hold twelve entries; colorIndex starts at -1, and resetScreen puts
     * it back there.
     */
    int[] colors = {0xffff0000, 0xff000000, 0xffff0000, 0xff000000, 0xffff0000, 0xff000000, 0xff0000ff, 0xff000000, 0xff0000ff, 0xff000000, 0xff0000ff, 0xff000000};
    int[] durations = {80, 50, 80, 50, 80, 250, 80, 50, 80, 50, 80, 250};
    int colorIndex = -1;
    boolean showAd = true;
    Handler blinkHandler;
    private Runnable blinkRunnable;
    Runnable hideAdRunnable;
    Handler hideAdHandler;
    AdView adView;

    final void scheduleAdHide() {
        if (showAd) {
            adView.setVisibility(View.VISIBLE);
            hideAdHandler = new Handler();
            hideAdRunnable = new HidePolisTask(this);
            hideAdHandler.postDelayed(hideAdRunnable, 5000);
        }
    }

    private void resetScreen() {
        DeviceUtils.resetBrightness(this);
        if (blinkHandler != null) blinkHandler.removeCallbacks(blinkRunnable);
        colorIndex = -1;
    }

    private void startBlink() {
        // colors[1] is painted at once, so the screen already shows a cycle color during the 50 ms
        // before ColorCycleTask first runs.
        mainLayout.setBackgroundColor(colors[1]);
        blinkHandler = new Handler();
        blinkRunnable = new ColorCycleTask(this);
        blinkHandler.postDelayed(blinkRunnable, 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_polis);

        adView = findViewById(R.id.wr_adView);
        mainLayout = findViewById(R.id.main_polis);

        // load ad
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceUtils.setBrightness(this, 1f);

        startBlink();
        scheduleAdHide();

        mainLayout.setOnTouchListener(new PolisTouchListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resetScreen();
        }
        // finish runs for every key, not just back, and overridePendingTransition(0, 0) turns off
        // the exit animation.
        finish();
        overridePendingTransition(0, 0);
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetScreen();
    }

    @Override
    protected void onResume() {
        super.onResume();
        overridePendingTransition(0, 0);
    }
}
