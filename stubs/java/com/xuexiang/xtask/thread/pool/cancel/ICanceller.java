/* Stand-in for the XTask library (not served here; PathSelector needs it to show its file list): stops a chain
 * that has not finished. */
package com.xuexiang.xtask.thread.pool.cancel;

public interface ICanceller {
    void cancel();
}
