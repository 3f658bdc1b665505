/*
 * Stands in for the Mobile Ads SDK's settable result of a URL load: completed once, null when the
 * load failed.
 */
package adsutil;

public final class LoadResult {

	private boolean done;
	private Object value;

	public synchronized boolean complete(Object value) {
		if (done)
			return false;
		done = true;
		this.value = value;
		notifyAll();
		return true;
	}

	public synchronized boolean isDone() {
		return done;
	}

	public synchronized Object get() throws InterruptedException {
		while (!done)
			wait();
		return value;
	}
}
