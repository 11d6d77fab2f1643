/* Stand-in for the XTask library (not served here; PathSelector needs it to show its file list): the chain handed
 * to its callback. */
package com.xuexiang.xtask.core;

public interface ITaskChainEngine {
}
