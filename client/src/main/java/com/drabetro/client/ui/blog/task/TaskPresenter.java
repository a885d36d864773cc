package com.drabetro.client.ui.blog.task;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.TaskEntity;
import com.drabetro.ctmediacloud.CloudBlobRequest;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the topic picker of a blog video: a page of topics, hot ones or those matching the
 * keyword. A failed page reaches the view as null with count 0; results after detachView are
 * dropped.
 */
public class TaskPresenter implements IBasePresenter<TaskContract.ITaskView> {
    private Context context;
    private TaskContract.ITaskView taskView;

    public TaskPresenter(Context context) {
        this.context = context;
    }

    public void getTaskList(int pageNo, int pageSize, String keyword, boolean isTop, int type) {
        Params params = new Params();
        params.put("pageindex", pageNo);
        params.put("pagesize", pageSize);
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("is_top", isTop);
        params.put("type", type);
        CloudBlobRequest.getInstance().getData(APIConfig.API_BLOG_TASK, params, String.class, new CmsSubscriber<String>(context) {
            @Override
            public void onSuccess(String s) {
                if (taskView == null) {
                    return;
                }
                try {
                    JSONObject jsonObject = JSON.parseObject(s);
                    if (jsonObject.getIntValue("code") == 0) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        taskView.getTaskListResult(JSON.parseArray(data.getString("topics"), TaskEntity.class), data.getIntValue("count"));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                taskView.getTaskListResult(null, 0);
            }

            @Override
            public void onFailure(String message) {
                if (taskView != null) {
                    taskView.getTaskListResult(null, 0);
                }
            }
        });
    }

    @Override
    public void attachView(TaskContract.ITaskView view) {
        taskView = view;
    }

    @Override
    public void detachView(LifecycleOwner owner) {
        taskView = null;
    }
}
