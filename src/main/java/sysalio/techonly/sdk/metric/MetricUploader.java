/*
 * Stores metric events locally and uploads them in pages to the configured target.
 * triggerSizeUpload has the factory build an event, and enqueue serializes it into the
 * MetricsDatabase. uploadMetrics first deletes rows older than seven days. It then loops: it
 * selects the newest page of rows, wraps them in one MetricEvents message, fetches a security
 * token, posts the payload, deletes the sent rows by id and recounts the stored bytes. The loop
 * stops on the first error or when no bytes remain. uploadTarget must be assigned beforehand, and
 * every storage call requires metricStorage to be a MetricsDatabase.
 */
package sysalio.techonly.sdk.metric;

import android.content.Context;
import android.database.Cursor;

import sysalio.techonly.sdk.metrics.Metric;
import sysalio.techonly.sdk.metrics.MetricsDatabase;
import sysalio.techonly.sdk.metrics.MetricsStore;
import sysalio.techonly.sdk.network2.RestClient;
import sysalio.techonly.sdk.approov2.ApproovTokenService;
import sysalio.techonly.sdk.approov2.SecurityToken;
import sysalio.techonly.sdk.approov2.TokenProviderImpl;
import sysalio.techonly.sdk.timeout.TimeoutTimer;
import sysalio.techonly.sdk.connection2.ConnectionConfig;
import sysalio.techonly.sdk.upload.MetricsUploadClient;

import de.sysalio.odm.sdk.MetricEventOuterClass.MetricEvent;
import de.sysalio.odm.sdk.MetricEventsOuterClass.MetricEvents;
import de.sysalio.odm.sdk.metric.SimpleOccurrenceOuterClass.SimpleOccurrence;
import de.sysalio.odm.techonlysdk.internal.exception.SecurityTokenFetchException;
import de.sysalio.odm.techonlysdk.logging.DebugLogger;

import java.net.URL;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class MetricUploader {

  public static final DebugLogger logger = DebugLogger.getLogger(MetricUploader.class);
  public final MetricEventFactory metricEventFactory;
  public final MetricsStore metricStorage;
  /**
   * Created lazily by getInstance and shared afterwards.
   */
  public static MetricUploader instance;
  /**
   * When this is null, uploadMetrics still prunes old rows but then returns ERROR.
   */
  public ConnectionConfig uploadTarget;

  public MetricUploader(MetricEventFactory metricEventFactory, MetricsStore metricStorage) {
    this.metricEventFactory = metricEventFactory;
    this.metricStorage = metricStorage;
  }

  public static MetricUploader getInstance(Context context) {
    if (instance == null) {
      MetricsStore metricStorage = new MetricsDatabase(context);
      MetricEventFactory metricEventFactory = MetricEventFactory.getInstance(context);
      instance = new MetricUploader(metricEventFactory, metricStorage);
    }

    return instance;
  }

  /**
   * Used as the factory's listener. It stores the protobuf bytes, their length and the metadata
   * timestamp, which the reader below loads as received_on.
   */
  private void enqueue(MetricEvent metric) {
    byte[] data = metric.toByteArray();
    ((MetricsDatabase) metricStorage).insertMetric(new Metric(data, data.length, metric.getMetadata().getTimestamp()));
  }

  /**
   * Synchronously upload metrics. This method blocks the caller until all metrics are send or if
   * the upload failed.
   *
   * @return Returns with an instance of {@link UploadResult}. This is the
   * result: ERROR if something went wrong
   */
  public final UploadResult uploadMetrics() {
    logger.info("Deleting old metrics");

    // The cutoff is now minus seven calendar days. Older rows are deleted whether or not they were
    // ever uploaded.
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DATE, -7);
    final long retentionBorder = calendar.getTimeInMillis();

    final int deletedMetrics = ((MetricsDatabase) metricStorage).deleteMetrics(
        String.format("%s < %s", "received_on", retentionBorder));

    logger.debug("Deleted {} metrics older than {} days", deletedMetrics, 7);
    logger.info("Deleted old metrics entries");


    if (uploadTarget == null) {
      logger.info("No client available to upload metrics.");
      return UploadResult.ERROR;
    }

    int byteCount = ((MetricsDatabase) metricStorage).getTotalByteCount();
    logger.trace("Found {} initial bytes of metrics to synchronize.", byteCount);

    ConnectionConfig client = uploadTarget;
    TimeoutTimer timeoutTimer = TimeoutTimer.create(20000L, 20000L);
    // The upload client is built once per call and reused for every page.
    MetricsUploadClient uploadClient = new MetricsUploadClient(client.settings, timeoutTimer, client.context);

    while (/* while there are metrics to send: */ byteCount > 0) {
      logger.debug("Summary of byte count to synchronize: {}", byteCount);

      MetricsDatabase database = (MetricsDatabase) metricStorage;
      // page size so that roughly 500000 bytes are selected at once
      int metricsPageSize = Math.max(1,
          500000 / database.sumByteCount(String.format("SELECT avg(%s) FROM %s", "byte_count", "metric")));
      // Ordering by id descending sends the newest rows first.
      String query = String.format("SELECT * FROM %s ORDER BY %s DESC LIMIT %s", "metric", "id",
          Double.valueOf(metricsPageSize));
      MetricsDatabase.logger.trace("Select query: {}", query);

      List<Metric> metricBuffer = new LinkedList<>();
      // The cursor is closed by try-with-resources. A failing query is only logged and leaves the
      // buffer empty, which ends the call below.
      try (Cursor cursor = database.getReadableDatabase().rawQuery(query, null)) {
        int count = cursor.getCount();
        if (count <= 0) {
          MetricsDatabase.logger.debug("No persisted entries found. Returning empty result.");
        } else {
          MetricsDatabase.logger.debug("Found {} persisted metrics", count);
          while (cursor.moveToNext()) {
            long id = cursor.getLong(cursor.getColumnIndex("id"));
            int metricByteCount = cursor.getInt(cursor.getColumnIndex("byte_count"));
            long receivedOn = cursor.getLong(cursor.getColumnIndex("received_on"));
            byte[] data = cursor.getBlob(cursor.getColumnIndex("data"));
            Metric metric = new Metric(data, metricByteCount, receivedOn);
            metric.id = id;
            metricBuffer.add(metric);
          }
        }
      } catch (Exception e) {
        MetricsDatabase.logger.error("No valid select query.", e);
      }

      LinkedList<Metric> metricsToUpload = new LinkedList<>(metricBuffer);

      // An empty page returns SUCCESS even though byteCount was positive.
      if (metricsToUpload.isEmpty()) {
        logger.info("No persisted metrics found.");
        return UploadResult.SUCCESS;
      }

      MetricEvents.Builder metricsBuilder = MetricEvents.newBuilder();
      // Rows that fail to parse are left out of the payload. They stay in metricsToUpload, so they
      // are deleted with the others after a successful post.
      for (Metric metric : metricsToUpload) {
        try {
          metricsBuilder.addMetricEvents(MetricEvent.parseFrom(metric.data));
        } catch (Exception e) {
          MetricLog.logger.warn("The metric '" + metric + "'could not be parsed.", e);
        }
      }
      MetricEvents metrics = metricsBuilder.build();

      ConnectionConfig target = uploadTarget;
      URL metricsUrl = target.url;
      String clientId = target.deviceId;
      byte[] payload = metrics.toByteArray();

      UploadResult uploadResult;
      try {
        // The casts require the client's token provider and service to be these implementations. A
        // failed fetch is caught below as ERROR.
        SecurityToken securityToken = ((ApproovTokenService) ((TokenProviderImpl) uploadClient.tokenProvider).tokenService)
            .fetchSecurityToken(metricsUrl, false, uploadClient.timeout);
        TimeoutTimer timer = (TimeoutTimer) uploadClient.timeout;
        // If the token fetch used up the timer, no post is attempted.
        if (!timer.hasRemainingTime()) {
          MetricsUploadClient.logger.info("Timeout while requesting Security Token. Consider increasing the timeout value for uploading metrics.");
          uploadResult = UploadResult.ERROR;
        } else {
          // The time left on the timer becomes the post's time limit.
          long remainingMillis = timer.getRemainingTime();
          MetricsUploadClient.logger.debug("Security Token was requested in {} ms. Time remaining: {} ms.",
              timer.getElapsedTime(), remainingMillis);
          try {
            if (RestClient.create(uploadClient.restConfig)
                .postMetrics(metricsUrl, clientId, securityToken.token, payload, remainingMillis).isValid()) {
              uploadResult = UploadResult.ERROR;
            } else {
              uploadResult = UploadResult.SUCCESS;
            }
          } catch (Exception e) {
            MetricsUploadClient.logger.warn("Uploading of metrics failed", e);
            uploadResult = UploadResult.ERROR;
          }
        }
      } catch (SecurityTokenFetchException e) {
        MetricsUploadClient.logger.warn("No valid Security Token could be fetched. No metrics upload.");
        uploadResult = UploadResult.ERROR;
      }

      // The first failing page ends the call. Earlier pages are already deleted, and this page's
      // rows stay for the next run.
      if (uploadResult == UploadResult.ERROR) {
        logger.debug("Failed to upload {} metrics.", metricsToUpload.size());
        logger.warn("Failed to upload metrics. Cancelling all uploads.");
        return uploadResult;
      }

      logger.debug("Successfully uploaded {} metrics", metricsToUpload.size());
      logger.info("Successfully uploaded metrics");

      MetricsDatabase uploadedDatabase = (MetricsDatabase) metricStorage;
      int size = metricsToUpload.size();
      // Deletes exactly the uploaded rows by id, as "id IN (4, 7)". Rows inserted during the
      // upload survive.
      long[] ids = new long[size];
      for (int i = 0; i < size; i++) {
        ids[i] = metricsToUpload.get(i).id;
      }
      // ids is never empty here because an empty page returned earlier, so the clause cannot
      // become "id IN ()".
      StringBuilder whereClause = new StringBuilder("id IN (");
      for (int i = 0; i < size; i++) {
        whereClause.append(ids[i]);
        if (i < size - 1) {
          whereClause.append(", ");
        }
      }
      whereClause.append(")");
      uploadedDatabase.deleteMetrics(whereClause.toString());

      // The recount drives the loop, which ends once no stored bytes remain.
      byteCount = ((MetricsDatabase) metricStorage).getTotalByteCount();
    }

    return UploadResult.SUCCESS;
  }

  /**
   * Records the given size as a simple occurrence and only stores it locally through enqueue.
   */
  public final void triggerSizeUpload(int currentMetricsSize) {
    this.metricEventFactory.createSimpleOccurrence(SimpleOccurrence.OccurrenceType.METRICS_TRIGGER_SIZE,
        "Size " + currentMetricsSize, this::enqueue);
  }

}
