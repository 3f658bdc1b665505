/*
 * Stands in for the Play Billing library's log entry of a call that went through.
 */
package com.google.android.gms.internal.play_billing;

public final class b2_2 {

	public final int operation;

	public b2_2(int operation) {
		this.operation = operation;
	}

	@Override
	public String toString() {
		return "ApiSuccess{operation=" + operation + "}";
	}
}
