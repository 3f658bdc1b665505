/*
 * Stands in for Play services' PendingResult: the result of a call that comes later.
 */
package api;

public abstract class PendingTask {
}
