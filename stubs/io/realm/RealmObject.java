// Stand-in for Realm's io.realm.RealmObject (Realm needs native libraries and cannot run on the JVM).
package io.realm;

/**
 * Base class of the models kept by the in-memory {@link Realm} stand-in.
 */
public abstract class RealmObject implements RealmModel {
}
