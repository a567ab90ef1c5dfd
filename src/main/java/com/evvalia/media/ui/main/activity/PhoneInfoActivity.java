/*
 * Fills a small info screen from the application singleton: a title, the device id, the channel
 * and the version name, each formatted into its string resource, with the back arrow closing the
 * screen.
 */
package com.evvalia.media.ui.main.activity;

import android.view.View;
import android.widget.TextView;

import com.evvalia.media.R;
import com.evvalia.media.app.AiShareApplication;

import mlnx.com.fangutils.base.BaseActivity;

/**
 * The device's id, the channel and the version, opened from About us by a burst of taps.
 */
public class PhoneInfoActivity extends BaseActivity {

    @Override
    public int getLayout() {
        return R.layout.activity_phone_info;
    }

    @Override
    public void initParam() {
        // Every lookup below needs the layout from getLayout already set as content; findViewById
        // returns null for a missing id, and the cast call then throws NullPointerException.
        AiShareApplication app = AiShareApplication.getInstance();
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.mine_phone_info);
        ((TextView) findViewById(R.id.phone_info_tv_device)).setText(getString(R.string.mine_device_id, app.getUniqueDeviceId()));
        ((TextView) findViewById(R.id.phone_info_tv_channel)).setText(getString(R.string.mine_channel, app.getChannelInfo().getChannel()));
        // Only the version line is guarded: if reading the package info throws, the trace is
        // printed and that line keeps its layout text.
        try {
            ((TextView) findViewById(R.id.phone_info_tv_version)).setText(getString(R.string.version_code, app.getPackageInfo().versionName));
        } catch (Exception e) {
            e.printStackTrace();
        }
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
