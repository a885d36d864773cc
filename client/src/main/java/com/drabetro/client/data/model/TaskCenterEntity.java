/*
 * Task center page data: background, integral total, three section flags, sign-in info and the
 * task lists.
 */
package com.drabetro.client.data.model;

import java.io.Serializable;
import java.util.List;

public class TaskCenterEntity implements Serializable {
    public String background;
    public int integral;
    public boolean showDaily;
    public boolean showNewUser;
    public boolean showSignIn;
    public SignEntity signInInfo;
    public TaskInfo taskInfo;

    /**
     * Keeps daily and new-user tasks in separate lists.
     */
    public static class TaskInfo implements Serializable {
        public List<TaskInfoDetail> dailyTasks;
        public List<TaskInfoDetail> newUserTasks;
    }
}
