package com.e1c.mobile;

/** The state of an image session: its id and its screen size; a new state is the reset one. */
public final class SessionState {

	public int id;

	public int width;

	public int height;
}
