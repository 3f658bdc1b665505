/* Stands in for Play Core's cleanup of a finished request: its source leaves the binding's pending list. */
package reviewclient;

import binding.ServiceBinding;

import tasks.CompleteListener;
import tasks.PendingTask;
import tasks.TaskSource;

public final class SourceCleanup implements CompleteListener {

	private final ServiceBinding binding;
	private final TaskSource source;

	public SourceCleanup(ServiceBinding binding, TaskSource source) {
		this.binding = binding;
		this.source = source;
	}

	@Override
	public void onComplete(PendingTask task) {
		synchronized (binding.lock) {
			binding.pendingSources.remove(source);
		}
	}
}
