/*
 * Fans each log call out to a process-wide list of registered ILogProcessor instances. processLog
 * builds a fresh LogInfo for each processor through genLogInfo. It swallows any exception a
 * processor throws, so one failing processor does not stop the rest from being called.
 */
package com.quick.qt.analytics.middle.log;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogProcessorHolder {

    private CopyOnWriteArrayList<ILogProcessor> processors = new CopyOnWriteArrayList<>();

    private LogProcessorHolder() {}

    /**
     * Initialization-on-demand holder: class loading creates the single instance the first time
     * getInstance touches this nested class.
     */
    private static class HOLDER {
        private static final LogProcessorHolder INSTANCE = new LogProcessorHolder();
    }

    public static LogProcessorHolder getInstance() {
        return HOLDER.INSTANCE;
    }

    public void addProcessor(ILogProcessor processor) {
        if (processors != null) {
            processors.add(processor);
        }
    }

    public void removeProcessor(ILogProcessor processor) {
        if (processors != null) {
            processors.remove(processor);
        }
    }

    public void processLog(String appKey, int category, int level, String message, Throwable error) {
        if (processors != null) {
            for (ILogProcessor processor : processors) {
                try {
                    // genLogInfo runs once per processor, so each processor gets its own LogInfo
                    // object, and the captured times may differ between them.
                    processor.onLog(genLogInfo(appKey, category, level, message, error));
                } catch (Exception ignored) {

                }
            }
        }
    }

    private LogInfo genLogInfo(String appKey, int category, int level, String message, Throwable error) {
        LogInfo info = new LogInfo();

        // An empty or null key leaves appKey null; it is never stored as an empty string.
        if (!TextUtils.isEmpty(appKey)) {
            info.appKey = appKey;
        }
        info.category = category;
        info.level = level;
        info.time = System.currentTimeMillis();
        info.throwable = error;
        info.message = message;

        info.timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(info.time);
        // levelString is the enum constant name: level 5 gives "ERROR", and an unknown level 9
        // gives "DEBUG".
        info.levelString = LogInfo.LogLevel.fromInt(level).name();

        return info;
    }
}
