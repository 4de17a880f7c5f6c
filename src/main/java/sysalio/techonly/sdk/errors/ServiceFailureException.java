/*
 * Coded exception also fixed to code 1002, so getCode alone does not tell it apart from
 * ServiceException.
 */
package sysalio.techonly.sdk.errors;

public class ServiceFailureException extends CodedException {

  private static final long serialVersionUID = -1426533877490484964L;

  public ServiceFailureException() { super(1002); }

  public ServiceFailureException(String detail) {
    super(1002, detail);
  }
}
