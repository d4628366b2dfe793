/*
 * Sends each log call to up to two printers, chosen by configurator flags that are copied once in
 * the constructor. println always returns 0, whatever the printers return.
 */
package com.youdao.baseapp.log;

import java.io.File;

public class LogProxy implements Printer {
    private boolean mToConsole = true;
    private boolean mToFile = false;

    private File mLogFile;
    private long mLogFileMaxSize;

    private volatile Printer mLogPrinter;
    private volatile Printer mFilePrinter;

    LogProxy(YLog.LogConfigurator configurator) {
        mToConsole = configurator.toConsole;
        mToFile = configurator.toFile;
        mLogFile = configurator.logFile;
        mLogFileMaxSize = configurator.logFileMaxSize;
    }

    @Override
    public int println(int priority, String tag, String msg) {
        if (mToConsole) {
            // Double-checked locking on a volatile field creates each printer once, on first use,
            // so a FilePrinter and its thread exist only if file output is on and something is
            // logged.
            if (mLogPrinter == null) {
                synchronized (this) {
                    if (mLogPrinter == null) {
                        mLogPrinter = new LogPrinter();
                    }
                }
            }
            mLogPrinter.println(priority, tag, msg);
        }

        if (mToFile) {
            if (mFilePrinter == null) {
                synchronized (this) {
                    if (mFilePrinter == null) {
                        mFilePrinter = new FilePrinter(mLogFile, mLogFileMaxSize);
                    }
                }
            }
            mFilePrinter.println(priority, tag, msg);
        }
        return 0;
    }
}
