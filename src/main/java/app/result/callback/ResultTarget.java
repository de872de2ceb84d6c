/*
 * Empty marker interface, the type that ResultHandler.setResultTarget accepts.
 */
package app.result.callback;

public interface ResultTarget {
}
