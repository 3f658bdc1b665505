/*
 * Clears one flag on the owner's state flags and then calls update: suspended for action 0, held
 * for any other action.
 */
package com.e1c.mobile;

public final class FlagResetTask implements Runnable {

	public final StateHolder owner;
	public final int action;

	public FlagResetTask(StateHolder owner, int action) {
		this.action = action;
		this.owner = owner;
	}

	@Override public final void run() {

		switch (action) {
			case 0:
				StateFlags status = owner.flags;
				status.suspended = false;
				status.update();
				break;
			default:
				status = owner.flags;
				status.held = false;
				status.update();
		}
	}
}
