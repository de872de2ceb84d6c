// Stand-in for Realm's io.realm.Realm (Realm needs native libraries and cannot run on the JVM): an
// in-memory store with the public calls the app makes.
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One handle on the in-memory store. All handles share the stored objects (per model class, for
 * the life of the process). Objects are inserted inside a transaction and stored on commit.
 */
public class Realm {

    private static final Map<Class<?>, List<RealmModel>> STORE = new ConcurrentHashMap<>();

    private List<RealmModel> pending;

    private Realm() {
    }

    public static Realm getDefaultInstance() {
        // A fresh handle on every call, unlike Realm, which caches one per thread and needs
        // Realm.init first.
        return new Realm();
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public void beginTransaction() {
        pending = new ArrayList<>();
    }

    /**
     * Stores the object when the transaction is committed.
     */
    public void insert(RealmModel object) {
        if (pending == null) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction");
        }
        pending.add(object);
    }

    public void commitTransaction() {
        for (RealmModel object : pending) {
            objects(object.getClass()).add(object);
        }
        pending = null;
    }

    /**
     * Closes this handle; an open transaction is dropped.
     */
    public void close() {
        pending = null;
    }

    /**
     * The stored objects of a class.
     */
    static List<RealmModel> objects(Class<?> clazz) {
        return STORE.computeIfAbsent(clazz, c -> new CopyOnWriteArrayList<>());
    }
}
