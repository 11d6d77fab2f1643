/* Stand-in for the XTask library (not served here; PathSelector needs it to show its file list): one step of a
 * chain. */
package com.xuexiang.xtask.core.step;

public interface ITaskStep {
    void execute() throws Exception;
}
