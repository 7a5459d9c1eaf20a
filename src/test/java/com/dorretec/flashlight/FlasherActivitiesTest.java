/*
 * Robolectric tests of the warning flasher and the police light, driven by moving the main
 * looper's clock with MainActivityTest.idle and then reading panel colours, overlay and ad
 * visibility, and window brightness. A brightness of 1 means full brightness while the screen
 * runs, and -1 is the platform's no-override value, which the tests expect after Back or
 * destruction. Each screen's colorIndex is compared before and after idling to show whether its
 * timer still posts steps after a close.
 */
package com.dorretec.flashlight;

import static com.dorretec.flashlight.MainActivityTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The warning flasher and the police light. */
@RunWith(RobolectricTestRunner.class)
public class FlasherActivitiesTest {

    /**
     * Panel colours are set as ColorDrawable backgrounds; a view with any other background would
     * make this cast throw.
     */
    private static int colour(Activity activity, int id) {
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    /**
     * Only a down event is sent, and the toggle tests show that the screens react to the down
     * alone.
     */
    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    /**
     * Reads WindowManager.LayoutParams.screenBrightness, where 1 is full brightness and -1 is no
     * override.
     */
    private static float brightness(Activity activity) {
        return activity.getWindow().getAttributes().screenBrightness;
    }

    /** Starts the screen, closes it with a volume key and lets the system destroy it. */
    private static <T extends Activity> T closedByAVolumeKey(Class<T> screen) {
        // setup runs create, start and resume, so the key reaches a running screen; pause, stop
        // and destroy then do the system's part after the key has closed it.
        ActivityController<T> controller = Robolectric.buildActivity(screen).setup();
        T activity = controller.get();
        // The key goes to onKeyDown directly instead of through dispatch, so only the activity's
        // own handler sees it.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        controller.pause().stop().destroy();
        return activity;
    }

    @Test
    public void warningPanelsAlternateYellowAtTheBarsInterval() {
        WarningActivity activity = Robolectric.buildActivity(WarningActivity.class).setup().get();
        int yellow = activity.getColor(R.color.color_yellow);
        int dark = activity.getColor(R.color.background_material_dark);
        SeekBar bar = activity.findViewById(R.id.sb_warning);
        // Full brightness is already set as soon as the screen is up.
        assertEquals(1f, brightness(activity), 0f);

        // The first swap comes 50 ms in; after that, each swap waits the bar's progress in
        // milliseconds, so after one more interval the two panels have traded colours.
        idle(50);
        assertEquals(yellow, colour(activity, R.id.liner_1));
        assertEquals(dark, colour(activity, R.id.liner_2));
        idle(bar.getProgress());
        assertEquals(dark, colour(activity, R.id.liner_1));
        assertEquals(yellow, colour(activity, R.id.liner_2));

        // a bar dragged below 50 blinks every 50 ms
        int interval = bar.getProgress();
        bar.setProgress(10);
        // The step already posted still waits the old interval; the step after it waits 50 ms, not
        // the 10 the bar now shows.
        idle(interval);
        assertEquals(yellow, colour(activity, R.id.liner_1));
        idle(50);
        assertEquals(yellow, colour(activity, R.id.liner_2));
    }

    @Test
    public void warningOverlayHidesAfterFiveSecondsAndATouchToggles() {
        WarningActivity activity = Robolectric.buildActivity(WarningActivity.class).setup().get();
        View overlay = activity.findViewById(R.id.rela_sos_menu);
        View ad = activity.findViewById(R.id.wr_adView);

        assertEquals(View.VISIBLE, overlay.getVisibility());
        // Five seconds after start, the overlay and the ad view are both hidden.
        idle(5000);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        assertEquals(View.INVISIBLE, ad.getVisibility());

        // Each down toggles the overlay; after the second one hides it, a further 5 s leaves it
        // hidden.
        touch(activity.findViewById(R.id.main_warning));
        assertEquals(View.VISIBLE, overlay.getVisibility());
        touch(activity.findViewById(R.id.main_warning));
        assertEquals(View.INVISIBLE, overlay.getVisibility());
        idle(5000);
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void draggingTheWarningBarKeepsTheOverlayUp() {
        WarningActivity activity = Robolectric.buildActivity(WarningActivity.class).setup().get();
        SeekBar bar = activity.findViewById(R.id.sb_warning);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(bar).getOnSeekBarChangeListener();

        // The bar's own listener is called the way a drag would call it: while tracking, 6 s pass
        // without the overlay hiding, and after the stop the usual 5 s hide it.
        drag.onStartTrackingTouch(bar);
        idle(6000);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rela_sos_menu).getVisibility());
        drag.onStopTrackingTouch(bar);
        idle(5000);
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.rela_sos_menu).getVisibility());
    }

    @Test
    public void warningBackRestoresBrightness() {
        WarningActivity activity = Robolectric.buildActivity(WarningActivity.class).setup().get();

        MainActivityTest.pressBack(activity);

        // Back restores the no-override brightness and finishes the screen.
        assertEquals(-1f, brightness(activity), 0f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void warningClosedByAnotherKeyStopsBlinking() {
        WarningActivity activity = closedByAVolumeKey(WarningActivity.class);
        // The count read after destroy must be the same 5 s later, which shows that no timer still
        // posts steps.
        int blinks = activity.colorIndex;
        idle(5000);

        assertEquals(blinks, activity.colorIndex);
    }

    @Test
    public void policeLightClosedByAnotherKeyStopsCycling() {
        PolisActivity activity = closedByAVolumeKey(PolisActivity.class);
        int steps = activity.colorIndex;
        idle(5000);

        assertEquals(steps, activity.colorIndex);
        // A screen closed by a key and then destroyed also gets its brightness back to no
        // override.
        assertEquals(-1f, brightness(activity), 0f);
    }

    @Test
    public void policeLightCyclesRedAndBlueWithTheAdForFiveSeconds() {
        PolisActivity activity = Robolectric.buildActivity(PolisActivity.class).setup().get();
        View ad = activity.findViewById(R.id.wr_adView);
        assertEquals(1f, brightness(activity), 0f);
        assertEquals(View.VISIBLE, ad.getVisibility());

        idle(50);
        // Red shows at 50 ms; the waits that follow add up to 590 ms and end on blue, so any
        // change to the screen's step timings changes this sum.
        assertEquals(0xffff0000, colour(activity, R.id.main_polis));
        idle(80 + 50 + 80 + 50 + 80 + 250);
        assertEquals(0xff0000ff, colour(activity, R.id.main_polis));

        idle(5000);
        // The ad hides 5 s in, and each later down on the screen shows or hides it.
        assertEquals(View.INVISIBLE, ad.getVisibility());
        touch(activity.findViewById(R.id.main_polis));
        assertEquals(View.VISIBLE, ad.getVisibility());
        touch(activity.findViewById(R.id.main_polis));
        assertEquals(View.INVISIBLE, ad.getVisibility());

        MainActivityTest.pressBack(activity);
        assertEquals(-1f, brightness(activity), 0f);
        assertTrue(activity.isFinishing());
    }
}
