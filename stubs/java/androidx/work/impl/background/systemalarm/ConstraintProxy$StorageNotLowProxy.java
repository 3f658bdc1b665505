/*
 * Stands in for WorkManager's constraint proxy of the storage level (a top-level class under the
 * name the shrinker gave it).
 */
package androidx.work.impl.background.systemalarm;

public class ConstraintProxy$StorageNotLowProxy extends ConstraintProxy {
}
