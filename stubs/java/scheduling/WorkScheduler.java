/*
 * Stands in for the transport runtime's WorkScheduler: schedules the upload of stored events.
 */
package scheduling;

public interface WorkScheduler {
}
