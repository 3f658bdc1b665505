/*
 * Stands in for WorkManager's Configuration as the merged helper takes it (no member is read).
 */
package work;

public final class WorkSettings {
}
