// Stand-in for Realm's io.realm.Case (Realm needs native libraries and cannot run on the JVM).
package io.realm;

/**
 * Whether a string comparison in a {@link RealmQuery} respects letter case.
 */
public enum Case {
    SENSITIVE,
    INSENSITIVE
}
