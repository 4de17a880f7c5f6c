/*
 * Persists metrics in one SQLite table through Android's open helper, which creates the schema on
 * first open and rebuilds it when the version changes. Inserts and deletes each run in their own
 * transaction on the writable database, while the byte total is read through a raw query on the
 * readable one. Every failure to open the database or run a statement is logged and rethrown as an
 * InternalTechOnlyException, so callers only have to handle that one exception type.
 */
package sysalio.techonly.sdk.metrics;

import static java.lang.String.format;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

public class MetricsDatabase extends SQLiteOpenHelper implements MetricsStore {

    private static final String DB_NAME = "metrics.db";

    /**
     * Raising this makes the helper call onUpgrade on the next open, which drops all stored
     * metrics.
     */
    private static final int DB_VERSION = 1;

    public static final DebugLogger logger = DebugLogger.getLogger(MetricsDatabase.class);

    /**
     * These names must match the literal SQL in onCreate, which spells the table and columns out
     * instead of using the constants.
     */
    private static final String METRIC_TABLE = "metric";
    private static final String TABLE_COLUMN_DATA = "data";
    private static final String TABLE_COLUMN_BYTE_COUNT = "byte_count";
    private static final String TABLE_COLUMN_RECEIVED_ON = "received_on";

    public MetricsDatabase(final Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public int getTotalByteCount() {
        // An aggregate without GROUP BY always yields exactly one row, so for an empty table the
        // result is read from that row rather than taken from the no-row fallback in sumByteCount.
        return sumByteCount(format("SELECT sum(%s) FROM %s", TABLE_COLUMN_BYTE_COUNT, METRIC_TABLE));
    }

    /**
     * The where clause goes straight to SQLite with no bind arguments; a null clause deletes every
     * row, and the returned count is the number of rows removed.
     */
    public final int deleteMetrics(String whereClause) {
        logger.trace("Trying to execute delete query with where clause: {}", whereClause);

        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
        } catch (final Exception ex) {
            logger.error("Could not get database.", ex);
            throw new InternalTechOnlyException("Could not get database.");
        }

        int count;
        try {
            db.beginTransaction();
            count = db.delete(METRIC_TABLE, whereClause, null);
            db.setTransactionSuccessful();
        } catch (final Exception ex) {
            logger.error("Could not execute delete query.", ex);
            throw new InternalTechOnlyException("Could not execute delete query.");
        } finally {
            // Ending the transaction without setTransactionSuccessful rolls the delete back, so a
            // failed statement leaves the table unchanged; db is non-null here because a failure
            // to open it has already thrown.
            db.endTransaction();
        }

        logger.debug("Successfully deleted {} metrics", count);

        return count;
    }

    public void insertMetric(Metric metric) {
        logger.debug("Inserting {} ", metric);

        // The id column is left out so SQLite assigns it; the generated id returned by the insert
        // is discarded and metric.id is not updated.
        ContentValues values = new ContentValues();
        values.put(TABLE_COLUMN_DATA, metric.data);
        values.put(TABLE_COLUMN_BYTE_COUNT, metric.byteCount);
        values.put(TABLE_COLUMN_RECEIVED_ON, metric.receivedOn);

        SQLiteDatabase db = null;
        try {
            db = getWritableDatabase();
        } catch (final Exception ex) {
            logger.error("Could not get database.", ex);
            throw new InternalTechOnlyException("Could not get database.");
        }

        try {
            db.beginTransaction();
            // Throws on a constraint failure, such as null data against the NOT NULL column; the
            // catch wraps it after the finally block has rolled the transaction back.
            db.insertOrThrow(METRIC_TABLE, null, values);
            db.setTransactionSuccessful();
        } catch (final Exception ex) {
            logger.error("Could not insert metric.", ex);
            throw new InternalTechOnlyException("Could not execute insert query.");
        } finally {
            db.endTransaction();
        }

        logger.debug("Successfully inserted metric");
    }

    /**
     * Runs the query and returns the integer in the first column of its first row, or 1 if there is no row.
     */
    public final int sumByteCount(final String query) {
        // try-with-resources closes only the cursor: the helper's shared database stays open for other threads.
        try (final Cursor cursor = getReadableDatabase().rawQuery(query, null)) {
            if (cursor.moveToFirst()) {
                return cursor.getInt(0);
            }
            return 1;
        } catch (final Exception ex) {
            logger.error("Could not sum up the byte count of all metrics.", ex);
            throw new InternalTechOnlyException("Could not execute select query to sum up the byte count.");
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        logger.debug("Creating metrics db");
        try {
            db.execSQL("CREATE TABLE metric ("
                       + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                       + "data BLOB NOT NULL,"
                       + "byte_count INTEGER NOT NULL,"
                       + "received_on TEXT NOT NULL)");
            db.execSQL("CREATE INDEX index_metrics_on_id ON metric (id)");
            db.execSQL("CREATE INDEX index_metrics_on_data ON metric (data)");
            db.execSQL("CREATE INDEX index_metrics_on_byte_count ON metric (byte_count)");
            db.execSQL("CREATE INDEX index_metrics_on_received_on ON metric (received_on)");
        } catch (final Exception ex) {
            logger.error("Could not create metrics db.");
            throw new InternalTechOnlyException("Could not create metrics db.");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops the table and recreates it through onCreate, so stored metrics
        // are discarded rather than migrated.
        if (oldVersion != newVersion) {
            logger.info("Upgrading metrics db from version {} to version {}", oldVersion, newVersion);
            db.execSQL(format("DROP TABLE IF EXISTS %s", METRIC_TABLE));
            onCreate(db);
        }
    }

}
