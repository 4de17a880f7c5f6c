/*
 * Gives modules a shared abstract supertype; concrete subclasses implement Availability's abstract
 * methods.
 */
package sysalio.techonly.sdk.module;

import sysalio.techonly.sdk.navigation.Availability;

public abstract class BaseModule implements Availability {}
