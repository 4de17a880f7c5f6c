/*
 * Declares an empty marker type that the SQLite metrics database implements.
 */
package sysalio.techonly.sdk.metrics;

public interface MetricsStore {
}
