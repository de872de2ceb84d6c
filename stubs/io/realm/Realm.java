// Stand-in for Realm's io.realm.Realm (Realm needs native libraries and cannot run on the JVM): an
// in-memory store with the public calls the app makes.
package io.realm;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One handle on the in-memory store. All handles share the stored objects (per model class, for
 * the life of the process). Writes happen only inside a transaction; one transaction runs at a time
 * across threads, and its inserts become visible to other handles on commit. Inserted objects are
 * copied, so later changes to the caller's object do not reach the store.
 */
public class Realm {

    private static final Map<Class<?>, List<RealmModel>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();

    private List<RealmModel> pending;
    private boolean closed;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void beginTransaction() {
        checkOpen();
        if (pending != null) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        WRITE_LOCK.lock();
        pending = new ArrayList<>();
    }

    /**
     * Stores a copy of the object when the transaction is committed.
     */
    public void insert(RealmModel object) {
        checkOpen();
        if (pending == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be inserted into Realm");
        }
        pending.add(copy(object));
    }

    public void commitTransaction() {
        checkOpen();
        if (pending == null) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction");
        }
        synchronized (STORE) {
            for (RealmModel object : pending) {
                List<RealmModel> list = STORE.get(object.getClass());
                if (list == null) {
                    list = new ArrayList<>();
                    STORE.put(object.getClass(), list);
                }
                list.add(object);
            }
        }
        pending = null;
        WRITE_LOCK.unlock();
    }

    /**
     * Closes this handle; an open transaction is dropped.
     */
    public void close() {
        if (pending != null) {
            pending = null;
            WRITE_LOCK.unlock();
        }
        closed = true;
    }

    /**
     * The stored objects of a class, plus this handle's uncommitted inserts.
     */
    List<RealmModel> objects(Class<?> clazz) {
        checkOpen();
        List<RealmModel> result = new ArrayList<>();
        synchronized (STORE) {
            List<RealmModel> stored = STORE.get(clazz);
            if (stored != null) {
                result.addAll(stored);
            }
        }
        if (pending != null) {
            for (RealmModel object : pending) {
                if (object.getClass() == clazz) {
                    result.add(object);
                }
            }
        }
        return result;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    /**
     * A shallow copy made with the class's no-argument constructor and its non-static fields.
     */
    private static RealmModel copy(RealmModel object) {
        try {
            Constructor<? extends RealmModel> constructor = object.getClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            RealmModel copy = constructor.newInstance();
            for (Class<?> c = object.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field field : c.getDeclaredFields()) {
                    if (Modifier.isStatic(field.getModifiers())) {
                        continue;
                    }
                    field.setAccessible(true);
                    field.set(copy, field.get(object));
                }
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + object.getClass().getName(), e);
        }
    }
}
