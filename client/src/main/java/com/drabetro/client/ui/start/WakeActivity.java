/*
 * Handles incoming links by turning the intent's data Uri into DetailParams. If the main activity
 * is running it opens the detail screen directly; otherwise it stores the params and starts
 * SplashActivity with them. An intent without data returns before finish().
 */
package com.drabetro.client.ui.start;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.client.data.model.AppLinkData;
import com.drabetro.client.data.model.DetailParams;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.SharedPreferencesHelper;

public class WakeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        open(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        open(intent);
    }

    private void open(Intent intent) {
        if (intent.getData() == null) return;
        DetailParams params = AppLinkData.createAppLinkData(intent.getData(), this);
        if (ActivityUtils.isMainActivityRunning) {
            Intent noticeIntent = new Intent();
            noticeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Only on this path do audio_album links get cposition -1.
            if ("audio_album".equals(params.contentType)) {
                params.cposition = -1;
            }
            ActivityUtils.startDetailActivity(WakeActivity.this, noticeIntent, params);
        } else {
            if (intent.getData() != null && params != null) {
                // The params are both saved under "detailParams" in shared preferences and passed
                // as an extra of the same name to SplashActivity.
                SharedPreferencesHelper.getInstance(this).saveKey("detailParams", params.toJson().toString());
                Intent newIntent = new Intent(this, SplashActivity.class);
                newIntent.putExtra("detailParams", params);
                newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(newIntent);
            }
        }
        finish();
    }
}
