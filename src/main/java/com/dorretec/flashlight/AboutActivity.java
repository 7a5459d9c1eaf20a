package com.dorretec.flashlight;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorretec.flashlight.dll.DeviceUtils;

import java.util.Calendar;

import unnamed.BaseActivity;

public class AboutActivity extends BaseActivity {

    /**
     * Reads the year from the device's default calendar and returns it as decimal text, for
     * example "2021".
     */
    private String currentYear() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        return String.valueOf(year);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setToolbar(mToolbar);
        getTitleBar().setHomeAsUpEnabled(true);
        getTitleBar().setShowHomeEnabled(true);
        getTitleBar().setHomeIndicator(R.drawable.abc_ic_clear_mtrl_alpha);
        mToolbar.setNavigationOnClickListener(new BackClickListener(this));

        TextView versi = findViewById(R.id.tv_versi);
        TextView copyright = findViewById(R.id.copyright);

        String versiName = DeviceUtils.getAppVersion(this);

        // In 2016 the line shows one year. In any other year it shows a range, so in 2021 it reads
        // "©2016 - 2021" followed by the developer name.
        if (currentYear().equals("2016")){
            copyright.setText("©" + currentYear() + " " + getString(R.string.devName));
        }else {
            copyright.setText("©2016 - " + currentYear() + " " + getString(R.string.devName));
        }
        // The version string resource is a format pattern that receives the name returned by
        // DeviceUtils.getAppVersion.
        versi.setText(String.format(getString(R.string.version), versiName));

        Button btCheck = findViewById(R.id.btCek);
        btCheck.setOnClickListener(new CheckUpdateListener(this));

        LinearLayout share = findViewById(R.id.liner_share);
        share.setOnClickListener(new ShareListener(this));

        LinearLayout mail = findViewById(R.id.liner_feedback);
        mail.setOnClickListener(new EmailFeedbackListener(this));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        overridePendingTransition(R.anim.abc_slide_in_top, R.anim.abc_slide_out_bottom);
        return true;
    }

}
