/*
 * Builds MainActivity with a launcher intent on an emulated device that reports a camera flash. It
 * then prints the window's view tree and saves a PNG of it. print walks the tree depth first, one
 * line per view. The native graphics mode on the class lets the draw produce real pixels.
 */
package com.dorretec.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the home-screen launcher does, on a device with a camera flash: prints what
 * the main screen holds and writes a picture of it to target/screen.png. Run it with
 * mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Set before the activity is built, so the flash is reported from its first lifecycle
        // call.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        Intent launch = Intent.makeMainActivity(new ComponentName(RuntimeEnvironment.getApplication(), MainActivity.class));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        View screen = activity.getWindow().getDecorView();
        print(screen, "");
        // Uses the decor view's laid-out size; a zero width or height would make createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist,
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/screen.png");
    }

    private static void print(View view, String indent) {
        // Views without an id return View.NO_ID (-1), so only positive ids are looked up by name.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        // INVISIBLE and GONE both print as hidden.
        String shown = view.getVisibility() == View.VISIBLE ? "" : " (hidden)";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + shown);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children print two spaces deeper than their parent.
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
