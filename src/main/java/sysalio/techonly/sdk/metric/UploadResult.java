/*
 * Outcome returned by MetricUploader.uploadMetrics for a whole upload run.
 */
package sysalio.techonly.sdk.metric;

public enum UploadResult {
  SUCCESS,
  ERROR
}
