/*
 * The task-center presenter fetches the task list and signs in; its view receives the task-center
 * entity and the sign-in result, each through its own callback.
 */
package com.drabetro.client.ui.task.taskcenter;

import com.drabetro.client.base.IBasePresenter;
import com.drabetro.client.base.IBaseView;
import com.drabetro.client.data.model.SignEntity;
import com.drabetro.client.data.model.TaskCenterEntity;

/**
 * The task center and signing in.
 */
public class TaskCenterContract {
    public interface ITaskCenterPresenter extends IBasePresenter<ITaskCenterView> {
        void getTaskCenter();

        void signIn();
    }

    public interface ITaskCenterView extends IBaseView {
        void getTaskCenterResult(TaskCenterEntity taskCenterEntity);

        void signInResult(SignEntity signEntity);
    }
}
