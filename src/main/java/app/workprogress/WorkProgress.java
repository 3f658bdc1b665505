/*
 * Holds one work spec id and its progress Data in final fields; each argument is passed with its
 * name to r2_2.x before being stored.
 */
package app.workprogress;

import com.google.android.gms.internal.play_billing.r2_2;

import work.Data;

public final class WorkProgress {
    public final Data progress;
    public final String workSpecId;

    public WorkProgress(String workSpecId, Data progress) {
        r2_2.x(workSpecId, "workSpecId");
        r2_2.x(progress, "progress");
        this.workSpecId = workSpecId;
        this.progress = progress;
    }
}
