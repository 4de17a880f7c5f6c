/*
 * Unchecked exception that is only created without a message or cause.
 */
package sysalio.techonly.sdk.errors;

public class UnexpectedException extends RuntimeException {

  private static final long serialVersionUID = -6468967874576651628L;

  public UnexpectedException() { super(); }
}
