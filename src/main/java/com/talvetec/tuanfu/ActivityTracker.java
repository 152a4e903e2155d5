/*
 * Tracks the app's activities through the lifecycle callbacks it is registered for. It keeps a
 * list of created but not yet destroyed activities. It remembers the activity last created,
 * started or resumed, or that activity's parent, as the current context. It counts started
 * activities so it can tell a listener when the app moves to the foreground or background. The
 * list is shared with callers through getActivities, and finishAll and finishAllExceptHome finish
 * its entries and then rebuild it.
 */
package com.talvetec.tuanfu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.talvetec.tuanfu.ui.general.HomePage;

import java.util.ArrayList;
import java.util.List;

public class ActivityTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Live list that getActivities returns as-is; activities are added on create and removed on
     * destroy, so it keeps them in creation order.
     */
    private List<Activity> activities = new ArrayList<>();
    /**
     * Null from a pause until the next create, start or resume, so callers of getCurrentContext
     * must handle null.
     */
    private Context currentContext;
    private boolean stopped;
    /**
     * Number of activities started but not yet stopped; onActivityStopped keeps it from going
     * below zero.
     */
    private int startedCount;
    private ForegroundListener foregroundListener;

    public interface ForegroundListener {
        void onForeground();

        void onBackground();
    }


    public ActivityTracker(ForegroundListener foregroundListener) {
        this.foregroundListener = foregroundListener;
    }

    public Context getCurrentContext() {
        return currentContext;

    }

    public List<Activity> getActivities() {
        return activities;

    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // An embedded activity reports its parent, so the current context is the hosting activity.
        if (activity.getParent() != null) {
            currentContext = activity.getParent();
        } else {
            currentContext = activity;
        }
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity.getParent() != null) {
            currentContext = activity.getParent();
        } else {
            currentContext = activity;
        }
        // This is cleared before the check below, so onForeground is reported on every start, not
        // only when the count rises from zero.
        stopped = false;
        startedCount++;
        if (foregroundListener != null && !stopped) {
            foregroundListener.onForeground();
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (activity.getParent() != null) {
            currentContext = activity.getParent();
        } else {
            currentContext = activity;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (currentContext != null) {
            currentContext = null;
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Math.max holds the count at zero if a stop arrives for an activity whose start was never
        // counted, for example one started before this tracker was registered.
        startedCount = Math.max(0, startedCount - 1);
        stopped = startedCount == 0;
        // Fires only when the last started activity stops. When one activity opens another, the
        // new one starts before the old one stops, so no onBackground is reported then.
        if (foregroundListener != null && stopped) {
            foregroundListener.onBackground();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // ignore
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    public void finishAll() {
        // finish only asks each activity to close, so the onActivityDestroyed calls that follow
        // the clear below find nothing left to remove.
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            Activity activity = activities.get(i);
            if (activity != null) {
                activity.finish();
            }
        }
        activities.clear();
    }
    /**
     * 关闭除主页以外的Activity
     */
    public void finishAllExceptHome() {
        Activity home = null;
        boolean hasHome = false;
        int size = activities.size();
        for (int i = 0; i < size; i++) {
            Activity activity = activities.get(i);
            if (activity != null) {
                if (activity instanceof HomePage) {
                    home = activity;
                    hasHome = true;
                } else {
                    activity.finish();
                }
            }
        }
        // The list is rebuilt to hold only the HomePage found, or left empty if there was none.
        activities.clear();
        if (home != null && hasHome) {
            activities.add(home);
        }
    }

}
