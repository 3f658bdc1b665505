/*
 * Stands in for a helper class the shrinker merged from several libraries; here the Play Billing
 * log entry builders.
 */
package com.google.android.gms.internal.play_billing;

import u1.g_2;

public class r2_2 {

	/** The log entry of a failed call: reason, operation and the result the caller got. */
	public static y1_2 k0(int reason, int operation, g_2 result) {
		return new y1_2(reason, operation, result.b, result.c);
	}

	/** The log entry of an operation that went through. */
	public static b2_2 w0(int operation) {
		return new b2_2(operation);
	}
}
