// Stand-in for Realm's io.realm.RealmQuery (Realm needs native libraries and cannot run on the JVM):
// conditions evaluated over the in-memory store.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * A query on the objects of one model class; conditions read the model's fields by reflection.
 */
public class RealmQuery<E extends RealmModel> {

    private final Realm realm;
    private final Class<E> clazz;
    private final List<Condition> conditions = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Keeps the objects whose string field equals the value (null matches null).
     */
    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        conditions.add(new Condition(field(fieldName), value, casing));
        return this;
    }

    /**
     * The number of objects that meet every condition.
     */
    public long count() {
        long count = 0;
        for (RealmModel object : realm.objects(clazz)) {
            if (matches(object)) {
                count++;
            }
        }
        return count;
    }

    private boolean matches(RealmModel object) {
        for (Condition condition : conditions) {
            if (!condition.matches(object)) {
                return false;
            }
        }
        return true;
    }

    private Field field(String name) {
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in " + clazz.getSimpleName());
    }

    /**
     * One string equality on a field.
     */
    private static final class Condition {
        final Field field;
        final String value;
        final Case casing;

        Condition(Field field, String value, Case casing) {
            this.field = field;
            this.value = value;
            this.casing = casing;
        }

        boolean matches(Object object) {
            Object actual;
            try {
                actual = field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            if (actual == null || value == null) {
                return actual == null && value == null;
            }
            String text = actual.toString();
            return casing == Case.INSENSITIVE ? text.equalsIgnoreCase(value) : text.equals(value);
        }
    }
}
