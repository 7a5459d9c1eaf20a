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
    /**
     * Release and API level are joined without a space: "9" and 28 give "9(API 28)".
     */
    public static String getAndroidVersion() {
        String s = "";
        int i = 0;
        try {
            s = Build.VERSION.RELEASE;
            i = Build.VERSION.SDK_INT;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s + "(API " + i + ")";
    }

    /**
     * Returns an empty string when the package cannot be found.
     */
    public static String getAppVersion(Context context) {
        String s = "";
        try {
            s = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException namenotfoundexception) {
            s = "";
        }
        return s;
    }

    public static void resetBrightness(Activity activity) {
        WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        // -1 removes the window override so system brightness applies again. The system mode
        // changed by setBrightness is not restored here.
        layoutparams.screenBrightness = -1F;
        activity.getWindow().setAttributes(layoutparams);
    }

    /**
     * f is the window brightness from 0 to 1. If the mode cannot be read, i stays 0 and the mode
     * is left unchanged.
     */
    public static void setBrightness(Activity activity, float f) {
        int i = 0;
        try {
            i = Settings.System.getInt(activity.getContentResolver(), "screen_brightness_mode");
        } catch (Settings.SettingNotFoundException settingnotfoundexception) {
            Log.e(activity.getString(R.string.error), activity.getString(R.string.access_brightness));
            settingnotfoundexception.printStackTrace();
        }
        // switch automatic brightness off so the window brightness takes effect
        if (i == 1) {
            // 1 means automatic mode. Writing this setting requires the WRITE_SETTINGS grant.
            Settings.System.putInt(activity.getContentResolver(), "screen_brightness_mode", Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
        }
        WindowManager.LayoutParams layoutparams = activity.getWindow().getAttributes();
        layoutparams.screenBrightness = f;
        activity.getWindow().setAttributes(layoutparams);
    }

    public static String getDeviceName() {
        String s = "";
        String s1 = "";
        try {
            s = Build.BRAND;
            s1 = Build.MODEL;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Brand and model are joined by a single space.
        return s + " " + s1;
    }

    /**
     * Any failure yields an empty string.
     */
    public static String getSimCountry(Context context) {
        String s;
        try {
            s = ((TelephonyManager) context.getSystemService("phone")).getSimCountryIso();
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }
        return s;
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. It returns an
     * empty string when none exists or the lookup throws, including when the interface list is
     * null.
     */
    public static String getIpAddress() {
        try {
            String s;
            Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
            while (en.hasMoreElements()) {
                Enumeration<InetAddress> enumIpAddr = en.nextElement().getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        s = inetAddress.getHostAddress();
                        return s;
                    }
                }
            }

        } catch (Exception ex) {
            Log.e("IP Address", ex.toString());
        }
        return "";
    }

    /**
     * "phone" is the telephony service. Any failure yields an empty string.
     */
    public static String getNetworkOperator(Context mContext) {
        String s;
        try {
            s = ((TelephonyManager) mContext.getSystemService("phone")).getNetworkOperatorName();
        } catch (Exception e) {
            e.printStackTrace();
            s = "";
        }

        return s;
    }

}
