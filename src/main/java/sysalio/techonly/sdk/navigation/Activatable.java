/*
 * Contract for objects that can report whether they are currently active.
 */
package sysalio.techonly.sdk.navigation;

public interface Activatable {
    boolean isActive();
}
