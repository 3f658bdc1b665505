/*
 * Stands in for the transport runtime's DefaultScheduler: sends events through the executor,
 * storing them and scheduling their upload.
 */
package scheduling;

import java.util.concurrent.Executor;

import persistence.EventStore;

import synchronization.SynchronizationGuard;

public final class DefaultScheduler {

	public final Executor executor;
	public final EventStore eventStore;
	public final WorkScheduler workScheduler;
	public final SynchronizationGuard guard;

	public DefaultScheduler(Executor executor, EventStore eventStore, WorkScheduler workScheduler,
			SynchronizationGuard guard) {
		this.executor = executor;
		this.eventStore = eventStore;
		this.workScheduler = workScheduler;
		this.guard = guard;
	}
}
