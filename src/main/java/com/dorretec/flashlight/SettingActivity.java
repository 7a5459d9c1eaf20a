/*
 * Settings screen that mirrors three stored preferences (auto start, vibration and default light
 * mode) into its controls. It opens the mode chooser, the about screen and the more entry through
 * listener objects that hold this activity. modeText is shared with the chooser's two row
 * listeners, which rewrite it after saving a new mode. Back or the toolbar close icon leaves with
 * a slide transition.
 */
package com.dorretec.flashlight;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dorretec.flashlight.dll.PrefsUtils;

import unnamed.BaseActivity;
import unnamed.CompatDialog;
import unnamed.DialogBuilder;

public class SettingActivity extends BaseActivity {

    CheckBox autostartBox;
    CheckBox vibrateBox;
    TextView modeText;

    /**
     * Builds the default-mode chooser and checks the radio that matches the stored mode: true
     * means screen, false or unset means LED. Both row listeners receive the same two radios and
     * the same dialog, so a tap on either row flips both radios, saves the choice and dismisses
     * the dialog.
     */
    final void showDefaultModeDialog() {
        DialogBuilder chooserBuilder = new DialogBuilder(this);

        chooserBuilder.setTitle(getString(R.string.select_default_mode));
        View layout = getLayoutInflater().inflate(R.layout.default_mode_layout, null);
        chooserBuilder.setView(layout);

        LinearLayout linerLed = layout.findViewById(R.id.liner_dialog_led);
        LinearLayout linerScreen = layout.findViewById(R.id.liner_dialog_screen);
        RadioButton rbLed = layout.findViewById(R.id.rb_led);
        RadioButton rbScreen = layout.findViewById(R.id.rb_screen);

        boolean lightMode = PrefsUtils.getModeLight(this, false);
        if (lightMode) {
            rbScreen.setChecked(true);
        } else {
            rbLed.setChecked(true);
        }

        // The listeners are attached after create() because each one needs the built dialog in
        // order to dismiss it.
        final CompatDialog chooser = chooserBuilder.create();
        chooser.show();

        linerLed.setOnClickListener(new LedModeClickListener(this, rbLed, rbScreen, chooser));
        linerScreen.setOnClickListener(new ScreenModeClickListener(this, rbLed, rbScreen, chooser));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        Toolbar mToolbar = findViewById(R.id.toolbar);
        setToolbar(mToolbar);
        getTitleBar().setHomeAsUpEnabled(true);
        getTitleBar().setShowHomeEnabled(true);
        getTitleBar().setHomeIndicator(R.drawable.abc_ic_clear_mtrl_alpha);
        mToolbar.setNavigationOnClickListener(new CloseSettingsListener(this));

        autostartBox = findViewById(R.id.cb_autostart);
        LinearLayout linerDefaultMode = findViewById(R.id.liner_default_mode);
        modeText = findViewById(R.id.tv_mode);
        vibrateBox = findViewById(R.id.cb_vibrate);

        // check settings
        boolean autostart = PrefsUtils.getAutoStart(this, false);
        // Controls start from the layout's state and change only when a preference is set. The
        // mode label is rewritten only for screen mode, so in LED mode the layout's own text
        // stays.
        if (autostart) autostartBox.setChecked(true);
        boolean lightMode = PrefsUtils.getModeLight(this, false);
        if (lightMode) modeText.setText(getResources().getString(R.string.screen_mode));
        boolean vibrate = PrefsUtils.getVibrate(this, false);
        if (vibrate) vibrateBox.setChecked(true);

        vibrateBox.setOnClickListener(new VibrateToggleListener(this));
        autostartBox.setOnClickListener(new AutoStartToggleListener(this));
        linerDefaultMode.setOnClickListener(new OpenDefaultModeListener(this));

        LinearLayout linerAbout = findViewById(R.id.liner_about);
        linerAbout.setOnClickListener(new OpenAboutListener(this));

        LinearLayout linerMore = findViewById(R.id.liner_more);
        linerMore.setOnClickListener(new OpenMoreListener(this));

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
