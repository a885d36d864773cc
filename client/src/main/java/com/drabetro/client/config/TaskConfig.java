package com.drabetro.client.config;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.drabetro.client.ui.main.MainActivity;
import com.drabetro.client.utils.ActivityUtils;
import com.drabetro.client.utils.AnimationUtil;

/**
 * Takes the user to where a task of the task center is done: the login page for "login", the
 * system notification settings for "openpush", and the news home for every other task (read,
 * share, comment, like, live).
 */
public class TaskConfig {
    private Context context;

    private TaskConfig(Context context) {
        this.context = context;
    }

    public static TaskConfig getInstance(Context context) {
        return new TaskConfig(context);
    }

    public void doTask(String action) {
        if ("login".equals(action)) {
            ActivityUtils.startOneLogin(context);
        } else if ("openpush".equals(action)) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            AnimationUtil.setActivityAnimation(context, intent, 0);
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            AnimationUtil.setActivityAnimation(context, intent, 0);
        }
    }
}
