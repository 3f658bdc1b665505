package com.e1c.mobile;

import java.util.function.Consumer;

/** Receives whether the permissions of a request were granted. */
public interface PermissionResultCallback extends Consumer<Boolean> {
}
