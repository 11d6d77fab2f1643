/* Stand-in for the XTask library (not served here; PathSelector needs it to show its file list): a chain callback
 * that does nothing unless overridden. */
package com.xuexiang.xtask.core.step.impl;

import com.xuexiang.xtask.core.ITaskChainCallback;
import com.xuexiang.xtask.core.ITaskChainEngine;
import com.xuexiang.xtask.core.param.ITaskResult;

public class TaskChainCallbackAdapter implements ITaskChainCallback {
    @Override
    public void onTaskChainCompleted(ITaskChainEngine engine, ITaskResult result) {
    }
}
