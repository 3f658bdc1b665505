/*
 * An immutable permission request record that holds a code, an id and a callback, and exposes them
 * through the PermissionRequestInfo getters.
 */
package com.e1c.mobile;

import java.util.function.Consumer;

public final class PendingRequest implements PermissionRequestInfo {

	public final int code;
	public final long id;

	public final Consumer callback;

	/**
	 * The last argument is accepted but never stored.
	 */
	public PendingRequest(int code, long id, PermissionResultCallback callback, int unused) {

		this.code = code;
		this.id = id;

		this.callback = callback;
	}

	@Override public final Consumer getCallback() {
		return callback;
	}

	@Override public final long getId() {
		return id;
	}

	@Override public final int getCode() {
		return code;
	}
}
