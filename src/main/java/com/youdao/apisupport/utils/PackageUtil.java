/*
 * Looks up a process name by pid from the running-process list. It uses that lookup to tell
 * whether the current process has the same name as the app package.
 */
package com.youdao.apisupport.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public class PackageUtil {

    private static final String TAG = "PackageUtil";

    /**
     * 获取应用进程名
     * @param context 上下文
     * @param pID 进程pID
     * @return 进程名
     */
    public static String getProcessNameByPID(Context context, int pID) {
        // Every failure path returns this empty string rather than null: an empty or null process
        // list, no matching pid, or an exception, which is logged.
        String processName = "";
        try {
            ActivityManager manager = (ActivityManager) context
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = manager
                    .getRunningAppProcesses();
            if(processes == null || processes.size() == 0) {
                return processName;
            }
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == pID) {
                    processName = process.processName;
                    return processName;
                }
            }
        } catch(Exception e) {
            Log.e(TAG, e.toString());
        }
        return processName;
    }

    //是不是主进程
    public static boolean isMainProcessNegative(Context context) {
        String pkgName = context.getPackageName() ;
        try {
            String currentProcessName = getProcessNameByPID(context, android.os.Process.myPid());
            // True only when the current process name equals the package name; an empty name from
            // a failed lookup makes this false.
            return pkgName.equals(currentProcessName) ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false ;
    }
}
