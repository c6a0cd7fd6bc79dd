/*
 * Keeps one lazily created, process-wide ordered list of activities. Callers push and remove
 * entries themselves; the most recently pushed entry is treated as the current activity, and
 * finishAll finishes every tracked activity.
 */
package com.galvinia.mobile.comm.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityStack {

    private static ActivityStack instance;
    private Stack<Activity> activities;

    public static ActivityStack getInstance(){
        if ( instance == null ){
            instance = new ActivityStack();
        }
        return instance;
    }

    private ActivityStack(){
        activities = new Stack<>();
    }


    /**
     * 结束所有activity
     */
    public void finishAll(){
        // This finishes each activity but leaves the entries in the list; they go away only when
        // remove is called for each one.
        for(Activity activity : activities){
            activity.finish();
        }
    }


    /**
     * 入栈
     * @param activity activity
     */
    public void push(Activity activity){
        // Pushing an activity that is already tracked is ignored, so each activity appears at most
        // once.
        if (activities.contains(activity)){
            return;
        }
        activities.add(activity);
    }


    /**
     * 获取当前栈顶的activity
     * @return activity
     */
    public Activity currentActivity(){
        // Returns null when the list is empty; otherwise it returns the last pushed entry that has
        // not been removed.
        return activities.size() == 0? null: activities.lastElement();
    }


    /**
     * 出栈
     */
    public void remove(Activity activity){
        if ( activity == null || !activities.contains(activity) ){
            return;
        }
        activities.remove(activity);
    }

}
