/*
 * Stands in for a Play services callback type that declares no method of its own.
 */
package callbacks;

public interface Callback {
}
