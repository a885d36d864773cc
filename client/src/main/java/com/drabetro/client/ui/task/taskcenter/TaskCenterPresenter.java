package com.drabetro.client.ui.task.taskcenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.SignEntity;
import com.drabetro.client.data.model.TaskCenterEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the task center: the user's tasks and points, and the daily sign-in. A failed
 * request reaches the view as null; results after detachView are dropped.
 */
public class TaskCenterPresenter implements TaskCenterContract.ITaskCenterPresenter {
    private Context context;
    private TaskCenterContract.ITaskCenterView taskCenterView;

    public TaskCenterPresenter(Context context) {
        this.context = context;
    }

    private static <T> T parse(String response, Class<T> clazz) {
        try {
            JSONObject jsonObject = JSON.parseObject(response);
            if (jsonObject.getIntValue("code") == 0) {
                return jsonObject.getJSONObject("data").toJavaObject(clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void getTaskCenter() {
        CloudBlobRequest.getInstance().getData(APIConfig.API_TASK_CENTER, new Params(), String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (taskCenterView != null) {
                    taskCenterView.getTaskCenterResult(parse(s, TaskCenterEntity.class));
                }
            }

            @Override
            public void onFailure(String message) {
                if (taskCenterView != null) {
                    taskCenterView.getTaskCenterResult(null);
                }
            }
        });
    }

    @Override
    public void signIn() {
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_SIGN_IN, "{}", String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (taskCenterView != null) {
                    taskCenterView.signInResult(parse(s, SignEntity.class));
                }
            }

            @Override
            public void onFailure(String message) {
                if (taskCenterView != null) {
                    taskCenterView.signInResult(null);
                }
            }
        });
    }

    @Override
    public void attachView(TaskCenterContract.ITaskCenterView view) {
        taskCenterView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        taskCenterView = null;
    }
}
