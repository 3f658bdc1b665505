package com.e1c.mobile;

import android.view.View;

/** A view update run on the UI thread: action 3 asks the view for a new layout. */
public final class ViewUpdateTask implements Runnable {

	public final int action;
	public final View view;

	public ViewUpdateTask(int action, View view) {
		this.action = action;
		this.view = view;
	}

	@Override public final void run() {
		if (action == 3)
			view.requestLayout();
	}
}
