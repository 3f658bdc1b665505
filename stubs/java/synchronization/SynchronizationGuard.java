/*
 * Stands in for the transport runtime's SynchronizationGuard: runs a step under the store's lock.
 */
package synchronization;

public interface SynchronizationGuard {
}
