/*
 * Stands in for Play services' registry of the pending results not yet completed; pending is
 * changed under lock.
 */
package apiinternal;

import api.PendingTask;

import java.util.HashSet;
import java.util.Set;

public final class PendingTaskRegistry {

	public final Object lock = new Object();
	public final Set<PendingTask> pending = new HashSet<>();
}
