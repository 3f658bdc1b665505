/*
 * Four untyped final slots whose roles depend on the constructor. Built from a Database, they hold
 * the database, an insert adapter, and two delete statements, one by work spec id and one for all
 * rows. Each write asserts it is off the main thread and runs inside a transaction that is marked
 * successful only when the write returns normally. Built from four Providers, get assembles a
 * DefaultScheduler from them. Built from a Context, the slots hold four tracker objects. The field
 * names fit only the Database form.
 */
package app.workprogress;

import android.content.Context;
import android.os.Build;

import com.google.android.gms.internal.play_billing.r2_2;

import db.Database;
import db.InsertionAdapter;

import factory.Factory;

import java.util.concurrent.Executor;

import persistence.EventStore;

import provider.Provider;

import scheduling.DefaultScheduler;
import scheduling.WorkScheduler;

import sql.SharedStatement;

import sqlite.Statement;

import synchronization.SynchronizationGuard;

import trackers.BroadcastTracker;
import trackers.CallbackTracker;
import trackers.LegacyTracker;
import trackers.Tracker;

public final class WorkProgressDaoImpl implements Factory {
    public final Object database;
    public final Object insertionAdapter;
    public final Object deleteByIdQuery;
    public final Object deleteAllQuery;

    /**
     * Every tracker gets the application context and task executor. The three BroadcastTrackers
     * differ in their code 0, 1 or 2, and the fourth is a CallbackTracker from API level 24 and a
     * LegacyTracker below it.
     */
    public WorkProgressDaoImpl(Context context, TaskExecutor taskExecutor) {
        r2_2.x(context, "context");
        Context applicationContext = context.getApplicationContext();
        r2_2.w(applicationContext, "context.applicationContext");
        BroadcastTracker firstTracker = new BroadcastTracker(applicationContext, taskExecutor, 0);
        Context applicationContext1 = context.getApplicationContext();
        r2_2.w(applicationContext1, "context.applicationContext");
        BroadcastTracker secondTracker = new BroadcastTracker(applicationContext1, taskExecutor, 1);
        Context applicationContext2 = context.getApplicationContext();
        r2_2.w(applicationContext2, "context.applicationContext");
        Tracker versionedTracker = Build.VERSION.SDK_INT >= 24 ? new CallbackTracker(applicationContext2, taskExecutor)
                : new LegacyTracker(applicationContext2, taskExecutor);
        Context applicationContext3 = context.getApplicationContext();
        r2_2.w(applicationContext3, "context.applicationContext");
        BroadcastTracker thirdTracker = new BroadcastTracker(applicationContext3, taskExecutor, 2);
        this.database = firstTracker;
        this.insertionAdapter = secondTracker;
        this.deleteByIdQuery = versionedTracker;
        this.deleteAllQuery = thirdTracker;
    }

    /**
     * Statement type 0 binds one work spec id, type 1 deletes every row, and the adapter gets this
     * instance with code 4.
     */
    public WorkProgressDaoImpl(Database database) {
        this.database = database;
        this.insertionAdapter = new EntityAdapter(this, database, 4);
        this.deleteByIdQuery = new DeleteWorkProgressQuery(database, 0);
        this.deleteAllQuery = new DeleteWorkProgressQuery(database, 1);
    }

    /**
     * A null id binds SQL NULL, and since work_spec_id = NULL is never true in SQL, that deletes
     * no rows.
     */
    public final void deleteById(String workSpecId) {
        Database database = (Database) this.database;
        database.assertNotMainThread();
        SharedStatement query = (SharedStatement) this.deleteByIdQuery;
        Statement statement = query.acquire();
        if (workSpecId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, workSpecId);
        }
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            query.release(statement);
        }
    }

    /**
     * Follows the same sequence as deleteById, with no parameter to bind.
     */
    public final void deleteAll() {
        Database database = (Database) this.database;
        database.assertNotMainThread();
        SharedStatement query = (SharedStatement) this.deleteAllQuery;
        Statement statement = query.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            query.release(statement);
        }
    }

    /**
     * The adapter performs the insert; the transaction is marked successful only if the insert
     * returns normally.
     */
    public final void insert(WorkProgress workProgress) {
        Database database = (Database) this.database;
        database.assertNotMainThread();
        database.beginTransaction();
        try {
            ((InsertionAdapter) this.insertionAdapter).insert(workProgress);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    /**
     * Provider form: each call resolves all four providers again and returns a new
     * DefaultScheduler.
     */
    @Override
    public final Object get() {
        Executor executor = (Executor) ((Provider) this.database).get();
        EventStore eventStore = (EventStore) ((Provider) this.insertionAdapter).get();
        WorkScheduler workScheduler = (WorkScheduler) ((Provider) this.deleteByIdQuery).get();
        SynchronizationGuard guard = (SynchronizationGuard) ((Provider) this.deleteAllQuery).get();
        return new DefaultScheduler(executor, eventStore, workScheduler, guard);
    }

    /**
     * Provider form used by get: the arguments fill the slots in order.
     */
    public WorkProgressDaoImpl(Object first, Object second, Object third, Object fourth) {
        this.database = first;
        this.insertionAdapter = second;
        this.deleteByIdQuery = third;
        this.deleteAllQuery = fourth;
    }
}
