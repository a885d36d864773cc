/*
 * Callback contract that receives each log record the dispatcher builds.
 */
package com.quick.qt.analytics.middle.log;

public interface ILogProcessor {
    void onLog(LogInfo logInfo);
}
