/*
 * Static helpers that read device, app and network details as display strings, and that set or
 * reset an activity's window brightness. Each string getter catches its own exceptions and falls
 * back to empty or partial text, so the feedback email can join the results directly.
 * setBrightness switches the system brightness mode to manual and sets a value for this window;
 * resetBrightness clears only that window value and leaves the system mode as it is.
 */
package com.dorretec.flashlight.dll;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;

import com.dorretec.flashlight.R;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class DeviceUtils {
    public static String getAndroidVersion() {
        String release = "";
        int apiLevel = 0;
        try {
            release = Build.VERSION.RELEASE;
            apiLevel = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A release of 10 at API level 29 gives "10(API 29)"; if reading fails, the defaults give
        // "(API 0)".
        return release + "(API " + apiLevel + ")";
    }

    public static String getAppVersion(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string, not an exception, comes back when the lookup fails.
            versionName = "";
        }
        return versionName;
    }

    public static void resetBrightness(Activity activity) {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // A negative value means no override, so the window follows the system brightness again.
        params.screenBrightness = -1F;
        activity.getWindow().setAttributes(params);
    }

    /**
     * brightness is the window brightness from 0 to 1. If the mode cannot be read, mode stays 0
     * (manual) and is left unchanged.
     */
    public static void setBrightness(Activity activity, float brightness) {
        int mode = 0;
        try {
            mode = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(activity.getString(R.string.error), activity.getString(R.string.access_brightness));
            e.printStackTrace();
        }
        // switch automatic brightness off so the window brightness takes effect
        if (mode == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
            // Writing this setting requires the WRITE_SETTINGS grant.
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        // The value applies only while this window is shown; other apps keep the system level.
        params.screenBrightness = brightness;
        activity.getWindow().setAttributes(params);
    }

    public static String getDeviceName() {
        String brand = "";
        String model = "";
        try {
            brand = Build.BRAND;
            model = Build.MODEL;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Brand and model are joined by one space; if reading fails, the result is a lone space or
        // the brand with a trailing space.
        return brand + " " + model;
    }

    public static String getSimCountry(Context context) {
        String country;
        try {
            // Any failure, including a missing telephony service, gives an empty string.
            country = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
            country = "";
        }
        return country;
    }

    public static String getIpAddress() {
        try {
            // Walks every interface and address in enumeration order and returns the first IPv4
            // address that is not loopback; a null interface list throws inside the try.
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        return inetAddress.getHostAddress();
                    }
                }
            }

        } catch (Exception ex) {
            Log.e("IP Address", ex.toString());
        }
        // Reached when no interface has a non-loopback IPv4 address or when enumeration fails.
        return "";
    }

    public static String getNetworkOperator(Context mContext) {
        String operator;
        try {
            // Same fallback as getSimCountry: any exception gives an empty name.
            operator = ((TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
        } catch (Exception e) {
            e.printStackTrace();
            operator = "";
        }

        return operator;
    }

}
