/*
 * Type implemented by EventHistorizationDbHelper; it declares no methods.
 */
package sysalio.techonly.sdk.historization;

public interface EventStore {

}
