/*
 * Immutable value that holds a PendingIntent and a no-op flag; equality, hashing and the text form
 * are built from exactly those two fields, and ReviewInfoBase writes the same two fields when
 * parceling.
 */
package review;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewInfoBase
{
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
        // The intent is required: null fails here, so equals, hashCode and toString can
        // dereference it without checks.
        if (pendingIntent == null) {
            throw new NullPointerException("Null pendingIntent");
        }
        this.pendingIntent = pendingIntent;
        this.isNoOp = isNoOp;
    }

    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ReviewInfoBase) {
            ReviewInfoBase other = (ReviewInfoBase)o;
            ReviewInfo otherInfo = (ReviewInfo)other;
            if (pendingIntent.equals(otherInfo.pendingIntent)) {
                if (isNoOp == otherInfo.isNoOp) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // The boolean part matches Boolean.hashCode: isNoOp true gives 1231, false gives 1237.
        return (pendingIntent.hashCode() ^ 1000003) * 1000003
                ^ (true != isNoOp ? 1237 : 1231);
    }

    public final String toString() {
        String intentText = String.valueOf(pendingIntent);
        StringBuilder sb = new StringBuilder(intentText.length() + 65);
        sb.append("ReviewInfo{pendingIntent=");
        sb.append(intentText);
        sb.append(", isNoOp=");
        sb.append(isNoOp);
        sb.append("}");
        return sb.toString();
    }
}
