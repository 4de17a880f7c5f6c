/*
 * Stores batch messages in one SQLite table and answers size and deletion requests against it. The
 * Android open-helper base calls onCreate when the database file is first created and onUpgrade
 * when the stored schema version differs from DATABASE_VERSION. An upgrade drops and recreates the
 * table, so all rows are lost. sumByteCount builds a SUM query that executeSumQuery runs, while
 * deleteEvents removes rows inside a transaction. Failures are rethrown as
 * InternalTechOnlyException, and a failed table creation is also reported through the metric
 * reporter.
 */
package sysalio.techonly.sdk.historization;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sysalio.techonly.sdk.metric.MetricReporter;

import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public class EventHistorizationDbHelper extends SQLiteOpenHelper implements EventStore {

    /**
     * Raising this value makes the open helper call onUpgrade, which wipes all stored batch
     * messages.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "eventHistorization.db";
    private static final String COLUMN_BYTE_COUNT = "byte_count";
    private static final String TABLE_BATCH_MESSAGE = "batch_message";

    public static final DebugLogger logger = DebugLogger.getLogger(EventHistorizationDbHelper.class);

    /**
     * Used only by onCreate, to record a failed initialization.
     */
    public final MetricReporter metricReporter;

    public EventHistorizationDbHelper(Context context, MetricReporter metricReporter) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.metricReporter = metricReporter;
    }

    public int sumByteCount() {
        String query = String.format("SELECT sum(%s) FROM %s", COLUMN_BYTE_COUNT, TABLE_BATCH_MESSAGE);
        return executeSumQuery(query);
    }

    /**
     * The where argument goes to delete unchanged with no bind arguments, so a null clause deletes
     * every row; the number of removed rows is returned.
     */
    public final int deleteEvents(String where) {
        logger.trace("Trying to execute delete query with where clause: {}", where);
        SQLiteDatabase db = getWritableDatabase();
        int numberOfDeletedEntries;
        try {
            db.beginTransaction();
            numberOfDeletedEntries = db.delete(TABLE_BATCH_MESSAGE, where, null);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            logger.error("Could not delete events.", e);
            throw new InternalTechOnlyException("Could not execute delete query.");
        } finally {
            // Ending the transaction without the success flag, as after an exception, rolls the
            // delete back.
            db.endTransaction();
        }
        return numberOfDeletedEntries;
    }

    /**
     * Runs the given query string as is and reads the first column of the first result row as an
     * int.
     */
    public final int executeSumQuery(String query) {
        try (Cursor cursor = getReadableDatabase().rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
        } catch (Exception e) {
            logger.error("Could not sum up the byte count of all events.", e);
            throw new InternalTechOnlyException("Could not execute select query to sum up the byte count.");
        }
        return 1;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        logger.info("Creating event historization db");
        try {
            db.execSQL("CREATE TABLE batch_message (" +
                    "batch_id INTEGER NOT NULL," +
                    "vin TEXT NOT NULL," +
                    "data BLOB NOT NULL," +
                    "byte_count INTEGER NOT NULL," +
                    "received_on TEXT NOT NULL" +
                    ")");
            db.execSQL(String.format("CREATE INDEX index_batch_message_on_batch_id ON %s (%s)", TABLE_BATCH_MESSAGE, "batch_id"));
            db.execSQL("CREATE INDEX index_batch_message_on_vin ON batch_message (vin)");
            db.execSQL("CREATE INDEX index_batch_message_on_byte_count ON batch_message (byte_count)");
            db.execSQL("CREATE INDEX index_batch_message_on_received_on ON batch_message (received_on)");
        } catch (Exception e) {
            logger.error("Could not create db for event historization.", e);
            metricReporter.recordSimpleMetric(
                    SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.EVENT_HISTORIZATION_BATCH_MESSAGE_REPOSITORY_INITIALIZATION_FAILED, e.getMessage());
            throw new InternalTechOnlyException("Could not create db for event historization.", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Equal versions need no work, so existing rows are kept.
        if (oldVersion == newVersion) {
            return;
        }
        logger.info("Upgrading event historization db from version {} to version {}", oldVersion, newVersion);
        // Dropping the table also drops its indexes, which lets onCreate run its plain CREATE
        // TABLE and CREATE INDEX statements without clashing with existing objects.
        db.execSQL(String.format("DROP TABLE IF EXISTS %s", TABLE_BATCH_MESSAGE));
        onCreate(db);
    }
}
