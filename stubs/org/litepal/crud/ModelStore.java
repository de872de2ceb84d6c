// Stand-in for LitePal's table handling (LitePal is not served by any registry here): maps model
// classes to SQLite tables for the org.litepal stand-in.
package org.litepal.crud;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.blankj.utilcode.util.Utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The database file "litepal.db" and the mapping between models and tables. Each model class has a
 * table named after its class (nested classes as Outer_Inner) with an "id" key and one column per
 * declared field of a stored type (String TEXT; int, long, short, byte, boolean INTEGER; double,
 * float REAL), created and widened on first use. Values always go to SQLite as bound parameters.
 */
public final class ModelStore {

    private static final String DB_NAME = "litepal.db";

    private static Context context;
    private static Helper helper;
    private static final Set<String> TABLES = new HashSet<>();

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
            TABLES.clear();
        }
        return helper.getWritableDatabase();
    }

    /**
     * Makes sure the table of this model exists with all its columns and returns its name.
     */
    public static synchronized String table(Class<?> modelClass) {
        SQLiteDatabase db = database();
        String name = tableName(modelClass);
        if (TABLES.contains(name)) {
            return name;
        }
        List<Field> fields = columns(modelClass);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS \"").append(name)
                .append("\" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : fields) {
            sql.append(", \"").append(field.getName()).append("\" ").append(sqlType(field.getType()));
        }
        db.execSQL(sql.append(')').toString());
        // A table left by an older model keeps its rows; the columns it lacks are added.
        Set<String> existing = new HashSet<>();
        Cursor cursor = db.rawQuery("PRAGMA table_info(\"" + name + "\")", null);
        try {
            int nameIndex = cursor.getColumnIndex("name");
            while (cursor.moveToNext()) {
                existing.add(cursor.getString(nameIndex).toLowerCase());
            }
        } finally {
            cursor.close();
        }
        for (Field field : fields) {
            if (!existing.contains(field.getName().toLowerCase())) {
                db.execSQL("ALTER TABLE \"" + name + "\" ADD COLUMN \"" + field.getName() + "\" "
                        + sqlType(field.getType()));
            }
        }
        TABLES.add(name);
        return name;
    }

    /**
     * Inserts the model's field values as a new row and returns its id, or -1.
     */
    public static long insert(LitePalSupport model) {
        String table = table(model.getClass());
        ContentValues values = toValues(model);
        if (values.size() == 0) {
            values.putNull("id");
        }
        return database().insert("\"" + table + "\"", null, values);
    }

    /**
     * Writes the model's field values to its row and returns the number of rows changed.
     */
    public static int update(LitePalSupport model) {
        String table = table(model.getClass());
        ContentValues values = toValues(model);
        if (values.size() == 0) {
            return 1;
        }
        return database().update("\"" + table + "\"", values, "id = ?",
                new String[]{String.valueOf(model.baseObjId)});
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
        List<Field> fields = columns(modelClass);
        List<T> result = new ArrayList<>();
        Cursor cursor = database().query("\"" + table + "\"", null, where(conditions), whereArgs(conditions),
                null, null, orderBy, limit);
        try {
            while (cursor.moveToNext()) {
                result.add(fromCursor(cursor, modelClass, fields));
            }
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

    private static String tableName(Class<?> modelClass) {
        String name = modelClass.getName();
        return name.substring(name.lastIndexOf('.') + 1).replace('$', '_');
    }

    /**
     * The stored fields of a model: declared fields of its classes below LitePalSupport that are
     * not static, transient or synthetic, of a type that has a column type, other than "id".
     */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = modelClass; c != null && c != LitePalSupport.class && c != Object.class;
                c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int mod = field.getModifiers();
                if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || field.isSynthetic()
                        || sqlType(field.getType()) == null || field.getName().equalsIgnoreCase("id")) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static String sqlType(Class<?> type) {
        if (type == String.class) {
            return "TEXT";
        }
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == double.class || type == Double.class || type == float.class || type == Float.class) {
            return "REAL";
        }
        return null;
    }

    private static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                String key = field.getName();
                Object value = field.get(model);
                if (value == null) {
                    values.putNull(key);
                } else if (value instanceof String) {
                    values.put(key, (String) value);
                } else if (value instanceof Boolean) {
                    values.put(key, (Boolean) value ? 1 : 0);
                } else if (value instanceof Double || value instanceof Float) {
                    values.put(key, ((Number) value).doubleValue());
                } else {
                    values.put(key, ((Number) value).longValue());
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    private static <T> T fromCursor(Cursor cursor, Class<T> modelClass, List<Field> fields) {
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            for (Field field : fields) {
                int index = cursor.getColumnIndex(field.getName());
                if (index < 0) {
                    continue;
                }
                Class<?> type = field.getType();
                if (cursor.isNull(index)) {
                    if (!type.isPrimitive()) {
                        field.set(model, null);
                    }
                } else if (type == String.class) {
                    field.set(model, cursor.getString(index));
                } else if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else if (type == short.class || type == Short.class) {
                    field.set(model, cursor.getShort(index));
                } else if (type == byte.class || type == Byte.class) {
                    field.set(model, (byte) cursor.getInt(index));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(model, cursor.getInt(index) != 0);
                } else if (type == double.class || type == Double.class) {
                    field.set(model, cursor.getDouble(index));
                } else {
                    field.set(model, cursor.getFloat(index));
                }
            }
            if (model instanceof LitePalSupport) {
                ((LitePalSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read a " + modelClass.getName() + " row", e);
        }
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
