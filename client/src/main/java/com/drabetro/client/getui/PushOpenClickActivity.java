/*
 * Activity with no layout of its own that handles a notification tap. It reads the "payload"
 * string extra, passes a non-empty one to ActivityUtils.openMessagePage and finishes itself on
 * every path.
 */
package com.drabetro.client.getui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.common.LogUtil;

public class PushOpenClickActivity extends AppCompatActivity {
    private final static String TAG = "PushOpenClickActivity";
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        handleOpenClick();
    }

    private void handleOpenClick() {
        LogUtil.d(TAG, "用户点击打开了通知");
        try {
            String content = getIntent().getStringExtra("payload");
            LogUtil.e(TAG, "msg content is " + content);
            // A missing or empty payload opens nothing and finishes at once.
            if (TextUtils.isEmpty(content)) {
                finish();
                return;
            }
            ActivityUtils.openMessagePage(context, content);
        } catch (Exception e) {
            LogUtil.e(TAG, "parse notification error");
        }
        finish();
    }
}
