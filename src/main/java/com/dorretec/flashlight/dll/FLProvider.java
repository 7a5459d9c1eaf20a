/*
 * Binds a tap on each home-screen widget image to launching MainActivity with an extra string
 * attached.
 */
package com.dorretec.flashlight.dll;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.dorretec.flashlight.MainActivity;
import com.dorretec.flashlight.R;

public class FLProvider extends AppWidgetProvider {
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] ints) {
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.flashlight_widget);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("fWidget", "okx");
        // NEW_TASK lets an activity start from this non-activity context; the other two flags keep
        // the launch out of the back stack and the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        views.setOnClickPendingIntent(R.id.widget_image, PendingIntent.getActivity(context, 0, intent, 0));
        // Every widget id passed in gets the same views in one call.
        appWidgetManager.updateAppWidget(ints, views);
    }
}
