/*
 * Coded exception fixed to code 1002, built empty, with a detail message, or around a cause.
 */
package sysalio.techonly.sdk.errors;

public class ServiceException extends CodedException {

  private static final long serialVersionUID = -9016496369828887591L;

  public ServiceException() { super(1002); }

  public ServiceException(String details) { super(1002, details); }

  public ServiceException(Throwable throwable) {
    super(1002, throwable);
  }
}
