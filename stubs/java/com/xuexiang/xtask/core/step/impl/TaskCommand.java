/* Stand-in for the XTask library (not served here; PathSelector needs it to show its file list): the work of one
 * step. */
package com.xuexiang.xtask.core.step.impl;

public abstract class TaskCommand {
    public abstract void run() throws Exception;
}
