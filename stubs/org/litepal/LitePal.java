// Stand-in for LitePal's entry class org.litepal.LitePal (LitePal is not served by any registry here):
// a small working replacement over android.database.sqlite.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;

import org.litepal.crud.ModelStore;

/**
 * Static entry to the model tables in "litepal.db". Conditions are a where clause with ? marks
 * followed by its values, which are always bound as parameters.
 */
public class LitePal {

    /**
     * Uses this context's application for the database (without it, the one blankj Utils knows).
     */
    public static void initialize(Context context) {
        ModelStore.setContext(context);
    }

    public static FluentQuery where(String... conditions) {
        return new FluentQuery().where(conditions);
    }

    public static FluentQuery order(String column) {
        return new FluentQuery().order(column);
    }

    /**
     * Deletes the rows of the model's table that match the conditions (all rows without any) and
     * returns how many were deleted.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        String table = ModelStore.table(modelClass);
        return ModelStore.database().delete("\"" + table + "\"", ModelStore.where(conditions),
                ModelStore.whereArgs(conditions));
    }

    /**
     * Sets the given column values on the rows that match the conditions and returns how many rows
     * changed.
     */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        String table = ModelStore.table(modelClass);
        return ModelStore.database().update("\"" + table + "\"", values, ModelStore.where(conditions),
                ModelStore.whereArgs(conditions));
    }
}
