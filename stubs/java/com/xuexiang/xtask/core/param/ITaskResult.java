/* Stand-in for the XTask library (not served here; PathSelector needs it to show its file list): the result of a
 * chain (its callers read nothing from it). */
package com.xuexiang.xtask.core.param;

public interface ITaskResult {
}
