/*
 * Main flashlight screen with three exclusive modes: an LED torch through the camera flash, a
 * bright full-screen color, and an SOS sequence run by a task posted on handler. The flags ledOn,
 * screenOn and sosOn record the active mode, and each entry method switches the others off first
 * so only one runs. The camera is opened in onCreate and onResume and released in onPause, and
 * every flash step checks that camera and cameraParams exist. Back steps out of screen or SOS mode
 * before the exit path, which may show a rate dialog.
 */
package com.dorretec.flashlight;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.util.Log;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.dorretec.flashlight.dll.DeviceUtils;
import com.dorretec.flashlight.dll.PrefsUtils;
import com.dorretec.flashlight.ga.GA;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import unnamed.BaseActivity;
import unnamed.DialogBuilder;
import unnamed.DrawableLoader;

public class MainActivity extends BaseActivity {

    boolean adLoaded = false;
    boolean ledOn = false;
    boolean screenOn = false;
    boolean sosOn = false;
    boolean hasFlash = false;
    String[] colorCodes;
    private ImageView lampImage;
    private ImageView sosOnImage;
    private ImageView sosAnimImage;
    private RelativeLayout menuLayout;
    private ImageView sosButton;
    private LinearLayout mainLayout;
    Camera camera;
    Camera.Parameters cameraParams;
    int[] sosPattern = {300, 300, 300, 300, 300, 900, 900, 300, 900, 300, 900, 900, 300, 300, 300, 300, 300, 2100};
    /**
     * -1 is the idle value, and resetToIdle puts it back, so each SOS run restarts from this start
     * value.
     */
    int sosIndex = -1;
    Handler handler;
    private Runnable sosRunnable;
    int colorIndex = 0;
    AdView adView;
    GestureDetector gestureDetector;

    /**
     * Runs the selected mode when the launching intent carries the "fWidget" key. The window flags
     * let the activity show over the lock screen and turn the display on; exitApp clears them
     * again. Removing the key afterwards means a later read of this intent no longer finds it.
     */
    private void handleWidgetIntent() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("fWidget")) {
            GA.getInstance().sendEvent("UI Action", "Button Pressed", "Widget");

            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

            activateSelectedMode();
            getIntent().removeExtra("fWidget");
        }
    }

    /**
     * A stored light mode of true picks the screen light. Otherwise the LED is switched on with an
     * optional vibration, or a not-supported toast is shown when the device reports no flash.
     */
    private void activateSelectedMode() {
        if (PrefsUtils.getModeLight(this, false)) {
            toggleScreenLight();
        } else {
            if (hasFlash) {
                turnOnFlash();
                vibrate();
            } else {
                showNotSupported();
            }
        }
    }

    final void showNotSupported() {
        Toast.makeText(this, getResources().getString(R.string.not_support), Toast.LENGTH_SHORT).show();
        GA.getInstance().sendEvent("UI Action", "Button Pressed", "not support");
    }

    /**
     * Branches on screenOn. Switching on first stops the LED and SOS, passes 1f to
     * DeviceUtils.setBrightness, paints the first entry of colorCodes, and hides the lamp and the
     * menu. Switching off reverses each step and restores the gradient background.
     */
    final void toggleScreenLight() {
        if (!screenOn) {
            if (ledOn) turnOffFlash();
            if (sosOn) resetToIdle();

            DeviceUtils.setBrightness(this, 1f);

            getWindow().getDecorView().setBackgroundColor(Color.parseColor(colorCodes[0]));
            lampImage.setVisibility(View.INVISIBLE);
            screenOn = true;
            menuLayout.setVisibility(View.INVISIBLE);
            showTutorial();
            GA.getInstance().sendEvent("UI Action", "Button Pressed", "Screen Light Mode");
        } else {
            DeviceUtils.resetBrightness(this);
            // View.setBackground exists only from API 16 (Jelly Bean), so older versions use
            // setBackgroundResource with the same drawable.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().getDecorView().setBackground(DrawableLoader.load(this, R.drawable.color_default_gradient));
            } else {
                getWindow().getDecorView().setBackgroundResource(R.drawable.color_default_gradient);
            }
            lampImage.setVisibility(View.VISIBLE);
            screenOn = false;
            menuLayout.setVisibility(View.VISIBLE);
        }
    }

    private void showTutorial() {
        // The tutorial appears on every switch into screen mode until the stored flag turns false;
        // the flag defaults to true.
        if (PrefsUtils.getSwipeTutorial(this, true)) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.tutorial_swipe);
            dialog.setCanceledOnTouchOutside(true);
            dialog.setCancelable(true);

            RelativeLayout swipeLayout = dialog.findViewById(R.id.rela_swipe);
            swipeLayout.setOnClickListener(new HideTutorialListener(this, dialog));

            dialog.show();
        }
    }

    /**
     * Opens the camera only if none is held, so repeated calls from onCreate and onResume are
     * harmless. If opening fails, camera stays null and all flash methods skip their camera work.
     */
    private void openCamera() {
        if (camera == null) {
            try {
                camera = Camera.open();
                cameraParams = camera.getParameters();
            }
            catch (RuntimeException e) {
                Log.e(getString(R.string.failed_camera), e.getMessage());
            }
        }
    }

    /**
     * Stops SOS first. It then switches the flash to torch mode only when the LED is off and a
     * camera is held, so repeated taps do nothing. Fresh parameters are read from the camera each
     * time instead of reusing the stored ones.
     */
    final void turnOnFlash() {
        GA.getInstance().sendEvent("UI Action", "Button Pressed", "LED Light Mode");
        if (sosOn) resetToIdle();
        if (!ledOn && camera != null && cameraParams != null) {
            cameraParams = camera.getParameters();
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(cameraParams);
            camera.startPreview();

            ledOn = true;
            lampImage.setImageResource(R.drawable.lampu_on);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.background_material_dark));
        }
    }

    final void turnOffFlash() {
        // Mirror of turnOnFlash: it acts only while ledOn is true, then sets the flash mode off,
        // stops the preview and restores the transparent background.
        if (ledOn && camera != null && cameraParams != null) {
            cameraParams = camera.getParameters();
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParams);
            camera.stopPreview();

            ledOn = false;
            lampImage.setImageResource(R.drawable.lampu_off);
            mainLayout.setBackgroundColor(getResources().getColor(R.color.color_transparent));
        }
    }

    /**
     * Vibrates for 50 ms, and only when the vibrate preference is on; that preference defaults to
     * off.
     */
    final void vibrate() {
        boolean isVibrate = PrefsUtils.getVibrate(this, false);
        if (isVibrate) {
            Vibrator vibe = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
            vibe.vibrate(50);
        }
    }

    /**
     * Returns the screen from SOS to the lamp view. Removing sosRunnable from handler stops
     * further SOS steps. The null check covers calls made before any SOS was started, while
     * handler is still unset.
     */
    final void resetToIdle() {
        lampImage.setVisibility(View.VISIBLE);
        sosOnImage.setVisibility(View.INVISIBLE);
        sosAnimImage.setVisibility(View.INVISIBLE);
        sosAnimImage.clearAnimation();
        sosOn = false;

        if (handler != null) handler.removeCallbacks(sosRunnable);
        sosIndex = -1;
        mainLayout.setBackgroundColor(getResources().getColor(R.color.color_transparent));

        if (camera != null && cameraParams != null) {
            cameraParams = camera.getParameters();
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(cameraParams);
            camera.stopPreview();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                sosButton.setBackground(DrawableLoader.load(this, R.drawable.shape_menu_light));
            } else {
                sosButton.setBackgroundResource(R.drawable.shape_menu_light);
            }
        }
    }

    /**
     * Switches the lamp view to the SOS images, starts the zoom animation, turns off the LED, and
     * posts a new TorchBlinkTask on a new handler after 50 ms. resetToIdle later removes that task
     * through the same handler and sosRunnable fields.
     */
    final void startSos() {
        lampImage.setVisibility(View.INVISIBLE);
        sosOnImage.setVisibility(View.VISIBLE);
        sosAnimImage.setVisibility(View.VISIBLE);

        Animation zoomIn = AnimationUtils.loadAnimation(this, R.anim.zoom_in_gone);
        zoomIn.setInterpolator(new LinearInterpolator());
        sosAnimImage.startAnimation(zoomIn);

        GA.getInstance().sendEvent("UI Action", "Button Pressed", "SOS Light Mode");

        sosOn = true;
        if (ledOn) turnOffFlash();
        handler = new Handler();
        sosRunnable = new TorchBlinkTask(this);
        handler.postDelayed(sosRunnable, 50);

        mainLayout.setBackgroundColor(getResources().getColor(R.color.background_material_dark));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            sosButton.setBackground(DrawableLoader.load(this, R.drawable.shape_menu_light_sos));
        } else {
            sosButton.setBackgroundResource(R.drawable.shape_menu_light_sos);
        }
    }

    private void handleExit() {
        // The rate dialog appears only when three things hold: the network is available, the
        // rate-alert preference is on (it defaults to true), and the stored rate time is not after
        // now. With the default time 0, for example, 0 <= currentTimeMillis holds, so the first
        // exit shows the dialog. Every other case exits at once.
        if (PrefsUtils.isNetworkAvailable(this)) {
            boolean canShow = PrefsUtils.getRateAlert(this, true);
            if (canShow && PrefsUtils.getRateTime(this, 0) <= System.currentTimeMillis()) {
                showRateDialog();
            } else {
                exitApp();
            }
        } else {
            exitApp();
        }
    }

    private void showRateDialog() {
        // Offers three choices (later, rate and never), each handled by its own listener that
        // holds this activity.
        DialogBuilder rDialog = new DialogBuilder(this);
        rDialog.setIcon(R.mipmap.ic_launcher)
                .setTitle(getString(R.string.rate_app_exit))
                .setMessage(getString(R.string.rate_app_desc))
                .setNegativeButton(getString(R.string.rate_later), new RateLaterListener(this))
                .setPositiveButton(getString(R.string.rate_btn), new RateListener(this))
                .setNeutralButton(getString(R.string.rate_no), new RateNeverListener(this))
                .show();
    }

    /**
     * Finishes with the slide transition and clears the lock-screen and turn-on flags that
     * handleWidgetIntent may have added.
     */
    final void exitApp() {
        finish();
        overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        ImageView setting = findViewById(R.id.img_setting);
        setting.setOnClickListener(new OpenSettingsListener(this));

        // Loaded before any mode can start, since toggleScreenLight reads colorCodes[0].
        colorCodes = getResources().getStringArray(R.array.colorcode_array);

        // check support for flash
        hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);
        // The camera is opened only when the device reports a flash, so on other devices camera
        // stays null.
        if (!hasFlash) {
            showNotSupported();
        } else {
            openCamera();
        }

        lampImage = findViewById(R.id.img_lampu);
        sosOnImage = findViewById(R.id.img_sos_on);
        sosAnimImage = findViewById(R.id.img_sos_anim);

        lampImage.setDrawingCacheEnabled(true);
        sosOnImage.setDrawingCacheEnabled(true);
        sosAnimImage.setDrawingCacheEnabled(true);

        sosButton = findViewById(R.id.img_sos);

        menuLayout = findViewById(R.id.rela_menu);
        mainLayout = findViewById(R.id.liner_1);
        mainLayout.setOnTouchListener(new MainSwipeListener(this, this));

        // handle auto start
        if (PrefsUtils.getAutoStart(this, false)) {
            // Runs only after every view is found, because the mode methods change lampImage,
            // menuLayout and mainLayout. With auto start on, the widget extra is not examined.
            activateSelectedMode();
        } else {
            handleWidgetIntent();
        }

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdListener(new AdVisibilityListener(this));
        // Ad loading is wrapped so that any exception is only printed and the screen still
        // finishes setting up.
        try {
            adView.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        sosButton.setOnClickListener(new SosToggleListener(this));

        ImageView warning = findViewById(R.id.img_warning);
        warning.setOnClickListener(new OpenWarningListener(this));

        ImageView sirine = findViewById(R.id.img_siren);
        sirine.setOnClickListener(new OpenPolisListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back leaves screen mode first, then SOS, and reaches handleExit only from idle, so one
        // press undoes one state.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (screenOn) {
                toggleScreenLight();
            } else if (sosOn) {
                resetToIdle();
            } else {
                handleExit();
            }
        }
        return false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // SOS and the LED are switched off while the camera is still held, because both need it.
        // The camera is then released and nulled so that onResume reopens it.
        if (sosOn) resetToIdle();
        if (ledOn) turnOffFlash();
        if (camera != null) {
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reopens the camera released in onPause, under the same flash check as onCreate.
        if (hasFlash) openCamera();
    }

}
