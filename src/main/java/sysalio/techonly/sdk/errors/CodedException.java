/*
 * Checked exception carrying an int code next to the usual message or cause; each constructor sets
 * the code once, and getCode reads it.
 */
package sysalio.techonly.sdk.errors;

public class CodedException extends Exception {

  private static final long serialVersionUID = 3731842424390998726L;
  private int code;

  public CodedException(int code) { this.code = code; }

  public int getCode() { return code; }

  public CodedException(int code, String detailMessage) {
    super(detailMessage);
    this.code = code;
  }

  public CodedException(int code, Throwable throwable) {
    super(throwable);
    this.code = code;
  }
}
