// Stand-in for Realm's io.realm.RealmQuery (Realm needs native libraries and cannot run on the JVM):
// conditions evaluated over the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A query on the objects of one model class; conditions read the model's public fields.
 */
public class RealmQuery<E extends RealmModel> {

    private final Class<E> clazz;
    private final List<Field> fields = new ArrayList<>();
    private final List<String> values = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    /**
     * Keeps the objects whose string field equals the value exactly.
     */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        try {
            fields.add(clazz.getField(fieldName));
        } catch (NoSuchFieldException e) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in " + clazz.getSimpleName());
        }
        // casing is ignored and every comparison is exact, which in Realm holds only for
        // Case.SENSITIVE.
        values.add(value);
        return this;
    }

    /**
     * The number of objects that meet every condition.
     */
    public long count() {
        long count = 0;
        for (RealmModel object : Realm.objects(clazz)) {
            count += matches(object) ? 1 : 0;
        }
        return count;
    }

    private boolean matches(RealmModel object) {
        try {
            for (int i = 0; i < fields.size(); i++) {
                Object actual = fields.get(i).get(object);
                if (actual == null ? values.get(i) != null : !actual.equals(values.get(i))) {
                    return false;
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }
}
