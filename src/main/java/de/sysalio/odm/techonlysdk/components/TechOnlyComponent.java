package de.sysalio.odm.techonlysdk.components;

/**
 * Marks the components an SDK instance hands out (vehicle, lifecycle, security, event history,
 * device); the instance looks them up by their interface.
 */
public interface TechOnlyComponent {
}
