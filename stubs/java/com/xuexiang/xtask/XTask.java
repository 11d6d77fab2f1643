/* Stand-in for the XTask library (not served here; PathSelector needs it to show its file list): a task chain runs
 * its steps in order, posted to the main thread, then calls the chain callback there. */
package com.xuexiang.xtask;

import android.os.Handler;
import android.os.Looper;

import com.xuexiang.xtask.api.TaskChainEngine;
import com.xuexiang.xtask.api.step.XTaskStep;
import com.xuexiang.xtask.core.step.impl.TaskCommand;

public final class XTask {
    private XTask() {
    }

    /** Logging switch; the stand-in logs nothing either way. */
    public static void debug(boolean isDebug) {
    }

    public static XTaskStep getTask(TaskCommand command) {
        return new XTaskStep(command);
    }

    public static TaskChainEngine getTaskChain() {
        return new TaskChainEngine();
    }

    public static boolean postToMain(Runnable runnable) {
        return new Handler(Looper.getMainLooper()).post(runnable);
    }
}
