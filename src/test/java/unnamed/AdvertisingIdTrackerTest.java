/*
 * Robolectric tests for AdvertisingIdTracker and the parts it builds a device-id packet from: the
 * Play services check through AdIdClient, the touch counters, the serializer, the block transform
 * and the keyed pass. A full id is a URL-safe Base64 string of 256 bytes, which assertPacket
 * checks. With no id and nothing tracked, the tracker returns the short code "5" instead. The
 * tracker keeps its service and latch in static fields, so newDevice resets them and clears
 * ANDROID_ID before each test, and each test then sets up whichever id source it needs.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.util.Base64;
import android.view.MotionEvent;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingIdTrackerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void newDevice() {
        // The tracker's static fields are reset so that no test sees the service or the latch of
        // an earlier one.
        AdvertisingIdTracker.infoService = null;
        AdvertisingIdTracker.serviceReady = new CountDownLatch(1);
        // A null ANDROID_ID leaves the device without its own id until a test sets one.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, null);
    }

    private void installPlayServices() {
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        playServices.applicationInfo = new ApplicationInfo();
        playServices.applicationInfo.packageName = playServices.packageName;
        // Enabled matters: AdIdClient.start throws when the package is missing and when it is
        // disabled.
        playServices.applicationInfo.enabled = true;
        shadowOf(context.getPackageManager()).installPackage(playServices);
    }

    private static void assertPacket(String id) {
        // A full packet decodes to exactly 256 bytes; URL-safe Base64 uses '-' and '_' where
        // standard Base64 uses '+' and '/'.
        assertEquals(256, Base64.decode(id, Base64.URL_SAFE).length);
        assertFalse(id.contains("+") || id.contains("/"));
    }

    private static void track(DeviceIdProvider tracker, int action) {
        // An event at (1, 1) with no meta state, recycled right after tracking because obtain
        // takes it from a shared pool.
        MotionEvent event = MotionEvent.obtain(0, 0, action, 1, 1, 0);
        tracker.trackTouchEvent(event);
        event.recycle();
    }

    @Test
    public void deviceIdCarriesTheAdvertisingIdWherePlayServicesIs() {
        installPlayServices();

        // With Play services installed and true passed, the result must be a full packet.
        String id = AdvertisingIdTracker.getInstance("key", context, true).getDeviceId(context);

        assertPacket(id);
    }

    @Test
    public void deviceIdFallsBackToTheDevicesOwnId() {
        // There is no Play services here, so only the device's own id can fill the packet.
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");

        assertPacket(AdvertisingIdTracker.getInstance("key", context, true).getDeviceId(context));
    }

    @Test
    public void withNoIdAndNothingTrackedTheEmptyRecordCodeComesBack() {
        // Neither id source exists, so only the short code comes back.
        assertEquals("5", AdvertisingIdTracker.getInstance("key", context, true).getDeviceId(context));
        installPlayServices();
        // Play services now exists but false is passed, and the result is still the short code.
        assertEquals("5", AdvertisingIdTracker.getInstance("key", context, false).getDeviceId(context));
        // An empty InfoRecord serializes to zero bytes.
        assertEquals(0, InfoSerializer.toByteArray(new InfoRecord()).length);
    }

    @Test
    public void seededIdReportsTheTrackedTouchesThenTheCountersRestart() {
        AdvertisingIdTracker tracker = AdvertisingIdTracker.getInstance("key", context, false);
        // Two downs, one move, one up and no cancel: these are the counts the cached record must
        // show after the report.
        track(tracker, MotionEvent.ACTION_DOWN);
        track(tracker, MotionEvent.ACTION_MOVE);
        track(tracker, MotionEvent.ACTION_UP);
        track(tracker, MotionEvent.ACTION_DOWN);

        assertPacket(tracker.getSeededDeviceId(context, "seed"));
        // The record holds the counts as Long objects, hence the Long.valueOf comparisons.
        InfoRecord record = tracker.loadCachedInfo(context);
        assertEquals(Long.valueOf(2), record.downCount);
        assertEquals(Long.valueOf(1), record.moveCount);
        assertEquals(Long.valueOf(1), record.upCount);
        assertEquals(Long.valueOf(0), record.cancelCount);

        // After one cancel, the down count reads 0 and the cancel count 1. This shows the counters
        // restarted at the report instead of adding on.
        track(tracker, MotionEvent.ACTION_CANCEL);
        assertEquals(0, tracker.downCount);
        assertEquals(1, tracker.cancelCount);
    }

    @Test
    public void aSyntheticTouchLeavesTheTrackedHistoryIntact() {
        AdvertisingIdTracker tracker = AdvertisingIdTracker.getInstance("key", context, false);
        MotionEvent up = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0);
        tracker.trackTouchEvent(up);
        up.recycle();

        // A synthetic touch at (50, 60) follows one real up at (1, 1); the oldest history entry
        // must still be at x = 1.
        tracker.obtainTouchEvent(50, 60, 0);

        assertEquals(1f, tracker.touchHistory.getFirst().getX(), 0f);
    }

    @Test
    public void oversizedPayloadStillGivesAPacket() throws Exception {
        AdvertisingIdTracker tracker = AdvertisingIdTracker.getInstance("key", context, false);

        // 300 bytes is more than a 256-byte packet holds, yet the output must still decode to 256
        // bytes.
        assertPacket(tracker.encodeBytes(new byte[300], null));
    }

    @Test
    public void encryptIsDeterministicAndInputSensitive() {
        byte[] packet = new byte[256];
        // The same input, filled with 7s, is encrypted three times, each time with a fresh state.
        Arrays.fill(packet, (byte) 7);
        byte[] first = new byte[256];
        byte[] second = new byte[256];
        byte[] flipped = new byte[256];

        new BitsliceState().encrypt(packet, first);
        new BitsliceState().encrypt(packet, second);
        // Flipping one bit at byte 200 must change the output. The bit is flipped back afterwards
        // to check that the output is not just a copy of the input.
        packet[200] ^= 1;
        new BitsliceState().encrypt(packet, flipped);

        assertArrayEquals(first, second);
        assertFalse(Arrays.equals(first, flipped));
        packet[200] ^= 1;
        assertFalse(Arrays.equals(packet, first));
    }

    @Test
    public void bitsliceRoundWritesItsOutputWord() {
        BitsliceState state = new BitsliceState();
        // Eight input slices are set to fixed nonzero patterns so the round works on nonzero
        // input; slice86 is the word it must overwrite.
        state.slice25 = state.slice1 = state.slice55 = state.slice39 = 0x0123456789abcdefL;
        state.slice63 = state.slice47 = state.slice31 = state.slice2 = 0x7e57ab1e5eed1e55L;
        long before = state.slice86;

        new BitsliceTransform(state).transform(new byte[256], new byte[256]);

        assertFalse(before == state.slice86);
    }

    @Test
    public void keyPassIsUndoneByASecondPass() {
        byte[] data = "a device record".getBytes();
        byte[] copy = data.clone();

        // The first pass must change the data, and a second pass with the same one-byte key must
        // restore the original bytes.
        new KeyedCipher(new byte[] {42}).apply(data);
        assertFalse(Arrays.equals(copy, data));
        new KeyedCipher(new byte[] {42}).apply(data);

        assertArrayEquals(copy, data);
    }

    @Test
    public void componentIntentLaunchesTheMainActivity() {
        ComponentName component = new ComponentName(context, "com.dorretec.flashlight.MainActivity");

        Intent intent = new ComponentIntentFactory().createIntent(component);

        // The intent must carry ACTION_MAIN, the launcher category and the exact component, as a
        // home-screen launch does.
        assertEquals(Intent.ACTION_MAIN, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertEquals(component, intent.getComponent());
    }
}
