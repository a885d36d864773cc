/*
 * Launches HomeActivity for every broadcast it receives, passing along the push payload's extra
 * JSON string and a fixed "news" setting.
 */
package cn.com.ralvazo.jinyunechuang.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.ralvazo.jinyunechuang.ui.activity.HomeActivity;
import cn.jpush.android.api.JPushInterface;

/**
 * 点击推送通知：打开首页，由首页按通知附加的 json（newsId、newsType）打开新闻
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent home = new Intent(context, HomeActivity.class);
        // NEW_TASK is required when starting an activity from a receiver's context; CLEAR_TOP with
        // SINGLE_TOP reuses an existing home instance.
        home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        home.putExtra("setting", "news");
        home.putExtra("json", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
        context.startActivity(home);
    }
}
