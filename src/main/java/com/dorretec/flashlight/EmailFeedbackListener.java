/*
 * Builds a feedback email on click, with the app version in the subject and device details in the
 * body, and opens a chooser of apps that handle it.
 */
package com.dorretec.flashlight;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import com.dorretec.flashlight.dll.DeviceUtils;

class EmailFeedbackListener implements View.OnClickListener {
    final AboutActivity activity;

    EmailFeedbackListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String appName = this.activity.getResources().getString(R.string.app_name);
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto, addressed to the
        // emailDev string.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", this.activity.getResources().getString(R.string.emailDev), null));
        intent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + appName + " (Version : " + DeviceUtils.getAppVersion(this.activity) + ")");
        // The email_text string is formatted with five arguments in this order: SIM country,
        // device name, network operator, Android version, IP address.
        intent.putExtra(Intent.EXTRA_TEXT, String.format(this.activity.getString(R.string.email_text), DeviceUtils.getSimCountry(this.activity), DeviceUtils.getDeviceName(), DeviceUtils.getNetworkOperator(this.activity), DeviceUtils.getAndroidVersion(), DeviceUtils.getIpAddress()));
        try {
            this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.send_mail)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Log.d("Email error:", e.toString());
        }
    }

}
