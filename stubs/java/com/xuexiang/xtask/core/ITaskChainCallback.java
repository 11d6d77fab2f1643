/* Stand-in for the XTask library (not served here; PathSelector needs it to show its file list): told when a chain
 * has run all its steps. */
package com.xuexiang.xtask.core;

import com.xuexiang.xtask.core.param.ITaskResult;

public interface ITaskChainCallback {
    void onTaskChainCompleted(ITaskChainEngine engine, ITaskResult result);
}
