/*
 * Robolectric tests of SettingActivity. Each test builds a screen with open(), clicks its
 * checkboxes, rows, dialog or toolbar, then checks the result in one of three places: in
 * PrefsUtils, in the views of the same or a newly built screen, or in the intent the screen
 * started. Preferences written earlier in a test are still there for later open() calls in that
 * test, so a reopened screen shows what the first one saved. closeButton finds the toolbar's
 * navigation button for the last test.
 */
package com.dorretec.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.dorretec.flashlight.dll.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * setup() runs the whole create, start and resume sequence, so the views and saved settings
     * are in place before a test clicks anything.
     */
    private SettingActivity open() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** The toolbar's navigation button, which shows the close icon. */
    static View closeButton(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        // Fails the test instead of returning null when the toolbar has no ImageButton child; only
        // direct children are searched.
        throw new AssertionError("no close button");
    }

    @Test
    public void checkboxesAreSavedAtOnceAndShownAgain() {
        SettingActivity activity = open();

        activity.findViewById(R.id.cb_autostart).performClick();
        activity.findViewById(R.id.cb_vibrate).performClick();
        // Both are read with default false, so they pass only if the clicks themselves stored
        // true.
        assertTrue(PrefsUtils.getAutoStart(app, false));
        assertTrue(PrefsUtils.getVibrate(app, false));

        // A second screen reads the same preferences, so its checkboxes must show the values the
        // first screen stored.
        SettingActivity reopened = open();
        assertTrue(((CheckBox) reopened.findViewById(R.id.cb_autostart)).isChecked());
        assertTrue(((CheckBox) reopened.findViewById(R.id.cb_vibrate)).isChecked());
        reopened.findViewById(R.id.cb_vibrate).performClick();
        // Read with default true, so only a stored false passes: the second click turned the
        // setting off again.
        assertFalse(PrefsUtils.getVibrate(app, true));
        assertFalse(((CheckBox) reopened.findViewById(R.id.cb_vibrate)).isChecked());
    }

    @Test
    public void defaultModeDialogSavesTheModeAndUpdatesTheLabel() {
        SettingActivity activity = open();
        TextView label = activity.findViewById(R.id.tv_mode);

        activity.findViewById(R.id.liner_default_mode).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // With nothing saved yet, the dialog opens on the LED choice.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_led)).isChecked());
        // One click on the screen row must close the dialog, store the mode and relabel the row.
        dialog.findViewById(R.id.liner_dialog_screen).performClick();

        assertFalse(dialog.isShowing());
        assertTrue(PrefsUtils.getModeLight(app, false));
        assertEquals(app.getString(R.string.screen_mode), label.getText().toString());
        // A newly built screen shows the same label, which proves the mode was saved and not only
        // drawn.
        assertEquals(app.getString(R.string.screen_mode), ((TextView) open().findViewById(R.id.tv_mode)).getText().toString());

        activity.findViewById(R.id.liner_default_mode).performClick();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Opened again, the dialog starts on the saved screen choice.
        assertTrue(((RadioButton) dialog.findViewById(R.id.rb_screen)).isChecked());
        dialog.findViewById(R.id.liner_dialog_led).performClick();
        // Default true here, so only a stored false passes.
        assertFalse(PrefsUtils.getModeLight(app, true));
        assertEquals(app.getString(R.string.led_mode), label.getText().toString());
    }

    @Test
    public void rowsOpenAboutAndTheDevelopersStorePage() {
        SettingActivity activity = open();

        activity.findViewById(R.id.liner_about).performClick();
        // getNextStartedActivity hands back started intents in order, so the about intent is
        // checked before the store one.
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.liner_more).performClick();
        // The store search names the publisher taken from the devName string.
        assertEquals(Uri.parse("market://search?q=pub:" + app.getString(R.string.devName)),
                shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void withoutAStoreAppMoreAppsOpensTheWebPage() {
        // Only this web intent gets a resolving activity; the store intent gets none.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + app.getString(R.string.devName)));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With activity checking on, Robolectric throws ActivityNotFoundException for an intent
        // that no activity resolves. The store intent therefore fails, and the test expects the
        // web intent to be started in its place.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SettingActivity activity = open();

        activity.findViewById(R.id.liner_more).performClick();

        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void closeButtonAndBackLeave() {
        SettingActivity activity = open();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar must have been made the action bar.
        assertNotNull(activity.getActionBar());
        // The navigation button's drawable must come from the clear icon resource.
        assertEquals(R.drawable.abc_ic_clear_mtrl_alpha,
                shadowOf(((ImageButton) closeButton(toolbar)).getDrawable()).getCreatedFromResId());

        closeButton(toolbar).performClick();
        assertTrue(activity.isFinishing());

        // A fresh screen is used for back because the first one is already finishing.
        SettingActivity other = open();
        MainActivityTest.pressBack(other);
        assertTrue(other.isFinishing());
    }
}
