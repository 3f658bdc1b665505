/*
 * Stands in for a Parcelable creator the shrinker merged from several classes; the kind given to
 * the constructor picks the class it reads.
 */
package androidx.activity.result;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.r2_2;

import data.parcel.StringTriple;

public final class a_2 implements Parcelable.Creator {

	public final int kind;

	public a_2(int kind) {
		this.kind = kind;
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		// Only kind 22 is read in this stub and any other kind throws, whereas the merged creator
		// reads whichever class its kind picks.
		if (kind != 22)
			throw new IllegalStateException("No parcelable of kind " + kind);
		int end = r2_2.validateObjectHeader(parcel);
		String first = null, second = null, third = null;
		while (parcel.dataPosition() < end) {
			int header = r2_2.readHeader(parcel);
			switch (r2_2.fieldId(header)) {
				case 1:
					first = r2_2.createString(parcel, header);
					break;
				case 2:
					second = r2_2.createString(parcel, header);
					break;
				case 3:
					third = r2_2.createString(parcel, header);
					break;
				default:
					r2_2.skipUnknownField(parcel, header);
			}
		}
		r2_2.ensureAtEnd(parcel, end);
		return new StringTriple(first, second, third);
	}

	@Override
	public Object[] newArray(int size) {
		return new StringTriple[size];
	}
}
