/*
 * Registry of open activities shared across the process. addActivity pushes an activity onto a
 * stack, and killActivity takes it off and can finish it as well. The single instance is created
 * when the class loads.
 */
package com.renmebex.camera.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 打开的界面
 */
public class ActivityManager {
    private static final ActivityManager instance = new ActivityManager();
    /**
     * The stack holds strong references, so each added activity stays reachable until killActivity
     * removes it.
     */
    private final Stack<Activity> mActivities = new Stack<>();

    public static ActivityManager getInstance() {
        return instance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    /**
     * @param finish 是否同时关闭界面
     */
    public void killActivity(Activity activity, boolean finish) {
        mActivities.remove(activity);
        // The isFinishing check avoids calling finish again on an activity that is already
        // closing.
        if (finish && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
