/*
 * Parcelable base for ReviewInfo: writeToParcel casts this to ReviewInfo and writes the
 * PendingIntent, then isNoOp as 1 or 0, an order any reader must follow.
 */
package review;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ReviewInfoBase implements Parcelable
{
    public final int describeContents() {
        return 0;
    }

    public final void writeToParcel(Parcel parcel, int flags) {
        ReviewInfo reviewInfo = (ReviewInfo)ReviewInfoBase.this;

        parcel.writeParcelable(reviewInfo.pendingIntent, 0/*flags*/);
        parcel.writeInt(reviewInfo.isNoOp ? 1 : 0);
    }

    public static final Parcelable.Creator<ReviewInfoBase> CREATOR =
            new app.task.ReviewInfoCreator(26);
}
