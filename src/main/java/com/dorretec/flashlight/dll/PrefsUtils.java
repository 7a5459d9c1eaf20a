/*
 * Static getters and setters over the app's default shared preferences for the rate prompt and its
 * next time, the swipe tutorial, vibrate, auto-start and light-mode flags, plus a network check.
 * Each call looks the preferences up again through the application context and puts them in static
 * fields shared by all methods, so no call depends on an earlier one. Setters write with apply,
 * which updates memory at once and saves to disk in the background.
 */
package com.dorretec.flashlight.dll;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

public class PrefsUtils {
    /**
     * The Boolean is unboxed when stored, so passing null throws a NullPointerException.
     */
    public static void saveRateAlert(Context context, Boolean b) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        editor = prefs.edit();
        editor.putBoolean("RateAlert", b);
        editor.apply();
    }

    /**
     * Reassigned by each method before use, so they carry nothing between calls.
     */
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public static void saveRateTime(Context context, long l) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        editor = prefs.edit();
        // Stored as epoch milliseconds; RateLaterListener saves the current time plus three days.
        editor.putLong("TimeRateAlert", l);
        editor.apply();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo networkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // A connecting network counts as available; with no active network the info is null and
        // the result false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public static long getRateTime(Context context, long l) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        // The default comes back only when the key has never been saved.
        return prefs.getLong("TimeRateAlert", l);
    }

    /**
     * The default applies only to an unset key, and a null default throws when unboxed.
     */
    public static boolean getRateAlert(Context context, Boolean flag) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return prefs.getBoolean("RateAlert", flag);
    }

    public static void saveSwipeTutorial(Context context, Boolean flag) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        editor = prefs.edit();
        editor.putBoolean("Swipe_tutorial", flag);
        editor.apply();
    }

    public static boolean getSwipeTutorial(Context context, Boolean flag) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return prefs.getBoolean("Swipe_tutorial", flag);
    }

    public static void saveVibrate(Context context, Boolean flag) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        editor = prefs.edit();
        editor.putBoolean("Vibrate", flag);
        editor.apply();
    }

    public static boolean getVibrate(Context context, Boolean flag) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return prefs.getBoolean("Vibrate", flag);
    }

    public static void saveAutoStart(Context context, Boolean flag) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        editor = prefs.edit();
        editor.putBoolean("AutoStart", flag);
        editor.apply();
    }

    public static boolean getAutoStart(Context context, Boolean flag) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return prefs.getBoolean("AutoStart", flag);
    }

    public static void saveModeLight(Context context, Boolean flag) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        editor = prefs.edit();
        editor.putBoolean("ModeLight", flag);
        editor.apply();
    }

    /**
     * Returns a boxed Boolean built from the primitive read, so the result is never null even
     * though the type allows it.
     */
    public static Boolean getModeLight(Context context, Boolean flag) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        return prefs.getBoolean("ModeLight", flag);
    }
}
