package com.rendalin.bbs.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Activity 意图
 */
public interface ActivityAction {

    Context getContext();

    /**
     * Starts the activity from getContext(); a context that is not an Activity starts it in a new task.
     */
    default void startActivity(Class<? extends Activity> clazz) {
        Intent intent = new Intent(getContext(), clazz);
        if (!(getContext() instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        getContext().startActivity(intent);
    }
}
