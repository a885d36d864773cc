/*
 * Plain mutable record for one log entry: key, numeric category and level, capture time with
 * preformatted text, message and optional throwable. LogLevel maps the numeric level to a named
 * severity, from 1 (VERBOSE) to 6 (ASSERT).
 */
package com.quick.qt.analytics.middle.log;

public class LogInfo {

    public String appKey;
    public int category;
    public int level;
    public long time;  // 毫秒时间戳
    public Throwable throwable;
    public String message;

    public String timeString;
    public String levelString;

    @Override
    public String toString() {
        return "LogInfo{" +
                "appId='" + appKey + '\'' +
                ", category=" + category +
                ", level=" + level +
                ", time=" + time +
                ", throwable=" + throwable +
                ", message='" + message + '\'' +
                ", timeString='" + timeString + '\'' +
                ", levelString='" + levelString + '\'' +
                '}';
    }

    public enum LogLevel {
        VERBOSE("VERBOSE", 1),
        DEBUG("DEBUG", 2),
        INFO("INFO", 3),
        WARNING("WARNING", 4),
        ERROR("ERROR", 5),
        ASSERT("ASSERT", 6),
        ;

        private final String name;
        private final int level;

        LogLevel(String name, int level) {
            this.name = name;
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        /**
         * Scans the six constants in order. Any int outside 1 to 6, such as 0 or 7, falls back to
         * DEBUG and never fails.
         */
        public static LogLevel fromInt(int level) {
            for (LogLevel l : LogLevel.values()) {
                if (l.getLevel() == level) {
                    return l;
                }
            }
            return LogLevel.DEBUG;
        }
    }
}
