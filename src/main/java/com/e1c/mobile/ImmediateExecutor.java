package com.e1c.mobile;

import java.util.concurrent.Executor;

/** Runs each task at once on the calling thread, so a probe's callback has run when it returns. */
public final class ImmediateExecutor implements Executor {

	@Override public void execute(Runnable command) {
		command.run();
	}
}
