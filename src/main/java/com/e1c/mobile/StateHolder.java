package com.e1c.mobile;

/** Something that runs only while none of its {@link StateFlags} is set. */
public class StateHolder {

	public final StateFlags flags = new StateFlags(this);

	public boolean active = true;
}
