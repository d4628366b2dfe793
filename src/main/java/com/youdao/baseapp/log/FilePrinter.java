/*
 * Appends log entries to a file on a background thread. println only wraps priority, tag and
 * message in a MsgItem and posts it to PrintHandler, which runs on the "Log-Printer" HandlerThread
 * started in the constructor. Callers therefore never wait on disk I/O, and entries are written
 * one at a time in posting order. Before each write, the handler deletes the file if its length
 * exceeds the size limit.
 */
package com.youdao.baseapp.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class FilePrinter implements Printer {

    private static final int MSG_PRINT = 1000;
    private static final Map<Integer, String> TAGS = new HashMap<>();
    private PrintWriter mPrintWriter;
    private File mFile;

    private Handler mPrintHandler;
    private long mLogFileMaxSize;

    static {
        TAGS.put(Log.VERBOSE, "V");
        TAGS.put(Log.DEBUG, "D");
        TAGS.put(Log.INFO, "I");
        TAGS.put(Log.WARN, "W");
        TAGS.put(Log.ERROR, "E");
        TAGS.put(Log.ASSERT, "A");
    }

    FilePrinter(File file, long maxSize) {
        mFile = file;
        mLogFileMaxSize = maxSize;
        try {
            // Append mode keeps entries from earlier runs. If opening fails, the writer stays null
            // and the handler drops every later entry.
            mPrintWriter = new PrintWriter(new FileWriter(mFile, true));
        } catch (IOException e) {
            e.printStackTrace();
        }
        HandlerThread printThread = new HandlerThread("Log-Printer");
        printThread.start();
        mPrintHandler = new PrintHandler(printThread.getLooper());
    }

    @Override
    public int println(int priority, String tag, String msg) {
        // Returns 0 at once. The entry is written later on the printer thread, so a write failure
        // never reaches the caller.
        Message message = mPrintHandler.obtainMessage(MSG_PRINT);
        message.obj = new MsgItem(priority, tag, msg);
        mPrintHandler.sendMessage(message);
        return 0;
    }

    private static class MsgItem {
        int priority;
        String tag;
        String msg;

        public MsgItem(int priority, String tag, String msg) {
            this.priority = priority;
            this.tag = tag;
            this.msg = msg;
        }
    }

    class PrintHandler extends Handler {
        /**
         * SimpleDateFormat is not thread-safe; here it is used only from handleMessage, which runs
         * on the single printer thread.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        public PrintHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_PRINT) {
                MsgItem msgItem = (MsgItem) msg.obj;
                if (msgItem != null) {
                    try {
                        // File.length() is 0 for a missing file, and the test is strictly greater.
                        // Example: with a 5242880-byte limit, a 5242881-byte file is deleted
                        // before the next entry.
                        if (mFile.length() > mLogFileMaxSize) {
                            mFile.delete();
                        }
                        if(mPrintWriter == null) return;
                        // Example: WARN, tag Net and message timeout give "<timestamp> W/Net:
                        // timeout" followed by an empty line. A priority missing from TAGS prints
                        // as "null".
                        mPrintWriter.print(dateFormat.format(new Date()));
                        mPrintWriter.print(" ");
                        mPrintWriter.print(TAGS.get(msgItem.priority));
                        mPrintWriter.print("/");
                        mPrintWriter.print(msgItem.tag);
                        mPrintWriter.print(": ");
                        mPrintWriter.println(msgItem.msg);
                        mPrintWriter.println();
                    } finally {

                    }
                }
            }
        }
    }
}
