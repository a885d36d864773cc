package com.drabetro.client.flutter;

import android.os.Bundle;
import android.widget.TextView;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * Screen of a Flutter module page opened from H5 or from another module page. The module talks to
 * the app over the method channel named by the "channelName" extra.
 */
public class LocalFlutterActivity extends FlutterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView pageView = new TextView(this);
        pageView.setText(getIntent().getStringExtra("route"));
        setContentView(pageView);
        new FlutterPluginJump(this, null, FlutterPluginJump.PAGE_TYPE_ACTIVITY, getIntent().getStringExtra("channelName"))
                .registerWith(getFlutterEngine());
    }
}
