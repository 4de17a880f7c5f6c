/*
 * Buffers raw vehicle batch messages in a local SQLite table and uploads them to a backend,
 * grouped by VIN, as Base64 strings inside a JSON payload. storeEvents inserts one row per message
 * and schedules an automatic sync once the stored byte total reaches a threshold, while
 * synchronize schedules a manual sync that reports to a listener. Both paths reach
 * synchronizeEvents, which first prunes rows older than seven days. It then repeats a cycle until
 * the table is empty or an upload fails: select a batch of rows sized from the average row length,
 * fetch a security token, post each VIN's events and delete the rows that were sent. All state is
 * the event table reached through eventStore, which every method casts to
 * EventHistorizationDbHelper.
 */
package sysalio.techonly.sdk.historization2;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import sysalio.techonly.sdk.approov.ApproovContext;
import sysalio.techonly.sdk.approov.ApproovFetcherHolder;
import sysalio.techonly.sdk.approov.ApproovLog;
import sysalio.techonly.sdk.connection.SdkConfiguration;
import sysalio.techonly.sdk.d2.AutomaticSyncTask;
import sysalio.techonly.sdk.d2.ManualSyncTask;
import sysalio.techonly.sdk.approov2.SecurityToken;
import sysalio.techonly.sdk.approov2.TokenProviderImpl;
import sysalio.techonly.sdk.historization.EventHistorizationDbHelper;
import sysalio.techonly.sdk.historization.EventStore;
import sysalio.techonly.sdk.metric.MetricReporter;
import sysalio.techonly.sdk.network2.ResponseResult;
import sysalio.techonly.sdk.network2.RestClient;
import sysalio.techonly.sdk.permission2.PermissionController;
import sysalio.techonly.sdk.timeout.TimeoutTimer;

import de.sysalio.odm.proto.BatchMessageOuterClass;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.EventHistorization;
import de.sysalio.odm.techonlysdk.components.vehicle.historization.EventHistorizationMode;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.SecurityTokenFetchException;
import de.sysalio.odm.techonlysdk.internal.exception.TechOnlyInvalidStateException;
import de.sysalio.odm.techonlysdk.internal.exception.validation.ValueNullException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EventHistorizationSynchronizer implements EventHistorization {

    public static final DebugLogger log = DebugLogger.getLogger(EventHistorizationSynchronizer.class);
    /**
     * Must be an EventHistorizationDbHelper at runtime, because every method casts it to that type
     * and would throw ClassCastException otherwise.
     */
    public final EventStore eventStore;
    public final SdkConfiguration sdkConfig;
    public final ApproovFetcherHolder dependencies;
    /**
     * Runs both the automatic and the manual sync tasks, so the synchronization work never runs on
     * the caller's thread.
     */
    public final TaskScheduler taskScheduler;
    public final MetricReporter metrics;

    public EventHistorizationSynchronizer(final SdkConfiguration sdkConfiguration,
            final EventStore eventStore, final ApproovFetcherHolder dependencies,
            final TaskScheduler taskScheduler, final MetricReporter metrics) {
        this.eventStore = eventStore;
        this.sdkConfig = sdkConfiguration;
        this.dependencies = dependencies;
        this.taskScheduler = taskScheduler;
        this.metrics = metrics;
    }

    /**
     * The listener gets onResult(null) whatever SyncResult comes back, so an ERROR result is only
     * logged; only a thrown TechOnlyException reaches onError.
     */
    private void runManualSync(final CompletionListener<Void, TechOnlyException> listener) {
        log.info("Trigger manual synchronization.");
        try {
            final SyncResult syncResult = synchronizeManually();
            log.info("Manual synchronization finished with result '{}'", syncResult);
            listener.onResult(null);
        } catch (final TechOnlyException exception) {
            listener.onError(exception);
        }
    }

    /**
     * No listener exists on this path, so every exception, checked or not, is logged and swallowed
     * so that it cannot escape the scheduled task.
     */
    private void runAutomaticSync() {
        log.info("Trigger automatic synchronization.");
        try {
            final SyncResult syncResult = synchronizeAutomatically();
            log.info("Automatic synchronization finished with result '{}'", syncResult);
        } catch (final Exception exception) {
            log.warn("The automatic synchronization trigger failed.", exception);
        }
    }

    public void scheduleAutomaticSync() {
        taskScheduler.execute(new AutomaticSyncTask(this::runAutomaticSync));
    }

    /**
     * Only the DISABLED mode counts as disabled; manual-only and manual-plus-automatic modes both
     * return false.
     */
    public final boolean isSyncDisabled() {
        // Check if synchronization is disabled in the general sdk config
        final boolean isDisabled = EventHistorizationMode.DISABLED
                == this.sdkConfig.config.getEventHistorization().getMode();

        return isDisabled;
    }

    /**
     * Evaluate the synchronization mode and trigger the synchronization, if the
     * automatic handling is requested.
     */
    public final SyncResult synchronizeAutomatically() {
        // Three outcomes: MANUAL_AND_AUTOMATIC uploads, DISABLED wipes the table, and any other
        // mode leaves the stored events untouched.
        final boolean automaticModeEnabled =
                EventHistorizationMode.MANUAL_AND_AUTOMATIC == this.sdkConfig.config.getEventHistorization()
                        .getMode();

        if (automaticModeEnabled) {
            log.info(
                    "Automatic event synchronization is enabled. Starting automatic synchronization.");
            return synchronizeEvents();
        } else if (isSyncDisabled()) {
            log.info("Event synchronization is disabled. Deleting all known entries.");
            ((EventHistorizationDbHelper) eventStore).deleteEvents("1");
            return SyncResult.SUCCESS;
        } else {
            log.info("Automatic event synchronization is disabled. Only manual synchronization. " +
                    "Do nothing.");
            return SyncResult.SUCCESS;
        }
    }

    @Override
    public void synchronize(final CompletionListener<Void, TechOnlyException> listener) {
        // The null check happens on the caller's thread before scheduling, so a missing listener
        // fails immediately rather than inside the task.
        if (null == listener) {
            log.error("No valid completion listener was provided.");
            throw new ValueNullException("The provided completion listener must not be null to " +
                    "synchronize events.");
        }

        taskScheduler.execute(new ManualSyncTask(() -> runManualSync(listener)));
    }

    /**
     * Stores a new Historization event with the specified vin.
     *
     * @param vin         The vin of the vehicle for which the event was received.
     * @param batchEvent  The batch event that was received.
     * @param rawDataMsg5 The raw batch message bytes.
     */
    public void storeEvents(String vin, BatchMessageOuterClass.BatchMessage batchEvent, byte[] rawDataMsg5) {
        // In DISABLED mode incoming messages are dropped without being stored, and the size check
        // below is skipped too.
        if (isSyncDisabled()) {
            log.info("Event historization synchronization is disabled. No gathering of events.");
            return;
        }

        final EventRecord eventRecord = new EventRecord();
        eventRecord.vin = vin;
        eventRecord.batchId = batchEvent.getBatchId();
        eventRecord.data = rawDataMsg5;
        // rawDataMsg5 must be non-null; its length becomes the byte_count that drives both the
        // size threshold and the batch sizing in synchronizeEvents.
        eventRecord.byteCount = rawDataMsg5.length;
        eventRecord.receivedOn = batchEvent.getBatchCreationTimeStamp();

        final EventHistorizationDbHelper dbHelper = (EventHistorizationDbHelper) eventStore;
        EventHistorizationDbHelper.logger.debug("Inserting {} ", eventRecord);
        final ContentValues values = new ContentValues();
        values.put("batch_id", eventRecord.batchId);
        values.put("vin", eventRecord.vin);
        values.put("data", eventRecord.data);
        values.put("byte_count", eventRecord.byteCount);
        values.put("received_on", eventRecord.receivedOn);
        final SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
        try {
            // The insert runs in a transaction; if insertOrThrow fails, setTransactionSuccessful
            // is never reached, so endTransaction in the finally block rolls the insert back.
            writableDatabase.beginTransaction();
            writableDatabase.insertOrThrow("batch_message", null, values);
            writableDatabase.setTransactionSuccessful();
        } catch (final Exception exception) {
            EventHistorizationDbHelper.logger.error("Could not insert event.", exception);
            throw new InternalTechOnlyException("Could not execute insert query.");
        } finally {
            writableDatabase.endTransaction();
        }
        EventHistorizationDbHelper.logger.debug("Successfully inserted event");

        // The sum covers every stored row, not just this one, so this check fires on any insert
        // made while the total is at or above the limit.
        int byteCount =
                ((EventHistorizationDbHelper) eventStore).sumByteCount();
        // For example, 2,500 messages of 2,000 bytes each give 5,000,000 and trigger a sync; the
        // scheduled sync still uploads only if the mode is MANUAL_AND_AUTOMATIC.
        if (byteCount >= 5000000L) {
            this.metrics.recordSimpleMetric(
                    SimpleOccurrenceOuterClass.SimpleOccurrence.OccurrenceType.EVENT_HISTORIZATION_TRIGGER_SIZE,
                    "Size " + byteCount);
            log.debug(
                    "The byte count of persisted events reached the maximum. Trigger synchronization.");
            scheduleAutomaticSync();

        }
    }

    /**
     * Trigger the manual synchronization.
     *
     * @return The result of the synchronization step
     */
    public final SyncResult synchronizeManually() {
        // Unlike the automatic path, a manual request in DISABLED mode is an error rather than a
        // silent cleanup.
        if (isSyncDisabled()) {
            log.error(
                    "Invalid State. The event historization synchronization was requested, but the " +
                            "synchronization is not enabled in the configuration.");
            throw new TechOnlyInvalidStateException(
                    "Invalid State. The event historization synchronization was requested, but the "
                            + "synchronization is not enabled in the configuration.");
        }

        SyncResult syncResult;
        // TechOnlyExceptions are passed on unchanged; any other exception is wrapped in an
        // InternalTechOnlyException.
        try {
            syncResult = synchronizeEvents();
        } catch (final TechOnlyException exception) {
            log.info("An exception occurred while synchronizing events.", exception);
            throw exception;
        } catch (final Exception exception) {
            log.warn("Unexpected exception was thrown while synchronizing.", exception);
            throw new InternalTechOnlyException(exception);
        }

        return syncResult;
    }

    public final SyncResult synchronizeEvents() {
        log.info("Deleting old event entries");
        // Retention window: the cutoff is now minus seven calendar days, in epoch milliseconds,
        // compared directly with received_on.
        final int maxDaysBack = 7;
        final Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -maxDaysBack);
        final long millis = calendar.getTimeInMillis();
        final EventHistorizationDbHelper dbHelper =
                (EventHistorizationDbHelper) eventStore;
        final int deleted = dbHelper.deleteEvents(
                String.format("%s < %s", "received_on", millis));

        log.debug("Deleted {} events older than {} days", deleted, maxDaysBack);
        log.info("Deleted old event entries");

        // This total is the loop condition, so the loop only starts when rows remain after
        // pruning.
        int bytesToSynchronize = ((EventHistorizationDbHelper) eventStore).sumByteCount();
        log.trace("Found {} initial bytes of events to synchronize.", bytesToSynchronize);

        // Target size in bytes for one selected batch; the row count per pass is this divided by
        // the average row size.
        final int payloadLimit = 500000;

        // One context, and so one TimeoutTimer, is created per run and shared by every upload in
        // every pass of the loop below.
        final ApproovContext context = new ApproovContext(dependencies.fetcher,
                TimeoutTimer.create(20000L, 20000L));

        int avgByteCount;
        String selectQuery;

        // Each pass deletes the rows it uploaded and re-reads the sum, so the loop ends when the
        // table is empty, when a select returns nothing, or when an upload fails.
        while (bytesToSynchronize > 0) {
            log.debug("Summary of byte count to synchronize: {}", bytesToSynchronize);
            avgByteCount = getAverageRecordBytes();

            // Rows with the highest batch_id come first; for example, an average of 2,000 bytes
            // gives 500000 / 2000 = 250 rows, and an average above 500,000 falls back to
            // MIN_DATA_SIZE.
            selectQuery =
                    String.format("SELECT * FROM %s ORDER BY %s DESC LIMIT %s",
                            "batch_message",
                            "batch_id",
                            (double) Math.max(MIN_DATA_SIZE, (int) payloadLimit / avgByteCount));

            EventHistorizationDbHelper dbHelper2 =
                    (EventHistorizationDbHelper) eventStore;
            EventHistorizationDbHelper.logger.trace("Select query: {}", selectQuery);

            // persisted events grouped by vin
            final Map<String, List<EventRecord>> events = new HashMap<>();
            // try-with-resources closes the cursor even when reading a column throws.
            try (Cursor cursor = dbHelper2.getReadableDatabase().rawQuery(selectQuery, null)) {
                final int count = cursor.getCount();
                if (count <= 0) {
                    EventHistorizationDbHelper.logger.debug("No persisted entries found. Returning empty result.");
                } else {
                    EventHistorizationDbHelper.logger.debug("Found {} persisted entries", count);
                    while (cursor.moveToNext()) {
                        final EventRecord record = new EventRecord();
                        record.batchId = cursor.getInt(cursor.getColumnIndex("batch_id"));
                        record.byteCount = cursor.getInt(cursor.getColumnIndex("byte_count"));
                        record.receivedOn = cursor.getLong(cursor.getColumnIndex("received_on"));
                        record.vin = cursor.getString(cursor.getColumnIndex("vin"));
                        record.data = cursor.getBlob(cursor.getColumnIndex("data"));
                        // Builds the VIN-to-records map; the first record for a VIN creates its
                        // list, and later ones are appended in cursor order.
                        final List<EventRecord> recordsOfVin = events.get(record.vin);
                        if (recordsOfVin != null) {
                            recordsOfVin.add(record);
                            continue;
                        }
                        final List<EventRecord> newRecordsOfVin = new ArrayList<>();
                        newRecordsOfVin.add(record);
                        events.put(record.vin, newRecordsOfVin);
                    }
                }
            } catch (final Exception exception) {
                EventHistorizationDbHelper.logger.error("No valid select query.", exception);
            }

            if (events.isEmpty()) {
                log.info("No events persisted for any VINs. Event synchronization is successful.");
                return SyncResult.SUCCESS;
            }

            // synchronize events with backend
            final Set<String> vins = events.keySet();
            log.debug("Synchronizing events for VINs: {}", vins);
            // Each VIN gets its own payload and its own request, so one pass can make several
            // uploads.
            for (String vin : events.keySet()) {
                final List<EventRecord> vinEvents =
                        events.get(
                                vin);

                final SdkConfiguration sdkConfiguration = this.sdkConfig;

                final String payloadString =
                        createPayloadData(vinEvents);

                SyncResult syncResult;
                // When no payload can be built, the VIN counts as a success, and its rows are
                // still deleted below.
                if (payloadString == null) {
                    ApproovContext.log.info("No payload could be generated. Skipping upload of events.");
                    syncResult = SyncResult.SUCCESS;
                } else {
                    syncResult = uploadEvents(context, sdkConfiguration, vin, payloadString);
                }

                final Integer numberOfRequestedEvents =
                        vinEvents.size();

                // The first failure returns at once: rows of VINs already uploaded in this pass
                // are gone, and the failed VIN's rows and any VINs not yet reached stay for a
                // later run.
                if (syncResult == SyncResult.ERROR) {
                    log.debug("Failed to upload {} events for VIN {}. " +
                                    "Cancelling all uploads.",
                            numberOfRequestedEvents, vin);
                    log.warn("Failed to upload events. Cancelling all uploads.");
                    return syncResult;
                }

                log.debug("Successfully uploaded {} events for VIN {}",
                        numberOfRequestedEvents, vin);
                log.info("Successfully uploaded events");

                final EventHistorizationDbHelper dbHelper4 =
                        ((EventHistorizationDbHelper) eventStore);
                // Only the batch ids of rows just uploaded for this VIN are deleted, so rows
                // inserted meanwhile survive.
                String[] eventIds = new String[vinEvents.size()];
                for (int i = 0; i < vinEvents.size(); i++) {
                    EventRecord record = vinEvents.get(i);
                    eventIds[i] = String.valueOf(record.batchId);
                }

                // Builds a clause such as vin='ABC' AND batch_id IN (3, 7). The VIN is
                // quoted by sqlEscapeString, and the batch ids are integers read from the table.
                StringBuilder sb = new StringBuilder("vin=" + DatabaseUtils.sqlEscapeString(vin));
                sb.append(" AND batch_id IN (");
                for (int i1 = 0; i1 < eventIds.length; i1++) {
                    sb.append(eventIds[i1]);
                    if (i1 < eventIds.length - 1) {
                        sb.append(", ");
                    }
                }
                sb.append(")");
                dbHelper4.deleteEvents(sb.toString());
            }

            // Re-reading the total picks up inserts made during this pass as well as the
            // deletions.
            bytesToSynchronize = ((EventHistorizationDbHelper) eventStore).sumByteCount();
        }

        return SyncResult.SUCCESS;
    }

    /**
     * Builds the JSON payload with the Base64 encoded data of the given events.
     *
     * @return The payload or null, if no payload could be generated
     */
    private static String createPayloadData(final List<EventRecord> vinEvents) {
        // Records with null data are left out; when none remain, null is returned so the caller
        // skips the request.
        if (vinEvents == null) {
            ApproovLog.log.warn("The events are null. Skipping generation of payload");
            return null;
        }

        final List<String> encodedEvents = new ArrayList<>();
        for (EventRecord record : vinEvents) {
            if (record.data == null) {
                ApproovLog.log.warn("The event does not have valid data. Skipping generation of payload");
                continue;
            }
            ApproovLog.log.trace("Adding event to payload: {}", record);
            // NO_WRAP keeps each encoded event on one line, with no embedded newlines inside the
            // JSON string values.
            encodedEvents.add(Base64.encodeToString(record.data, Base64.NO_WRAP));
        }

        if (encodedEvents.isEmpty()) {
            ApproovLog.log.info("No encoded events are present. Skipping generation of payload.");
            return null;
        }

        // The payload has the form {"events": ["<base64>", ...]}, with one entry per record that
        // has data, in list order.
        final JSONObject payload = new JSONObject();
        try {
            payload.put("events", new JSONArray(encodedEvents));
        } catch (final JSONException exception) {
            ApproovLog.log.warn("The encoded events could not be converted to JSON", exception);
            return null;
        }
        return payload.toString();
    }

    private static SyncResult uploadEvents(final ApproovContext context,
            final SdkConfiguration sdkConfiguration, final String vin, final String payloadString) {
        // Requesting security token
        final SecurityToken securityToken;
        try {
            // The context must have been built with a PermissionController as its fetcher whose
            // apiClient is a TokenProviderImpl; the casts throw otherwise.
            final PermissionController permissionController = (PermissionController) context.fetcher;
            final URL apiUrl = permissionController.context.config.getApiUrl();
            securityToken = ((TokenProviderImpl) permissionController.apiClient)
                    .fetchSecurityToken(apiUrl, context.config);
        } catch (final SecurityTokenFetchException exception) {
            ApproovContext.log.warn("No valid Security Token could be fetched. " +
                    "No upload of events.");
            return SyncResult.ERROR;
        }

        // The same TimeoutTimer that was passed into the token fetch; the time spent getting the
        // token comes out of the budget left for the upload.
        final TimeoutTimer timeoutTimer = (TimeoutTimer) context.config;
        if (!timeoutTimer.hasRemainingTime()) {
            ApproovContext.log.info("Timeout while requesting Security Token. Consider increasing the "
                    + "timeout value for processing the permission.");
            return SyncResult.ERROR;
        }

        // Whatever time remains after the token fetch becomes the request timeout given to
        // postEvents.
        long remainingTimeout = timeoutTimer.getRemainingTime();

        ApproovContext.log.debug("Security Token was requested in {} ms. Time remaining: {} ms.",
                timeoutTimer.getElapsedTime(),
                remainingTimeout
        );

        // Uploading events
        final ResponseResult responseResult;
        try {
            // Any exception from building the client or posting becomes ERROR instead of
            // propagating to synchronizeEvents.
            responseResult = RestClient.create(sdkConfiguration.context)
                    .postEvents(
                            sdkConfiguration,
                            securityToken.token,
                            vin,
                            payloadString,
                            remainingTimeout
                    );
        } catch (final Exception exception) {
            ApproovContext.log.warn("Uploading of events failed", exception);
            return SyncResult.ERROR;
        }

        if (responseResult.isValid()) {
            return SyncResult.ERROR;
        } else {
            return SyncResult.SUCCESS;
        }
    }

    /**
     * Computes the mean byte_count over all stored rows through the helper's single-value query
     * and returns it as an int; it is read once per loop pass.
     */
    private int getAverageRecordBytes() {
        EventHistorizationDbHelper dbHelper5 =
                (EventHistorizationDbHelper) eventStore;
        int avgByteCount =
                dbHelper5.executeSumQuery(String.format("SELECT avg(%s) FROM %s",
                        "byte_count",
                        "batch_message"));

        return avgByteCount;
    }

    /**
     * Lower bound on the row LIMIT, so a pass selects at least one row even when the average
     * exceeds the payload limit.
     */
    static final int MIN_DATA_SIZE = 1;

}
