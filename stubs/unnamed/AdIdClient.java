// Stand-in for Play services' advertising-id client. There is no Play services here: start()
// checks that its package is on the device, and the advertising id is a random UUID that the
// device keeps once made, beside its limit-tracking flag.
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;
import java.util.UUID;

class AdIdClient {
    static final String PLAY_SERVICES_PACKAGE = "com.google.android.gms";

    private final Context context;

    /** Play services' choice of a background connection: there is no connection to tune here. */
    static void setBackgroundMode(boolean background) {
    }

    AdIdClient(Context context) {
        this.context = context;
    }

    /** Connects to Play services: throws when it is not on the device, or when it is disabled. */
    void start() throws IOException, GooglePlayServicesNotAvailableException,
            GooglePlayServicesRepairableException {
        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(PLAY_SERVICES_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new GooglePlayServicesNotAvailableException(PLAY_SERVICES_PACKAGE + " is not installed");
        }
        if (!info.enabled) {
            throw new GooglePlayServicesRepairableException();
        }
    }

    AdInfoResponse getInfo() {
        SharedPreferences prefs = context.getSharedPreferences("adid_settings", Context.MODE_PRIVATE);
        String id = prefs.getString("adid_key", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("adid_key", id).apply();
        }
        return new AdInfoResponse(id, prefs.getBoolean("enable_limit_ad_tracking", false));
    }
}
