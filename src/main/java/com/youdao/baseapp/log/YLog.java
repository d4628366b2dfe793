package com.youdao.baseapp.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;

/**
 * A Logging facility for the Mobile client app.
 */
public class YLog {

    /**
     * The defaults are FULL level, VERBOSE priority and console only.
     */
    private static LogConfigurator sLogConfigurator = new LogConfigurator.Builder().build();

    /**
     * Null until initialize is called. Any log call that passes the level and priority checks
     * before then throws NullPointerException.
     */
    private static Printer sPrinter;

    /**
     * Passing null keeps the current configurator. Each call builds a new LogProxy, and printers
     * from the earlier proxy are no longer used by YLog.
     */
    public static void initialize(LogConfigurator logConfigurator) {
        if (logConfigurator != null) {
            sLogConfigurator = logConfigurator;
        }
        sPrinter = new LogProxy(sLogConfigurator);
    }

    /**
     * Logs for verbose priority. Nothing is logged when the {@link LogLevel} is NONE
     * or the configured priority is higher.
     *
     * @param message Message to log.
     */
    public static int v(Object tag, String message) {
        // Priority uses the Log constants, VERBOSE=2 up to ASSERT=7. With priority set to Log.WARN
        // (5), v, d and i are dropped and w and e pass.
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.VERBOSE) {
                sPrinter.println(Log.VERBOSE, getTag(tag), decorateMsg(message));
            }
        }
        return 0;
    }

    /**
     * Logs for verbose priority. Nothing is logged when the {@link LogLevel} is NONE
     * or the configured priority is higher.
     *
     * @param message Message to log.
     * @param throwable An exception to log
     */
    public static int v(Object tag, String message, Throwable throwable) {
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.VERBOSE) {
                // The stack trace starts on a new line after the message.
                return sPrinter.println(Log.VERBOSE, getTag(tag), decorateMsg(message)
                        + '\n' + getStackTraceString(throwable));
            }
        }
        return 0;
    }

    /**
     * Logs for debug priority. Nothing is logged when the {@link LogLevel} is NONE
     * or the configured priority is higher.
     *
     * @param message Message to log.
     */
    public static int d(Object tag, String message) {
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.DEBUG) {
                sPrinter.println(Log.DEBUG, getTag(tag), decorateMsg(message));
            }
        }
        return 0;
    }

    /**
     * Logs for debug priority. Nothing is logged when the {@link LogLevel} is NONE
     * or the configured priority is higher.
     *
     * @param message Message to log.
     * @param throwable An exception to log
     */
    public static int d(Object tag, String message, Throwable throwable) {
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.DEBUG) {
                sPrinter.println(Log.DEBUG, getTag(tag), decorateMsg(message)
                        + '\n' + getStackTraceString(throwable));
            }
        }
        return 0;
    }

    /**
     * Logs for info priority. Nothing is logged when the {@link LogLevel} is NONE
     * or the configured priority is higher.
     *
     * @param message Message to log.
     */
    public static int i(Object tag, String message) {
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.INFO) {
                sPrinter.println(Log.INFO, getTag(tag), decorateMsg(message));
            }
        }
        return 0;
    }

    /**
     * Logs for info priority. Nothing is logged when the {@link LogLevel} is NONE
     * or the configured priority is higher.
     *
     * @param message Message to log.
     * @param throwable An exception to log
     */
    public static int i(Object tag, String message, Throwable throwable) {
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.INFO) {
                return sPrinter.println(Log.INFO, getTag(tag), decorateMsg(message)
                        + '\n' + getStackTraceString(throwable));
            }
        }
        return 0;
    }

    /**
     * Logs for warn priority. Nothing is logged when the {@link LogLevel} is NONE
     * or the configured priority is higher.
     *
     * @param message Message to log.
     */
    public static int w(Object tag, String message) {
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.WARN) {
                sPrinter.println(Log.WARN, getTag(tag), decorateMsg(message));
            }
        }
        return 0;
    }

    /**
     * Logs for warn priority. Nothing is logged when the {@link LogLevel} is NONE
     * or the configured priority is higher.
     *
     * @param message Message to log.
     * @param throwable An exception to log
     */
    public static int w(Object tag, String message, Throwable throwable) {
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.WARN) {
                return sPrinter.println(Log.WARN, getTag(tag), decorateMsg(message)
                        + '\n' + getStackTraceString(throwable));
            }
        }
        return 0;
    }

    public static int w(Object tag, Throwable throwable) {
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.WARN) {
                // No newline here. With showThreadName off, the logged text is the stack trace
                // alone; with it on, the text is "[thread] " followed by the trace.
                return sPrinter.println(Log.WARN, getTag(tag), decorateMsg("")
                        + getStackTraceString(throwable));
            }
        }
        return 0;
    }

    /**
     * Logs for error priority. Nothing is logged when the {@link LogLevel} is NONE
     * or the configured priority is higher.
     *
     * @param message Message to log.
     */
    public static int e(Object tag, String message) {
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.ERROR) {
                sPrinter.println(Log.ERROR, getTag(tag), decorateMsg(message));
            }
        }
        return 0;
    }

    /**
     * Logs for error priority. Nothing is logged when the {@link LogLevel} is NONE
     * or the configured priority is higher.
     *
     * @param message Message to log.
     * @param throwable An exception to log
     */
    public static int e(Object tag, String message, Throwable throwable) {
        if (sLogConfigurator.logLevel != LogLevel.NONE) {
            if (sLogConfigurator.priority <= Log.ERROR) {
                return sPrinter.println(Log.ERROR, getTag(tag), decorateMsg(message)
                        + '\n' + getStackTraceString(throwable));
            }
        }
        return 0;
    }

    private static String getStackTraceString(Throwable throwable) {
        // Log.getStackTraceString gives "" for a null throwable.
        return Log.getStackTraceString(throwable);
    }

    /**
     * Prepare the message for logging with thread name.
     *
     * @param message the actual message
     * @return the message prepared to include the name of the thread that logs the message
     */
    private static String decorateMsg(String message) {
        // A null message is logged as empty text, not as "null".
        if (message == null) {
            message = "";
        }
        if (sLogConfigurator.showThreadName) {
            // The name is read on the calling thread, before the hand-off to the file printer's
            // thread, so it names the real caller.
            return "[" + Thread.currentThread().getName() + "] " + message;
        } else {
            return message;
        }
    }

    /**
     * String tags are used as they are, even when empty. Other objects give their simple class
     * name: an instance of MainActivity gives "MainActivity". Anonymous classes have an empty
     * simple name and fall back to "NULL", as does a null tag.
     */
    private static String getTag(Object tag) {
        String ret = "NULL";
        if (tag != null) {
            if (tag instanceof String) {
                ret = (String) tag;
            } else {
                ret = tag.getClass().getSimpleName();
                if (TextUtils.isEmpty(ret)) {
                    ret = "NULL";
                }
            }
        }
        return ret;
    }

    /**
     * Settings read by YLog on every log call. Instances are created only through Builder.
     */
    public static class LogConfigurator {
        LogLevel logLevel = LogLevel.FULL;
        int priority = Log.VERBOSE;

        boolean toConsole = true;
        boolean toFile = false;
        boolean showThreadName = false;

        File logFile;
        long logFileMaxSize;

        private LogConfigurator(Builder builder) {
            logLevel = builder.mLogLevel;
            priority = builder.mPriority;
            logFile = builder.mLogFile;
            logFileMaxSize = builder.mLogFileMaxSize;
            toConsole = builder.mToConsole;
            toFile = builder.mToFile;
            showThreadName = builder.mShowThreadName;
        }

        public static class Builder {
            LogLevel mLogLevel = LogLevel.FULL;
            int mPriority = Log.VERBOSE;
            /**
             * This path is used only when toFile is enabled.
             */
            File mLogFile = new File("/mnt/sdcard/Youdao/Dict/log/print.log");
            /**
             * 5 * 1024 * 1024 = 5,242,880 bytes. FilePrinter deletes the file once it grows past
             * this size.
             */
            long mLogFileMaxSize = 5 * 1024 * 1024;
            boolean mToConsole = true;
            boolean mToFile = false;
            boolean mShowThreadName = false;

            public Builder setLogLevel(LogLevel logLevel) {
                mLogLevel = logLevel;
                return this;
            }

            public Builder setPriority(int priority) {
                mPriority = priority;
                return this;
            }

            public Builder setLogFile(File logFile) {
                mLogFile = logFile;
                return this;
            }

            public Builder setLogFileMaxSize(long logFileMaxSize) {
                mLogFileMaxSize = logFileMaxSize;
                return this;
            }

            public Builder toConsole(boolean toConsole) {
                mToConsole = toConsole;
                return this;
            }

            public Builder toFile(boolean toFile) {
                mToFile = toFile;
                return this;
            }

            public Builder showThreadName(boolean showThreadName) {
                mShowThreadName = showThreadName;
                return this;
            }

            public LogConfigurator build() {
                return new LogConfigurator(this);
            }
        }
    }
}
