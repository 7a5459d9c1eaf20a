/*
 * Robolectric tests of the main flashlight screen with its taps, swipes, SOS, tutorial, rate
 * dialog, auto start, widget launch and menu. Each test sets the flash feature on the shadow
 * package manager before building the activity, then drives it with synthetic touches, clicks and
 * Back presses. It advances the paused main looper with idle so that posted tap timeouts, blink
 * steps and dialog work can run. Results are read from the camera's flash mode, the lamp
 * drawable's resource id, window colour and brightness, toasts, dialogs, saved prefs and started
 * intents. Robolectric gives each test a fresh application, so saved preferences start empty.
 */
package com.dorretec.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dorretec.flashlight.dll.FLProvider;
import com.dorretec.flashlight.dll.PrefsUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * This is the Robolectric application of the current test; prefs, system services and their
     * shadows are reached through it.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Starts the screen as the launcher would, with a MAIN intent aimed at MainActivity.
     */
    private MainActivity launch(boolean flash) {
        return launch(flash, Intent.makeMainActivity(new ComponentName(app, MainActivity.class)));
    }

    private MainActivity launch(boolean flash, Intent intent) {
        // The feature is set before setup, so the activity sees it from its first lifecycle step,
        // as the no-flash toast test relies on.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, flash);
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * Reads the mode from the camera the activity holds; this throws on a null camera, as after a
     * launch without flash.
     */
    private static String flashMode(MainActivity activity) {
        return activity.camera.getParameters().getFlashMode();
    }

    private static int lampPicture(MainActivity activity) {
        // getCreatedFromResId gives the drawable resource the ImageView shows, so pictures are
        // compared by their R.drawable id.
        return shadowOf(((ImageView) activity.findViewById(R.id.img_lampu)).getDrawable()).getCreatedFromResId();
    }

    private static int windowColor(MainActivity activity) {
        return ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor();
    }

    private static void touch(View view, int action, float x, long downTime, long time) {
        // y stays at 100 and only x varies; downTime marks the start of the gesture and time marks
        // this event.
        MotionEvent event = MotionEvent.obtain(downTime, time, action, x, 100, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A tap at x on the main area: down, then up 50 ms later. */
    private static void tap(MainActivity activity, float x) {
        View area = activity.findViewById(R.id.liner_1);
        long now = SystemClock.uptimeMillis();
        touch(area, MotionEvent.ACTION_DOWN, x, now, now);
        touch(area, MotionEvent.ACTION_UP, x, now, now + 50);
        // 100 ms lets the up be handled yet stays short enough that two taps in a row count as a
        // double tap, which doubleTap relies on.
        idle(100);
    }

    private static void singleTap(MainActivity activity) {
        // The extra 500 ms passes the wait for a second tap, so the tap is taken as a single one.
        tap(activity, 100);
        idle(500);
    }

    private static void doubleTap(MainActivity activity) {
        tap(activity, 100);
        tap(activity, 100);
        idle(500);
    }

    /**
     * Sends a down, a move at the midpoint and an up 40 ms later; a rightward move steps forward
     * through the colours and a leftward one steps back.
     */
    private static void swipe(MainActivity activity, float fromX, float toX) {
        View area = activity.findViewById(R.id.liner_1);
        long now = SystemClock.uptimeMillis();
        touch(area, MotionEvent.ACTION_DOWN, fromX, now, now);
        touch(area, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, now, now + 20);
        touch(area, MotionEvent.ACTION_UP, toX, now, now + 40);
        idle(500);
    }

    static void idle(long millis) {
        // Robolectric keeps the main looper paused; idleFor moves its clock and runs every task
        // that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static void pressBack(android.app.Activity activity) {
        // Both down and up are sent, so a handler acting on either one sees a full press.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void mainScreenShowsLampMenuAndHidesTheFailedBanner() {
        MainActivity activity = launch(true);

        assertEquals(R.drawable.lampu_off, lampPicture(activity));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rela_menu).getVisibility());
        // Right after launch the banner is GONE and, with flash present, no toast has been shown.
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void withoutFlashTheNotSupportedNoticeShows() {
        MainActivity activity = launch(false);

        assertEquals(app.getString(R.string.not_support), ShadowToast.getTextOfLatestToast());
        // No camera is opened when the flash feature is missing.
        assertNull(activity.camera);
    }

    @Test
    public void loadedBannerShowsAndStaysWhenALaterLoadFails() {
        MainActivity activity = launch(true);
        // The callbacks are called directly: a failed load after a successful one must leave the
        // banner visible.
        AdVisibilityListener listener = new AdVisibilityListener(activity);

        listener.onAdLoaded();
        listener.onAdFailedToLoad(3);

        assertEquals(View.VISIBLE, activity.adView.getVisibility());
    }

    @Test
    public void singleTapSwitchesTheTorchOnAndOff() {
        MainActivity activity = launch(true);

        singleTap(activity);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(activity));
        assertEquals(R.drawable.lampu_on, lampPicture(activity));
        assertEquals(app.getColor(R.color.background_material_dark),
                ((ColorDrawable) activity.findViewById(R.id.liner_1).getBackground()).getColor());
        // With the vibrate setting never saved, the tap runs no vibration.
        assertEquals(0, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

        singleTap(activity);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(activity));
        assertEquals(R.drawable.lampu_off, lampPicture(activity));
    }

    @Test
    public void torchWorksAfterAPauseWithoutAStop() {
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        // Runs the path where onPause happens without onStop before the next resume, and the
        // camera must still work.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().pause().resume().get();

        singleTap(activity);

        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(activity));
    }

    @Test
    public void tapVibratesWhenTheVibrateSettingIsOn() {
        PrefsUtils.saveVibrate(app, true);
        MainActivity activity = launch(true);

        singleTap(activity);

        // 50 ms is the length the shadow vibrator recorded for one tap.
        assertEquals(50, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void tapWithoutFlashShowsTheNoticeAndLeavesTheLampOff() {
        MainActivity activity = launch(false);
        // Clears the launch toast, so the toast read later comes from the tap.
        ShadowToast.reset();

        singleTap(activity);

        assertEquals(app.getString(R.string.not_support), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.ledOn);
    }

    @Test
    public void doubleTapSwitchesTheScreenLightAndSwipesStepThroughColours() {
        MainActivity activity = launch(true);
        // The screen-light colours come from colorcode_array, and a double tap starts at index 0.
        String[] colours = app.getResources().getStringArray(R.array.colorcode_array);

        doubleTap(activity);
        assertTrue(activity.screenOn);
        assertEquals(android.graphics.Color.parseColor(colours[0]), windowColor(activity));
        // Brightness is full while the screen light is on and returns to -1 once it ends.
        assertEquals(1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.img_lampu).getVisibility());

        swipe(activity, 50, 250);
        assertEquals(android.graphics.Color.parseColor(colours[1]), windowColor(activity));
        // Two leftward swipes go from index 1 to 0 and then wrap around to the last colour.
        swipe(activity, 250, 50);
        swipe(activity, 250, 50);
        assertEquals(android.graphics.Color.parseColor(colours[colours.length - 1]), windowColor(activity));
        // a move of 150 px or less is no swipe
        swipe(activity, 100, 250);
        assertEquals(android.graphics.Color.parseColor(colours[colours.length - 1]), windowColor(activity));

        doubleTap(activity);
        assertFalse(activity.screenOn);
        assertEquals(-1f, activity.getWindow().getAttributes().screenBrightness, 0f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_lampu).getVisibility());
    }

    @Test
    public void swipeTutorialShowsUntilTapped() {
        MainActivity activity = launch(true);

        // Turning on the screen light for the first time shows the tutorial; a click on its
        // rela_swipe view dismisses it.
        doubleTap(activity);
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        tutorial.findViewById(R.id.rela_swipe).performClick();
        assertFalse(tutorial.isShowing());
        // The read passes true as its default, so false here proves that a value was stored.
        assertFalse(PrefsUtils.getSwipeTutorial(app, true));

        // Two more double taps turn the light off and then on again; no new dialog appears, so the
        // latest one is still the tutorial.
        doubleTap(activity);
        doubleTap(activity);
        assertEquals(tutorial, ShadowDialog.getLatestDialog());
    }

    @Test
    public void sosBlinksThePatternUntilPressedAgainOrBack() {
        MainActivity activity = launch(true);
        View sos = activity.findViewById(R.id.img_sos);

        sos.performClick();
        assertTrue(activity.sosOn);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_sos_on).getVisibility());
        // Robolectric plays a view animation by moving the clock on; the blink timing is read without it
        activity.findViewById(R.id.img_sos_anim).clearAnimation();
        // While SOS runs, the SOS button's background is the SOS shape.
        assertEquals(R.drawable.shape_menu_light_sos, shadowOf(sos.getBackground()).getCreatedFromResId());
        // The first flash comes 50 ms in; after that, each wait in sosPattern ends with the torch
        // toggled, off after the first entry and on after the second.
        idle(50);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(activity));
        idle(activity.sosPattern[0]);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(activity));
        idle(activity.sosPattern[1]);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(activity));

        // a tap while SOS runs does nothing
        singleTap(activity);
        assertFalse(activity.ledOn);
        assertTrue(activity.sosOn);

        sos.performClick();
        assertFalse(activity.sosOn);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(activity));
        assertEquals(R.drawable.shape_menu_light, shadowOf(sos.getBackground()).getCreatedFromResId());
        // Five more seconds with the torch still off show that no blink step was left pending once
        // SOS stopped.
        idle(5000);
        assertEquals(Camera.Parameters.FLASH_MODE_OFF, flashMode(activity));

        // While SOS runs, Back only stops SOS and does not finish the screen.
        sos.performClick();
        pressBack(activity);
        assertFalse(activity.sosOn);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backTurnsOffTheScreenLightThenExitsWithoutNetwork() {
        // With no active network, the second Back exits without showing the rate dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MainActivity activity = launch(true);
        doubleTap(activity);

        // The first Back only turns off the screen light.
        pressBack(activity);
        assertFalse(activity.screenOn);
        assertFalse(activity.isFinishing());

        pressBack(activity);
        assertTrue(activity.isFinishing());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    /**
     * Presses Back on a fresh main screen and expects the rate dialog to show instead of the
     * screen finishing.
     */
    private AlertDialog rateDialogOnBack(MainActivity activity) {
        pressBack(activity);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        return dialog;
    }

    /** A new main screen's Back exits at once: the rate dialog is not due. */
    private void assertBackExitsWithoutAsking() {
        MainActivity again = launch(true);
        pressBack(again);
        assertTrue(again.isFinishing());
    }

    @Test
    public void rateLaterAsksAgainInThreeDays() {
        MainActivity activity = launch(true);

        rateDialogOnBack(activity).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // idle(0) runs the tasks that are already due, so the work the click posted is done before
        // the checks.
        idle(0);

        assertTrue(activity.isFinishing());
        // Later stores now plus 3 × 86 400 000 ms, that is 259 200 000 ms; a minute of slack
        // covers the time the test itself takes.
        long inThreeDays = System.currentTimeMillis() + 3L * 86400000L;
        assertTrue(Math.abs(PrefsUtils.getRateTime(app, 0) - inThreeDays) < 60000L);
        assertBackExitsWithoutAsking();
    }

    @Test
    public void rateOpensTheStorePageAndStopsAsking() {
        MainActivity activity = launch(true);

        rateDialogOnBack(activity).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The market link is the first intent StorePage.openApp tries, so it is the one recorded.
        assertEquals(Uri.parse("market://details?id=com.dorretec.flashlight"), store.getData());
        assertTrue(activity.isFinishing());
        assertBackExitsWithoutAsking();
    }

    @Test
    public void rateNeverStopsAsking() {
        MainActivity activity = launch(true);

        rateDialogOnBack(activity).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        idle(0);

        assertTrue(activity.isFinishing());
        // Never stores false as the rate alert, read here with true as its default, and starts no
        // store page.
        assertFalse(PrefsUtils.getRateAlert(app, true));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void autoStartTurnsOnTheDefaultMode() {
        // With auto start on, the default mode is the torch; once light mode is saved, a launch
        // turns on the screen light instead.
        PrefsUtils.saveAutoStart(app, true);
        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(launch(true)));

        PrefsUtils.saveModeLight(app, true);
        assertTrue(launch(true).screenOn);
    }

    @Test
    public void widgetLaunchTurnsOnTheDefaultModeAboveTheLockScreen() {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        // A widget built from FLProvider gives the real click path; clicking its image starts
        // MainActivity with an fWidget extra.
        int id = shadowOf(widgets).createWidgets(FLProvider.class, R.layout.flashlight_widget, 1)[0];
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);

        shadowOf(widgets).getViewFor(id).findViewById(R.id.widget_image).performClick();
        Intent launched = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(launched.getStringExtra("fWidget"));
        // The captured intent is the one used to launch, so the activity sees the widget extra.
        MainActivity activity = launch(true, launched);

        assertEquals(Camera.Parameters.FLASH_MODE_TORCH, flashMode(activity));
        // This window flag lets the screen show above the lock screen.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
    }

    @Test
    public void buttonPressesAreSentAsAnalyticsEvents() {
        MainActivity activity = launch(true);

        activity.findViewById(R.id.img_sos).performClick();

        // Analytics events are read from ShadowLog under the tag GA, and the SOS click must log
        // its label.
        assertTrue(ShadowLog.getLogsForTag("GA").stream().anyMatch(log -> log.msg.contains("SOS Light Mode")));
    }

    @Test
    public void menuButtonsOpenTheirScreens() {
        MainActivity activity = launch(true);

        // Each click starts one activity, and getNextStartedActivity takes them off in the order
        // they were started.
        activity.findViewById(R.id.img_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.img_warning).performClick();
        assertEquals(WarningActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.img_siren).performClick();
        assertEquals(PolisActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
