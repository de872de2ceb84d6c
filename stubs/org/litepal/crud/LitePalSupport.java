// Stand-in for LitePal's model base class org.litepal.crud.LitePalSupport (LitePal is not served by any
// registry here): a small working replacement over android.database.sqlite.
package org.litepal.crud;

/**
 * Base class of the database models. A model is one row of the table named after its class; the
 * columns are its declared fields (see {@link ModelStore}). The row id is kept here, transient so
 * that Gson, which also reads some of these models, does not see it.
 */
public class LitePalSupport {

    /**
     * Row id, 0 while the object has not been saved.
     */
    transient long baseObjId;

    /**
     * Inserts this object as a new row. Returns false when the row could not be written.
     */
    public boolean save() {
        // Always inserts a new row, even for an object saved before; LitePal updates the saved row
        // instead.
        long id = ModelStore.insert(this);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /**
     * Deletes the row of this object and returns the number of rows deleted (0 when it was never
     * saved). Afterwards the object counts as unsaved.
     */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = ModelStore.deleteById(getClass(), baseObjId);
        baseObjId = 0;
        return rows;
    }
}
