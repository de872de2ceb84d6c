// Stand-in for LitePal's table handling (LitePal is not served by any registry here): maps model
// classes to SQLite tables for the org.litepal stand-in.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * The database file "litepal.db" and the mapping between models and tables. Each model class has a
 * table named after its class with an "id" key and one TEXT column per declared String field,
 * created on first use. Values always go to SQLite as bound parameters.
 */
public final class ModelStore {

    private static final String DB_NAME = "litepal.db";

    private static Context context;
    private static Helper helper;

    private ModelStore() {
    }

    /**
     * Uses this context's application for the database from now on.
     */
    public static synchronized void setContext(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }

    /**
     * The open database of the current application.
     */
    public static synchronized SQLiteDatabase database() {
        Context app = context != null ? context : Utils.getApp();
        if (helper == null || helper.app != app) {
            if (helper != null) {
                helper.close();
            }
            helper = new Helper(app);
        }
        return helper.getWritableDatabase();
    }

    /**
     * Makes sure the table of this model exists and returns its name.
     */
    public static synchronized String table(Class<?> modelClass) {
        String name = modelClass.getSimpleName();
        // This runs on every call but never adds columns to an existing table, unlike LitePal,
        // which alters tables when the litepal.xml version rises.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", \"").append(field.getName()).append("\" TEXT");
        }
        database().execSQL(sql.append(')').toString());
        return name;
    }

    /**
     * Inserts the model's field values as a new row and returns its id, or -1.
     */
    public static long insert(LitePalSupport model) {
        String table = table(model.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                values.put(field.getName(), (String) field.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return database().insert("\"" + table + "\"", null, values);
    }

    /**
     * Deletes the row with this id.
     */
    public static int deleteById(Class<?> modelClass, long id) {
        String table = table(modelClass);
        return database().delete("\"" + table + "\"", "id = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Runs a query on the model's table: conditions[0] is the where clause with ? marks and the
     * rest are its values; orderBy and limit may be null.
     */
    public static <T> List<T> query(Class<T> modelClass, String[] conditions, String orderBy, String limit) {
        String table = table(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = database().query("\"" + table + "\"", null, where(conditions), whereArgs(conditions),
                null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                T model = modelClass.newInstance();
                for (Field field : columns(modelClass)) {
                    field.set(model, cursor.getString(cursor.getColumnIndexOrThrow(field.getName())));
                }
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read a " + modelClass.getName() + " row", e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /**
     * The where clause of a conditions array, or null for none.
     */
    public static String where(String[] conditions) {
        return conditions == null || conditions.length == 0 ? null : conditions[0];
    }

    /**
     * The bound values of a conditions array, or null for none.
     */
    public static String[] whereArgs(String[] conditions) {
        if (conditions == null || conditions.length < 2) {
            return null;
        }
        String[] args = new String[conditions.length - 1];
        System.arraycopy(conditions, 1, args, 0, args.length);
        return args;
    }

    /**
     * The stored fields of a model: its declared String fields that are not static.
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            // Only String fields become columns here, unlike LitePal, which also maps numbers,
            // booleans and dates.
            if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /**
     * Opens "litepal.db" of one application; tables are made on first use, not here.
     */
    private static final class Helper extends SQLiteOpenHelper {

        final Context app;

        Helper(Context app) {
            super(app, DB_NAME, null, 1);
            this.app = app;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
