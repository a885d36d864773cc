// Stand-in for the LorvaTia SDK's background task runner: the app hands it no tasks, so starting it runs nothing.
package com.lorvatia.jinyunsdk.utils;

public class TaskManager {
    private static TaskManager instance;

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public void start() {
    }
}
