/*
 * Stands in for a helper class the shrinker merged from several libraries: the Kotlin null checks,
 * the Play services precondition checks, the safe-parcel writer and reader, and the Play Billing
 * log entry builders, and whether this is a debug build (such a build registers the device as a
 * test device and asks for test ads).
 */
package com.google.android.gms.internal.play_billing;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.BadParcelableException;
import android.os.Looper;
import android.os.Parcel;

public class r2_2 extends barcode.VertexSearch {

	/** Kotlin's check of a non-null parameter. */
	public static void x(Object value, String name) {
		if (value == null)
			throw new NullPointerException("Parameter specified as non-null is null: " + name);
	}

	/** Kotlin's check of a non-null platform expression. */
	public static void w(Object value, String expression) {
		if (value == null)
			throw new NullPointerException(expression + " must not be null");
	}

	/** Preconditions.checkArgument. */
	public static void m(String message, boolean expression) {
		if (!expression)
			throw new IllegalArgumentException(message);
	}

	/** Preconditions.checkMainThread. */
	public static void o(String message) {
		if (Looper.getMainLooper() != Looper.myLooper())
			throw new IllegalStateException(message);
	}

	/** Preconditions.checkNotNull. */
	public static <T> T u(T value) {
		if (value == null)
			throw new NullPointerException("null reference");
		return value;
	}

	// Safe-parcel format: a field header holds the id in its low 16 bits and the size in the high
	// ones, or 0xFFFF there and the size in the next int.

	private static int beginVariable(Parcel parcel, int id) {
		parcel.writeInt(0xFFFF0000 | id);
		parcel.writeInt(0);
		return parcel.dataPosition();
	}

	/** Opens an object block; A0 closes it. */
	public static int h0(Parcel parcel, int id) {
		return beginVariable(parcel, id);
	}

	/** Closes the block (object or field) whose data starts at start. */
	public static void A0(Parcel parcel, int start) {
		int end = parcel.dataPosition();
		parcel.setDataPosition(start - 4);
		parcel.writeInt(end - start);
		parcel.setDataPosition(end);
	}

	/** Writes a string field; a null string is left out. */
	public static void a0(Parcel parcel, int id, String value) {
		if (value == null)
			return;
		int start = beginVariable(parcel, id);
		parcel.writeString(value);
		A0(parcel, start);
	}

	/** Writes an int field. */
	public static void writeInt(Parcel parcel, int id, int value) {
		parcel.writeInt(4 << 16 | id);
		parcel.writeInt(value);
	}

	public static int readHeader(Parcel parcel) {
		return parcel.readInt();
	}

	public static int fieldId(int header) {
		return header & 0xFFFF;
	}

	private static int size(Parcel parcel, int header) {
		return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
	}

	/** Checks the object header and gives the position where the object ends. */
	public static int validateObjectHeader(Parcel parcel) {
		int header = readHeader(parcel);
		int size = size(parcel, header);
		int start = parcel.dataPosition();
		if (fieldId(header) != 20293)
			throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
		int end = start + size;
		if (end < start || end > parcel.dataSize())
			throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
		return end;
	}

	public static String createString(Parcel parcel, int header) {
		int size = size(parcel, header);
		int start = parcel.dataPosition();
		if (size == 0)
			return null;
		String value = parcel.readString();
		parcel.setDataPosition(start + size);
		return value;
	}

	public static int readInt(Parcel parcel, int header) {
		int size = size(parcel, header);
		if (size != 4)
			throw new BadParcelableException("Expected size 4 got " + size);
		return parcel.readInt();
	}

	public static void skipUnknownField(Parcel parcel, int header) {
		int size = size(parcel, header);
		parcel.setDataPosition(parcel.dataPosition() + size);
	}

	public static void ensureAtEnd(Parcel parcel, int end) {
		if (parcel.dataPosition() != end)
			throw new BadParcelableException("Overread allowed size end=" + end);
	}

	/** The log entry of a failed call: reason, operation and the result the caller got. */
	public static y1_2 k0(int reason, int operation, u1.g_2 result) {
		return new y1_2(reason, operation, result.b, result.c);
	}

	/** The log entry of an operation that went through. */
	public static b2_2 w0(int operation) {
		return new b2_2(operation);
	}

	public static boolean c(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}
}
