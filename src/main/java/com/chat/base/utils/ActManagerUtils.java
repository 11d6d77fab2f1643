/*
 * Keeps weak references to activities in the order they were made current, so the list doesn't
 * keep a closed activity in memory. setCurrentActivity prunes the list before adding the new
 * entry, and clearAllActivity finishes each activity still alive and then empties the list.
 */
package com.chat.base.utils;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Remembers the chat screens that came to the front, so a forced log-out can close them all.
 */
public class ActManagerUtils {

    private final List<WeakReference<Activity>> activities = new ArrayList<>();

    private ActManagerUtils() {
    }

    private static class ActManagerUtilsBinder {
        static final ActManagerUtils utils = new ActManagerUtils();
    }

    public static ActManagerUtils getInstance() {
        return ActManagerUtilsBinder.utils;
    }

    public void setCurrentActivity(Activity activity) {
        // The loop walks backwards so that removing by index skips nothing. It drops collected,
        // finishing and repeated entries, so the same activity is listed once, at the end.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity item = activities.get(i).get();
            if (item == null || item == activity || item.isFinishing()) {
                activities.remove(i);
            }
        }
        activities.add(new WeakReference<>(activity));
    }

    public void clearAllActivity() {
        for (WeakReference<Activity> reference : activities) {
            Activity activity = reference.get();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
        activities.clear();
    }
}
