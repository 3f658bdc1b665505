/*
 * Stands in for the Google Play services Tasks API (Task): a result that completes once; its
 * listeners run through their executors (the main looper unless one is given) and continuations
 * start new tasks. Tasks are made by TaskSource; k4.p_2 is the one concrete kind.
 */
package tasks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import k4.e_2;
import k4.i_2;
import k4.l_2;

public abstract class PendingTask {

	static final Executor DIRECT = Runnable::run;

	final Object lock = new Object();
	protected final ListenerQueue listeners = new ListenerQueue();
	private boolean complete;
	private boolean canceled;
	private Object result;
	private Exception exception;

	public boolean isComplete() {
		synchronized (lock) {
			return complete;
		}
	}

	public boolean isCanceled() {
		synchronized (lock) {
			return canceled;
		}
	}

	public boolean isSuccessful() {
		synchronized (lock) {
			return complete && !canceled && exception == null;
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
			if (canceled) {
				throw new CancellationException("Task is already canceled.");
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

	public PendingTask addSuccessListener(e_2 listener) {
		return add(new l_2(i_2.a, listener));
	}

	public PendingTask addFailureListener(FailureListener listener) {
		return addFailureListener(i_2.a, listener);
	}

	public PendingTask addFailureListener(Executor executor, FailureListener listener) {
		return add(failureCallback(executor, listener));
	}

	/** The listener is dropped when the activity stops. */
	public PendingTask addFailureListener(final Activity activity, FailureListener listener) {
		final TaskCallback callback = failureCallback(i_2.a, listener);
		final Application application = activity.getApplication();
		if (application != null) {
			application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
				@Override
				public void onActivityStopped(Activity stopped) {
					if (stopped == activity) {
						callback.cancel();
						application.unregisterActivityLifecycleCallbacks(this);
					}
				}

				@Override public void onActivityCreated(Activity a, Bundle state) {}
				@Override public void onActivityStarted(Activity a) {}
				@Override public void onActivityResumed(Activity a) {}
				@Override public void onActivityPaused(Activity a) {}
				@Override public void onActivitySaveInstanceState(Activity a, Bundle state) {}
				@Override public void onActivityDestroyed(Activity a) {}
			});
		}
		return add(callback);
	}

	/** The new task takes the continuation's return value as its result. */
	public PendingTask continueWith(Executor executor, final TaskContinuation continuation) {
		final TaskSource next = new TaskSource();
		add(new TaskCallback(executor) {
			@Override
			protected void deliver(PendingTask task) {
				try {
					next.setResult(continuation.k(task));
				} catch (Exception e) {
					next.setException(unwrap(e));
				}
			}
		});
		return next.task;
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

	final boolean finish(Object value, Exception failure, boolean cancel) {
		synchronized (lock) {
			if (complete) {
				return false;
			}
			complete = true;
			canceled = cancel;
			result = value;
			exception = failure;
		}
		listeners.flush(this);
		return true;
	}

	private static TaskCallback failureCallback(Executor executor, final FailureListener listener) {
		return new TaskCallback(executor) {
			@Override
			protected void deliver(PendingTask task) {
				if (!task.isSuccessful() && !task.isCanceled()) {
					listener.onFailure(task.getException());
				}
			}
		};
	}

	private static Exception unwrap(Exception e) {
		return e instanceof RuntimeExecutionException && e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
	}
}
