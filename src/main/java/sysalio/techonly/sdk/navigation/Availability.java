/*
 * Contract for objects that report whether they are available; NavigationListenerProvider bounds
 * its listener types by it.
 */
package sysalio.techonly.sdk.navigation;

public interface Availability {
    boolean isAvailable();
}
