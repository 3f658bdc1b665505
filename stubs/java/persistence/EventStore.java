/*
 * Stands in for the transport runtime's EventStore: where events wait to be sent.
 */
package persistence;

public interface EventStore {
}
