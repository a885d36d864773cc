package com.drabetro.client.ui.blog.task;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.drabetro.client.base.BasePresenter;
import com.drabetro.client.config.APIConfig;
import com.drabetro.client.data.CmsSubscriber;
import com.drabetro.client.data.model.TaskEntity;
import com.drabetro.ctmediacloud.base.Params;

/**
 * Presenter of the topic picker of a blog video: a page of topics, hot ones or those matching the
 * keyword. A failed page reaches the view as null with count 0; results after detachView are
 * dropped.
 */
public class TaskPresenter extends BasePresenter<TaskContract.ITaskView> {

    public TaskPresenter(Context context) {
        super(context);
    }

    public void getTaskList(int pageNo, int pageSize, String keyword, boolean isTop, int type) {
        Params params = new Params();
        params.put("pageindex", pageNo);
        params.put("pagesize", pageSize);
        params.put("keyword", keyword == null ? "" : keyword);
        params.put("is_top", isTop);
        params.put("type", type);
        get(APIConfig.API_BLOG_TASK, params, response -> {
            JSONObject data = CmsSubscriber.data(response);
            if (data == null) {
                view.getTaskListResult(null, 0);
            } else {
                view.getTaskListResult(JSON.parseArray(data.getString("topics"), TaskEntity.class), data.getIntValue("count"));
            }
        });
    }
}
