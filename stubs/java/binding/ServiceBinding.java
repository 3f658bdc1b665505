/*
 * Stands in for Play Core's service connection: binds on the first request, runs the waiting
 * requests once connected and unbinds when the last answer came.
 */
package binding;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import errors.ReviewUnavailableException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import logging.PlayLogger;

import tasks.TaskSource;

/**
 * Keeps one bind for many requests: connect queues requests until onServiceConnected runs them on
 * the main-thread handler, release unbinds once the decremented connectionCount is no longer
 * positive, and a failed bind fails the sources then in pendingSources.
 */
public final class ServiceBinding {

	public final Object lock = new Object();
	public final List<TaskSource> pendingSources = new ArrayList<>();
	public final AtomicInteger connectionCount = new AtomicInteger();
	public final PlayLogger logger;
	public IBinder remote;

	private final Context context;
	private final Intent intent;
	private final List<Runnable> waiting = new ArrayList<>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean bound;

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			handler.post(() -> {
				remote = service;
				List<Runnable> requests = new ArrayList<>(waiting);
				waiting.clear();
				for (Runnable request : requests)
					request.run();
			});
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			handler.post(() -> remote = null);
		}
	};

	public ServiceBinding(Context context, PlayLogger logger, Intent intent) {
		this.context = context.getApplicationContext();
		this.logger = logger;
		this.intent = intent;
	}

	public Handler getHandler() {
		return handler;
	}

	/** On the handler: runs the request, binding to the service first when needed. */
	public void connect(Runnable request) {
		if (remote != null) {
			request.run();
			return;
		}
		waiting.add(request);
		if (!bound && !(bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE))) {
			logger.info("Failed to bind to the service.");
			waiting.clear();
			List<TaskSource> failed;
			synchronized (lock) {
				failed = new ArrayList<>(pendingSources);
			}
			for (TaskSource source : failed)
				source.trySetException(new ReviewUnavailableException());
		}
	}

	/** A request has its answer; the connection closes with the last one. */
	public void release(Object source) {
		handler.post(() -> {
			synchronized (lock) {
				pendingSources.remove(source);
			}
			if (connectionCount.decrementAndGet() > 0) {
				logger.info("Leaving the connection open for other ongoing calls.");
			} else if (bound) {
				context.unbindService(connection);
				bound = false;
				remote = null;
			}
		});
	}
}
