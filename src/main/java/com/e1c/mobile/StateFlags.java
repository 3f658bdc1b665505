package com.e1c.mobile;

/** The reasons that stop a {@link StateHolder}; {@link #update()} hands the result to it. */
public final class StateFlags {

	public final StateHolder holder;

	public boolean suspended;
	public boolean held;

	public StateFlags(StateHolder holder) {
		this.holder = holder;
	}

	public void update() {
		holder.active = !suspended && !held;
	}
}
