/*
 * Supplies the SQL text for a shared delete statement on WorkProgress: queryType 0 removes the
 * rows whose work_spec_id equals the single bound parameter, and any other value removes every
 * row.
 */
package app.workprogress;

import db.Database;

import sql.SharedStatement;

public final class DeleteWorkProgressQuery extends SharedStatement {
    public final int queryType;

    public DeleteWorkProgressQuery(Database database, int type) {
        super(database);
        this.queryType = type;
    }

    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "DELETE from WorkProgress where work_spec_id=?";
            default:
                return "DELETE FROM WorkProgress";
        }
    }
}
