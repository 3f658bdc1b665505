/*
 * Stands in for the listener queue of a Google Play services Tasks API task: callbacks wait here
 * until the task completes, then each is posted once.
 */
package tasks;

import java.util.ArrayDeque;

public final class ListenerQueue {

	private final ArrayDeque<TaskCallback> queue = new ArrayDeque<>();

	/** Queues a callback; the task posts it when complete (see PendingTask). */
	public void b(TaskCallback callback) {
		synchronized (queue) {
			queue.add(callback);
		}
	}

	void flush(PendingTask task) {
		while (true) {
			TaskCallback callback;
			synchronized (queue) {
				callback = queue.poll();
			}
			if (callback == null) {
				return;
			}
			callback.post(task);
		}
	}
}
