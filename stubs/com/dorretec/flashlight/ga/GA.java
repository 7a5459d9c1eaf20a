// Stand-in for the app's analytics tracker. There is no analytics service here: each event is
// written to the log.
package com.dorretec.flashlight.ga;

import android.util.Log;

public class GA {
    private static final GA INSTANCE = new GA();

    public static GA getInstance() {
        return INSTANCE;
    }

    public void sendEvent(String category, String action, String label) {
        Log.i("GA", category + " / " + action + " / " + label);
    }
}
