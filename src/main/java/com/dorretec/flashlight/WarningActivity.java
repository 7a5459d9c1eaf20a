/*
 * Full-screen warning light: the top and bottom halves alternate between dark and yellow at a rate
 * set by a seek bar, with brightness raised while it runs. A blink runnable reposts itself through
 * blinkHandler using blinkInterval. A hide runnable, the seek bar listener and the touch listener
 * share autoHide to decide whether the ad and menu are on screen. resetScreen restores brightness
 * and stops the blinking on back and on destroy.
 */
package com.dorretec.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.dorretec.flashlight.dll.DeviceUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class WarningActivity extends Activity {

    RelativeLayout bottomLayout;
    RelativeLayout topLayout;
    /**
     * Delay between blink steps in milliseconds, taken from the seek bar; the seek bar listener
     * raises values of 50 or less to 50.
     */
    int blinkInterval;
    int colorIndex = -1;
    /**
     * True while the ad and menu are shown and a hide is scheduled. False after the hide runs,
     * after a tap hides them, or while the seek bar is being dragged.
     */
    boolean autoHide = true;
    Handler blinkHandler;
    AdView adView;
    Handler hideHandler;
    Runnable blinkRunnable;
    Runnable hideRunnable;
    RelativeLayout sosMenuLayout;

    /**
     * Does nothing unless autoHide is true. Otherwise it shows the ad and menu and hides them
     * again after 5000 ms.
     */
    final void scheduleHide() {
        if (autoHide) {
            adView.setVisibility(View.VISIBLE);
            sosMenuLayout.setVisibility(View.VISIBLE);
            hideHandler = new Handler();
            hideRunnable = new WarningHideRunnable(this);
            hideHandler.postDelayed(hideRunnable, 5000);
        }
    }

    private void resetScreen() {
        DeviceUtils.resetBrightness(this);

        // reset background color
        topLayout.setBackgroundColor(getResources().getColor(R.color.background_material_dark));
        bottomLayout.setBackgroundColor(getResources().getColor(R.color.background_material_dark));

        // Removing the pending blink stops the self-reposting loop, and colorIndex returns to -1
        // so the next run starts at index 0.
        if (blinkHandler != null) blinkHandler.removeCallbacks(blinkRunnable);
        colorIndex = -1;
    }

    private void startBlink() {
        // blink
        blinkHandler = new Handler();
        blinkRunnable = new WarningBlinkRunnable(this);
        blinkHandler.postDelayed(blinkRunnable, 50);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_warning);

        topLayout = findViewById(R.id.liner_1);
        bottomLayout = findViewById(R.id.liner_2);
        adView = findViewById(R.id.wr_adView);
        LinearLayout mainLayout = findViewById(R.id.main_warning);
        sosMenuLayout = findViewById(R.id.rela_sos_menu);

        SeekBar sbWarning = findViewById(R.id.sb_warning);
        sbWarning.setMax(1200);
        blinkInterval = sbWarning.getProgress();
        sbWarning.setOnSeekBarChangeListener(new WarningSeekBarListener(this));

        // ad
        AdRequest adRequest = new AdRequest.Builder().build();
        try {
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        DeviceUtils.setBrightness(this, 1f);

        startBlink();
        // start if it should hide or not
        scheduleHide();

        mainLayout.setOnTouchListener(new WarningTouchListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resetScreen();
        }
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
