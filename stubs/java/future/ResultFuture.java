/*
 * Stands in for WorkManager's SettableFuture: a future its producer completes once, with a value
 * or a failure.
 */
package future;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class ResultFuture implements Future<Object> {

	private final CountDownLatch done = new CountDownLatch(1);
	private Object value;
	private Throwable failure;
	private boolean cancelled;

	private synchronized boolean complete(Object value, Throwable failure, boolean cancel) {
		if (done.getCount() == 0)
			return false;
		this.value = value;
		this.failure = failure;
		this.cancelled = cancel;
		done.countDown();
		return true;
	}

	public boolean set(Object value) {
		return complete(value, null, false);
	}

	public boolean setException(Throwable failure) {
		// A null failure is not rejected here: it completes the future like set(null), whereas
		// WorkManager's SettableFuture throws NullPointerException.
		return complete(null, failure, false);
	}

	@Override
	public boolean cancel(boolean mayInterrupt) {
		// The mayInterrupt flag is ignored, so wasInterrupted-style state is never recorded.
		return complete(null, null, true);
	}

	@Override
	public synchronized boolean isCancelled() {
		return cancelled;
	}

	@Override
	public boolean isDone() {
		return done.getCount() == 0;
	}

	private synchronized Object result() throws ExecutionException {
		if (cancelled)
			throw new CancellationException();
		if (failure != null)
			throw new ExecutionException(failure);
		return value;
	}

	@Override
	public Object get() throws InterruptedException, ExecutionException {
		done.await();
		return result();
	}

	@Override
	public Object get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
		if (!done.await(timeout, unit))
			throw new TimeoutException();
		return result();
	}
}
