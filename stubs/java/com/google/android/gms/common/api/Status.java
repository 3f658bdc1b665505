/*
 * Stands in for Play services' Status: the outcome code of an API call and its message, sent over
 * the binder in the safe-parcel format.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.r2_2;

public final class Status extends n3.a_2 {

	public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
		@Override
		public Status createFromParcel(Parcel parcel) {
			int end = r2_2.validateObjectHeader(parcel);
			int code = 0;
			String message = null;
			while (parcel.dataPosition() < end) {
				int header = r2_2.readHeader(parcel);
				int id = r2_2.fieldId(header);
				if (id == 1)
					code = r2_2.readInt(parcel, header);
				else if (id == 2)
					message = r2_2.createString(parcel, header);
				else
					r2_2.skipUnknownField(parcel, header);
			}
			r2_2.ensureAtEnd(parcel, end);
			return new Status(code, message);
		}

		@Override
		public Status[] newArray(int size) {
			return new Status[size];
		}
	};

	public final int statusCode;
	public final String statusMessage;

	public Status(int statusCode, String statusMessage) {
		this.statusCode = statusCode;
		this.statusMessage = statusMessage;
	}

	public boolean isSuccess() {
		return statusCode <= 0;
	}

	/**
	 * Only the code (field 1) and message (field 2) are parcelled; Play services' Status also
	 * carries a resolution PendingIntent and connection result, which this stub drops.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		int header = r2_2.h0(parcel, 20293);
		r2_2.writeInt(parcel, 1, statusCode);
		r2_2.a0(parcel, 2, statusMessage);
		r2_2.A0(parcel, header);
	}

	@Override
	public String toString() {
		return "Status{statusCode=" + statusCode + ", message=" + statusMessage + "}";
	}
}
