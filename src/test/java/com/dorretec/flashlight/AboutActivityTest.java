/*
 * Robolectric tests of the About screen: each test clicks a view on a set-up AboutActivity, then
 * reads the text shown or the next intent started. The expected strings assume version name 1.0,
 * the package com.dorretec.flashlight and API level 35 under Robolectric.
 */
package com.dorretec.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;
import android.widget.Toolbar;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    /**
     * JUnit makes a new instance for each test method, so this initialiser gives every test its
     * own fresh activity.
     */
    private final AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

    /**
     * A chooser wraps the real intent: this asserts that the outer intent is ACTION_CHOOSER and
     * returns the inner one from EXTRA_INTENT.
     */
    private Intent chosen() {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void showsVersionAndCopyrightYears() {
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.tv_versi)).getText().toString());
        // The years run from 2016 to the current calendar year, so the expected text is built from
        // the clock at run time.
        assertEquals("©2016 - " + Calendar.getInstance().get(Calendar.YEAR) + " " + activity.getString(R.string.devName),
                ((TextView) activity.findViewById(R.id.copyright)).getText().toString());
    }

    @Test
    public void checkUpdateOpensTheAppsStorePage() {
        activity.findViewById(R.id.btCek).performClick();

        // openApp tries the market link first, and that is the intent the test reads.
        assertEquals(Uri.parse("market://details?id=com.dorretec.flashlight"), shadowOf(activity).getNextStartedActivity().getData());
    }

    @Test
    public void shareOffersTheAppsLink() {
        activity.findViewById(R.id.liner_share).performClick();

        Intent share = chosen();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text has to contain the web link, because a market link is of no use to a
        // receiver without the store app.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.dorretec.flashlight"));
    }

    @Test
    public void feedbackMailsTheDeveloperWithTheDeviceReport() {
        activity.findViewById(R.id.liner_feedback).performClick();

        Intent mail = chosen();
        // The mail is addressed through a mailto URI built from the emailDev string, and the
        // version and API level are checked inside its subject and body.
        assertEquals(Uri.fromParts("mailto", activity.getString(R.string.emailDev), null), mail.getData());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("(Version : 1.0)"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("(API 35)"));
    }

    @Test
    public void closeButtonLeaves() {
        SettingActivityTest.closeButton((Toolbar) activity.findViewById(R.id.toolbar)).performClick();

        assertTrue(activity.isFinishing());
    }
}
