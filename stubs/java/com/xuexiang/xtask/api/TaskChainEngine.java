/* Stand-in for the XTask library (not served here; PathSelector needs it to show its file list): runs its steps
 * in order on the main thread and then calls the callback; a step that throws ends the chain without it. */
package com.xuexiang.xtask.api;

import android.util.Log;

import com.xuexiang.xtask.XTask;
import com.xuexiang.xtask.core.ITaskChainCallback;
import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.ITaskResult;
import com.xuexiang.xtask.core.step.ITaskStep;
import com.xuexiang.xtask.thread.pool.cancel.ICanceller;

import java.util.ArrayList;
import java.util.List;

public class TaskChainEngine implements ITaskChainEngine, ICanceller {
    private final List<ITaskStep> mSteps = new ArrayList<>();
    private ITaskChainCallback mCallback;
    private volatile boolean mCancelled;

    public TaskChainEngine addTask(ITaskStep step) {
        mSteps.add(step);
        return this;
    }

    public TaskChainEngine setTaskChainCallback(ITaskChainCallback callback) {
        mCallback = callback;
        return this;
    }

    public ICanceller start() {
        XTask.postToMain(() -> {
            try {
                for (ITaskStep step : mSteps) {
                    if (mCancelled) return;
                    step.execute();
                }
            } catch (Exception e) {
                Log.w("XTask", "task chain failed", e);
                return;
            }
            if (mCallback != null && !mCancelled) mCallback.onTaskChainCompleted(this, new ITaskResult() {
            });
        });
        return this;
    }

    @Override
    public void cancel() {
        mCancelled = true;
    }
}
