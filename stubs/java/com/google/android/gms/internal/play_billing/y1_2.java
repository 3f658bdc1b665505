/*
 * Stands in for the Play Billing library's log entry of a failed call: why it failed, which call
 * it was and the result the caller got.
 */
package com.google.android.gms.internal.play_billing;

public final class y1_2 {

	public final int reason;
	public final int operation;
	public final int responseCode;
	public final String debugMessage;

	public y1_2(int reason, int operation, int responseCode, String debugMessage) {
		this.reason = reason;
		this.operation = operation;
		this.responseCode = responseCode;
		this.debugMessage = debugMessage;
	}

	@Override
	public String toString() {
		return "ApiFailure{reason=" + reason + ", operation=" + operation + ", response=" + responseCode
				+ ", message=" + debugMessage + "}";
	}
}
