/*
 * Unchecked exception built with neither message, cause nor code.
 */
package sysalio.techonly.sdk.errors;

public class FailureException extends RuntimeException {

  public FailureException() { super(); }
}
