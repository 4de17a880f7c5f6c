/*
 * Records SDK metrics and uploads them. Each public record or upload call is handed to the shared
 * Serializer, so the real work runs later through that executor rather than on the caller's
 * thread. The private record methods build a MetricEvent, mostly through the MetricEventFactory,
 * which adds metadata and passes the finished event to a persist listener. That listener writes
 * the event's bytes into the uploader's metrics database and starts an upload once the stored
 * total reaches the size limit.
 */
package sysalio.techonly.sdk.metric;

import sysalio.techonly.sdk.connection2.ConnectionConfig;
import sysalio.techonly.sdk.metrics.Metric;
import sysalio.techonly.sdk.metrics.MetricsDatabase;
import sysalio.techonly.sdk.serialization.Serializer;

import de.sysalio.odm.sdk.MetadataOuterClass.Metadata;
import de.sysalio.odm.sdk.MetadataOuterClass.Metadata.SdkLocation;
import de.sysalio.odm.sdk.MetricEventOuterClass.MetricEvent;
import de.sysalio.odm.sdk.metric.LifecycleErrorOccurrenceOuterClass.LifecycleErrorOccurrence;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass.SimpleOccurrence;
import de.sysalio.odm.sdk.metric.TimedOccurrenceOuterClass.TimedOccurrence;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleErrorReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingReason;
import de.sysalio.odm.techonlysdk.components.lifecycle.LifecycleWaitingType;
import de.sysalio.odm.techonlysdk.components.listener.CompletionListener;
import de.sysalio.odm.techonlysdk.components.listener.ResultListener;
import de.sysalio.odm.techonlysdk.error.TechOnlyException;
import de.sysalio.odm.techonlysdk.internal.exception.InternalTechOnlyException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.util.LinkedList;

public class MetricReporter {

    /**
     * Shared with no other state; the MetricUploader's own logger is used for storage and upload
     * messages.
     */
    public static final DebugLogger logger = DebugLogger.getLogger(MetricReporter.class);

    /**
     * Runs every record and upload task that the public methods submit.
     */
    public final Serializer executor;
    /**
     * Builds MetricEvents, adds metadata and delivers the result to the listener it is given.
     */
    public final MetricEventFactory sender;
    /**
     * Owns the metric storage, the upload target and the upload itself.
     */
    public final MetricUploader store;

    public MetricReporter(MetricUploader store,
                          MetricEventFactory sender,
                          Serializer executor) {
        this.store = store;
        this.sender = sender;
        this.executor = executor;
    }

    /**
     * Takes effect directly on the uploader's field, not through the executor, so it applies
     * immediately.
     */
    public void setClientFactory(ConnectionConfig connectionConfig) {
        logger.trace("Setting client factory");
        store.uploadTarget = connectionConfig;
    }

    /**
     * The exception's message is joined to the details on the executor thread, not here.
     */
    public void recordOccurrenceWithException(SimpleOccurrence.OccurrenceType occurrenceType, TechOnlyException techOnlyException,
                                              String details) {

        executor.execute(
                () -> recordSimpleExceptionOccurrence(details, techOnlyException, occurrenceType));
    }

    public void recordException(TechOnlyException techOnlyException, SdkLocation sdkLocation) {
        executor.execute(() -> recordExceptionAtLocation(sdkLocation, techOnlyException));
    }

    /**
     * Both callbacks are empty, so success and TechOnlyException failures are dropped, though the
     * upload still runs and logs.
     */
    public void uploadMetricsSilently() {
        logger.debug("Upload metrics with dummy callback.");
        uploadMetrics(new CompletionListener<Void, TechOnlyException>() {
            @Override
            public void onResult(Void response) {
            }

            @Override
            public void onError(TechOnlyException error) {

            }
        });
    }

    public void recordTimedMetric(TimedOccurrenceTracker timedOccurrence) {
        executor.execute(() -> recordTimedOccurrence(timedOccurrence));
    }

    public void recordSimpleMetric(SimpleOccurrence.OccurrenceType occurrenceType, String details) {
        executor.execute(() -> recordSimpleOccurrence(occurrenceType, details));
    }

    public void recordLifecycleError(LifecycleErrorReason lifecycleErrorReason) {
        executor.execute(() -> recordLifecycleErrorOccurrence(lifecycleErrorReason));
    }

    public void recordLifecycleWaiting(LifecycleWaitingReason lifecycleWaitingReason) {
        executor.execute(() -> recordLifecycleWaitingOccurrence(lifecycleWaitingReason));
    }

    /**
     * A null tracker still reaches the listener, with a null event, which persistMetric then
     * ignores, so nothing is stored.
     */
    private void recordTimedOccurrence(TimedOccurrenceTracker timedOccurrenceTracker) {
        logger.debug("Record timed metric");
        ResultListener<MetricEvent> listener = createPersistListener();
        if (timedOccurrenceTracker == null) {
            MetricEventFactory.logger.debug("No valid timed metric provided.");
            listener.onResult(null);
        } else {
            // The successful flag is copied from the tracker's paused field as it stands.
            TimedOccurrence.Builder builder = TimedOccurrence.newBuilder()
                    .setType(timedOccurrenceTracker.type)
                    .setSuccessful(timedOccurrenceTracker.paused);
            // iterate over a copy of the recorded steps
            for (TimedOccurrenceTracker.StepDuration step : new LinkedList<>(timedOccurrenceTracker.completedSteps)) {
                // Each completed step becomes one Step entry with its type and duration in
                // milliseconds, in list order.
                builder.addSteps(TimedOccurrence.Step.newBuilder().setType(step.type)
                        .setDuration(step.durationMillis));
            }
            // The factory fills the Metadata builder and gives the finished event to the persist
            // listener.
            sender.collectMetadata(MetricEvent.newBuilder().setTimedOccurrence(builder),
                    Metadata.newBuilder(), listener);
        }
    }

    /**
     * The location is passed through unchanged; recordExceptionWithoutLocation uses the same path
     * with a null location.
     */
    private void recordExceptionAtLocation(SdkLocation location, TechOnlyException techOnlyException) {
        logger.debug("Record exception metric at {}", location);
        sender.createErrorOccurrence(techOnlyException, location, createPersistListener());
    }

    /**
     * Receives each finished event from the factory callbacks; a null event is skipped without any
     * log.
     */
    private void persistMetric(MetricEvent metricEvent) {
        if (metricEvent != null) {
            byte[] bytes = metricEvent.toByteArray();
            // The stored timestamp is read from the event's metadata, so it is whatever the
            // factory set there.
            long timestamp = metricEvent.getMetadata().getTimestamp();
            // Any exception from insert, count or upload is caught and only logged, so a storage
            // failure never reaches the executor task.
            try {
                ((MetricsDatabase) store.metricStorage).insertMetric(new Metric(bytes, bytes.length, timestamp));
                // The count covers all persisted metrics, not just this one; for example,
                // 4,999,000 bytes already stored plus a 1,000-byte event gives 5,000,000 and
                // triggers an upload.
                int byteCount = ((MetricsDatabase) store.metricStorage).getTotalByteCount();
                // upload as soon as the persisted metrics reach the size limit
                if (byteCount >= 5000000L) {
                    // The uploader is told the byte count that triggered the upload before the
                    // upload is started.
                    store.triggerSizeUpload(byteCount);
                    MetricUploader.logger.debug("The byte count of persisted metrics reached the maximum. Trigger upload.");
                    store.uploadMetrics();
                }
            } catch (Exception e) {
                MetricUploader.logger.warn("Failed to insert metric", e);
            }
        }
    }

    private void recordSimpleOccurrence(SimpleOccurrence.OccurrenceType occurrenceType, String details) {
        logger.debug("Record metric {} with details: {}", occurrenceType, details);
        sender.createSimpleOccurrence(occurrenceType, details, createPersistListener());
    }

    private void recordLifecycleErrorOccurrence(LifecycleErrorReason lifecycleErrorReason) {
        logger.debug("Record metric for lifecycle error {}", lifecycleErrorReason);
        // This builder is not passed through the factory's createSimpleOccurrence; only metadata
        // is added by collectMetadata.
        ResultListener<MetricEvent> listener = createPersistListener();
        MetricEvent.Builder builder = MetricEvent.newBuilder();
        LifecycleErrorOccurrence.Error error;
        // mapped by the declaration order of the reason
        switch (lifecycleErrorReason.ordinal()) {
            case 0:
                error = LifecycleErrorOccurrence.Error.BLUETOOTH_NOT_ENABLED;
                break;
            case 1:
                error = LifecycleErrorOccurrence.Error.LOCATION_UNAUTHORIZED;
                break;
            case 2:
                error = LifecycleErrorOccurrence.Error.LOCATION_NOT_ENABLED;
                break;
            case 3:
                error = LifecycleErrorOccurrence.Error.UNRECOVERABLE;
                break;
            case 4:
                error = LifecycleErrorOccurrence.Error.UNKNOWN;
                break;
            // Any ordinal above 4 leaves the error null.
            default:
                error = null;
                break;
        }
        sender.collectMetadata(builder.setLifecycleErrorOccurrence(LifecycleErrorOccurrence.newBuilder()
                .setError(error)), Metadata.newBuilder(), listener);
    }

    private void recordLifecycleWaitingOccurrence(LifecycleWaitingReason lifecycleWaitingReason) {
        logger.debug("Record metric for lifecycle error {}", lifecycleWaitingReason);
        ResultListener<MetricEvent> listener = createPersistListener();
        MetricEvent.Builder builder = MetricEvent.newBuilder();
        // The error code comes only from the reason's type; the reason itself adds only the
        // optional retry detail.
        LifecycleWaitingType waitingType = lifecycleWaitingReason.getType();
        LifecycleErrorOccurrence.Error error;
        // mapped by the declaration order of the waiting type
        switch (waitingType.ordinal()) {
            case 0:
                error = LifecycleErrorOccurrence.Error.SCAN_THROTTLE;
                break;
            case 1:
                error = LifecycleErrorOccurrence.Error.SCAN_APPLICATION_REGISTRATION_FAILED;
                break;
            case 2:
                error = LifecycleErrorOccurrence.Error.UNKNOWN;
                break;
            default:
                error = null;
                break;
        }
        LifecycleErrorOccurrence.Builder occurrenceBuilder = LifecycleErrorOccurrence.newBuilder()
                .setError(error);
        // Without a retry suggestion the occurrence carries no details text at all.
        if (lifecycleWaitingReason.getRetrySuggestion() != null) {
            occurrenceBuilder.setDetails("Retry suggestion: " + lifecycleWaitingReason.getRetrySuggestion());
        }
        sender.collectMetadata(builder.setLifecycleErrorOccurrence(occurrenceBuilder), Metadata.newBuilder(), listener);
    }

    /**
     * The listener is not checked here; a null one is only rejected when the task runs.
     */
    public void uploadMetrics(CompletionListener<Void, TechOnlyException> completionListener) {
        executor.execute(() -> uploadMetricsNow(completionListener));
    }

    private void uploadMetricsNow(CompletionListener<Void, TechOnlyException> completionListener) {
        logger.debug("Metrics upload triggered.");
        // The exception is thrown inside the executor task, so the caller of uploadMetrics never
        // sees it directly.
        if (completionListener == null) {
            MetricUploader.logger.error("No valid completion listener was provided.");
            throw new InternalTechOnlyException("The provided completion listener must not be null to upload metrics.");
        }
        MetricUploader.logger.info("Trigger metrics upload.");
        try {
            // The upload runs synchronously on the executor thread; its result is only logged, and
            // success is reported with a null value.
            MetricUploader.logger.info("Metrics upload finished with result '{}'", store.uploadMetrics());
            completionListener.onResult(null);
        } catch (TechOnlyException e) {
            MetricUploader.logger.warn("Metrics upload was not successful.", e);
            completionListener.onError(e);
        }
    }

    public void recordExceptionMetric(TechOnlyException exception) {
        executor.execute(() -> recordExceptionWithoutLocation(exception));
    }

    private void recordExceptionWithoutLocation(TechOnlyException techOnlyException) {
        logger.debug("Record exception metric without location information");
        sender.createErrorOccurrence(techOnlyException, null, createPersistListener());
    }

    private void recordSimpleExceptionOccurrence(String details,
                                                 TechOnlyException techOnlyException,
                                                 SimpleOccurrence.OccurrenceType occurrenceType) {
        // For example, details "scan" with message "timeout" become "scan;message=timeout"; a null
        // message leaves the details unchanged.
        final StringBuilder detailsWithException = new StringBuilder();
        detailsWithException.append(details);

        final String message = techOnlyException.getMessage();
        if (message != null) {
            detailsWithException.append(";message=").append(message);
        }

        logger.debug("Record simple metric {} with exception details: {}", occurrenceType, detailsWithException);
        sender.createSimpleOccurrence(occurrenceType, detailsWithException.toString(), createPersistListener());
    }

    /**
     * Every call returns a new listener that persists the event on whichever thread invokes
     * onResult.
     */
    public final ResultListener<MetricEvent> createPersistListener() {
        return this::persistMetric;
    }
}
