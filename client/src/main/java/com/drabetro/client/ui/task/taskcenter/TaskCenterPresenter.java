/*
 * Requests the task center and the daily sign-in. A shared parse step turns each reply's data
 * object into an entity for the view.
 */
package com.drabetro.client.ui.task.taskcenter;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BasePresenter;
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
public class TaskCenterPresenter extends BasePresenter<TaskCenterContract.ITaskCenterView> implements TaskCenterContract.ITaskCenterPresenter {

    public TaskCenterPresenter(Context context) {
        super(context);
    }

    /**
     * Returns null when CmsSubscriber.data yields no data object; otherwise fastjson maps that
     * object onto clazz. Both view callbacks must therefore accept null.
     */
    private static <T> T parse(String response, Class<T> clazz) {
        JSONObject data = CmsSubscriber.data(response);
        return data == null ? null : data.toJavaObject(clazz);
    }

    @Override
    public void getTaskCenter() {
        get(APIConfig.API_TASK_CENTER, new Params(), response -> view.getTaskCenterResult(parse(response, TaskCenterEntity.class)));
    }

    @Override
    public void signIn() {
        // Sign-in posts an empty JSON object, and the view check drops the result if the view was
        // detached meanwhile.
        CloudBlobRequest.getInstance().postJsonData(APIConfig.API_SIGN_IN, "{}", String.class, CmsSubscriber.forward(context, response -> {
            if (view != null) {
                view.signInResult(parse(response, SignEntity.class));
            }
        }));
    }
}
