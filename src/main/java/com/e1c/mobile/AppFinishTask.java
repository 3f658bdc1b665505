package com.e1c.mobile;

import android.app.Activity;

/** Leaves the app: finishes its owner. */
public final class AppFinishTask implements Runnable {

	public final Activity owner;

	public AppFinishTask(Activity owner) {
		this.owner = owner;
	}

	@Override public final void run() {
		owner.finish();
	}
}
