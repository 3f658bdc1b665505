package review;

import android.app.PendingIntent;

public final class ReviewInfo extends ReviewInfoBase
{
    public final PendingIntent pendingIntent;
    public final boolean isNoOp;

    /**
     * A null pendingIntent is rejected here, so equals and hashCode can dereference it without
     * checks.
     */
    public ReviewInfo(PendingIntent pendingIntent, boolean isNoOp) {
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
            ReviewInfo rInfo = (ReviewInfo)other;
            if (pendingIntent.equals(rInfo.pendingIntent)) {
                ReviewInfo rInfo2 = (ReviewInfo)other;
                if (isNoOp == rInfo2.isNoOp) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // 1231 and 1237 are what Boolean.hashCode gives for true and false; isNoOp true yields
        // 1231.
        return (pendingIntent.hashCode() ^ 1000003) * 1000003
                ^ (true != isNoOp ? 1237 : 1231);
    }

    public final String toString() {
        String str = String.valueOf(pendingIntent);
        boolean z = isNoOp;
        StringBuilder sb = new StringBuilder(str.length() + 65);
        sb.append("ReviewInfo{pendingIntent=");
        sb.append(str);
        sb.append(", isNoOp=");
        sb.append(z);
        sb.append("}");
        return sb.toString();
    }
}
