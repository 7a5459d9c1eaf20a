package com.dorretec.flashlight;

import android.content.Intent;
import android.view.View;

/**
 * Opens a share chooser with a short text naming the app and its store link.
 */
class ShareListener implements View.OnClickListener {
    final AboutActivity activity;

    ShareListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, this.activity.getString(R.string.share_text, this.activity.getString(R.string.app_name), StorePage.appWebLink(this.activity)));
        this.activity.startActivity(Intent.createChooser(intent, this.activity.getString(R.string.share)));
    }

}
