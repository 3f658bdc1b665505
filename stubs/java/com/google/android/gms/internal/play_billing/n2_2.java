/*
 * Stands in for the Play Billing library's log event: the client description and either a failed
 * call or one that went through. Built through y_2.
 */
package com.google.android.gms.internal.play_billing;

public final class n2_2 {

	g2_2 info;
	y1_2 failure;
	b2_2 success;

	n2_2 copy() {
		n2_2 copy = new n2_2();
		copy.info = info;
		copy.failure = failure;
		copy.success = success;
		return copy;
	}

	public static y_2 m() {
		return new y_2(new n2_2());
	}

	public static void p(n2_2 event, g2_2 info) {
		event.info = info;
	}

	public static void q(n2_2 event, y1_2 failure) {
		event.failure = failure;
		event.success = null;
	}

	public static void l(n2_2 event, b2_2 success) {
		event.success = success;
		event.failure = null;
	}

	@Override
	public String toString() {
		return "BillingLogEvent{" + info + ", " + (failure != null ? failure : success) + "}";
	}
}
