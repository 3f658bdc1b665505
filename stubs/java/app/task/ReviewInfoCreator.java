/* Stands in for Play Review's parcel creator of ReviewInfo (kind 26 of a merged creator). */
package app.task;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import review.ReviewInfo;
import review.ReviewInfoBase;

public final class ReviewInfoCreator implements Parcelable.Creator<ReviewInfoBase> {

	public ReviewInfoCreator(int kind) {
	}

	@Override
	public ReviewInfoBase createFromParcel(Parcel in) {
		PendingIntent pendingIntent = in.readParcelable(PendingIntent.class.getClassLoader());
		return new ReviewInfo(pendingIntent, in.readInt() != 0);
	}

	@Override
	public ReviewInfoBase[] newArray(int size) {
		return new ReviewInfoBase[size];
	}
}
