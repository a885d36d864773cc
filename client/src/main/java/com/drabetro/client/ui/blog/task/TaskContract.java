package com.drabetro.client.ui.blog.task;

import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.TaskEntity;

import java.util.List;

/**
 * The topics a blog video can be published under.
 */
public class TaskContract {
    public interface ITaskView extends IBaseView {
        void getTaskListResult(List<TaskEntity> list, int count);
    }
}
