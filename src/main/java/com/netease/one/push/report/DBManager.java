/*
 * Stores report events as rows in an EFinalDb database under REPORT_PATH on external storage, one
 * table per event class, behind static synchronized methods. The database handle is created
 * lazily. initDB records the context and domain and tries to open it, and every later access goes
 * through canOperateDB, which retries the open while the handle is still null and write permission
 * is granted. Callers add single events, then read, count and delete them in batches. Failures are
 * logged and turned into false, null or a count rather than thrown.
 */
package com.netease.one.push.report;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.netease.one.push.db.EFinalDb;
import com.netease.pushservice.utils.FileUtil;
import com.netease.pushservice.utils.LogUtil;

import java.io.File;
import java.util.List;

public class DBManager {

    private static final String LOGTAG = LogUtil.makeLogTag(DBManager.class);

    private static final int DB_VERSION = 1;
    /**
     * Database directory on external storage, which is why opening the database needs
     * WRITE_EXTERNAL_STORAGE.
     */
    public static final String REPORT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "netease_onepushservice" + File.separator + "reporter_data";

    /**
     * Shared handle that stays null until createDB succeeds; each operation reaches it only after
     * canOperateDB returns true.
     */
    private static EFinalDb db = null;
    private static String domain;
    private static Context context;

    /**
     * Saves one event into the table for clazz and returns true only when the first save does not
     * throw.
     */
    public synchronized static <T> boolean addEventData(T object, Class<T> clazz) {
        boolean isSuccess = false;
        if (canOperateDB()) {
            try {

                db.save(object);
                isSuccess = true;
                LogUtil.d(LOGTAG, "save to db success-->" + object.toString());

            } catch (Exception e) {
                LogUtil.e(LOGTAG, "save to db failed-->" + e.getMessage());
                //数据库更新升级，没有删除数据
                if (e.getMessage().contains("no column named")) {
                    db.dropTable(clazz);
                    LogUtil.e(LOGTAG, "has no column named,so dropTable");
                    db.save(object);
                    LogUtil.e(LOGTAG, "reload : save to db success-->");

                }
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    /**
     * 检查DB操作权限
     */
    public static boolean canOperateDB() {
        // Not synchronized itself, and it relies on initDB having set context. It falls back to
        // createDB whenever the handle is still null, so a permission denied at init can be picked
        // up later once it is granted.
        boolean can = true;
        if (null == db) {
            if (checkWritePermission(context)) {
                can = createDB();
            } else {
                can = false;
            }
        } else {
            can = true;
        }
        return can;

    }

    private static boolean checkWritePermission(Context context) {

        if (context.getPackageManager().checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
            LogUtil.d(LOGTAG, " 'Manifest.permission.WRITE_EXTERNAL_STORAGE' is not authorized");
            return false;
        } else {
            return true;
        }
    }

    /**
     * Synchronized and rechecks null, so concurrent callers open the database at most once. The
     * domain is passed through FileUtil.str2binary and handed to EFinalDb.create together with the
     * path and version.
     */
    private static synchronized boolean createDB() {
        boolean isCreateSucess = true;
        if (null == db) {
            try {
                db = EFinalDb.create(context,
                        REPORT_PATH,
                        FileUtil.str2binary(domain), false,
                        DB_VERSION, new EFinalDb.DbUpdateListener() {
                            @Override
                            public void onUpgrade(SQLiteDatabase db, int oldVersion,
                                                  int newVersion) {
                                // On a version change every user table is dropped, skipping
                                // SQLite's internal sqlite_sequence table, so queued events are
                                // discarded rather than migrated.
                                String tableSqla = "SELECT name FROM sqlite_master WHERE type ='table' AND name != 'sqlite_sequence'";
                                Cursor c1 = db.rawQuery(tableSqla, null);
                                if (c1 != null) {
                                    while (c1.moveToNext()) {
                                        db.execSQL("DROP TABLE " + c1.getString(0));
                                    }
                                }

                                if (c1 != null) {
                                    c1.close();
                                }
                                LogUtil.d(LOGTAG, "onUpgrade ,delete DB_NAME success!-->");


                            }
                        });
                isCreateSucess = true;
                LogUtil.d(LOGTAG, "create db success , domain : " + domain);

            } catch (Exception e) {
                isCreateSucess = false;
                LogUtil.e(LOGTAG, "create EFinalDb failed --> " + e.getMessage());

            }
        }
        return isCreateSucess;
    }


    public synchronized static <T> void deleteEventListByLimit(int limit, Class<T> clazz) {
        if (canOperateDB()) {
            try {
                db.deleteByLimit(clazz, limit);
                LogUtil.d(LOGTAG, "deleteEventListByLimit  success!-->" + limit);
            } catch (Exception e) {
                LogUtil.e(LOGTAG, "deleteEventListByLimit  failed-->" + e.getMessage());
            }

        }

    }

    public synchronized static <T> List<T> getEventListByLimit(int limit, Class<T> clazz) {
        // Stays null when the database cannot be opened or the query throws.
        List<T> resultList = null;
        if (canOperateDB()) {
            try {
                resultList = db.findAllByLimit(clazz, limit);
                LogUtil.d(LOGTAG, "getEventListByLimit  success!-->" + limit + "--resultList.size()--" + resultList.size());
            } catch (Exception e) {
                LogUtil.e(LOGTAG, "getEventListByLimit  failed-->" + e.getMessage());
            }

        }
        return resultList;

    }

    public synchronized static <T> int getEventRowCount(Class<T> clazz) {
        int rowCount = 0;
        if (canOperateDB()) {
            try {

                rowCount = db.getRowCount(clazz);
                LogUtil.d(LOGTAG, "getEventRowCount  success!-->" + rowCount);
            } catch (Exception e) {
                LogUtil.e(LOGTAG, "getEventRowCount  failed-->" + e.getMessage());
            }
        } else {
            // -1 marks an unavailable database, distinct from 0 for an empty table; reportPushData
            // treats both as nothing to send.
            rowCount = -1;
        }

        return rowCount;
    }

    /**
     * Must run before the other methods so that context and domain are set; without permission,
     * the open is deferred to canOperateDB.
     */
    public synchronized static void initDB(Context mContext, String mDomain) {
        context = mContext;
        domain = mDomain;

        if (checkWritePermission(mContext)) {
            createDB();
        }
    }


}
