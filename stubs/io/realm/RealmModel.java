// Stand-in for Realm's io.realm.RealmModel (Realm needs native libraries and cannot run on the JVM).
package io.realm;

/**
 * Marks a class whose objects the in-memory {@link Realm} stand-in can store.
 */
public interface RealmModel {
}
