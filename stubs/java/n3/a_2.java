/*
 * Stands in for Play services' AbstractSafeParcelable: a Parcelable written in the safe-parcel
 * format, with no special contents.
 */
package n3;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {

	@Override
	public final int describeContents() {
		return 0;
	}
}
