/*
 * Builds store links from the package name and, for the developer page, from the devName string;
 * each opener tries a market: link first and falls back to the web link only when no activity can
 * take the market one.
 */
package com.dorretec.flashlight;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens pages of the app store: its app where a store app can take market links, else its web
 * address.
 */
final class StorePage {

    static String appWebLink(Context context) {
        return "https://play.google.com/store/apps/details?id=" + context.getPackageName();
    }

    static void openApp(Activity activity) {
        open(activity, "market://details?id=" + activity.getPackageName(), appWebLink(activity));
    }

    static void openDeveloper(Activity activity) {
        String query = "search?q=pub:" + activity.getString(R.string.devName);
        open(activity, "market://" + query, "https://play.google.com/store/" + query);
    }

    /**
     * A second ActivityNotFoundException, thrown while starting the web link, is not caught here
     * and reaches the caller.
     */
    private static void open(Activity activity, String marketLink, String webLink) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketLink)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webLink)));
        }
    }
}
