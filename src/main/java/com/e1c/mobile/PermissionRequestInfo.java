package com.e1c.mobile;

import java.util.function.Consumer;

/** A permission request waiting for the system's answer. */
public interface PermissionRequestInfo {

	Consumer getCallback();

	long getId();

	int getCode();
}
