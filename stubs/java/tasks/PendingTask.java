/*
 * Stands in for the Google Play services Tasks API (Task): a result that completes once; its
 * listeners run through their executors (the main looper unless one is given) and continuations
 * start new tasks. Tasks are made by TaskSource; k4.p_2 is the one concrete kind.
 */
package tasks;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;

import k4.i_2;
import k4.o_2;

import l3.g_2;

public abstract class PendingTask {

	static final Executor DIRECT = Runnable::run;

	final Object lock = new Object();
	protected final ListenerQueue listeners = new ListenerQueue();
	private boolean complete;
	private Object result;
	private Exception exception;

	public boolean isSuccessful() {
		synchronized (lock) {
			return complete && exception == null;
		}
	}

	public Exception getException() {
		synchronized (lock) {
			return exception;
		}
	}

	public Object getResult() {
		synchronized (lock) {
			if (!complete) {
				throw new IllegalStateException("Task is not yet complete");
			}
			if (exception != null) {
				throw new RuntimeExecutionException(exception);
			}
			return result;
		}
	}

	public PendingTask addCompleteListener(CompleteListener listener) {
		return addCompleteListener(i_2.a, listener);
	}

	public PendingTask addCompleteListener(Executor executor, final CompleteListener listener) {
		return add(new TaskCallback(executor) {
			@Override
			protected void deliver(PendingTask task) {
				listener.onComplete(task);
			}
		});
	}

	/** The listener is dropped when the activity stops (the activity's TaskOnStopCallback, k4.o_2). */
	public PendingTask addFailureListener(Activity activity, FailureListener listener) {
		TaskCallback callback = failureCallback(listener);
		g_2 fragment = LifecycleCallback.b(activity);
		o_2 onStop = fragment.d(o_2.class, "TaskOnStopCallback");
		if (onStop == null)
			onStop = new o_2(fragment);
		synchronized (onStop.k) {
			onStop.k.add(new WeakReference<>(callback));
		}
		return add(callback);
	}

	/** The continuation returns a task, whose outcome the new task takes. */
	public PendingTask continueWithTask(Executor executor, final TaskContinuation continuation) {
		final TaskSource next = new TaskSource();
		add(new TaskCallback(executor) {
			@Override
			protected void deliver(PendingTask task) {
				PendingTask inner;
				try {
					inner = (PendingTask) continuation.k(task);
				} catch (Exception e) {
					next.setException(unwrap(e));
					return;
				}
				if (inner == null) {
					next.setException(new NullPointerException("Continuation returned null"));
					return;
				}
				inner.addCompleteListener(DIRECT, done -> next.copyFrom(done));
			}
		});
		return next.task;
	}

	final PendingTask add(TaskCallback callback) {
		listeners.b(callback);
		flush();
		return this;
	}

	protected final void flush() {
		synchronized (lock) {
			if (!complete) {
				return;
			}
		}
		listeners.flush(this);
	}

	final boolean finish(Object value, Exception failure) {
		synchronized (lock) {
			if (complete) {
				return false;
			}
			complete = true;
			result = value;
			exception = failure;
		}
		listeners.flush(this);
		return true;
	}

	private static TaskCallback failureCallback(final FailureListener listener) {
		return new TaskCallback(i_2.a) {
			@Override
			protected void deliver(PendingTask task) {
				if (!task.isSuccessful()) {
					listener.onFailure(task.getException());
				}
			}
		};
	}

	private static Exception unwrap(Exception e) {
		return e instanceof RuntimeExecutionException && e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
	}
}
