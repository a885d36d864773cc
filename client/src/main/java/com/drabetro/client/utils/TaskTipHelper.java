package com.drabetro.client.utils;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.R;
import com.drabetro.client.data.model.TaskTip;

/**
 * Shows the reward of a task the user has just completed: an answer {code, data} whose data holds
 * "task_tip" (or a "task_tips" list) gets a toast per reward. Both methods return whether a toast
 * was shown, so callers show their own message otherwise.
 */
public class TaskTipHelper {

    public static boolean TaskResult(Context context, String result) {
        try {
            JSONObject data = JSON.parseObject(result).getJSONObject("data");
            return data != null && showTip(context, TaskTip.createTaskTipFromJson(data.getJSONObject("task_tip")));
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean TaskListResult(Context context, String result) {
        boolean shown = false;
        try {
            JSONArray tips = JSON.parseObject(result).getJSONObject("data").getJSONArray("task_tips");
            for (int i = 0; tips != null && i < tips.size(); i++) {
                shown |= showTip(context, TaskTip.createTaskTipFromJson(tips.getJSONObject(i)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return shown;
    }

    private static boolean showTip(Context context, TaskTip tip) {
        if (tip == null || tip.integral <= 0) {
            return false;
        }
        CustomToastUtils.showIconToastCover(context, tip.title + " " + context.getString(R.string.integral) + "+" + tip.integral);
        return true;
    }
}
