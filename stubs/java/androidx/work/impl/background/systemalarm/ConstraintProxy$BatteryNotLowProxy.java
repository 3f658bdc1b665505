/*
 * Stands in for WorkManager's constraint proxy of the battery level (a top-level class under the
 * name the shrinker gave it).
 */
package androidx.work.impl.background.systemalarm;

public class ConstraintProxy$BatteryNotLowProxy extends ConstraintProxy {
}
