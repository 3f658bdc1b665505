/*
 * Stands in for the Play Billing library's log event: the client description and either a failed
 * call or one that went through. Built through y_2; b() encodes it for the log transport.
 */
package com.google.android.gms.internal.play_billing;

import com.google.protobuf.ByteString;
import com.google.protobuf.UnknownFieldSet;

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

	/**
	 * The event's protobuf encoding (toByteArray): client 1 (package 1, version 2), failure 2
	 * (reason 1, operation 2, response code 3, message 4), success 3 (operation 1).
	 */
	public byte[] b() {
		UnknownFieldSet.Builder event = UnknownFieldSet.newBuilder();
		if (info != null)
			put(event, 1, put(put(UnknownFieldSet.newBuilder(), 1, info.packageName), 2, info.libraryVersion));
		if (failure != null)
			put(event, 2, put(put(put(put(UnknownFieldSet.newBuilder(), 1, failure.reason), 2, failure.operation), 3,
					failure.responseCode), 4, failure.debugMessage));
		if (success != null)
			put(event, 3, put(UnknownFieldSet.newBuilder(), 1, success.operation));
		return event.build().toByteArray();
	}

	private static UnknownFieldSet.Builder put(UnknownFieldSet.Builder message, int number, Object value) {
		UnknownFieldSet.Field.Builder field = UnknownFieldSet.Field.newBuilder();
		if (value instanceof Integer)
			field.addVarint((Integer) value);
		else if (value instanceof String)
			field.addLengthDelimited(ByteString.copyFromUtf8((String) value));
		else if (value != null)
			field.addLengthDelimited(((UnknownFieldSet.Builder) value).build().toByteString());
		return value == null ? message : message.mergeField(number, field.build());
	}

	@Override
	public String toString() {
		return "BillingLogEvent{" + info + ", " + (failure != null ? failure : success) + "}";
	}
}
