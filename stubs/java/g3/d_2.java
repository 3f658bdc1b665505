/*
 * Stands in for the AppSet id parcel the AppSet service sends: j the id, k its scope.
 */
package g3;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.play_billing.r2_2;

public final class d_2 extends n3.a_2 {

	public static final Parcelable.Creator<d_2> CREATOR = new Parcelable.Creator<d_2>() {
		@Override
		public d_2 createFromParcel(Parcel parcel) {
			int end = r2_2.validateObjectHeader(parcel);
			String id = null;
			int scope = 0;
			while (parcel.dataPosition() < end) {
				int header = r2_2.readHeader(parcel);
				int field = r2_2.fieldId(header);
				if (field == 1)
					id = r2_2.createString(parcel, header);
				else if (field == 2)
					scope = r2_2.readInt(parcel, header);
				else
					r2_2.skipUnknownField(parcel, header);
			}
			r2_2.ensureAtEnd(parcel, end);
			return new d_2(id, scope);
		}

		@Override
		public d_2[] newArray(int size) {
			return new d_2[size];
		}
	};

	public final String j;
	public final int k;

	public d_2(String id, int scope) {
		this.j = id;
		this.k = scope;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		int header = r2_2.h0(parcel, 20293);
		r2_2.a0(parcel, 1, j);
		r2_2.writeInt(parcel, 2, k);
		r2_2.A0(parcel, header);
	}
}
