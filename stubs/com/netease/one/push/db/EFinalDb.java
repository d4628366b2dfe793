// Stand-in for com.netease.one.push.db.EFinalDb of the NetEase push SDK (not served): a small
// SQLite store of plain objects. Each class gets a table named after it, with an autoincrement
// _id and one column per non-static String, Long/long, Integer/int or Boolean/boolean field; rows
// come back oldest first.
package com.netease.one.push.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class EFinalDb {

    public interface DbUpdateListener {
        void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
    }

    private final SQLiteDatabase db;

    private EFinalDb(SQLiteDatabase db) {
        this.db = db;
    }

    public static EFinalDb create(Context context, String dirPath, String dbName, boolean debug, int version,
                                  DbUpdateListener listener) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IllegalStateException("can't create " + dirPath);
        }
        SQLiteDatabase database = SQLiteDatabase.openOrCreateDatabase(new File(dir, dbName), null);
        int oldVersion = database.getVersion();
        if (oldVersion != 0 && oldVersion < version && listener != null) {
            listener.onUpgrade(database, oldVersion, version);
        }
        database.setVersion(version);
        return new EFinalDb(database);
    }

    private static List<Field> columns(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Field field : clazz.getDeclaredFields()) {
            Class<?> type = field.getType();
            if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                continue;
            }
            if (type == String.class || type == Long.class || type == long.class || type == Integer.class
                    || type == int.class || type == Boolean.class || type == boolean.class) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String table(Class<?> clazz) {
        return clazz.getSimpleName();
    }

    private void ensureTable(Class<?> clazz) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table(clazz))
                .append(" (_id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(clazz)) {
            Class<?> type = field.getType();
            sql.append(", ").append(field.getName()).append(type == String.class ? " TEXT" : " INTEGER");
        }
        db.execSQL(sql.append(")").toString());
    }

    public void save(Object object) {
        Class<?> clazz = object.getClass();
        ensureTable(clazz);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(clazz)) {
                Object value = field.get(object);
                if (value == null) {
                    values.putNull(field.getName());
                } else if (value instanceof String) {
                    values.put(field.getName(), (String) value);
                } else if (value instanceof Boolean) {
                    values.put(field.getName(), ((Boolean) value) ? 1 : 0);
                } else {
                    values.put(field.getName(), ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        db.insertOrThrow(table(clazz), null, values);
    }

    public void dropTable(Class<?> clazz) {
        db.execSQL("DROP TABLE IF EXISTS " + table(clazz));
    }

    public int getRowCount(Class<?> clazz) {
        ensureTable(clazz);
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + table(clazz), null)) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }

    public <T> List<T> findAllByLimit(Class<T> clazz, int limit) {
        ensureTable(clazz);
        List<T> result = new ArrayList<>();
        List<Field> fields = columns(clazz);
        try (Cursor cursor = db.rawQuery("SELECT * FROM " + table(clazz) + " ORDER BY _id LIMIT ?",
                new String[]{String.valueOf(limit)})) {
            while (cursor.moveToNext()) {
                T item = clazz.getDeclaredConstructor().newInstance();
                for (Field field : fields) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index < 0 || cursor.isNull(index)) {
                        continue;
                    }
                    Class<?> type = field.getType();
                    if (type == String.class) {
                        field.set(item, cursor.getString(index));
                    } else if (type == Long.class || type == long.class) {
                        field.set(item, cursor.getLong(index));
                    } else if (type == Integer.class || type == int.class) {
                        field.set(item, cursor.getInt(index));
                    } else {
                        field.set(item, cursor.getInt(index) != 0);
                    }
                }
                result.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }

    public void deleteByLimit(Class<?> clazz, int limit) {
        ensureTable(clazz);
        db.execSQL("DELETE FROM " + table(clazz) + " WHERE _id IN (SELECT _id FROM " + table(clazz)
                + " ORDER BY _id LIMIT ?)", new Object[]{limit});
    }
}
