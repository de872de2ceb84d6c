// Stand-in for Realm's io.realm.Case (Realm needs native libraries and cannot run on the JVM).
package io.realm;

/**
 * How a string comparison in a {@link RealmQuery} treats letter case; the app compares exactly.
 */
public enum Case {
    /**
     * Only SENSITIVE exists here; Realm also has INSENSITIVE.
     */
    SENSITIVE
}
